/*
 * Creates and checks numeric codes whose last digit is a Luhn check digit, computed over the
 * digits before it.
 */
package cn.com.talvevo.mctk.common.util;

import java.security.SecureRandom;

/**
 * 识别码：随机数字加一位Luhn校验位
 */
public class CodeUtil {

	/**
	 * Returns bits digits in total: bits-1 random digits followed by the check digit. A bits value
	 * of 1 or less gives just "0".
	 */
	public static String createIdentifyCode(int bits) {
		SecureRandom random = new SecureRandom();
		StringBuilder code = new StringBuilder();
		for (int i = 1; i < bits; i++) {
			code.append(random.nextInt(10));
		}
		return code.append(checkDigit(code.toString())).toString();
	}

	public static boolean verifyIdentifyCode(String code) {
		// The code needs at least two digits, and its last digit must equal the check digit of the
		// digits before it.
		return code != null && code.matches("\\d{2,}")
				&& checkDigit(code.substring(0, code.length() - 1)) == code.charAt(code.length() - 1) - '0';
	}

	private static int checkDigit(String digits) {
		int sum = 0;
		// The loop starts at the rightmost payload digit and doubles every other digit, beginning
		// with that one. A doubled value above 9 has 9 subtracted, so 7 becomes 14 and then 5. For
		// "12": 2 doubles to 4, plus 1 gives a sum of 5, so the check digit is (10-5)%10 = 5 and
		// the code is "125".
		for (int i = digits.length() - 1, dbl = 1; i >= 0; i--, dbl ^= 1) {
			int d = (digits.charAt(i) - '0') << dbl;
			sum += d > 9 ? d - 9 : d;
		}
		return (10 - sum % 10) % 10;
	}
}
