/*
 * Collects the fields of a certificate service reply: error details, personal and organisation p7b
 * values, and encrypted session and private keys with the session-key algorithm. It also holds the
 * RA result, certificate password, algorithm and an old serial number. It only stores values, and
 * every setter assigns as given.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.io.Serializable;

public class CertResponse implements Serializable 
{
	/**
	 * Fixed so that serialized replies stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = -7303267745998262114L;
	
	// 错误码
	private String errCode;

	// 错误提示信息
	private String message;

	// 成功还是失败
	private String type = "";
	
	// 错误码
	private String errorcode = null;
	
	// 错误描述
	private String errormsg = null;
	
	// 个人证书p7b值
	private String p7b = null;
	
	// 组织机构证书p7b值
	private String doubleP7b = null;
	
	// 组织机构双证书时的会话密钥
	private String doubleEncryptedSessionKey = null;
	
	// 组织机构双证书时的会话密钥所使用的算法
	private String sessionKeyAlg = null;
	
	// 组织机构双证书时的加密证书密钥
	private String doubleEncryptedPrivateKey = null;

	// 代理人证书、机构下载，加密机构名、代理人名、代理人证件信息
	private String raReturnResult = null;
	
	// 用户证书密码
	private String certPasswd = null;
	
	// 证书算法
	private String algo = null;
	
	// 当前已经过期的证书的序列号
	private String oldCertSn = null;
	
	/**
	 * Leaves every field at its declared default.
	 */
	public CertResponse()
	{
	}

	public String getErrCode()
	{
		return errCode;
	}

	public void setErrCode(String errCode)
	{
		this.errCode = errCode;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
	
	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public String getP7b() {
		return p7b;
	}

	public void setP7b(String p7b) {
		this.p7b = p7b;
	}

	public String getDoubleP7b() {
		return doubleP7b;
	}

	public void setDoubleP7b(String doubleP7b) {
		this.doubleP7b = doubleP7b;
	}

	public String getDoubleEncryptedSessionKey() {
		return doubleEncryptedSessionKey;
	}

	public void setDoubleEncryptedSessionKey(String doubleEncryptedSessionKey) {
		this.doubleEncryptedSessionKey = doubleEncryptedSessionKey;
	}
	
	
	public String getSessionKeyAlg() {
		return sessionKeyAlg;
	}

	public void setSessionKeyAlg(String sessionKeyAlg) {
		this.sessionKeyAlg = sessionKeyAlg;
	}
	
	public String getDoubleEncryptedPrivateKey() {
		return doubleEncryptedPrivateKey;
	}

	public void setDoubleEncryptedPrivateKey(String doubleEncryptedPrivateKey) {
		this.doubleEncryptedPrivateKey = doubleEncryptedPrivateKey;
	}

	public String getRaReturnResult() {
		return raReturnResult;
	}

	public void setRaReturnResult(String raReturnResult) {
		this.raReturnResult = raReturnResult;
	}
	
	public String getCertPasswd()
	{
		return certPasswd;
	}

	public void setCertPasswd(String certPasswd)
	{
		this.certPasswd = certPasswd;
	}
	
	public String getAlgo()
	{
		return algo;
	}

	public void setAlgo(String algo)
	{
		this.algo = algo;
	}
	
	public String getOldCertSn()
	{
		return oldCertSn;
	}

	public void setOldCertSn(String oldCertSn)
	{
		this.oldCertSn = oldCertSn;
	}
	
	@Override
	public String toString() {
		// Lists only errorcode, errormsg, both p7b values, the encrypted session and private keys,
		// sessionKeyAlg and raReturnResult. errCode, message, type, certPasswd, algo and oldCertSn
		// are left out.
		return "CertResponse [errorcode=" + errorcode + ", errormsg=" + errormsg
				+ ", p7b=" + p7b + ", doubleP7b=" + doubleP7b 
				+ ", doubleEncryptedSessionKey=" + doubleEncryptedSessionKey
				+ ", sessionKeyAlg=" + sessionKeyAlg 
				+ ", doubleEncryptedPrivateKey=" + doubleEncryptedPrivateKey
				+ ", raReturnResult=" + raReturnResult + " ]";
	}
}
