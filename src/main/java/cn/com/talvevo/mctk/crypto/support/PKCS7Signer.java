package cn.com.talvevo.mctk.crypto.support;

import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.common.support.PNXClientSupport;
import cn.com.talvevo.mctk.crypto.constant.CryptoExceptionCodeDec;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;
import cn.com.talvevo.mctk.crypto.handler.ICryptoHandler;
import cn.com.talvevo.mctk.crypto.manager.PKCS7SignerManager;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Thin facade: every call forwards to the PKCS7SignerManager held by the superclass, so values set
 * through the setters stay in effect for all later sign and verify calls on this instance.
 */
public class PKCS7Signer extends PNXClientSupport<PKCS7SignerManager> implements Serializable {

    private static final long serialVersionUID = 7164750916287275326L;

    public PKCS7Signer() {
        super(new PKCS7SignerManager());
    }

    public void setHandler(ICryptoHandler handler) {
        super.pnxManager.setHandler(handler);
    }

    /**
     * @param certPwd
     *            证书密码
     * @param signType
     *            签名类型
     */
    public PKCS7Signer(String certPwd, String signType) {
        // Password and sign type go to the manager at construction; setCertPwd and setSignType
        // later overwrite the same fields.
        super(new PKCS7SignerManager(certPwd, signType));
    }

    /**
     * 先调用{@link #setCertPwd(String)}设置证书密码 再将业务数据签名 量级:小
     *
     * @param data
     *            需要签名的数据
     */
    public byte[] sign(byte[] data) throws PNXCryptoException {
        return super.pnxManager.sign(data);
    }

    /**
     * 先调用{@link #setCertPwd(String)}设置证书密码 再将业务数据签名 量级:小
     *
     * @param data
     *            需要签名的数据
     * @param digestAlg
     *            摘要算法
     */
    public byte[] sign(byte[] data, String digestAlg) throws PNXCryptoException {
        return super.pnxManager.sign(data, digestAlg);
    }


    /**
     * detach and flag are passed to the manager unchanged; their effect is decided there.
     */
    public byte[] sign(byte[] data, String digestAlg, boolean detach, boolean flag) throws PNXCryptoException {
        return super.pnxManager.sign(data, digestAlg, detach, flag);
    }

    /**
     * 先调用{@link #setCertPwd(String)}设置证书密码<br />
     * 再验签 量级:小
     *
     * @param data
     *            原文
     * @param p7
     *            待验证的P7对象
     * @return flag true 验签成功 false 验签失败
     * @throws PNXCryptoException
     */
    public boolean verify(byte[] data, byte[] p7) throws PNXCryptoException {
        return super.pnxManager.verify(data, p7);
    }

    /**
     * @param testContent
     *            原文
     * @param msg
     *            待验证P7
     * @param cert
     *            签名证书
     * @return flag true 验签成功 false 验签失败
     * @throws PNXCryptoException
     */
    public boolean verify(byte[] testContent, byte[] msg, byte[] cert) throws PNXCryptoException {
        return super.pnxManager.verify(testContent, msg, cert);
    }

    public boolean verifyPKCS7(byte[] p7, InputStream datais) throws PNXCryptoException {
        return super.pnxManager.verifyPKCS7(p7, datais);
    }

    public byte[] getDataFromVerifyP7(byte[] p7data) throws PNXCryptoException {
        return super.pnxManager.getDataFromVerifyP7(p7data);
    }

    public CertEntry getCertEntry() {
        return super.pnxManager.getCertEntry();
    }

    public byte[] getPlainDta() {
        return super.pnxManager.getPlainDta();
    }

    /**
     * 设置证书密码 调用方式:
     *
     * <pre>
     * PKCS7Signer p7Signer = new PKCS7Signer();
     * p7Signer.setCertPwd("*****");
     * p7Signer.sign(testContent.getBytes());
     * </pre>
     */
    public void setCertPwd(String certPwd) {
        // Writes the manager field directly, so it must be set before sign or verify. Later calls
        // keep using it until it is set again.
        super.pnxManager.certPwd = certPwd;
    }

    public void setSignType(String signType){
        super.pnxManager.signType = signType;
    }

    public void setDigestAlg(String digestAlg){
        super.pnxManager.digestAlg = digestAlg;
    }

    @Override
    protected String getErrorInfo(String errorCode) {
        // Error codes raised through this class are turned into text by CryptoExceptionCodeDec.
        return CryptoExceptionCodeDec.getDec(errorCode);
    }

}
