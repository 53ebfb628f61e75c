/*
 * Data holder describing one application: an id, an access type, address ranges, free-form string
 * attributes and a server address and port. AuthResult holds an array of these and
 * ProxyServerRequest carries one, so the same shape moves from an authentication result into a
 * proxy request.
 */
package cn.com.talvevo.mctk.auth.pojo;

import java.util.Map;

public class AppInfo {
	private String appId;
	/**
	 * The accessors keep the underscore of this field name (getAccess_type), so renaming the field
	 * changes the accessor names.
	 */
	private String access_type;
	private AppAddress appAddress;
	private Map<String, String> attributeMap;
	private String appServerAddress;
	/**
	 * Kept as a String, so any parsing to a number falls to the reader.
	 */
	private String appServerPort;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAccess_type() {
		return access_type;
	}

	public void setAccess_type(String access_type) {
		this.access_type = access_type;
	}

	public AppAddress getAppAddress() {
		return appAddress;
	}

	public void setAppAddress(AppAddress appAddress) {
		this.appAddress = appAddress;
	}

	public Map<String, String> getAttributeMap() {
		return attributeMap;
	}

	public void setAttributeMap(Map<String, String> attributeMap) {
		this.attributeMap = attributeMap;
	}

	public String getAppServerAddress() {
		return appServerAddress;
	}

	public void setAppServerAddress(String appServerAddress) {
		this.appServerAddress = appServerAddress;
	}

	public String getAppServerPort() {
		return appServerPort;
	}

	public void setAppServerPort(String appServerPort) {
		this.appServerPort = appServerPort;
	}
}
