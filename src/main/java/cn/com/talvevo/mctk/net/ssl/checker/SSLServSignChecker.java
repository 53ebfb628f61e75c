/*
 * Accepts a server certificate only if its signature verifies against the public key of one of the
 * certificates in a trust list, and otherwise throws CertificateException. The list is held in a
 * static field that the constructor sets, so every instance shares whichever list was passed last.
 * Each check opens one crypto session and reuses it for every candidate key.
 */
package cn.com.talvevo.mctk.net.ssl.checker;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.mctk.log.config.MLog;

import java.security.cert.CertificateException;
import java.util.List;

public class SSLServSignChecker implements SSLTrustChecker {

	public static List<X509Cert> trustCertList;

	public SSLServSignChecker(List<X509Cert> trustCertList) {
		SSLServSignChecker.trustCertList = trustCertList;
	}

	@Override
	public void check(X509Cert serverCert) throws CertificateException {

		boolean isVerifySign = false;
		Session session = getSession();
		for (X509Cert x509Cert : trustCertList) {

			try {

				isVerifySign = serverCert.verify(x509Cert.getPublicKey(),
						session);
				MLog.i("httpclient", "isVerifySign =>" + isVerifySign
						+ " ,ca cert=>" + x509Cert.getSubject() + ", serverCert=>"
						+ serverCert.getSubject());

			} catch (Throwable e) {

				MLog.e("httpclient",
						"checkServerTrusted cert ="
								+ serverCert.getSubject(), e);
				// A verification error for one trust certificate is logged and skipped, so the
				// remaining certificates are still tried.
				continue;

			}
			if (isVerifySign) {
				return;

			}

		}

		if (!isVerifySign) {

			throw new CertificateException("no JIT CA sign serverCert");

		}

	}

	/**
	 * Initializes the JSOFT_LIB provider and opens a session on it; on PKIException it logs the
	 * error and returns null.
	 */
	private Session getSession() {
		JCrypto jcrypto = JCrypto.getInstance();
		Session session = null;

		try {
			jcrypto.initialize("JSOFT_LIB", null);
			session = jcrypto.openSession("JSOFT_LIB");
		} catch (PKIException e) {
			MLog.e("httpclient", "PKIException", e);

		}
		return session;

	}

}
