/*
 * Plain bean with seven independently set fields: type, unique sign, phone number, device id, the
 * p10 and doubleP10 strings, and a map of extra string pairs.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.Map;

public class CertApplyAndDown {
	private String certType;
	private String uniqueSign;
	private String telNumber;
	/**
	 * Spelled deviceID here, unlike deviceId in CertApply, so the accessor names differ between
	 * the two beans.
	 */
	private String deviceID;
	private String p10;
	private String doubleP10;
	/**
	 * Held by reference exactly as passed to setUserMap and null until then.
	 */
	private Map<String, String> userMap;

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getUniqueSign() {
		return uniqueSign;
	}

	public void setUniqueSign(String uniqueSign) {
		this.uniqueSign = uniqueSign;
	}

	public String getTelNumber() {
		return telNumber;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getP10() {
		return p10;
	}

	public void setP10(String p10) {
		this.p10 = p10;
	}

	public String getDoubleP10() {
		return doubleP10;
	}

	public void setDoubleP10(String doubleP10) {
		this.doubleP10 = doubleP10;
	}

	public Map<String, String> getUserMap() {
		return userMap;
	}

	public void setUserMap(Map<String, String> userMap) {
		this.userMap = userMap;
	}
}
