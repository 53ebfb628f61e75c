/*
 * Chooses the connector for a request type.
 */
package cn.com.talvevo.mctk.net;

import cn.com.talvevo.mctk.net.connect.HttpConnect;
import cn.com.talvevo.mctk.net.connect.IConnect;
import cn.com.talvevo.mctk.net.connect.SoapConnect;

public class ConnectFactory {

	/** @param type "httpclient" 或 "soap" */
	public static IConnect getConnect(String type) {
		// Only the exact string "soap" selects SoapConnect; null, "httpclient" or any other value
		// gets HttpConnect.
		if ("soap".equals(type)) {
			return SoapConnect.getInstance();
		}
		return HttpConnect.getInstance();
	}
}
