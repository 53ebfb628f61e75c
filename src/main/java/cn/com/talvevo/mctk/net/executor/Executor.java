/*
 * Runs one request described by a ConnectParam and returns its response as raw bytes or as a
 * string.
 */
package cn.com.talvevo.mctk.net.executor;

import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;

public interface Executor {
	byte[] execute(ConnectParam connParam) throws NetException;

	String executeStr(ConnectParam connParam) throws NetException;
}
