/*
 * Checked exception whose message joins the error code name and its text with a colon, e.g. NE005:
 * followed by that code's message.
 */
package cn.com.talvevo.mctk.net.exception;

public class NetException extends Exception {

	public NetException(NetExceptionDec dec) {
		this(dec, null);
	}

	public NetException(NetExceptionDec dec, Throwable cause) {
		super(dec.name() + ":" + dec.getErrorMsg(), cause);
	}
}
