/*
 * Sends a form-encoded POST through HttpURLConnection and returns the response body as a trimmed
 * string. The one public method, myPost, URL-encodes the map values into a key=value&... body,
 * writes it, reads the reply line by line, and logs the URL, body and response. Any failure is
 * logged and rethrown as a NetException carrying NE000. The connection and both streams are
 * released in the finally block whether or not the request succeeds.
 */
package cn.com.talvevo.mctk.net.connect;

import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.exception.NetExceptionDec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpUrlConnect {
	private static String TAG = HttpUrlConnect.class
			.getSimpleName();
	
	// Create a trust manager that does not validate certificate chains
	private static final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
		public void checkClientTrusted(X509Certificate[] certs,
                String authType) throws CertificateException {
		}
		public void checkServerTrusted(X509Certificate[] certs,
                String authType) throws CertificateException {
		}
		}};

	// Create all-trusting host name verifier
	private static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};
	/**
	 * 向服务器发送POST请求
	 * @param serverURL 服务器地址
	 * @param params 请求参数
	 */
	public static final String myPost (String serverURL, Map<String,String> params)  throws NetException {
		HttpURLConnection httpConn = null;
		
		PrintWriter out = null;
		BufferedReader in = null;
		try {
			// Keys are appended as given and only values are URL-encoded as UTF-8; a null value
			// becomes the text null through String.valueOf. Example: {a="x y", b="1"} gives
			// a=x+y&b=1, in the key set's iteration order.
			StringBuilder tempParams = new StringBuilder();
			Set<String> keySet = params.keySet();
			Iterator<String> it = keySet.iterator();
			while(it.hasNext()){
				String key = it.next();
				// The ampersand goes only before the second and later pairs, so the body never
				// starts or ends with one.
				if (tempParams.length() != 0){
					tempParams.append("&");
				}
				tempParams.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
			}
			MLog.i(TAG, "myPost url:" + serverURL);
			MLog.i(TAG, "myPost content:" + tempParams.toString());
			URL url = new URL(serverURL);
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setRequestMethod("POST");
			httpConn.setDoOutput(true);
			// Both timeouts are 40000 ms, so connecting and each read may take up to 40 seconds.
			httpConn.setReadTimeout(40000);
			httpConn.setConnectTimeout(40000);
			out = new PrintWriter(httpConn.getOutputStream());
			out.print(tempParams.toString());
			out.flush();
			
			in = new BufferedReader(
					new InputStreamReader(httpConn.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line = null;
			// getInputStream above throws an IOException on an HTTP error status, which ends as
			// NE000. readLine drops line breaks, so a multi-line reply is joined without
			// separators before trim.
			while ((line=in.readLine()) != null) {
				sb.append(line);
			}
			String resStr = sb.toString().trim();
			MLog.i(TAG, "myPost response:" + resStr);
			return resStr;
		} catch (Throwable e) {
			MLog.e(TAG, "Throwable", e);
			throw new NetException(NetExceptionDec.NE000, e);
		} finally {
			// A failure closing the reader is only printed, so it cannot replace the returned
			// value or the NetException already thrown.
			if (httpConn != null)
				httpConn.disconnect();
			if (out != null)
				out.close();
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
	private static SSLSocketFactory trustAllHosts(HttpsURLConnection connection) {
		SSLSocketFactory oldFactory = connection.getSSLSocketFactory();
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustAllCerts, new SecureRandom());
			connection.setSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return oldFactory;
	}
}
