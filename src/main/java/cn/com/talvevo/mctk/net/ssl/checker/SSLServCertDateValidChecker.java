/*
 * Rejects a server certificate whose validity period does not cover the current time. It logs the
 * subject and throws CertificateException when the period does not cover now or when the check
 * itself raises a PKIException.
 */
package cn.com.talvevo.mctk.net.ssl.checker;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.mctk.log.config.MLog;

import java.security.cert.CertificateException;
import java.util.Date;

public class SSLServCertDateValidChecker implements SSLTrustChecker {

	@Override
	public void check(X509Cert serverCert) throws CertificateException {

		try {
			if (!serverCert.checkValidity(new Date())) {
				MLog.e("httpclient", "checkValidity error serverCert ="
						+ serverCert.getSubject());

				throw new CertificateException("serverCert checkValidity error");

			}
		} catch (PKIException e) {

			MLog.e("httpclient",
					"checkValidity serverCert =" + serverCert.getSubject(), e);
			// Keeping the PKI error as the cause lets callers that only handle
			// CertificateException still see the underlying failure.
			throw new CertificateException("checkValidity error", e);

		}

	}

}
