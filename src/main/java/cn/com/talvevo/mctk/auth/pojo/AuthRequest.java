/*
 * Mutable data holder for the fields of an authentication request. Every field is a String with a
 * plain getter and setter, and nothing in the class serialises, validates or defaults them.
 */
package cn.com.talvevo.mctk.auth.pojo;

public class AuthRequest {
	private String authmode;
	/**
	 * The upper-case names, including the SINGDATA spelling, are mirrored in the accessor names
	 * (getALGID, getSINGDATA), so renaming a field changes the getter and setter that go with it.
	 */
	private String ALGID;
	private String SIGNALGID;
	private String CERTB64;
	private String SINGDATA;
	private String ORIGINAL;
	private String clientip;
	/**
	 * A single String, unlike the attribute map that AppInfo keeps, so any structure inside it is
	 * the caller's to encode.
	 */
	private String customAttributes;
	private String hardwarefinger;
	/**
	 * client_id, redirect_uri and server_token keep their underscores in the accessor names as
	 * well, e.g. getClient_id.
	 */
	private String client_id;
	private String redirect_uri;
	private String server_token;

	public String getAuthmode() {
		return authmode;
	}

	public void setAuthmode(String authmode) {
		this.authmode = authmode;
	}

	public String getALGID() {
		return ALGID;
	}

	public void setALGID(String ALGID) {
		this.ALGID = ALGID;
	}

	public String getSIGNALGID() {
		return SIGNALGID;
	}

	public void setSIGNALGID(String SIGNALGID) {
		this.SIGNALGID = SIGNALGID;
	}

	public String getCERTB64() {
		return CERTB64;
	}

	public void setCERTB64(String CERTB64) {
		this.CERTB64 = CERTB64;
	}

	public String getSINGDATA() {
		return SINGDATA;
	}

	public void setSINGDATA(String SINGDATA) {
		this.SINGDATA = SINGDATA;
	}

	public String getORIGINAL() {
		return ORIGINAL;
	}

	public void setORIGINAL(String ORIGINAL) {
		this.ORIGINAL = ORIGINAL;
	}

	public String getClientip() {
		return clientip;
	}

	public void setClientip(String clientip) {
		this.clientip = clientip;
	}

	public String getCustomAttributes() {
		return customAttributes;
	}

	public void setCustomAttributes(String customAttributes) {
		this.customAttributes = customAttributes;
	}

	public String getHardwarefinger() {
		return hardwarefinger;
	}

	public void setHardwarefinger(String hardwarefinger) {
		this.hardwarefinger = hardwarefinger;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getRedirect_uri() {
		return redirect_uri;
	}

	public void setRedirect_uri(String redirect_uri) {
		this.redirect_uri = redirect_uri;
	}

	public String getServer_token() {
		return server_token;
	}

	public void setServer_token(String server_token) {
		this.server_token = server_token;
	}
}
