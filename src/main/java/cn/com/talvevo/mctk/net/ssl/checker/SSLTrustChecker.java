/*
 * Contract for a server certificate check: an implementation returns normally to accept and throws
 * CertificateException to reject.
 */
package cn.com.talvevo.mctk.net.ssl.checker;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;

import java.security.cert.CertificateException;

public interface SSLTrustChecker {

	void check(X509Cert cert) throws CertificateException;

}
