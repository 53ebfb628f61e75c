/*
 * Checked exception carrying an error code and an optional description; its message is the code
 * alone, or code:description when a description is given.
 */
package cn.com.talvevo.mctk.common.exception;

public class PNXClientException extends Exception {

	private String errorCode;
	private String errorDesc;

	public PNXClientException(String errorCode) {
		this(errorCode, (String) null, null);
	}

	public PNXClientException(String errorCode, String errorDesc) {
		this(errorCode, errorDesc, null);
	}

	public PNXClientException(String errorCode, Throwable cause) {
		this(errorCode, null, cause);
	}

	public PNXClientException(String errorCode, String errorDesc, Throwable cause) {
		// For example, code C0100202 with description "bad file" gives the message C0100202:bad
		// file, and a null description leaves just C0100202.
		super(errorDesc == null ? errorCode : errorCode + ":" + errorDesc, cause);
		this.errorCode = errorCode;
		this.errorDesc = errorDesc;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}
}
