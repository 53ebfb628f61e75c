/*
 * Plain bean holding only an error code and a message, each with its own getter and setter.
 */
package cn.com.talvevo.mctk.cert.pojo;

public class ApplyCodes {
	private String errCode;
	private String message;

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
}
