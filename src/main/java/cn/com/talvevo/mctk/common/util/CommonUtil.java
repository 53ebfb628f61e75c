/*
 * Static helpers used across the client. They join strings, test strings and arrays for emptiness,
 * detect SM2 keys, hash a password bound to the device, extract the CN from a subject string and
 * read the Wi-Fi MAC address.
 */
package cn.com.talvevo.mctk.common.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.mctk.common.exception.PNXClientException;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

	public static String buildString(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			// StringBuilder appends a null part as the text "null".
			builder.append(part);
		}
		return builder.toString();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(byte[] data) {
		return data == null || data.length == 0;
	}

	public static boolean isSM2Cert(X509Cert cert) {
		try {
			// Any failure while reading the key type, including a null cert, is reported as not
			// SM2.
			return cert.getPublicKey().getKeyType().startsWith("SM2");
		} catch (Exception e) {
			return false;
		}
	}

	public static String genDeviceId(Context context) {
		return DevUtil.genDeviceId(context);
	}

	/** 绑定设备时的私钥口令：用户口令与设备标识的SHA-256摘要 */
	public static String genPassWord(Context context, String password) throws PNXClientException {
		try {
			// The digest covers the UTF-8 bytes of the password followed by the device filter
			// string. The result is 64 lowercase hex characters, and any failure becomes C0000003.
			byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest(buildString(password, DevUtil.getDevIDFilter(context)).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new PNXClientException("C0000003", e);
		}
	}

	public static String extractCN(String subject) {
		// Matching ignores case. CN must begin the string or follow a comma, so "C=CN, CN=abc"
		// gives "abc". The value ends at the next comma, and a subject with no CN gives an empty
		// string.
		Matcher m = Pattern.compile("(?i)(?:^|,)\\s*CN=([^,]*)").matcher(subject);
		return m.find() ? m.group(1).trim() : "";
	}

	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Returns an empty string when the Wi-Fi service is unavailable.
		return wifi == null ? "" : wifi.getConnectionInfo().getMacAddress();
	}
}
