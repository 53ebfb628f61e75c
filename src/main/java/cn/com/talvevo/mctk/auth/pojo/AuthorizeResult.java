/*
 * Turns a gateway XML reply into an error code and message, which are read-only once parsed.
 */
package cn.com.talvevo.mctk.auth.pojo;

import cn.com.talvevo.mctk.auth.netConfig.GwReponseParse;

import org.w3c.dom.Element;

public class AuthorizeResult {
	private String errorcode;
	private String errormsg;

	public static AuthorizeResult fromXML(byte[] xml) {
		// Null input or a reply that GwReponseParse.parse cannot turn into a root element both
		// produce a null result; how missing child elements read is left to GwReponseParse.text.
		Element root = xml == null ? null : GwReponseParse.parse(xml);
		if (root == null) {
			return null;
		}
		AuthorizeResult result = new AuthorizeResult();
		result.errorcode = GwReponseParse.text(root, "errorcode");
		result.errormsg = GwReponseParse.text(root, "errormsg");
		return result;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public String getErrormsg() {
		return errormsg;
	}
}
