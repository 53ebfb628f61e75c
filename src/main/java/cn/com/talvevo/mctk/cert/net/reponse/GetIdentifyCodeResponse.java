/*
 * Plain bean holding an error code string and an error message string, each read and written
 * through its own accessor pair.
 */
package cn.com.talvevo.mctk.cert.net.reponse;

public class GetIdentifyCodeResponse {
	private String errorcode;
	private String errormsg;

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
