/*
 * Holds process-wide static connection settings, a path prefix plus a proxy host and port, and
 * joins that prefix onto request paths.
 */
package cn.com.talvevo.mctk.net.connect;

import android.text.TextUtils;

public abstract class AbsConnect {

	/**
	 * 上下文路径
	 */
	protected static String mDomain;
	
	protected static String proxyName;
	protected static int proxyPort;
	
	public final static void setProContext(String context) {
		AbsConnect.mDomain = context;
	}

	public final static void setNetProxy(String proxyName,int proxyPort){
		AbsConnect.proxyName = proxyName;
		AbsConnect.proxyPort = proxyPort;
	}
	
	/**
	 * Puts exactly one slash between prefix and path: prefix "ctx" with "a" or "/a" gives "ctx/a".
	 * With no prefix, "/a" gives "a", so callers that add their own slash get no double slash.
	 */
	public final static String getUrl(String path) {
		StringBuffer buffer = new StringBuffer();	
		if (!TextUtils.isEmpty(mDomain)) {
			if (path.startsWith("/")) {
			buffer.append(mDomain).append(path);
			} else {
			buffer.append(mDomain).append("/").append(path);
			}
		} else {
			buffer.append(path.startsWith("/") ? path.substring(1) : path);
		}
		return buffer.toString();
	}
}
