/*
 * Plain bean holding an error code, a message and a SendMessage payload, each set independently;
 * data stays null until setData.
 */
package cn.com.talvevo.mctk.cert.pojo;

public class SendResult {
	private String errCode;
	private String message;
	private SendMessage data;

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

	public SendMessage getData() {
		return data;
	}

	public void setData(SendMessage data) {
		this.data = data;
	}
}
