/*
 * Returns the response bytes as UTF-8 text without decryption, after the shared null check from
 * BaseResponse.
 */
package cn.com.talvevo.mctk.cert.util;

import cn.com.talvevo.mctk.cert.exception.PNXCertException;

public class NormalResponse extends BaseResponse {

    @Override
    public String getBodey(byte[] dataBytes) throws PNXCertException {
        String str;
        // 判空
        isNUll(dataBytes);
        str = print2getJson(dataBytes);
        return str;
    }


}
