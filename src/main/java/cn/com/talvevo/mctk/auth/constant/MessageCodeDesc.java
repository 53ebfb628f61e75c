/*
 * Maps gateway and client error codes to Chinese descriptions; a static block fills the map once
 * from alternating code and description entries.
 */
package cn.com.talvevo.mctk.auth.constant;

import java.util.HashMap;
import java.util.Map;

public class MessageCodeDesc {
	private static final Map<String, String> DESC = new HashMap<String, String>();

	static {
		String[] codes = {
				"C0000201", "签名失败",
				"C0200501", "网关请求失败",
				"C0200502", "网关认证失败",
				"C0200503", "尚未认证",
				"C0200504", "认证证书不可用",
				"C0200505", "二维码格式错误",
				"C0200601", "代理服务未创建",
				"C0200602", "未找到应用",
				"C0200603", "创建代理服务失败" };
		for (int i = 0; i < codes.length; i += 2) {
			DESC.put(codes[i], codes[i + 1]);
		}
	}

	public static String getDesc(String code) {
		String desc = DESC.get(code);
		// Unknown codes give an empty string, never null.
		return desc == null ? "" : desc;
	}
}
