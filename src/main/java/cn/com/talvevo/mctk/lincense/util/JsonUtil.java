/*
 * Checks a license server response. An empty response raises C0400002, a JSON object raises
 * C0400004 with its message, and anything else returns without error.
 */
package cn.com.talvevo.mctk.lincense.util;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** 平台出错时以JSON答复，授权XML则原样通过 */
public class JsonUtil {

	public static void parseJson(byte[] response) throws PNXLicException {
		if (response == null || response.length == 0) {
			throw new PNXLicException("C0400002");
		}
		// Decoded with the platform default charset.
		String text = new String(response).trim();
		if (text.startsWith("{")) {
			try {
				JSONObject json = JSON.parseObject(text);
				String msg = json.getString("message");
				// Uses "message" if present, else "msg"; the description is null if neither
				// exists. JSON that cannot be parsed becomes C0400003.
				throw new PNXLicException("C0400004", msg != null ? msg : json.getString("msg"));
			} catch (PNXLicException e) {
				throw e;
			} catch (Exception e) {
				throw new PNXLicException("C0400003", e);
			}
		}
	}
}
