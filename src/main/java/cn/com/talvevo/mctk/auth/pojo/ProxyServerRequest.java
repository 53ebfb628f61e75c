/*
 * Input to ForwardProxyService.createProxyServer: the gateway host and proxy port to connect to,
 * the token written as the first line of each gateway connection, and an AppInfo that
 * createProxyServer does not read.
 */
package cn.com.talvevo.mctk.auth.pojo;

public class ProxyServerRequest {
	private String gwAddress;
	/**
	 * Must hold a decimal integer, because createProxyServer parses it with Integer.parseInt and
	 * returns null when that fails.
	 */
	private String gwProxyPort;
	private String token;
	private AppInfo appInfo;

	public String getGwAddress() {
		return gwAddress;
	}

	public void setGwAddress(String gwAddress) {
		this.gwAddress = gwAddress;
	}

	public String getGwProxyPort() {
		return gwProxyPort;
	}

	public void setGwProxyPort(String gwProxyPort) {
		this.gwProxyPort = gwProxyPort;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}
}
