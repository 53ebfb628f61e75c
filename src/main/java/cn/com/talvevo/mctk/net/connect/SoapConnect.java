/*
 * Posts an XML body to a web service over HTTP or HTTPS and returns the response body as bytes.
 * The singleton's overloads all end in post, which builds the URL from the ConnectParam, sets
 * timeouts and headers, writes the body, checks for status 200 and reads the stream to its end.
 * Each failure leaves as a NetException: a non-200 status as NE013, a socket timeout as NE005 and
 * any other exception as NE000.
 */
package cn.com.talvevo.mctk.net.connect;

import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.exception.NetExceptionDec;
import cn.com.talvevo.mctk.net.ssl.HttpSSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Web Service请求：把bodyParams中的SOAP报文以text/xml POST到服务地址
 */
public class SoapConnect extends AbsConnect implements IConnect {
	/**
	 * Seconds; the one-argument overloads use it for both the connect and the read timeout.
	 */
	private static final int DEF_TIMEOUT = 40;
	private static SoapConnect instance;

	private SoapConnect() {
	}

	/**
	 * Synchronized so simultaneous first calls cannot create two instances.
	 */
	public static synchronized SoapConnect getInstance() {
		if (instance == null) {
			instance = new SoapConnect();
		}
		return instance;
	}

	@Override
	public byte[] connServer(ConnectParam inParam) throws NetException {
		return connServer(inParam, DEF_TIMEOUT);
	}

	@Override
	public byte[] connServer(ConnectParam inParam, int connectTime, int responseTime) throws NetException {
		return post(inParam, connectTime, responseTime);
	}

	public byte[] connServer(ConnectParam inParam, int timeout) throws NetException {
		return post(inParam, timeout, timeout);
	}

	public String connServerStr(ConnectParam inParam) throws NetException {
		// Decodes the bytes with the platform default charset.
		return new String(connServer(inParam));
	}

	public String connServerStr(ConnectParam inParam, int timeout) throws NetException {
		return new String(connServer(inParam, timeout));
	}

	private byte[] post(ConnectParam inParam, int connectTime, int responseTime) throws NetException {
		HttpURLConnection conn = null;
		try {
			String url = (inParam.getMode() == 1 ? "https" : "http") + "://" + inParam.getIp() + ":"
					+ inParam.getPort() + "/" + getUrl(inParam.getPath());
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setSSLSocketFactory(HttpSSLSocketFactory.trustAllContext().getSocketFactory());
				((HttpsURLConnection) conn).setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			}
			// Timeouts arrive in seconds and HttpURLConnection takes milliseconds, so 40 becomes
			// 40000.
			conn.setConnectTimeout(connectTime * 1000);
			conn.setReadTimeout(responseTime * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// Applied after the default Content-Type, so a Content-Type entry in this map replaces
			// it.
			Map<String, String> headers = inParam.getHeaderParams();
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			OutputStream os = conn.getOutputStream();
			// A null body is sent as zero bytes.
			os.write((inParam.getBodyParams() == null ? "" : inParam.getBodyParams()).getBytes("UTF-8"));
			os.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new NetException(NetExceptionDec.NE013);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			is.close();
			return out.toByteArray();
		} catch (NetException e) {
			// Passes NE013 through unchanged so the generic catch below does not rewrap it as
			// NE000.
			throw e;
		} catch (SocketTimeoutException e) {
			throw new NetException(NetExceptionDec.NE005, e);
		} catch (Exception e) {
			throw new NetException(NetExceptionDec.NE000, e);
		} finally {
			// Runs on success and failure alike, releasing the connection.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
