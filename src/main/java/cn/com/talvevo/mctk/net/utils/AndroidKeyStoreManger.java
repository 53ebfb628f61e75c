/*
 * Builds Java KeyStores of the type held in sType, BKS by default, from the PKI library's
 * certificates, and derives key aliases. getTrustCert creates an empty in-memory store and adds
 * each certificate after converting its encoded form into a java.security Certificate.
 * openAndroidKeyStore loads a file-backed store or creates a new one. getAlias hashes a public key
 * with SHA1 and Base64-encodes the digest.
 */
package cn.com.talvevo.mctk.net.utils;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.jce.JitJCEInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;

public class AndroidKeyStoreManger {

	public String sType = "BKS";

	public KeyStore getTrustCert(String kspasswd, List<X509Cert> cs)
			throws Exception {

		KeyStore ks = openNewAndroidKeyStore(kspasswd);
		int i = 0;
		for (X509Cert cert : cs) {
			// The alias joins the key type string, the current time in milliseconds and a running
			// index. The index keeps aliases distinct when several certificates are added in the
			// same millisecond, e.g. two certificates give <type><ms>_0 and <type><ms>_1.
			ks.setCertificateEntry(cert.getPublicKey().getKeyType()
					+ String.valueOf(System.currentTimeMillis()) + "_" + (i++),
					convert2JavaCert(cert));
		}

		return ks;
	}

	public KeyStore openAndroidKeyStore(String ksfile, String kspassword)
			throws Exception {

		KeyStore ks = KeyStore.getInstance(sType);
		File f = new File(ksfile);
		if (!f.getParentFile().exists())
			f.getParentFile().mkdirs();
		// A missing file is created empty and the store is initialized blank with no password;
		// nothing here writes the store back to the file.
		if (!f.exists()) {
			f.createNewFile();
			ks.load((InputStream) null, (char[]) null);
		} else {
			FileInputStream fis = new FileInputStream(ksfile);
			try {
				ks.load(fis, kspassword.toCharArray());
			} finally {
				fis.close();
			}
		}
		return ks;
	}

	public KeyStore openNewAndroidKeyStore(String kspassword) throws Exception {
		KeyStore ks = KeyStore.getInstance(sType);
		ks.load(null, kspassword.toCharArray());
		return ks;

	}

	private Certificate convert2JavaCert(X509Cert cert) throws Exception {
		Certificate c = null;
		ByteArrayInputStream cis = new ByteArrayInputStream(cert.getEncoded());

		CertificateFactory ct = null;

		// On Android the platform's default X.509 factory is used; elsewhere the BC provider is
		// requested by name, and getInstance throws if it is not registered.
		if (JitJCEInterface.isAndroid) {
			ct = CertificateFactory.getInstance("X.509");
		} else {
			ct = CertificateFactory.getInstance("X.509", "BC");
		}

		c = ct.generateCertificate(cis);

		return c;
	}

	public String getAlias(X509Cert xc) throws Exception {
		return getAlias(xc.getPublicKey());
	}

	public String getAlias(JKey jkey) throws Exception {
		Session session = openSession("JSOFT_LIB");
		byte[] digest = session.digest(new Mechanism("SHA1"),
				jkey.getKey());
		return (new String(Base64.encode(digest)));
	}

	private Session openSession(String mechanism) throws Exception {
		JCrypto jcrypto = JCrypto.getInstance();
		// Each call initializes the library for the named provider before opening a new session.
		jcrypto.initialize(mechanism, null);
		Session session = jcrypto.openSession(mechanism);
		return session;

	}

}
