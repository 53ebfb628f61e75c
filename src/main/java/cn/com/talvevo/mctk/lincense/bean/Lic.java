/*
 * Bean for license data. AsniUtil fills version, service type, hard ID and signature from the
 * license file and sets pubkeyList. createAsniFile writes back only those four strings, so result
 * and errorMessage are not saved to the file.
 */
package cn.com.talvevo.mctk.lincense.bean;

import cn.com.talvevo.ida.util.pki.cipher.JKey;

import java.util.List;

/** 授权：服务器对硬件指纹的签名 */
public class Lic {
	private String version;
	private String serviceType;
	private String result;
	private String errorMessage;
	private String hardId;
	private String signature;
	/**
	 * Holds the keys for checking the signature; parseAsni puts exactly one SM2 public key here.
	 */
	private List<JKey> pubkeyList;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getHardId() {
		return hardId;
	}

	public void setHardId(String hardId) {
		this.hardId = hardId;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public List<JKey> getPubkeyList() {
		return pubkeyList;
	}

	public void setPubkeyList(List<JKey> pubkeyList) {
		this.pubkeyList = pubkeyList;
	}
}
