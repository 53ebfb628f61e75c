package cn.com.talvevo.mctk.cert.manager;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.encoders.Hex;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.P7B;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * 证书管理类 <li>申请证书</li>
 *
 */
public class CertManager extends BaseManager {
	ICertHandler certHandler = null;

	static boolean needExport;
	private String pfxFilePath = "";
	private String certFilePath = "";
	/**
	 * 升级签名证书<br>
	 * <b>概要说明：</b><br>
	 * 接收证书回执，更新证书。<br>
	 * <b>参数：</b><br>
	 * @param userId 用户标识
	 * @param certAlias 证书别名
	 * @param authCode 授权码
	 * @param password 私钥口令
	 * @param certUsage 证书用途
	 * @param extraInfo 扩展信息
	 * @param mode delay(延期) update(更新)
	 * @param validity
	 * @param caId CA标识
	 * @param attrs Android证书请求属性
	 * @return boolean 是否申请成功
	 * @throws PNXCertException
	 * @throws NetException
	 */
	public boolean upgradeWMRSACert(String userId, String certAlias,
			String authCode, String password, int certUsage,
			String extraInfo, String mode, int validity,String caId, Map<CertAndroidAttrEnum,String> attrs)
			throws PNXCertException, NetException {
		reset();

		String p10Request = "";
		String p10Alias = null;
		P10RequestData p10RequestData = null;
		// 仅在出现异常时删除已生成的密钥
		boolean completed = false;

		try {
			// A null entry means no key is stored under this alias with this password, so the
			// upgrade stops before any new key is made.
			KeyEntry keyEntry = certHandler.getKeyEntry(certAlias, password);

			if (null == keyEntry) {
				MLog.e("CertManager", "upgradeRSACert error: keyentry is empty");
				throw new Exception("\u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u4fe1\u606f\u9519\u8bef");
			}

			MLog.e("CertManager", "serialNumber:"+keyEntry.getCert().getStringSerialNumber());
			MLog.e("CertManager", "certAlias:"+certAlias);
			MLog.e("CertManager", "ckid:"+keyEntry.getAilas());

			DERSequence subject = DERSequence.getInstance(Parser
					.writeBytes2DERObj(keyEntry.getCert().getCertStructure()
							.getSubjectPublicKeyInfo().getPublicKeyData()
							.getBytes()));

			// In an RSA public key the first element of the sequence is the modulus, and its bit
			// length is the key size (a 2048-bit modulus gives 2048). Any other first element is
			// rejected as an unreadable key length.
			DEREncodable derEncodable = subject.getObjectAt(0);
			if (derEncodable instanceof DERInteger) {
				DERInteger modulus = (DERInteger) derEncodable;
				int KeySize = modulus.getValue().bitLength();
				MLog.i("upgradeRSACert", "RSACert keysize =>" + KeySize);

				certHandler.setPrivateKeyPassWord(password);// 设置私钥口令
				// "delay" makes no new key pair and sends an empty P10 string, so nothing needs
				// cleaning up. Any other mode generates a new key and records its alias as RSA.
				if ("delay".equals(mode)) {
					p10RequestData = null;
				} else {
					p10RequestData = genRSAP10(keyEntry.getCert().getSubject(), KeySize, password);
					p10Request = p10RequestData.getP10Request();

					p10Alias = this.genP10Alias(p10Request);
					CertFileUtil.recordCertAlias(p10Alias,"RSA");
					MLog.i("upgradeRSACert", "gen p10alias =>"+p10Alias);
				}
			} else {
				MLog.e("CertManager", "upgradeRSACert error: \u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u957f\u5ea6\u9519\u8bef");
				throw new Exception("\u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u957f\u5ea6\u9519\u8bef");
			}

			Map<String, String> map = new HashMap<String, String>();
			// Enum keys are turned into their attribute names for the CA request. A null attrs map
			// throws here and surfaces as C0100103.
			for(Map.Entry<CertAndroidAttrEnum,String> o : attrs.entrySet()) {
				map.put(o.getKey().getAttr(), o.getValue());
			}
			CertResponse certResponse = requestCertsFromCA(userId, authCode,
					p10Request, p10Request, certUsage, extraInfo,validity,caId, map);

			// The check returns true on failure, so this branch is the success path. Only here
			// does the method return true.
			if (!verfiyCertResponseFail(certResponse, "RSA", true)) {
				// 验证证书合法性并存储
				saveRSACert(certResponse, p10Alias, p10RequestData.getCKID(),
						true, null);
				if(needExport){
					setSaveAddr(context);
					exportP12File(p10Alias, pfxFilePath, password);
					KeyEntry  _keyEntry = queryKeyEntry(p10Alias, password);
					generateCertFile(certFilePath, _keyEntry.getCert().getEncoded());
				}
				completed = true;
				return true;
			}
			// This is reached only when the response was rejected. Completed is set so the finally
			// block skips cleanup, and the block after the try does the deletion instead.
			completed = true;
		} catch (PNXCertException e) {
			MLog.e("upgradeWMRSACert", "request RSA cert error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (PKIException e) {
			MLog.e("upgradeWMRSACert", "request RSA cert PKIException", e);
			throw new PNXCertException("C0100103", e);
		} catch (NetException e) {
			MLog.e("upgradeWMRSACert", "request RSA cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			MLog.e("upgradeWMRSACert", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			MLog.e("upgradeWMRSACert", "request RSA cert Exception", e);
			throw new PNXCertException("C0100103", e);
		} finally {
			// Cleanup on an exception happens only in "update" mode, where a new key was
			// generated. Hardware handlers store the key under its CKID, and software handlers
			// store it under the P10 alias.
			if (!completed && "update".equals(mode)) {
				if (p10Alias != null) {
					if (certHandler instanceof HardHandler) {
						if (p10RequestData != null)
							this.deleteExistCert(p10RequestData.getCKID());
					} else {
						this.deleteExistCert(p10Alias);
					}
				}
			}
		}
		// A rejected response in "update" mode deletes the unused new key before returning false.
		if ("update".equals(mode)) {
			if (p10Alias != null) {
				if (certHandler instanceof HardHandler) {
					if (p10RequestData != null)
						this.deleteExistCert(p10RequestData.getCKID());
				} else {
					this.deleteExistCert(p10Alias);
				}
			}
		}
		return false;
	}


	/**
	 * 申请单证书或双证书并存储<br>
	 * 调用reset()方法，删除资源<br>
	 * 调用certHandler 组装P10请求包<br>
	 * 发送p10请求包，获取响应<br>
	 * 调用verfiyCertResponseFail()方法，验证响应包合法性；<br>
	 * 调用saveRSACert()方法，存储证书至证书容器<br>
	 */
	public String genRSACertWithAlias(String userId,String password,
			String authCode, int certUsage, int keySize,EnumMap<CertAndroidAttrEnum,String> attrs)
			throws PNXCertException, NetException {
		// Any failure after the alias is known, including a failed export, deletes the new key in
		// the finally block.
		reset();
		String p10Request = "";
		String p10Alias = null;
		P10RequestData p10RequestData = null;
		// 仅在出现异常时删除已生成的密钥
		boolean completed = false;
		try {
			MLog.i("CertSize","keySize:"+keySize);
			certHandler.setPrivateKeyPassWord(password);
			p10RequestData = genRSAP10(userId, keySize);
			p10Request = p10RequestData.getP10Request();
			// 计算P10公钥摘要值作为证书别名
			p10Alias = this.genP10Alias(p10Request);
			MLog.i("p10alias", p10Alias);
			CertResponse certResponse = requestCertsFromCA(userId, p10Request,
					p10Request, authCode, certUsage, getAndroidAttrMap(attrs));
			if (!verfiyCertResponseFail(certResponse, "RSA", true)) {
				saveRSACert(certResponse, p10Alias, p10RequestData.getCKID(),
						true, null);
			} else {
				// A rejected response is turned into an exception, so this method never returns an
				// alias without a saved certificate.
				throw new PNXCertException("C0100105");
			}
			//需要将生成的证书导出到指定目录
			if(needExport){
				setSaveAddr(context);
				exportP12File(p10Alias, pfxFilePath, password);
				KeyEntry  keyEntry = queryKeyEntry(p10Alias, password);
				generateCertFile(certFilePath, keyEntry.getCert().getEncoded());
			}
			completed = true;
		} catch (PNXCertException e) {
			MLog.e("genRSACertWithAlias", "request RSA cert PNXCertException", e);
			throw e;
		} catch (NetException e) {
			MLog.e("genRSACertWithAlias", "request RSA cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			MLog.e("genRSACertWithAlias", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			MLog.e("genRSACertWithAlias", "request RSA cert Exception", e);
			throw new PNXCertException("C0100103", e);
		} finally {
			if (!completed && p10Alias != null) {
				if (certHandler instanceof HardHandler) {
					if (p10RequestData != null)
						this.deleteExistCert(p10RequestData.getCKID());
				} else {
					this.deleteExistCert(p10Alias);
				}
			}
		}
		return p10Alias;
	}

	/**
	 * 验证CA中心返回的CertResponse包结构 是否完整，是否合法等
	 */
	public boolean verfiyCertResponseFail(CertResponse certResponse,
			String algorithm, boolean verifyDoubleFlag) {
		String p7b = certResponse.getP7b();
		String p7b_double = certResponse.getDoubleP7b();
		if (CommonUtil.isEmpty(p7b)) {
			setErrorCode("C0100105");// C0100105:证书申请失败
			return true;
		}
		if(!CommonUtil.isEmpty(p7b_double)){
			 if ("RSA".equals(algorithm)) {
				 if (verifyDoubleFlag
							&& (CommonUtil.isEmpty(certResponse
									.getDoubleEncryptedSessionKey())
									|| CommonUtil.isEmpty(certResponse
											.getSessionKeyAlg())
									|| CommonUtil.isEmpty(certResponse
											.getDoubleEncryptedPrivateKey())
									)) {
						setErrorCode("C0100105");// C0100105:证书申请失败
						return true;
					}
			}else {
				if (verifyDoubleFlag
						&& (CommonUtil.isEmpty(certResponse
								.getDoubleEncryptedPrivateKey())
								)) {
					setErrorCode("C0100105");// C0100105:证书申请失败
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 生成RSA P10请求包
	 */
	private P10RequestData genRSAP10(String subjectDn, int keySize)
			throws PNXCertException {
		P10RequestData p10RequestData = null;
		String subject = createSubject(subjectDn);
		try {
			p10RequestData = certHandler
					.genP10Request(subject, "RSA", keySize);
		} catch (PNXCertException e) {
			MLog.e("genRSAP10", "PNXCertException", e);
			throw e;
		} catch (Exception e) {
			MLog.e("genRSAP10", "generate RSA P10 requestData Exception", e);
			throw new PNXCertException("C0100108", e);
		}

		return p10RequestData;
	}
	/**
	 * The subject DN is passed through unchanged, unlike the overload above, which builds it with
	 * createSubject.
	 */
	private P10RequestData genRSAP10(String subjectDn, int keySize, String HDkeyPwd)
			throws PNXCertException {
		P10RequestData p10RequestData = null;
		try {
			p10RequestData = certHandler
					.genP10RequestWithSubject(subjectDn, "RSA", keySize, HDkeyPwd);
		} catch (PNXCertException e) {
			MLog.e("genRSAP10", "genRSAP10 RSA P10 requestData PNXCertException", e);
			throw e;
		} catch (Exception e) {
			MLog.e("genRSAP10", "genRSAP10 RSA P10 requestData Exception", e);
			throw new PNXCertException("C0100108", e);
		}

		return p10RequestData;
	}

	/**
	 * 产生P10公钥的摘要值
	 */
	private String genP10Alias(String p10Request) throws PNXCertException {
		try {
			Session session = JCrypto.getInstance().openSession("JSOFT_LIB",
					null);
			PKCS10 pkcs10 = new PKCS10(session);
			pkcs10.load(p10Request.getBytes());

			JKey pubKey = pkcs10.getPubKey();
			byte[] input = session.digest(new Mechanism("SHA1"),
					pubKey.getKey());
			MLog.e("digHex", Hex.encodeToString(pubKey.getKey()));
			return new String(Base64.encode(input));

		} catch (PKIException e) {
			MLog.e("genP10Alias", "generate P10 pubkey digest PKIException", e);
			throw new PNXCertException("C0100109", e);
		}
	}

	/**
	 * Stores only the certificate whose public key alias matches the P10 alias. With no double p7b
	 * the signing certificate is saved alone. Otherwise it is paired with the encryption
	 * certificate that has the same subject. A null or empty chain returns without saving.
	 */
	private void saveRSACert(CertResponse cert, String alias, String soft,
			boolean isSave, JKeyPair jKeyPair) throws Exception {
		X509Cert[] certs = getP7bCert(cert,false);
		if (null == certs || certs.length <= 0) {
			return;
		}
		for (int i = 0; i < certs.length; i++) {

			if (alias.equals(getSoftAlias(certs[i].getPublicKey()))) {
				if(cert.getDoubleP7b() == null || cert.getDoubleP7b().isEmpty()){
					certHandler.saveCert(soft, certs[i]);
					return;
				}
				X509Cert[] certs_enc = getP7bCert(cert,true);
				for(X509Cert cert_enc :certs_enc ){
					if(certs[i].getSubject().equals(cert_enc.getSubject())){
						certHandler.saveDoubleCert(soft, certs[i],cert_enc,
								cert.getDoubleEncryptedSessionKey(),
								cert.getSessionKeyAlg(),
								cert.getDoubleEncryptedPrivateKey(),
								isSave, jKeyPair);
						return;
					}
				}
			}

			// No certificate in the chain matched, so the save fails with C0100113.
			if (i == certs.length - 1) {
				throw new PNXCertException("C0100113",new Exception());
			}
		}
	}

	private X509Cert[] getP7bCert(CertResponse cert,boolean isDouble) throws PKIException {
		String value = "";
		if(isDouble){
			 value = cert.getDoubleP7b();
		}else{
			value = cert.getP7b();
		}
		P7B p7b = new P7B();
		X509Cert[] certificate = p7b.parseP7b(value.getBytes());
		return certificate;
	}

	/**
	 * 申请单证书或双证书并存储（不带Android证书请求属性）
	 */
	public boolean genSM2Cert(String subjectDN, String password,
			 String authCode,  int certUsage) throws PNXCertException,
			NetException {
		// Same as the full overload with no Android request attributes.
		return genSM2Cert(subjectDN, password, authCode, certUsage,null);
	}

}
