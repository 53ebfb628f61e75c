/*
 * Adapts the certificate module's SoftHandler store to ICryptoHandler. The setters are forwarded
 * to the store. Private keys are looked up as RSA first and then SM2. Public certificates come
 * from the store, or else from .cer and .doublecer files in the store directory.
 * Certificate-module exceptions are rethrown as crypto exceptions with the same code and
 * description.
 */
package cn.com.talvevo.mctk.crypto.handler;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 软证书库(与证书模块共用，见cert.handler.SoftHandler)：RSA证书 alias.key / alias_dle.key，SM2证书 alias.p12 与 alias.cer / alias.doublecer
 */
public class SoftHandler implements ICryptoHandler {
	private final cn.com.talvevo.mctk.cert.handler.SoftHandler store = new cn.com.talvevo.mctk.cert.handler.SoftHandler();

	@Override
	public void setBind(String bind) {
		store.setBind(bind);
	}

	@Override
	public void setContext(Context context) {
		store.setContext(context);
	}

	@Override
	public void setPrivateKeyPassWord(String password) {
		store.setPrivateKeyPassWord(password);
	}

	@Override
	public Session getSession() throws PKIException {
		// The JSOFT_LIB provider is initialized on each call before a new session is opened.
		JCrypto.getInstance().initialize("JSOFT_LIB", null);
		return JCrypto.getInstance().openSession("JSOFT_LIB");
	}

	@Override
	public KeyEntry getKeyEntry(String alias, String password) throws PNXCryptoException {
		try {
			KeyEntry entry = store.getKeyEntry(alias, password);
			// An RSA entry wins; the SM2 lookup is tried only when the RSA entry is null.
			entry = entry != null ? entry : store.getSm2KeyEntry(alias, password);
			if (entry == null) {
				// Throws C0200005 when neither lookup finds the alias.
				throw new PNXCryptoException("C0200005");
			}
			return entry;
		} catch (PNXCertException e) {
			throw new PNXCryptoException(e.getErrorCode(), e.getErrorDesc());
		}
	}

	@Override
	public KeyEntry getPublicKeyEntry(String alias) throws PNXCryptoException {
		return publicEntry(alias, alias, ".cer");
	}

	@Override
	public KeyEntry getPublicEncKeyEntry(String alias) throws PNXCryptoException {
		// The encryption certificate is stored under alias+"_dle", but its file is
		// alias.doublecer.
		return publicEntry(alias + "_dle", alias, ".doublecer");
	}

	@Override
	public List<KeyEntry> getKeyEntryList() throws PNXCryptoException {
		try {
			List<KeyEntry> list = new ArrayList<KeyEntry>();
			for (KeyEntry entry : store.getKeyEntryList()) {
				// Entries whose alias ends in "_dle" are encryption entries and are left out.
				if (!entry.getAilas().endsWith("_dle")) {
					list.add(entry);
				}
			}
			// Each .cer file adds a certificate-only entry. These names are not checked against
			// the entries already added.
			for (String alias : FileUtil.findFileName(PNXConfigConstant.CACHEDIR, ".cer")) {
				list.add(getPublicKeyEntry(alias));
			}
			return list;
		} catch (PNXCertException e) {
			throw new PNXCryptoException(e.getErrorCode(), e.getErrorDesc());
		}
	}

	private KeyEntry publicEntry(String keyName, String alias, String certExt) throws PNXCryptoException {
		try {
			// The store is asked first, and the file is read only when the store returns null. The
			// result is null if neither holds the certificate.
			KeyEntry entry = store.getPublicEncKeyEntry(keyName);
			String cer = FileUtil.buildFilePathByChdir(alias, certExt);
			if (entry == null && FileUtil.isFileExist(cer)) {
				FileInputStream in = new FileInputStream(cer);
				try {
					// The entry gets a null key because only the certificate is known.
					entry = CertFileUtil.newKeyEntry(alias, new X509Cert(in), null);
				} finally {
					in.close();
				}
			}
			return entry;
		} catch (PNXCertException e) {
			throw new PNXCryptoException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			// Errors reading or parsing the certificate file become C0200019.
			throw new PNXCryptoException("C0200019", e);
		}
	}
}
