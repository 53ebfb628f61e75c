/*
 * Carries a certificate type, a user unique sign and a user-detail map. Each is null until its
 * setter stores the value as given.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.io.Serializable;
import java.util.HashMap;

public class ApplyCodeRequest implements Serializable
{
	/** 证书类型 */
	private String certType = null ;
	/** 用户唯一标识 */
	private String uniqueSign = null;
	/** 用户信息 */
	private HashMap<String, String> userMap = null;
	

	public ApplyCodeRequest()
	{
	}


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
	 * Returns the stored map itself, so entries a caller adds or removes also change this request.
	 */
	public HashMap<String, String> getUserMap() {
		return userMap;
	}

	
	public void setUserMap(HashMap<String, String> userMap) {
		this.userMap = userMap;
	}
}
