/*
 * Gives response filters their shared first steps: a null check and a UTF-8 decode. Both report
 * failure as PNXCertException with code C0100133, and getBodey is left to subclasses.
 */
package cn.com.talvevo.mctk.cert.util;

import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.log.config.MLog;

/**
 * 拥有最基本属性的response类 isNUll 出现空异常 print2getJson 将字节数据转为字符串
 *
 */
public abstract class BaseResponse implements IResponseFilter {

    private final String TAG = "BaseResponse";

    /**
     * 是空
     *
     * @param respstr
     * @throws PNXCertException
     */
    public void isNUll(byte[] respstr) throws PNXCertException {
        // A null body is rejected here, so callers get the certificate error code instead of a
        // later NullPointerException.
        if (respstr == null)
            throw new PNXCertException("C0100133");

    }

    public String print2getJson(byte[] dataStr) throws PNXCertException {
        String result = null;
        try {
            result = new String(dataStr, "UTF-8");
            MLog.i(TAG, "dec outJson:" + new String(dataStr, "UTF-8"));
        } catch (Throwable e) {
            MLog.e(TAG, "outJson", e);
            throw new PNXCertException("C0100133", "数据错误");
        }
        return result;
    }

}
