/*
 * A lazily created singleton that forwards a ConnectParam to the connection ConnectFactory returns
 * for the key httpclient and hands back its raw bytes. The String variants decode those bytes with
 * the platform default charset. The timeout variant checks its arguments first, so bad input fails
 * before any connection is looked up.
 */
package cn.com.talvevo.mctk.net.executor;

import cn.com.talvevo.mctk.net.ConnectFactory;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;

/**
 * <b>功能描述：</b>用于发送HTTP/HTTPS请求到服务器端并得到返回值 <br>
 */
public class HttpExecutor implements Executor {

	/** httpExecutor *. */
	private static HttpExecutor executor = null;
	 
	/**
	 * Instantiates a new http executor.
	 */
	private HttpExecutor() {
	}

	/**
	 * 获取HttpExecutor单例对象 <br>
	 * 
	 * @return HttpExecutor实例
	 */
	synchronized public static HttpExecutor getInstance() {
		// getInstance is synchronized, so concurrent first calls cannot create two instances.
		if (null == executor) {
			executor = new HttpExecutor();
		}
		return executor;
	}
	 

	@Override
	public byte[] execute(ConnectParam connParam) throws NetException {
		if (connParam == null) {
			throw new NullPointerException("ConnectParam is null");
		}
		return ConnectFactory.getConnect("httpclient").connServer(
				connParam);
	}

	@Override
	public String executeStr(ConnectParam connParam) throws NetException {
		return new String(execute(connParam));
	}

	public byte[] execute(ConnectParam connParam, int httpConnectionTimeout,
			int httpSocketTimeout) throws NetException {
		// Zero passes both checks; only negative values are rejected, and with IllegalAccessError,
		// which is an Error rather than an exception.
		if (httpConnectionTimeout < 0) {
			throw new IllegalAccessError("connectTime  < 0");
		}
		if (httpSocketTimeout < 0) {
			throw new IllegalAccessError("requestTime  < 0");
		}
		if (connParam == null) {
			throw new NullPointerException("ConnectParam is null");
		}

		// Only this variant requires header params; the plain execute passes them on unchecked.
		if (connParam.getHeaderParams() == null) {
			throw new NullPointerException("HeaderParam is null");
		}

		return ConnectFactory.getConnect("httpclient").connServer(
				connParam, httpConnectionTimeout, httpSocketTimeout);
	}

	public String executeStr(ConnectParam connParam, int httpConnectionTimeout,
			int httpSocketTimeout) throws NetException {
		return new String(
				execute(connParam, httpConnectionTimeout, httpSocketTimeout));
	}

}
