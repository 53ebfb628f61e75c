/*
 * Builds the XML credential string sent for authentication. The three shorter overloads fill in
 * defaults (no version, withPin false, no authid) and delegate to the five-argument form. That
 * form appends the optional elements in a fixed order: version, signdata, pin, authid.
 */
package cn.com.talvevo.mctk.auth.netConfig;

/** 认证凭据：authreq{version?, signdata, pin?, authid?} */
public class MessageAssembly {

	public static String createAttachRequest(String signData, String pin) {
		return createAttachRequest(signData, pin, null, false, null);
	}

	public static String createAttachRequest(String signData, String pin, String version) {
		return createAttachRequest(signData, pin, version, false, null);
	}

	public static String createAttachRequest(String signData, String pin, boolean withPin, String authID) {
		return createAttachRequest(signData, pin, null, withPin, authID);
	}

	/** withPin为false时凭据中不带pin */
	public static String createAttachRequest(String signData, String pin, String version, boolean withPin, String authID) {
		// Only pin and authid pass through escape; version and signData are appended exactly as
		// given, so callers must supply them free of markup characters.
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><authreq>");
		if (version != null) {
			xml.append("<version>").append(version).append("</version>");
		}
		xml.append("<signdata>").append(signData).append("</signdata>");
		if (withPin) {
			// The pin element depends only on withPin, so a null pin with withPin true still
			// yields an empty pin element.
			xml.append("<pin>").append(escape(pin)).append("</pin>");
		}
		if (authID != null) {
			xml.append("<authid>").append(escape(authID)).append("</authid>");
		}
		return xml.append("</authreq>").toString();
	}

	/**
	 * The ampersand is replaced first so the entities written for < and > are not escaped again,
	 * e.g. "a<b&c" becomes "a&lt;b&amp;c"; null becomes an empty string.
	 */
	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
