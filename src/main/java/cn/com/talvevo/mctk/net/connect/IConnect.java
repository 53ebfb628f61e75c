/*
 * Sends one request described by a ConnectParam and returns the response body as raw bytes.
 */
package cn.com.talvevo.mctk.net.connect;

import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;

public interface IConnect {
	byte[] connServer(ConnectParam inParam) throws NetException;

	byte[] connServer(ConnectParam inParam, int connectTime, int responseTime) throws NetException;
}
