/*
 * Produces and checks PKCS7 signed data. Signing picks a key through the ICryptoHandler set by
 * setHandler, builds an SM2 or RSA mechanism from the key type and digest, and asks PKCS7 to sign.
 * Verification parses the structure with Bouncy Castle to get the signer certificate and the
 * content, then verifies. On success it stores the content and signer for getPlainDta and
 * getCertEntry. setHandler must be called before signing; verification without a handler falls
 * back to a fresh JSOFT_LIB session.
 */
package cn.com.talvevo.mctk.crypto.manager;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;
import cn.com.talvevo.mctk.crypto.handler.ICryptoHandler;
import cn.com.talvevo.mctk.log.config.MLog;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.SignedData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * PKCS7签名与验签。签名证书取证书库中第一张signType类型("SM2"/"RSA"，为空时不限)的证书，以certPwd解开私钥；
 * 验签成功后getPlainDta为原文，getCertEntry为签名证书。
 */
public class PKCS7SignerManager extends BaseManager {
	private String TAG = getClass().getSimpleName();
	public String signType;
	/** 为空时SM2用SM3、RSA用SHA1 */
	public String digestAlg;
	public String certPwd;
	/**
	 * Null until setHandler is called; session() then opens JSOFT_LIB itself.
	 */
	private ICryptoHandler cryptoHandler = null;
	/**
	 * plainData and certEntry are cleared at the start of each verify and set only when it
	 * succeeds.
	 */
	private byte[] plainData;
	private CertEntry certEntry;

	public PKCS7SignerManager() {
	}

	public PKCS7SignerManager(String certPwd, String signType) {
		this.certPwd = certPwd;
		this.signType = signType;
	}

	public void setHandler(ICryptoHandler cryptoHandler) {
		this.cryptoHandler = cryptoHandler;
		// Passes on the bind and context that BaseManager took from the client context at
		// construction.
		cryptoHandler.setBind(bind);
		cryptoHandler.setContext(context);
	}

	public byte[] sign(byte[] data) throws PNXCryptoException {
		return sign(data, digestAlg);
	}

	public byte[] sign(byte[] data, String digestAlg) throws PNXCryptoException {
		return sign(data, digestAlg, false, false);
	}

	/**
	 * @param detach true时签名中不带原文
	 * @param flag true时结果为Base64编码
	 */
	public byte[] sign(byte[] data, String digestAlg, boolean detach, boolean flag) throws PNXCryptoException {
		if (data == null) {
			throw new PNXCryptoException("C0200013");
		}
		// The key is chosen before the try block, so its codes (C0200005, C0200006, C0200801)
		// reach the caller unchanged. Later failures, including a failed session, become C0200001.
		KeyEntry entry = signEntry();
		try {
			// Only the exact key type "SM2_Public" selects SM2; any other key is signed as RSA.
			boolean sm2 = "SM2_Public".equals(entry.getCert().getPublicKey().getKeyType());
			// Digest names are upper-cased with hyphens removed, so "sha-256" on an RSA key gives
			// the mechanism "SHA256withRSAEncryption". An empty digest on SM2 gives
			// "SM3withSM2Encryption".
			String digest = CommonUtil.isEmpty(digestAlg) ? (sm2 ? "SM3" : "SHA1") : digestAlg.toUpperCase().replace("-", "");
			P7Param param = new P7Param();
			param.SetSignParam(entry.getKey(), new Mechanism(digest + (sm2 ? "withSM2Encryption" : "withRSAEncryption")),
					new X509Cert[] { entry.getCert() }, null, null, null);
			PKCS7 pkcs7 = new PKCS7(session());
			pkcs7.setIsSMP7(sm2);
			// The third argument says whether to attach the content, so detach=true produces a
			// signature without the original data.
			byte[] p7 = pkcs7.genP7_Sign(data, new P7Param[] { param }, !detach);
			return flag ? Base64.encode(p7) : p7;
		} catch (Exception e) {
			MLog.e(TAG, "sign", e);
			throw new PNXCryptoException("C0200001", e);
		}
	}

	public boolean verify(byte[] data, byte[] p7) throws PNXCryptoException {
		return verify(data, p7, null);
	}

	/**
	 * @param data 原文，为空时验证P7中带的原文
	 * @param cert 签名证书(DER或Base64)，不为空时须与P7中的签名证书一致
	 */
	public boolean verify(byte[] data, byte[] p7, byte[] cert) throws PNXCryptoException {
		if (p7 == null || p7.length == 0) {
			throw new PNXCryptoException("C0200013");
		}
		// Both are cleared first so that a failed or false verification leaves both getters
		// returning null.
		plainData = null;
		certEntry = null;
		X509Cert signer;
		byte[] content;
		PKCS7 pkcs7 = new PKCS7(session());
		try {
			pkcs7.load(p7);
			// A leading byte of 0x30 (the DER SEQUENCE tag) means binary input; anything else is
			// decoded as Base64 text.
			SignedData sd = SignedData.getInstance(ContentInfo.getInstance(p7[0] == 0x30 ? p7 : Base64.decode(new String(p7))).getContent());
			// The signer is taken to be the first certificate in the SignedData set.
			signer = new X509Cert(sd.getCertificates().getObjectAt(0).toASN1Primitive().getEncoded(ASN1Encoding.DER));
			// When data is null the embedded content is used. A detached signature has no embedded
			// content, so parsing fails with C0200003.
			content = data != null ? data : ASN1OctetString.getInstance(sd.getContentInfo().getContent()).getOctets();
		} catch (Exception e) {
			MLog.e(TAG, "verify", e);
			throw new PNXCryptoException("C0200003", e);
		}
		try {
			// Returns false, not an exception, when the signature does not verify, or when cert is
			// given and its DER encoding differs from the signer's. cert may be DER or Base64,
			// told apart by the same 0x30 test.
			if (!pkcs7.verifyP7_Sign(content) || cert != null
					&& !Arrays.equals(signer.getEncoded(), new X509Cert(cert[0] == 0x30 ? cert : Base64.decode(new String(cert))).getEncoded())) {
				return false;
			}
		} catch (Exception e) {
			MLog.e(TAG, "verify", e);
			throw new PNXCryptoException("C0200002", e);
		}
		plainData = content;
		certEntry = toCertEntry(signer);
		return true;
	}

	public boolean verifyPKCS7(byte[] p7, InputStream datais) throws PNXCryptoException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The stream is read fully into memory and is not closed here. The bytes are then
			// verified as detached content.
			for (int n; (n = datais.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return verify(out.toByteArray(), p7);
		} catch (PNXCryptoException e) {
			throw e;
		} catch (Exception e) {
			throw new PNXCryptoException("C0200002", e);
		}
	}

	/** 验证带原文的P7并返回原文 */
	public byte[] getDataFromVerifyP7(byte[] p7data) throws PNXCryptoException {
		// This needs attached content; a false result becomes C0200002.
		if (!verify(null, p7data)) {
			throw new PNXCryptoException("C0200002");
		}
		return plainData;
	}

	public CertEntry getCertEntry() {
		return certEntry;
	}

	public byte[] getPlainDta() {
		return plainData;
	}

	private KeyEntry signEntry() throws PNXCryptoException {
		try {
			for (KeyEntry entry : cryptoHandler.getKeyEntryList()) {
				// signType is matched as an upper-cased prefix of the key type, so "sm2" matches
				// "SM2_Public". An empty signType takes the first entry, and only the first match
				// is ever tried.
				if (CommonUtil.isEmpty(signType) || entry.getCert().getPublicKey().getKeyType().startsWith(signType.toUpperCase())) {
					cryptoHandler.setPrivateKeyPassWord(certPwd);
					KeyEntry signEntry = cryptoHandler.getKeyEntry(entry.getAilas(), certPwd);
					// If the matching certificate's key cannot be opened, this gives C0200006
					// instead of trying later entries.
					if (signEntry == null || signEntry.getKey() == null) {
						throw new PNXCryptoException("C0200006");
					}
					return signEntry;
				}
			}
		} catch (PNXCryptoException e) {
			throw e;
		} catch (Exception e) {
			// Other failures, such as reading a key type, become C0200005.
			throw new PNXCryptoException("C0200005", e);
		}
		// Reached when no entry matched signType.
		throw new PNXCryptoException("C0200005");
	}

	/**
	 * Failures here are C0200002; sign catches them again and reports C0200001.
	 */
	private Session session() throws PNXCryptoException {
		try {
			if (cryptoHandler != null) {
				return cryptoHandler.getSession();
			}
			JCrypto.getInstance().initialize("JSOFT_LIB", null);
			return JCrypto.getInstance().openSession("JSOFT_LIB");
		} catch (Exception e) {
			throw new PNXCryptoException("C0200002", e);
		}
	}

	private static CertEntry toCertEntry(X509Cert cert) throws PNXCryptoException {
		CertEntry entry = new CertEntry();
		try {
			entry.setSubject(cert.getSubject());
			entry.setIssuer(cert.getIssuer());
			entry.setSerialNumber(cert.getSerialNumber());
			entry.setStringSerialNumber(cert.getStringSerialNumber());
			entry.setNotBefore(cert.getNotBefore());
			entry.setNotAfter(cert.getNotAfter());
			entry.setVersion(cert.getVersion());
			entry.setSignalGid(cert.getSignatureAlgName());
			// Any key type starting with "SM" is reported as SM2, and every other type as RSA.
			entry.setKeyType(cert.getPublicKey().getKeyType().startsWith("SM") ? "SM2" : "RSA");
			entry.setBase64Cert(new String(Base64.encode(cert.getEncoded())));
		} catch (Exception e) {
			throw new PNXCryptoException("C0200002", e);
		}
		return entry;
	}
}
