/*
 * Opens local proxy servers through GMSSLSocket. createProxyServer initialises a new native
 * handle, configures it, starts a local server and records the returned address against that
 * handle. closeProxyServer looks the address up, closes that server and releases its handle.
 */
package cn.com.talvevo.mctk.auth.service;

import android.text.TextUtils;

import cn.com.talvevo.mctk.auth.pojo.ProxyServerRequest;
import cn.com.talvevo.pnxclient.net.GMSSLSocket;

import java.util.HashMap;
import java.util.Map;

public class GMSSLProxyService {
	private GMSSLSocket securitySocket = new GMSSLSocket();
	/**
	 * Holds only the most recently initialised handle, which errorMsg reads.
	 */
	private long handle;
	private Map<String,Long> map = new HashMap<String, Long>();

	GMSSLProxyService() {
		
	}
	
	public String createProxyServer(ProxyServerRequest request) {
		handle = securitySocket.doInit();
		if (handle == 0) {
			return null;
		}

		securitySocket.setAppInfo(handle, request.getToken(), "321", 0, 1);

		String proxyaddr = securitySocket.createLocalServer(handle,
				request.getGwAddress(), request.getGwProxyPort(),
				request.getGwAddress(), request.getGwProxyPort());
		// Keyed by address so closeProxyServer can find the handle that belongs to each server.
		map.put(proxyaddr, handle);
		return proxyaddr;
	}

	public String errorMsg() {
		return this.securitySocket.getErrorMsg(handle);
	}

	public int closeProxyServer(String proxyaddress) {
		if(TextUtils.isEmpty(proxyaddress)) {
			return -1;
		}
		// The entry is removed before closing, so a second close of the same address returns -1.
		Long key = map.remove(proxyaddress);
		if (key == null) {
			return -1;
		}
		int rc = securitySocket.closeLocalServer(key, proxyaddress);
		securitySocket.disInit(key);
		return rc;
	}

}
