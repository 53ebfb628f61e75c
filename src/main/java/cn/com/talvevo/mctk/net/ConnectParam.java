/*
 * Request settings passed to a connector. Host, port and scheme mode are fixed at construction,
 * while path can be changed later. Headers, body and an abort flag are optional.
 */
package cn.com.talvevo.mctk.net;

import java.util.Map;

public class ConnectParam {
	private String ip;
	private int port;
	private String path;
	/** 1: https, 其他: http */
	private int mode;
	/**
	 * Headers and body stay null until they are set.
	 */
	private Map<String, String> headerParams;
	private String bodyParams;
	private boolean abort;

	/**
	 * mode 1 means https, the same 1/0 convention that PropertiesUtils.getSSLMode uses.
	 */
	public ConnectParam(String ip, int port, String path, int mode) {
		this.ip = ip;
		this.port = port;
		this.path = path;
		this.mode = mode;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getMode() {
		return mode;
	}

	public Map<String, String> getHeaderParams() {
		return headerParams;
	}

	public void setHeaderParams(Map<String, String> headerParams) {
		this.headerParams = headerParams;
	}

	public String getBodyParams() {
		return bodyParams;
	}

	public void setBodyParams(String bodyParams) {
		this.bodyParams = bodyParams;
	}

	public boolean isAbort() {
		return abort;
	}

	public void setAbort(boolean abort) {
		this.abort = abort;
	}

	@Override
	public String toString() {
		// The abort flag is left out of this text.
		return "ConnectParam [ip=" + ip + ", port=" + port + ", path=" + path + ", mode=" + mode
				+ ", headerParams=" + headerParams + ", bodyParams=" + bodyParams + "]";
	}
}
