/*
 * An Apache HttpClient socket factory whose sockets come from its own TLS context instead of the
 * superclass's. That context's trust manager converts each server certificate to an X509Cert. It
 * then runs the date-validity checker and then the signature checker, built from the given trusted
 * certificates, on each one. The truststore argument only goes to the superclass constructor.
 */
package cn.com.talvevo.mctk.net.ssl;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ssl.checker.SSLServCertDateValidChecker;
import cn.com.talvevo.mctk.net.ssl.checker.SSLServSignChecker;
import cn.com.talvevo.mctk.net.ssl.checker.SSLTrustChecker;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 
 *httpclient安全连接通道版 <br>
 */
public class HttpSecuritySSLSocketFactory extends SSLSocketFactory {
	/**
	 * Created at field initialization, before the constructor body runs, which is why the
	 * constructor declares NoSuchAlgorithmException.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");
	
	List<SSLTrustChecker> checks;

	/**
	 * 构造，使用有效期与签名检查器校验服务器证书
	 * 
	 * @param truststore
	 * @param certs 信任的证书集合
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 * @throws KeyStoreException
	 * @throws UnrecoverableKeyException
	 */
	public HttpSecuritySSLSocketFactory(KeyStore truststore,List<X509Cert>certs) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		// Order matters: the validity period is checked before the signature for each certificate.
		checks = new ArrayList<SSLTrustChecker>();
		checks.add(new SSLServCertDateValidChecker());
		checks.add(new SSLServSignChecker(certs));
		X509TrustManager tm = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				if(chain!=null&&chain.length>0){
					for(int i =0;i<chain.length;i++){
						X509Cert x509Cert;
						try {
							// getEncoded can throw CertificateEncodingException, a
							// CertificateException that propagates as is. A PKIException from
							// parsing is logged and replaced by a plain CertificateException.
							x509Cert = new X509Cert(chain[i].getEncoded());
						} catch (PKIException e) {
							MLog.e("httpclient", "checkServerTrusted",e);
							throw new CertificateException("convert x509Cert error ");
						}
						for(SSLTrustChecker c :checks){
							c.check(x509Cert);
						}
					}
				}
				
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		// Passing null key managers means no client certificate is offered, and passing null
		// randomness lets the context pick its default source.
		sslContext.init(null, new TrustManager[] { tm }, null);

	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
			UnknownHostException {

		// Both overrides take sockets from sslContext, so the checking trust manager above applies
		// to layered and plain connections alike.
		return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

}
