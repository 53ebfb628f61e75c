/*
 * Keeps soft certificates as files in the certificate directory, the layout the class comment
 * lists. genP10Request writes a pending key pair under a CKID made from the SHA1 of the public
 * key. A later save call finds that pending private key, writes the final key and certificate
 * files and deletes the pending pair. RSA entries go through write/read/crypt, a length-prefixed
 * format whose key bytes are AES-GCM sealed. SM2 entries go through CertFileUtil with a password
 * that sm2Password may derive. The stored password field must be the same between generating and
 * saving, or the pending key cannot be read back.
 */
package cn.com.talvevo.mctk.cert.handler;

import android.content.Context;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.PubFileVo;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.handler.HandlerTypeEnum;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 软证书库，位于证书库目录(PNXConfigConstant.CACHEDIR)：
 * 待签发密钥 alias.softpub(公钥) / alias.softpri(口令加密的私钥)；RSA证书 alias.key(口令加密的私钥与证书，
 * 加密证书为 alias_dle.key)；SM2证书 alias.p12 / alias.doublep12 与 alias.cer / alias.doublecer。
 * 私钥以口令经PBKDF2导出的AES-GCM密钥加密，口令不对则无法解开。
 */
public class SoftHandler implements ICertHandler {
	private static final String KEY = ".key";
	private static final String PUB = ".softpub";
	private static final String PRI = ".softpri";
	/**
	 * Suffix added to an alias to name the companion file of an RSA encryption certificate, e.g.
	 * alias "x" gives x_dle.key.
	 */
	private static final String DLE = "_dle";

	/**
	 * When this equals "1", sm2Password derives the SM2 file password from the context instead of
	 * using it as given.
	 */
	private String bind;
	private Context context;
	/**
	 * Encrypts pending keys and the .key files written by the save methods, and decrypts pending
	 * keys in pendingKey.
	 */
	private String password;

	@Override
	public void setBind(String bind) {
		this.bind = bind;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setPrivateKeyPassWord(String password) {
		this.password = password;
	}

	@Override
	public Session getSession() throws PKIException {
		// Initializes the JSOFT_LIB provider before each session is opened, so no separate setup
		// call is needed.
		JCrypto.getInstance().initialize("JSOFT_LIB", null);
		return JCrypto.getInstance().openSession("JSOFT_LIB");
	}

	@Override
	public HandlerTypeEnum getHandlerType() {
		return HandlerTypeEnum.SOFT;
	}

	@Override
	public KeyEntry getKeyEntry(String alias, String password) throws PNXCertException {
		File file = file(alias, KEY);
		// A missing file gives null; a wrong password makes read throw C0100202.
		return file.exists() ? read(file, alias, password) : null;
	}

	@Override
	public List<KeyEntry> getKeyEntryList() throws PNXCertException {
		List<KeyEntry> list = new ArrayList<KeyEntry>();
		for (String alias : FileUtil.findFileName(PNXConfigConstant.CACHEDIR, KEY)) {
			// Read without a password, so each entry carries its certificate and a null key.
			list.add(read(file(alias, KEY), alias, null));
		}
		return list;
	}

	@Override
	public KeyEntry getSm2KeyEntry(String alias, String password) throws PNXCertException {
		try {
			String p12 = FileUtil.buildFilePathByChdir(alias, ".p12");
			// A single .p12 container is preferred; split SM2 files are tried next, and null is
			// returned when neither exists.
			if (FileUtil.isFileExist(p12)) {
				return CertFileUtil.loadSM2KeyEntry(password, p12, context, bind);
			}
			return CertFileUtil.isSm2SplitFileExists(alias) ? CertFileUtil.loadSM2SplitFile(alias, password, context, bind) : null;
		} catch (PNXClientException e) {
			// Rewrapped with the original code and description, so the reported code does not
			// change.
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc(), e);
		}
	}

	@Override
	public KeyEntry getPublicEncKeyEntry(String alias) throws PNXCertException {
		File file = file(alias, KEY);
		// Reads the file for the alias exactly as passed, without a password, so the entry has the
		// certificate only.
		return file.exists() ? read(file, alias, null) : null;
	}

	@Override
	public boolean changePassword(String alias, String oldPwd, String newPwd) throws PNXCertException {
		// Decrypting with the old password is the check: null means no such alias (false), and a
		// wrong password throws C0100202.
		KeyEntry entry = getKeyEntry(alias, oldPwd);
		if (entry == null) {
			return false;
		}
		write(file(alias, KEY), entry.getKey(), newPwd, entry.getCert());
		// The _dle companion, when present, must open with the same old password and is
		// re-encrypted with the new one; its absence is not an error.
		KeyEntry dle = getKeyEntry(alias + DLE, oldPwd);
		if (dle != null) {
			write(file(alias + DLE, KEY), dle.getKey(), newPwd, dle.getCert());
		}
		return true;
	}

	@Override
	public boolean updateSM2Pwd(KeyEntry keyEntry, String filePath, String newPwd) throws PNXCertException {
		// Rewrites the container at filePath with the entry's key and certificate under the new
		// password, after the bind derivation; errors from saveSM2File propagate.
		CertFileUtil.saveSM2File(filePath, sm2Password(newPwd), keyEntry.getCert(), keyEntry.getKey());
		return true;
	}

	/** 删除证书条目及其加密证书，以及该别名的待签发密钥 */
	@Override
	public boolean delKeyEntry(String alias) {
		// Checked before deletePending removes the file, so a pending-only alias still counts as
		// deleted; e.g. an alias with only .softpri returns true, and one with no files returns
		// false.
		boolean pending = file(alias, PRI).exists();
		deletePending(alias);
		file(alias + DLE, KEY).delete();
		return file(alias, KEY).delete() || pending;
	}

	@Override
	public boolean delKeyEntry(String alias, String password) throws PNXCertException {
		// Opening the entry with the password is the check: a missing alias returns false, and a
		// wrong password throws C0100202 before anything is deleted.
		if (getKeyEntry(alias, password) == null) {
			return false;
		}
		return delKeyEntry(alias);
	}

	@Override
	public P10RequestData genP10Request(String subject, String keyType, int keySize) throws PNXCertException {
		try {
			Session session = getSession();
			// SM2 keys are generated at 256 bits whatever keySize says; other types use keySize.
			JKeyPair keyPair = session.generateKeyPair(new Mechanism(keyType), "SM2".equals(keyType) ? 256 : keySize);
			P10RequestData data = genP10(session, subject, keyType, keyPair.getPublicKey(), keyPair.getPrivateKey());
			// The pending private key is sealed with the current password field, so saveCert must
			// later run with the same password to open it.
			write(file(data.getCKID(), PRI), keyPair.getPrivateKey(), password, null);
			write(file(data.getCKID(), PUB), keyPair.getPublicKey(), null, null);
			return data;
		} catch (PNXCertException e) {
			// PNXCertException from write keeps its own code (C0100001) instead of being replaced
			// below.
			throw e;
		} catch (Exception e) {
			// Any other failure maps to C0100107 for SM2 and C0100108 for other key types.
			throw new PNXCertException("SM2".equals(keyType) ? "C0100107" : "C0100108", e);
		}
	}

	@Override
	public P10RequestData genP10RequestWithSubject(String credential, String keyType, int keySize, String subject)
			throws PNXCertException {
		// Sets the stored password as a side effect, so it also applies to later save calls on
		// this handler.
		setPrivateKeyPassWord(credential);
		return genP10Request(subject, keyType, keySize);
	}

	@Override
	public P10RequestData genUpdatedP10Request(String subject, String keyType, KeyEntry keyEntry) throws PNXCertException {
		try {
			// Reuses the existing key pair: no pending files are written, and the CKID is set to
			// the entry's alias so the save goes back to the same alias.
			P10RequestData data = genP10(getSession(), subject, keyType, keyEntry.getCert().getPublicKey(), keyEntry.getKey());
			data.setCKID(keyEntry.getAilas());
			return data;
		} catch (PNXCertException e) {
			throw e;
		} catch (Exception e) {
			throw new PNXCertException("C0100108", e);
		}
	}

	@Override
	public void saveCert(String ckid, X509Cert cert) throws PNXCertException {
		// Written before the pending files are deleted, so a failed write leaves the pending key
		// in place for a retry.
		write(file(ckid, KEY), pendingKey(ckid), password, cert);
		deletePending(ckid);
	}

	@Override
	public void saveKeyCert(KeyEntry keyEntry) throws PNXCertException {
		saveKeyCertWithAlias(keyEntry, keyEntry.getAilas());
	}

	@Override
	public void saveKeyCertWithAlias(KeyEntry keyEntry, String alias) throws PNXCertException {
		// Uses the handler's password field, not a password carried by the entry.
		write(file(alias, KEY), keyEntry.getKey(), password, keyEntry.getCert());
	}

	/** 加密证书私钥：签名私钥解开的会话密钥按sessionKeyAlg加密 */
	@Override
	public void saveDoubleCert(String ckid, X509Cert signCert, X509Cert encCert, String encSessionKey,
			String sessionKeyAlg, String encPrivateKey, boolean isSave, JKeyPair keyPair) throws PNXCertException {
		// An explicit key pair takes priority; otherwise the pending key is loaded, and its
		// absence throws C0100113 here, outside the try below.
		JKey signKey = keyPair != null ? keyPair.getPrivateKey() : pendingKey(ckid);
		try {
			Session session = getSession();
			// The CA's session key is first unwrapped with the signing private key using RSA
			// PKCS#1 padding.
			byte[] sessionKey = session.decrypt(new Mechanism("RSA/ECB/PKCS1PADDING"), signKey, Base64.decode(encSessionKey));
			// The key algorithm is the part of sessionKeyAlg before the first slash, e.g.
			// "AES/CBC/PKCS5Padding" gives "AES".
			byte[] encKey = session.decrypt(new Mechanism(sessionKeyAlg), new JKey(sessionKeyAlg.split("/")[0], sessionKey),
					Base64.decode(encPrivateKey));
			write(file(ckid, KEY), signKey, password, signCert);
			write(file(ckid + DLE, KEY), new JKey("RSA_Private", encKey), password, encCert);
		} catch (Exception e) {
			// Every failure in this block, including C0100001 from write, is reported as C0100111.
			throw new PNXCertException("C0100111", e);
		}
		// Runs only after both files are written, so a failure keeps the pending key.
		deletePending(ckid);
	}

	@Override
	public void saveSM2Cert(String ckid, X509Cert cert, String password, String alias, boolean isP7b)
			throws PNXCertException {
		// The ckid finds the pending key, while the alias names the .p12 and .cer files that are
		// written.
		saveSM2(alias, ".p12", ".cer", pendingKey(ckid), sm2Password(password), cert);
		deletePending(ckid);
	}

	/** 加密证书私钥由CA以签名公钥SM2加密 */
	@Override
	public void saveSM2DoubleCert(String ckid, X509Cert signCert, X509Cert encCert, byte[] encPrivateKey,
			String password, String alias, boolean isP7b) throws PNXCertException {
		JKey signKey = pendingKey(ckid);
		String pwd = sm2Password(password);
		try {
			// SM2_RAW decryption with the pending signing key recovers the encryption private key
			// bytes.
			byte[] encKey = getSession().decrypt(new Mechanism("SM2_RAW"), signKey, encPrivateKey);
			saveSM2(alias, ".p12", ".cer", signKey, pwd, signCert);
			// The encryption pair goes to the .doublep12 and .doublecer files under the same alias
			// and the same derived password.
			saveSM2(alias, ".doublep12", ".doublecer", new JKey("SM2_Private", encKey), pwd, encCert);
		} catch (PNXCertException e) {
			throw e;
		} catch (Exception e) {
			throw new PNXCertException("C0100111", e);
		}
		deletePending(ckid);
	}

	/** 在证书中找出本地有待签发密钥(.softpub)的那张 */
	@Override
	public PubFileVo getPubCertFileWithP7b(X509Cert[] certs, String userID) throws PNXCertException {
		try {
			for (X509Cert cert : certs) {
				// Built the same way genP10 builds a CKID, Base64 of the SHA1 of the public key
				// bytes, so a certificate maps to the name of its pending .softpub file.
				String alias = new String(Base64.encode(getSession().digest(new Mechanism("SHA1"), cert.getPublicKey().getKey())));
				if (file(alias, PUB).exists()) {
					PubFileVo vo = new PubFileVo();
					vo.setAlias(alias);
					vo.setRepacleAlias(alias);
					vo.setPath(file(alias, PUB).getAbsolutePath());
					vo.setCert(cert);
					// The first matching certificate wins; the alias and the replacement alias are
					// the same value.
					return vo;
				}
			}
		} catch (Exception e) {
			// A digest failure, or a null certs array, is reported as C0100111.
			throw new PNXCertException("C0100111", e);
		}
		// Reached when no certificate has a pending key.
		throw new PNXCertException("C0100113");
	}

	@Override
	public void saveRsaSignleWithP7b(String alias, X509Cert cert, String userID) throws PNXCertException {
		// The alias serves as the ckid, so a pending key stored under this alias must exist.
		saveCert(alias, cert);
	}

	@Override
	public void saveRsaDoubleWithP7b(X509Cert signCert, X509Cert encCert, CertResponse response, String userID,
			String alias) throws PNXCertException {
		// Passing a null key pair makes saveDoubleCert load the pending key for the alias.
		saveDoubleCert(alias, signCert, encCert, response.getDoubleEncryptedSessionKey(), response.getSessionKeyAlg(),
				response.getDoubleEncryptedPrivateKey(), true, null);
	}

	@Override
	public void saveSm2SignleWithP7b(String alias, String priPath, X509Cert cert, String userID) throws PNXCertException {
		// Uses the handler's password field, after the bind derivation, for the SM2 container.
		saveSM2Cert(alias, cert, password, alias, true);
	}

	@Override
	public void saveSm2DoubleWithP7b(String alias, String userID, X509Cert signCert, X509Cert encCert,
			CertResponse response, String priPath) throws PNXCertException {
		// The response carries the encrypted private key as Base64; it is decoded before SM2
		// decryption.
		saveSM2DoubleCert(alias, signCert, encCert, Base64.decode(response.getDoubleEncryptedPrivateKey()), password,
				alias, true);
	}

	/** 软证书没有PIN */
	@Override
	public int getPinErrNum() {
		return 0;
	}

	@Override
	public int getAdminErrNum() {
		return 0;
	}

	@Override
	public boolean unblockpincode(String newPin, String adminPin) {
		// Returns false because there is no PIN to unblock.
		return false;
	}

	private P10RequestData genP10(Session session, String subject, String keyType, JKey pubKey, JKey priKey)
			throws Exception {
		// The signature mechanism follows the key type: SM3 with SM2 for "SM2", SHA1 with RSA for
		// anything else.
		String mech = "SM2".equals(keyType) ? "SM3withSM2Encryption" : "SHA1withRSAEncryption";
		String p10 = new String(new PKCS10(session).generateCertificationRequestData_B64(mech, subject, pubKey, null, priKey));
		P10RequestData data = new P10RequestData();
		data.setP10Request(p10);
		// Parsing the encoded request back out gives the public key as it appears in the P10, and
		// the CKID is taken from that.
		PKCS10 req = new PKCS10(session);
		req.load(p10.getBytes());
		data.setCKID(new String(Base64.encode(session.digest(new Mechanism("SHA1"), req.getPubKey().getKey()))));
		return data;
	}

	private void saveSM2(String alias, String keyExt, String certExt, JKey key, String pwd, X509Cert cert)
			throws PNXCertException {
		// Key container first, then the DER certificate next to it; a failure writing the
		// certificate is reported as C0100001.
		CertFileUtil.saveSM2File(FileUtil.buildFilePathByChdir(alias, keyExt), pwd, cert, key);
		try {
			FileOutputStream out = new FileOutputStream(FileUtil.buildFilePathByChdir(alias, certExt));
			try {
				out.write(cert.getEncoded());
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new PNXCertException("C0100001", e);
		}
	}

	private String sm2Password(String pwd) throws PNXCertException {
		try {
			// A null or other bind value leaves the password unchanged; a failed derivation is
			// reported as C0100137.
			return "1".equals(bind) ? CommonUtil.genPassWord(context, pwd) : pwd;
		} catch (PNXClientException e) {
			throw new PNXCertException("C0100137", e);
		}
	}

	private JKey pendingKey(String ckid) throws PNXCertException {
		File pri = file(ckid, PRI);
		// A missing .softpri means no pending key for this CKID, reported as C0100113.
		if (!pri.exists()) {
			throw new PNXCertException("C0100113");
		}
		// A wrong password field makes read throw C0100202.
		return read(pri, ckid, password).getKey();
	}

	private void deletePending(String ckid) {
		// The results of delete are not checked, so calling this when no pending files exist does
		// nothing.
		file(ckid, PRI).delete();
		file(ckid, PUB).delete();
	}

	private static File file(String alias, String ext) {
		return new File(FileUtil.buildFilePathByChdir(alias, ext));
	}

	/** 文件：密钥类型，密钥(有口令时加密)，证书DER(可为空) */
	private static void write(File file, JKey key, String pwd, X509Cert cert) throws PNXCertException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(key.getKeyType());
			// Without a password the key bytes are stored as they are; with one, crypt seals them.
			// For example, a 100-byte key becomes 28 + 100 + 16 = 144 bytes (salt, IV, ciphertext
			// and GCM tag).
			byte[] keyData = pwd == null ? key.getKey() : crypt(Cipher.ENCRYPT_MODE, pwd, key.getKey());
			out.writeInt(keyData.length);
			out.write(keyData);
			// Pending files have no certificate and record a length of zero.
			byte[] certData = cert == null ? new byte[0] : cert.getEncoded();
			out.writeInt(certData.length);
			out.write(certData);
			// The whole record is built in memory first, then written with a single write call.
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(bytes.toByteArray());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			throw new PNXCertException("C0100001", e);
		}
	}

	/** pwd为null时只读证书 */
	private static KeyEntry read(File file, String alias, String pwd) throws PNXCertException {
		byte[] keyData;
		String keyType;
		X509Cert cert = null;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			byte[] certData;
			try {
				keyType = in.readUTF();
				// The lengths are read in the same order write stored them: key type, key length,
				// key bytes, certificate length, certificate bytes.
				keyData = new byte[in.readInt()];
				in.readFully(keyData);
				certData = new byte[in.readInt()];
				in.readFully(certData);
			} finally {
				in.close();
			}
			// A zero-length certificate, as in pending files, gives a null certificate.
			if (certData.length > 0) {
				cert = new X509Cert(certData);
			}
		} catch (Exception e) {
			// Any I/O or certificate parse error is reported as C0100001.
			throw new PNXCertException("C0100001", e);
		}
		JKey key = null;
		if (pwd != null) {
			try {
				key = new JKey(keyType, crypt(Cipher.DECRYPT_MODE, pwd, keyData));
			} catch (Exception e) {
				// A wrong password fails the GCM tag check and is reported as C0100202; data
				// shorter than 28 bytes fails in the same way.
				throw new PNXCertException("C0100202", e);
			}
		}
		return CertFileUtil.newKeyEntry(alias, cert, key);
	}

	/** 数据：salt(16) iv(12) AES-GCM密文 */
	private static byte[] crypt(int mode, String pwd, byte[] data) throws Exception {
		byte[] salt = new byte[16];
		byte[] iv = new byte[12];
		if (mode == Cipher.ENCRYPT_MODE) {
			// A fresh random salt and IV for each encryption mean the same key and password give
			// different bytes each time.
			SecureRandom random = new SecureRandom();
			random.nextBytes(salt);
			random.nextBytes(iv);
		} else {
			// On decrypt, the salt and IV are taken from the first 28 bytes that encryption wrote.
			System.arraycopy(data, 0, salt, 0, 16);
			System.arraycopy(data, 16, iv, 0, 12);
		}
		// PBKDF2 with HMAC-SHA256, 10000 iterations, derives a 256-bit AES key from the password
		// and salt.
		byte[] aesKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
				.generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// A 128-bit GCM tag makes decryption fail when the password or the data do not match.
		cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
		if (mode == Cipher.DECRYPT_MODE) {
			// Decryption starts after the 28-byte header and covers the rest, tag included.
			return cipher.doFinal(data, 28, data.length - 28);
		}
		byte[] out = cipher.doFinal(data);
		// Output layout: salt in bytes 0-15, IV in bytes 16-27, then the ciphertext with the tag
		// that doFinal appends.
		byte[] result = new byte[28 + out.length];
		System.arraycopy(salt, 0, result, 0, 16);
		System.arraycopy(iv, 0, result, 16, 12);
		System.arraycopy(out, 0, result, 28, out.length);
		return result;
	}
}
