/*
 * Data holder for the outcome of an authentication: error code and message, a token, a proxy port,
 * a code and the applications granted, as AppInfo entries.
 */
package cn.com.talvevo.mctk.auth.pojo;

public class AuthResult {
	private String errorcode;
	private String errormsg;
	private String token;
	/**
	 * The port is a String, so it has to be parsed before it can be used as a number.
	 */
	private String proxyPort;
	private String code;
	/**
	 * This is an array that stays null until set, so readers check for null before iterating.
	 */
	private AppInfo[] appinfos;

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public AppInfo[] getAppinfos() {
		return appinfos;
	}

	public void setAppinfos(AppInfo[] appinfos) {
		this.appinfos = appinfos;
	}
}
