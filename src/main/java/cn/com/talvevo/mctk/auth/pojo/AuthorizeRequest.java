/*
 * Collects the five fields of a QR authorization request through setters and renders them with
 * generateXML. There are no getters, so the XML string is the only way the values leave the
 * object.
 */
package cn.com.talvevo.mctk.auth.pojo;

/** 二维码授权请求：qr_authorization{token, content, appid, userid, scope} */
public class AuthorizeRequest {
	private String token;
	private String content;
	private String appId;
	private String userId;
	private String scope;

	public void setToken(String token) {
		this.token = token;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * Every element is written even when its field is null, in which case it is empty; for
	 * example, a null scope gives an empty scope element.
	 */
	public String generateXML() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><qr_authorization><token>" + value(token) + "</token><content>"
				+ value(content) + "</content><appid>" + value(appId) + "</appid><userid>" + value(userId) + "</userid><scope>"
				+ value(scope) + "</scope></qr_authorization>";
	}

	/**
	 * Uses the same rule as MessageAssembly.escape: the ampersand is replaced first so the later
	 * entities stay intact, and null becomes an empty string.
	 */
	private static String value(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
