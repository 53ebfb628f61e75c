/*
 * Implements ICertHandler for a hardware token this device does not have. Every key, certificate
 * and password operation throws with code C0100801 and the shared NO_TOKEN text. setBind and
 * setContext accept and discard their input, getHandlerType reports HADR and both error counters
 * report -1. PNXCertContext picks this class whenever the client context is not in soft mode, so
 * in that mode any handler call other than these few fails with C0100801.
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
 * 硬件介质：本设备没有硬件证书介质，各操作报C0100801
 */
public class HardHandler implements ICertHandler {
	/**
	 * Shared description for every C0100801 thrown here, so each failure carries the same text.
	 */
	private static final String NO_TOKEN = "no hardware token on this device";

	/**
	 * Accepts and ignores the bind value; unlike SoftHandler there is no password derivation for
	 * it to affect.
	 */
	@Override
	public void setBind(String bind) {
	}

	/**
	 * Accepts and ignores the Android context, since no operation here uses it.
	 */
	@Override
	public void setContext(Context context) {
	}

	/**
	 * Throws even for a plain setter, unlike SoftHandler, which only stores the password.
	 */
	@Override
	public void setPrivateKeyPassWord(String password) throws PNXClientException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	/**
	 * Throws PKIException rather than PNXCertException, so a caller catching only PNXCertException
	 * will not catch this one.
	 */
	@Override
	public Session getSession() throws PKIException {
		throw new PKIException("C0100801", NO_TOKEN);
	}

	/**
	 * HADR is the enum constant spelled as declared in HandlerTypeEnum.
	 */
	@Override
	public HandlerTypeEnum getHandlerType() {
		return HandlerTypeEnum.HADR;
	}

	/**
	 * Declares IOException to match the interface but throws only PNXCertException.
	 */
	@Override
	public KeyEntry getKeyEntry(String alias, String password) throws IOException, PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public List<KeyEntry> getKeyEntryList() throws IOException, PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public KeyEntry getSm2KeyEntry(String alias, String password) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public KeyEntry getPublicEncKeyEntry(String alias) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	/**
	 * Throws instead of returning false, so callers cannot treat this as a missing alias the way
	 * SoftHandler reports one.
	 */
	@Override
	public boolean changePassword(String alias, String oldPwd, String newPwd) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public boolean updateSM2Pwd(KeyEntry keyEntry, String filePath, String newPwd) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	/**
	 * Both delete overloads throw rather than return false, so nothing is removed and no status is
	 * reported.
	 */
	@Override
	public boolean delKeyEntry(String alias) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public boolean delKeyEntry(String alias, String password) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	/**
	 * All three P10 request builders throw before producing any request data.
	 */
	@Override
	public P10RequestData genP10Request(String subject, String keyType, int keySize) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public P10RequestData genP10RequestWithSubject(String credential, String keyType, int keySize, String subject) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public P10RequestData genUpdatedP10Request(String subject, String keyType, KeyEntry keyEntry) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	/**
	 * Every save variant below, RSA and SM2, single and double, throws C0100801 before touching
	 * any storage.
	 */
	@Override
	public void saveCert(String ckid, X509Cert cert) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveKeyCert(KeyEntry keyEntry) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveKeyCertWithAlias(KeyEntry keyEntry, String alias) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveDoubleCert(String ckid, X509Cert signCert, X509Cert encCert, String encSessionKey, String sessionKeyAlg, String encPrivateKey, boolean isSave, JKeyPair keyPair) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveSM2Cert(String ckid, X509Cert cert, String password, String alias, boolean isP7b) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveSM2DoubleCert(String ckid, X509Cert signCert, X509Cert encCert, byte[] encPrivateKey, String password, String alias, boolean isP7b) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	/**
	 * Throws C0100801 instead of searching the certificates, so code C0100113 for no matching key
	 * does not arise here.
	 */
	@Override
	public PubFileVo getPubCertFileWithP7b(X509Cert[] certs, String userID) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveRsaSignleWithP7b(String alias, X509Cert cert, String userID) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveRsaDoubleWithP7b(X509Cert signCert, X509Cert encCert, CertResponse response, String userID, String alias) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveSm2SignleWithP7b(String alias, String priPath, X509Cert cert, String userID) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	@Override
	public void saveSm2DoubleWithP7b(String alias, String userID, X509Cert signCert, X509Cert encCert, CertResponse response, String priPath) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}

	/**
	 * Returns -1 where SoftHandler returns 0, which lets callers tell that no token counter is
	 * available.
	 */
	@Override
	public int getPinErrNum() {
		return -1;
	}

	/**
	 * Same -1 as getPinErrNum for the administrator counter.
	 */
	@Override
	public int getAdminErrNum() {
		return -1;
	}

	/**
	 * Throws rather than returning false as SoftHandler does.
	 */
	@Override
	public boolean unblockpincode(String newPin, String adminPin) throws PNXCertException {
		throw new PNXCertException("C0100801", NO_TOKEN);
	}
}
