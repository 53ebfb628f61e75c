/*
 * Data holder for a reply made of an error code, an error message and a CertPlugin, whose one
 * field is a string named original.
 */
package cn.com.talvevo.mctk.auth.pojo;

public class AskInfo {
	private String errorcode;
	private String errormsg;
	private CertPlugin certplugin;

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

	public CertPlugin getCertplugin() {
		return certplugin;
	}

	public void setCertplugin(CertPlugin certplugin) {
		this.certplugin = certplugin;
	}
}
