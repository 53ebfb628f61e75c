/*
 * Holds the fields read from a certificate, plus the Base64 text of a signing certificate and of
 * an encryption certificate, and checks either one against an issuing certificate.
 * verifySignRootCert and verifyEncRootCert first validate their inputs. They then pass the stored
 * text and the issuer bytes to the private verifyRootCert, which parses both as X509Cert and
 * checks the stored certificate's signature with the issuer's public key. Each check opens a fresh
 * session through getSession. Bad input and any exception during checking surface as
 * PNXCertException with a code, while a signature that does not match just returns false.
 */
package cn.com.talvevo.mctk.cert.pojo;

import android.text.TextUtils;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

/**
 *  证书对象信息
 *
 */

public class CertEntry implements Serializable
{
	/**
	 * Fixed so that serialized entries still deserialize after compatible changes to the class.
	 */
	private static final long serialVersionUID = 2455972450542462222L;

	/** 证书别名 */
	private String ailas = null;
	
	private String subject = null;

	private int version;

	private BigInteger serialNumber = null;

	private String issuer = null;

	private Date notBefore = null;

	private Date notAfter = null;

	private String signalGid = null;

	private String keyType = null;
	
	/**
	 * Set independently of serialNumber; nothing here derives one from the other.
	 */
	private String stringSerialNumber;
	
	/**
	 * Read by verifySignRootCert, which needs it to be non-empty.
	 */
	private String base64Cert;
	
	private String expireFlag;
	
	/**
	 * Read by verifyEncRootCert, which needs it to be non-empty.
	 */
	private String base64EncCert;

	public String getAilas() {
		return ailas;
	}

	public void setAilas(String ailas) {
		this.ailas = ailas;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String mSubject) {
		subject = mSubject;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int mVersion) {
		version = mVersion;
	}

	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(BigInteger mSerialNumber) {
		serialNumber = mSerialNumber;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String mIssuer) {
		issuer = mIssuer;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public void setNotBefore(Date mNotBefore) {
		notBefore = mNotBefore;
	}

	public Date getNotAfter() {
		return notAfter;
	}

	public void setNotAfter(Date mNotAfter) {
		notAfter = mNotAfter;
	}

	public String getSignalGid() {
		return signalGid;
	}

	public void setSignalGid(String mSignalGid) {
		signalGid = mSignalGid;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String mKeyType) {
		keyType = mKeyType;
	}

	public String getStringSerialNumber() {
		return stringSerialNumber;
	}

	public void setStringSerialNumber(String stringSerialNumber) {
		this.stringSerialNumber = stringSerialNumber;
	}
		
	public String getBase64Cert() {
		return base64Cert;
	}

	public void setBase64Cert(String base64Cert) {
		this.base64Cert = base64Cert;
	}
	
	public String getExpireFlag() {
		return expireFlag;
	}

	public void setExpireFlag(String expireFlag) {
		this.expireFlag = expireFlag;
	}
	
	public String getBase64EncCert() {
		return base64EncCert;
	}

	public void setBase64EncCert(String base64EncCert) {
		this.base64EncCert = base64EncCert;
	}

	/**
	 * 验证签名中级根证书
	 * 
	 * @param RootCert
	 * @return true - 证书合法， false - 证书不合法
	 * @throws PNXCertException 
	 */
	public final boolean verifySignRootCert(byte[] RootCert) throws PNXCertException
	{
		// The Base64 text is not decoded here; it is handed over as the bytes of its characters in
		// the platform default charset.
		String used = getBase64Cert();
		// TextUtils.isEmpty is true for both null and "", so either case gives C0100704.
		if (TextUtils.isEmpty(used))
		{
			throw new PNXCertException("C0100704");
		}
		// Checked after the certificate, so when both are missing the caller sees C0100704, not
		// C0100706.
		if (RootCert == null)
		{
			throw new PNXCertException("C0100706");
		}
		try
		{
			return verifyRootCert(RootCert, used.getBytes());
		}
		catch (Throwable e)
		{
			// Only exceptions reach here, such as a parse failure of either certificate; they are
			// logged and rethrown as C0100705 carrying the cause's message.
			MLog.e("CertEntry", "verifySignRootCert", e);
			throw new PNXCertException("C0100705", e.getMessage());
		}
	}
	
	/**
	 * 验证加密中级根证书
	 * 
	 * @param RootCert
	 * @return true - 证书合法， false - 证书不合法
	 * @throws PNXCertException 
	 */
	public final boolean verifyEncRootCert(byte[] RootCert) throws PNXCertException
	{
		String used = getBase64EncCert();
		
		if (TextUtils.isEmpty(used))
		{
			throw new PNXCertException("C0100704");
		}
		if (RootCert == null)
		{
			throw new PNXCertException("C0100706");
		}
		try
		{
			// Same flow as the signing check, but applied to the encryption certificate text.
			return verifyRootCert(RootCert, used.getBytes());
		}
		catch (Throwable e)
		{
			MLog.e("CertEntry", "verifySignRootCert", e);
			throw new PNXCertException("C0100705", e.getMessage());
		}
	}


	/**
	 * 验证中级证书合法性
	 * 
	 * @param RootCert
	 * @param cert
	 * @return true - 证书合法，false - 证书不合法
	 * @throws PKIException
	 */
	public static final boolean verifyRootCert(String RootCert, String cert)
		throws PKIException
	{
		// Unlike the instance methods, this overload does no input checks or wrapping. A null
		// argument throws NullPointerException, and parse or verify errors leave as PKIException.
		return verifyRootCert(RootCert.getBytes(), cert.getBytes());
	}


	/**
	 * 验证证书合法性
	 * 
	 * @param RootCert
	 * @param cert
	 * @return true - 证书合法，false - 证书不合法
	 * @throws PKIException
	 */
	private static final boolean verifyRootCert(byte[] RootCert, byte[] cert)
		throws PKIException
	{
		// Either constructor may throw PKIException if its bytes are not a certificate it can
		// read.
		X509Cert mX509Cert = new X509Cert(cert);
		// 验证证书合法性
		X509Cert rootCert = new X509Cert(RootCert);
		// True only when the stored certificate's signature verifies under the issuer's public
		// key.
		return mX509Cert.verify(rootCert.getPublicKey(), getSession());
	}


	/**
	 * 获取会话对象
	 * 
	 * @return Session会话对象
	 * @throws PKIException
	 */
	private static final Session getSession()
		throws PKIException
	{

		// Runs on every verification: it initializes the library named JSOFT_LIB and opens a
		// session under that same name, which the signature check then uses.
		JCrypto jCrypto = JCrypto.getInstance();
		jCrypto.initialize("JSOFT_LIB", null);
		return jCrypto.openSession("JSOFT_LIB");
	}
}
