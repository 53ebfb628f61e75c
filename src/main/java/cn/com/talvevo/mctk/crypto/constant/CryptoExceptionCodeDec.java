/*
 * Maps crypto error codes to descriptions. The map is built once, at class load, from a flat array
 * of code and description pairs.
 */
package cn.com.talvevo.mctk.crypto.constant;

import java.util.HashMap;
import java.util.Map;

public class CryptoExceptionCodeDec {
	private static final Map<String, String> DEC = new HashMap<String, String>();

	static {
		// Each even index holds a code and the next index holds its description. The array must
		// keep an even length, or the loop reads past its end during class initialization.
		String[] codes = {
				"C0200001", "签名失败",
				"C0200002", "验签失败",
				"C0200003", "签名数据格式错误",
				"C0200004", "未找到加密证书",
				"C0200005", "未找到签名证书",
				"C0200006", "证书口令错误或私钥读取失败",
				"C0200013", "原文为空",
				"C0200014", "算法为空",
				"C0200017", "软证书不支持该算法",
				"C0200019", "获取加密证书失败",
				"C0200027", "初始向量为空",
				"C0200028", "初始向量长度错误",
				"C0200029", "加密失败",
				"C0200030", "解密失败",
				"C0200031", "生成密钥失败",
				"C0200034", "不支持的算法",
				"C0200035", "公钥为空",
				"C0200801", "硬件介质不可用" };
		for (int i = 0; i < codes.length; i += 2) {
			DEC.put(codes[i], codes[i + 1]);
		}
	}

	public static String getDec(String code) {
		String dec = DEC.get(code);
		// An unknown or null code gives an empty string rather than null.
		return dec == null ? "" : dec;
	}
}
