/*
 * A lazily created singleton that sends Web Service requests through the connection ConnectFactory
 * returns for the key soap. Every method rejects a null ConnectParam before the lookup. The
 * timeout and String variants cast that connection to SoapConnect, and the String variants take
 * their text from connServerStr instead of decoding bytes here.
 */
package cn.com.talvevo.mctk.net.executor;

import cn.com.talvevo.mctk.net.ConnectFactory;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.connect.SoapConnect;
import cn.com.talvevo.mctk.net.exception.NetException;

/**
 * <b>功能描述：</b>用于发送Web Service请求到服务器端并得到返回值 <br>
 */
public class SoapExecutor implements Executor {
	/** soapExecutor */
	private static SoapExecutor executor = null;
	
	/**
	 * 获取SoapExecutor单例对象 <br>
	 * 
	 * @return SoapExecutor实例
	 */
	synchronized public static SoapExecutor getInstance() {
		// Synchronized, so concurrent first calls still create only one instance.
		if (null == executor) {
			executor = new SoapExecutor();
		}
		return executor;
	}
	
	/**
	 * Instantiates a new soap executor.
	 */
	private SoapExecutor() {
	}

	@Override
	public byte[] execute(ConnectParam connParam) throws NetException {
		if (connParam == null) {
			throw new NullPointerException("ConnectParam is null ");
		}
		return ConnectFactory.getConnect("soap").connServer(
				connParam);
	}
	
	/**
	 * 发送Soap请求
	 * @param connParam
	 * @param timerout
	 * @throws NetException
	 */
	public byte[] execute(ConnectParam connParam, int timerout)
			throws NetException {
		if (connParam == null) {
			throw new NullPointerException("ConnectParam is null ");
		}
		// The cast throws ClassCastException if the soap key yields anything other than a
		// SoapConnect; timerout is passed on unchanged.
		return ((SoapConnect) ConnectFactory.getConnect("soap"))
				.connServer(connParam, timerout);
	}

	@Override
	public String executeStr(ConnectParam connParam) throws NetException {
		if (connParam == null) {
			throw new NullPointerException("ConnectParam is null ");
		}
		return ((SoapConnect) ConnectFactory.getConnect("soap"))
				.connServerStr(connParam);
	}
	/**
	 * 发送Soap请求，返回结果字符串
	 * @param connParam
	 * @param timerout
	 * @throws NetException
	 */
	public String executeStr(ConnectParam connParam, int timerout)
			throws NetException {
		if (connParam == null) {
			throw new NullPointerException("ConnectParam is null ");
		}
		return ((SoapConnect) ConnectFactory.getConnect("soap"))
				.connServerStr(connParam, timerout);
	}
}
