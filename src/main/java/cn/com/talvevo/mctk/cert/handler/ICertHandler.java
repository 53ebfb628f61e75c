/*
 * Contract for reading and writing certificate keys from one medium: setBind, setContext and
 * setPrivateKeyPassWord configure it, getSession opens crypto sessions, and the remaining methods
 * fetch, create, save and delete key entries. SoftHandler backs it with files in the certificate
 * directory. HardHandler rejects every operation with C0100801. PNXCertContext chooses between
 * them by the client's soft mode.
 */
package cn.com.talvevo.mctk.cert.handler;

import android.content.Context;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.PubFileVo;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.handler.HandlerTypeEnum;

import java.io.IOException;
import java.util.List;

/**
 * 证书密钥的存取：软证书库或硬件介质
 */
public interface ICertHandler {

	void setBind(String bind);

	void setContext(Context context);

	/**
	 * In SoftHandler the password stored here later encrypts pending and saved private keys, so it
	 * must be set before generating or saving.
	 */
	void setPrivateKeyPassWord(String password) throws PNXClientException;

	/**
	 * SoftHandler opens a JSOFT_LIB session; HardHandler throws PKIException instead.
	 */
	Session getSession() throws PKIException;

	HandlerTypeEnum getHandlerType();

	/**
	 * SoftHandler returns null for an unknown alias and throws C0100202 for a wrong password.
	 */
	KeyEntry getKeyEntry(String alias, String password) throws IOException, PNXCertException;

	List<KeyEntry> getKeyEntryList() throws IOException, PNXCertException;

	KeyEntry getSm2KeyEntry(String alias, String password) throws PNXCertException;

	KeyEntry getPublicEncKeyEntry(String alias) throws PNXCertException;

	/**
	 * SoftHandler returns false only when the alias is missing; a wrong old password throws
	 * instead.
	 */
	boolean changePassword(String alias, String oldPwd, String newPwd) throws PNXCertException;

	boolean updateSM2Pwd(KeyEntry keyEntry, String filePath, String newPwd) throws PNXCertException;

	/**
	 * SoftHandler returns true when the entry file was deleted or a pending key existed for the
	 * alias.
	 */
	boolean delKeyEntry(String alias) throws PNXCertException;

	boolean delKeyEntry(String alias, String password) throws PNXCertException;

	/**
	 * SoftHandler stores the new private and public keys under the returned CKID, which later save
	 * calls use to find the pending key.
	 */
	P10RequestData genP10Request(String subject, String keyType, int keySize) throws PNXCertException;

	P10RequestData genP10RequestWithSubject(String credential, String keyType, int keySize, String subject)
			throws PNXCertException;

	P10RequestData genUpdatedP10Request(String subject, String keyType, KeyEntry keyEntry) throws PNXCertException;

	/**
	 * SoftHandler needs a pending key for ckid and throws C0100113 without one.
	 */
	void saveCert(String ckid, X509Cert cert) throws PNXCertException;

	void saveKeyCert(KeyEntry keyEntry) throws PNXCertException;

	void saveKeyCertWithAlias(KeyEntry keyEntry, String alias) throws PNXCertException;

	void saveDoubleCert(String ckid, X509Cert signCert, X509Cert encCert, String encSessionKey, String sessionKeyAlg,
			String encPrivateKey, boolean isSave, JKeyPair keyPair) throws PNXCertException;

	void saveSM2Cert(String ckid, X509Cert cert, String password, String alias, boolean isP7b) throws PNXCertException;

	void saveSM2DoubleCert(String ckid, X509Cert signCert, X509Cert encCert, byte[] encPrivateKey, String password,
			String alias, boolean isP7b) throws PNXCertException;

	/**
	 * SoftHandler returns the first certificate whose public key matches a pending key and throws
	 * C0100113 when none does.
	 */
	PubFileVo getPubCertFileWithP7b(X509Cert[] certs, String userID) throws PNXCertException;

	void saveRsaSignleWithP7b(String alias, X509Cert cert, String userID) throws PNXCertException;

	void saveRsaDoubleWithP7b(X509Cert signCert, X509Cert encCert, CertResponse response, String userID, String alias)
			throws PNXCertException;

	void saveSm2SignleWithP7b(String alias, String priPath, X509Cert cert, String userID) throws PNXCertException;

	void saveSm2DoubleWithP7b(String alias, String userID, X509Cert signCert, X509Cert encCert, CertResponse response,
			String priPath) throws PNXCertException;

	/**
	 * SoftHandler reports 0 and HardHandler -1 for both counters.
	 */
	int getPinErrNum();

	int getAdminErrNum();

	boolean unblockpincode(String newPin, String adminPin) throws PNXCertException;
}
