/*
 * Holds the same three values as ApplyCodeRequest, but types the user details as Map and is not
 * Serializable.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.Map;

public class SmsRequest
{
	// 证书类型
	private String certType;

	// 用户唯一标识
	private String uniqueSign;
	
	// 用户信息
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

	
	/**
	 * Returns the stored map itself, not a copy.
	 */
	public Map<String, String> getUserMap() {
		return userMap;
	}

	
	public void setUserMap(Map<String, String> userMap) {
		this.userMap = userMap;
	}
	
	
}
