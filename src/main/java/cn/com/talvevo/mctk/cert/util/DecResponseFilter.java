/*
 * Handles encrypted responses. The body is a JSON object whose "data" string is Base64 text, which
 * is decoded, decrypted by EncUtil.decData and returned as UTF-8 text.
 */
package cn.com.talvevo.mctk.cert.util;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.log.config.MLog;

import org.json.JSONObject;

/***
 *拥有解密功能的返回结果类，继承BaseResponse基类
 */
public class DecResponseFilter extends BaseResponse {

    @Override
    public String getBodey(byte[] dataBytes) throws PNXCertException {
        isNUll(dataBytes);
        String encStr = print2getJson(dataBytes);
        String data = null;
        try {
            JSONObject object = new JSONObject(encStr);
            // getString throws when "data" is absent, so a missing field ends in the same C0100133
            // error as malformed JSON, though with its own message.
            data = object.getString("data");
        } catch (Throwable e) {
            MLog.e("DecResponseFilter", "getBodey", e);
            throw new PNXCertException("C0100133", "json转换异常");
        }
        byte[] datas = null;
        try {
            // 解密
            datas = EncUtil.decData(Base64.decode(data));
        } catch (Throwable e) {
            MLog.e("DecResponseFilter", "getBodey", e);
            throw new PNXCertException("C0100133", "解密失败");
        }
        String str = null;
        str = print2getJson(datas);
        return str;
    }
}
