/*
 * Source of certificates, keys and cipher sessions for PKCS7SignerManager. SoftHandler reads the
 * local certificate store, and HardHandler refuses every request.
 */
package cn.com.talvevo.mctk.crypto.handler;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;

import java.util.List;

/**
 * 密码运算所用的证书密钥：软证书库或硬件介质
 */
public interface ICryptoHandler {

	void setBind(String bind);

	void setContext(Context context);

	/**
	 * PKCS7SignerManager calls this just before getKeyEntry and passes the same password to both.
	 */
	void setPrivateKeyPassWord(String password);

	Session getSession() throws PKIException;

	/** 证书与私钥 */
	KeyEntry getKeyEntry(String alias, String password) throws PNXCryptoException;

	/** 仅证书 */
	KeyEntry getPublicKeyEntry(String alias) throws PNXCryptoException;

	/** 加密证书(双证书) */
	KeyEntry getPublicEncKeyEntry(String alias) throws PNXCryptoException;

	/** 仅证书 */
	List<KeyEntry> getKeyEntryList() throws PNXCryptoException;
}
