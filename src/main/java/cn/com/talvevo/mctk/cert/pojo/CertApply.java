/*
 * Plain bean with five independently set fields: certType, telNumber, uniqueSign, deviceId and a
 * map of extra string pairs.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.Map;

public class CertApply {
	private String certType;
	private String telNumber;
	private String uniqueSign;
	private String deviceId;
	/**
	 * Kept by reference, so changes the caller makes to the map after setUserMap are still visible
	 * through getUserMap.
	 */
	private Map<String, String> userMap;

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getTelNumber() {
		return telNumber;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	public String getUniqueSign() {
		return uniqueSign;
	}

	public void setUniqueSign(String uniqueSign) {
		this.uniqueSign = uniqueSign;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Map<String, String> getUserMap() {
		return userMap;
	}

	public void setUserMap(Map<String, String> userMap) {
		this.userMap = userMap;
	}
}
