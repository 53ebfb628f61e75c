/*
 * Plain bean carrying two parallel error pairs, errCode/message and errorcode/errormsg, each field
 * set and read on its own; no accessor links one pair to the other.
 */
package cn.com.talvevo.mctk.cert.pojo;

public class CertChangeReponse {
	private String errCode;
	private String message;
	private String errorcode;
	private String errormsg;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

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
}
