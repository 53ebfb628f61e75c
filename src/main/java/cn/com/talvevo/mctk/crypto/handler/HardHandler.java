/*
 * An ICryptoHandler for hardware tokens that supports no operations. The setters ignore their
 * input, and every request for a session, key or certificate throws with code C0200801.
 */
package cn.com.talvevo.mctk.crypto.handler;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;

import java.util.List;

/**
 * 硬件介质：本设备没有硬件介质，各操作报C0200801
 */
public class HardHandler implements ICryptoHandler {
	private static final String NO_TOKEN = "no hardware token on this device";

	@Override
	public void setBind(String bind) {
	}

	@Override
	public void setContext(Context context) {
	}

	@Override
	public void setPrivateKeyPassWord(String password) {
	}

	/**
	 * This throws PKIException rather than PNXCryptoException, so PKCS7SignerManager.session wraps
	 * it and verification reports C0200002. Signing fails earlier, with C0200801 from
	 * getKeyEntryList.
	 */
	@Override
	public Session getSession() throws PKIException {
		throw new PKIException("C0200801", NO_TOKEN);
	}

	@Override
	public KeyEntry getKeyEntry(String alias, String password) throws PNXCryptoException {
		throw new PNXCryptoException("C0200801", NO_TOKEN);
	}

	@Override
	public KeyEntry getPublicKeyEntry(String alias) throws PNXCryptoException {
		throw new PNXCryptoException("C0200801", NO_TOKEN);
	}

	@Override
	public KeyEntry getPublicEncKeyEntry(String alias) throws PNXCryptoException {
		throw new PNXCryptoException("C0200801", NO_TOKEN);
	}

	@Override
	public List<KeyEntry> getKeyEntryList() throws PNXCryptoException {
		throw new PNXCryptoException("C0200801", NO_TOKEN);
	}
}
