/*
 * Verifies that the configured signature is an SM3withSM2 signature over the configured valid-date
 * string, using a fixed Base64 public key and the JSOFT_LIB software crypto library. A library
 * setup failure maps to C0400006, and a failed or erroring verification maps to C0400017.
 */
package cn.com.talvevo.mctk.lincense.signure;

import android.text.TextUtils;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.lincense.config.LicExceptionCode;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

/**
 * lic-file签名验证
 */
public class SignatureChecker implements CheckerInf{

    /**服务商端的公钥*/
    private final String pub = "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEG4e572sCmQPIyuOtXNmQeZQ+hQZDQA3XAuJGhbIgKa6E9XPo2uN/mYNHBZOon1Vt2HOXY4qGxvV6bf2bXTkmOw==";

    @Override
    public final void check() throws PNXLicException {

        String signature = PropertiesUtil.getSignature();
        // Checked again here, apart from CheckerFactory, so the checker also works when used on
        // its own.
        if(TextUtils.isEmpty(signature)){
            throw new PNXLicException(LicExceptionCode.C0400019);
        }

        //初始化软库
        JCrypto jCrypto = JCrypto.getInstance();
        Session session = null;
        try {
            // Both initialize and openSession must succeed before verification; any Throwable,
            // errors included, is wrapped as C0400006.
            jCrypto.initialize("JSOFT_LIB", null);
            //打开服务提供商端提供签名的密码模块。
            session = jCrypto.openSession("JSOFT_LIB");
        } catch (Throwable t) {
            MLog.e(LicUtil.TAG, "verifySign", t);
            throw new PNXLicException(LicExceptionCode.C0400006, t);
        }
        String validDate = PropertiesUtil.getvalidDate();

        JKey jKey = null;
        // The local pub hides the field and holds the decoded key bytes that are passed to JKey.
        byte[] pub = Base64.decode(this.pub);
        jKey = new JKey("RSA_Public", pub);

        //密码模块验签
        boolean result = false;

        try {
            // The signed data is the bytes of the valid-date string in the platform default
            // charset, and the signature is Base64-decoded before it is verified.
            result = session.verifySign(new Mechanism("SM3withSM2Encryption"),
                    jKey, validDate.getBytes(), Base64.decode(signature));
        } catch (PKIException pe) {
            MLog.e(LicUtil.TAG, "check PKIException", pe);
            throw new PNXLicException(LicExceptionCode.C0400017, pe);
        }
        if (!result) {
            throw new PNXLicException(LicExceptionCode.C0400017);
        }
    }
}
