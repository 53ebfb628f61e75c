/*
 * Pairs each gateway signature algorithm identifier with the crypto library's mechanism name.
 * AuthAskManager matches algId case-insensitively and signs with mechanism.
 */
package cn.com.talvevo.mctk.auth.constant;

/** 签名算法：网关的算法标识与密码库的算法名 */
public enum PNXClientSignMechanism {
	SHA1_RSA("SHA1withRSA", "SHA1withRSAEncryption"), SHA256_RSA("SHA256withRSA", "SHA256withRSAEncryption"),
	SM3_SM2("SM3withSM2", "SM3withSM2Encryption");

	private final String algId;
	private final String mechanism;

	PNXClientSignMechanism(String algId, String mechanism) {
		this.algId = algId;
		this.mechanism = mechanism;
	}

	public String getAlgId() {
		return algId;
	}

	public String getMechanism() {
		return mechanism;
	}
}
