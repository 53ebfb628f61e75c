/*
 * Symmetric algorithm names. AES names use hyphens and SM4 names use underscores, so code that
 * compares getAlg strings must use each exact spelling.
 */
package cn.com.talvevo.mctk.crypto.util;

public enum SysAlgEnum {
	AES128ECB("AES-128-ECB"), AES192ECB("AES-192-ECB"), AES256ECB("AES-256-ECB"),
	AES128CBC("AES-128-CBC"), AES192CBC("AES-192-CBC"), AES256CBC("AES-256-CBC"),
	SM4_ECB("SM4_ECB"), SM4_CBC("SM4_CBC");

	private final String alg;

	SysAlgEnum(String alg) {
		this.alg = alg;
	}

	public String getAlg() {
		return alg;
	}
}
