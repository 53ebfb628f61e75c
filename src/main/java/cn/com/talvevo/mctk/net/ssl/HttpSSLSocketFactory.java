/*
 * Supplies a TLS SSLContext whose trust manager has empty check methods, used directly through
 * trustAllContext by HttpURLConnection callers and through this SSLSocketFactory subclass by
 * HttpClient. The truststore goes to the parent constructor, but both createSocket overrides build
 * their sockets from the context made here.
 */
package cn.com.talvevo.mctk.net.ssl;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * httpclient通道版：不校验服务器证书
 */
public class HttpSSLSocketFactory extends SSLSocketFactory {
	/**
	 * Set once in the constructor; both createSocket overrides read it.
	 */
	private SSLContext sslContext;

	public HttpSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		sslContext = trustAllContext();
	}

	public static SSLContext trustAllContext() throws NoSuchAlgorithmException, KeyManagementException {
		// A new context on every call; the null key managers and null SecureRandom fall back to
		// the provider defaults.
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		return context;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Wraps an already connected socket in TLS; autoClose decides whether closing the TLS
		// socket also closes the wrapped one.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
