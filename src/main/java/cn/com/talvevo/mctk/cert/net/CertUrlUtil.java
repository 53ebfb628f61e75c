/*
 * Shares one mutable gateway path prefix and generates random alphanumeric strings.
 */
package cn.com.talvevo.mctk.cert.net;

import java.security.SecureRandom;

public class CertUrlUtil {
	/** JSON网关的路径前缀，为空时使用XML网关 */
	public static String JSONMODEL_PATH = "";

	private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/**
	 * Draws each character uniformly from the 62 symbols of CHARS with a new SecureRandom per
	 * call; a zero or negative length returns an empty string.
	 */
	public static String genRandomNum(int length) {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
