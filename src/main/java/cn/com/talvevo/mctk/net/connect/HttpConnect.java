/*
 * Sends one HTTP or HTTPS request per connServer call through a single shared Apache HttpClient
 * and returns the response body as bytes. connServer builds or reuses the cached client, turns a
 * ConnectParam into a GET or POST with its headers, and executes it with a handler that yields the
 * body only for status 200. Failures are mapped to NetException codes. When the parameter asks for
 * abort, the request is cancelled and the cached client dropped, so the next call builds a fresh
 * one. Timeouts, prefix and proxy come from static fields that ConnectEnv sets.
 */
package cn.com.talvevo.mctk.net.connect;

import android.text.TextUtils;

import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.exception.NetExceptionDec;
import cn.com.talvevo.mctk.net.ssl.JitSSLSocketFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class HttpConnect extends AbsConnect implements IConnect {

	private final static String TAG = HttpConnect.class.getName();
	
	private static final String USER_AGENT = "Example Vendor Http Client/Android";
	private static final String HTTP = "http";
	private static final String HTTPS = "https";

	/**
	 * 连接时间
	 */
	protected static int DEF_CONNECTTIMEOUT = 40;
	
	/**
	 * 请求返回时间
	 */
	protected static int DEF_REQUESTTIMEOUT = 300;
	
	/**
	 * Writes the same static proxy fields inherited from AbsConnect. The proxy is attached only
	 * when the shared client is built, so a change takes effect once the cached client has been
	 * dropped.
	 */
	public static void setProxy(String proxyName,int proxyPort){
		HttpConnect.proxyName=proxyName;
		HttpConnect.proxyPort=proxyPort;
	}
	
	
	private static IConnect instance;

	/**
	 * Single client shared by every call. It is null until the first request and is reset to null
	 * by abortConnection.
	 */
	private static DefaultHttpClient httpClient;
	
	/**
	 * Decides whether HttpClient re-executes a request after an IOException. The checks run in
	 * order and the first one that matches decides.
	 */
	private static HttpRequestRetryHandler requestRetryHandler = new HttpRequestRetryHandler() {
		@Override
		public boolean retryRequest(IOException exception, int executionCount,
				HttpContext context) {
			
			MLog.e(TAG,"retryRequest exception =>\n"+exception.toString());
			
			MLog.e(TAG,"retryRequest executionCount =>"+executionCount);
			// executionCount counts attempts already made, so a retryable failure lets the request
			// run at most three times in total.
			if (executionCount >= 3) {
				return false;
			}
			if (exception instanceof NoHttpResponseException) {
				return true;
			}
			if(exception instanceof SSLHandshakeException){
				return false;
			}
			
			// A socket timeout is retried only when its message is exactly "connect timed out".
			// Any other socket timeout is not retried.
			if(exception instanceof java.net.SocketTimeoutException){
				if(TextUtils.equals("connect timed out", exception.getMessage())){
					return true;
				}
				return false;
			}else if(exception instanceof org.apache.http.conn.ConnectTimeoutException){
				return true;
			}
			// For any other IOException, a request without an entity, such as a GET, is retried. A
			// POST carrying an entity is not.
			HttpRequest request = (HttpRequest) context
					.getAttribute(ExecutionContext.HTTP_REQUEST);
			boolean idempotent = (request instanceof HttpEntityEnclosingRequest);
			if (!idempotent) {
				return true;
			}
			return false;
		}
	};

	/**
	 * Returns the body only for status 200. Any other status, or a 200 without an entity, gives
	 * null, so connServer can return null without throwing.
	 */
	private static ResponseHandler<byte[]> responseHandler = new ResponseHandler<byte[]>() {

		@Override
		public byte[] handleResponse(HttpResponse response)
				throws ClientProtocolException, IOException {
			HttpEntity entity = response.getEntity();
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				MLog.e("HttpConnect.connServer Error Response",response.getStatusLine().toString());
				return null;
			}
			if (entity != null) {
				return readResponse(entity.getContent());
			}
			return null;
		}
	};

	private HttpConnect() {

	}

	/**
	 * 咋们不需要多线程下多实例 所以此处添加同步关键字
	 * 
	 * @return HTTP客户端实例
	 */
	public static synchronized IConnect getInstance() {
		// Lazily creates the one instance. It is synchronized so that concurrent first calls
		// cannot create two.
		if (instance == null) {
			instance = new HttpConnect();

		}
		return instance;
	}

	@Override
	public byte[] connServer(ConnectParam inParam) throws NetException {
		System.out.println("connserver param:"+inParam.toString());
		MLog.d("HttpConnect.connServer INPARAM: ",inParam.toString());
		long start = System.currentTimeMillis();
		HttpRequestBase httpRequest = null;
		byte[] response = null;
		try {
			// Builds the client on first use or reuses the cached one, reapplying the default
			// timeouts, which are in seconds.
			DefaultHttpClient httpclient = createHttpClient(inParam.getPort(),DEF_CONNECTTIMEOUT,DEF_REQUESTTIMEOUT);// 获取HTTP客户端
			httpRequest = createHttpRequest(inParam);// 创建耀诉求的方法
			response = httpclient.execute(httpRequest, responseHandler);// 执行耀诉求
		} catch (UnsupportedEncodingException e) {
			
			// Each catch maps one failure type to its own NetExceptionDec code, so callers can
			// tell the cases apart.
			MLog.e(TAG,"UnsupportedEncodingException",e);
			throw new NetException(NetExceptionDec.NE007);
		} catch (ClientProtocolException e) {
			MLog.e(TAG,"ClientProtocolException",e);
			throw new NetException(NetExceptionDec.NE006);
		}catch (UnknownHostException e) {
			MLog.e(TAG,"UnknownHostException",e);
			throw new NetException(NetExceptionDec.NE001);
		} catch (HttpHostConnectException e) {
			MLog.e(TAG,"HttpHostConnectException",e);
			throw new NetException(NetExceptionDec.NE002);
		}catch (BindException e) {
			MLog.e(TAG,"BindException",e);
			throw new NetException(NetExceptionDec.NE003);
		} catch (ConnectTimeoutException e) {
			MLog.e(TAG,"ConnectTimeoutException",e);
			throw new NetException(NetExceptionDec.NE004);
		}catch (SocketTimeoutException e) {
			MLog.e(TAG,"SocketTimeoutException",e);
			throw new NetException(NetExceptionDec.NE005);
		} catch (Exception e) {
			MLog.e(TAG,"Exception",e);
			throw new NetException(NetExceptionDec.NE000,e);
		} finally {
			// Runs on success and failure alike. When the caller asked for abort, the request is
			// cancelled and the shared client discarded. httpRequest may still be null if creation
			// failed, and abortConnection checks for that.
			if (inParam.isAbort()) {
				abortConnection(httpRequest);
			}
		}

		MLog.d("HttpConnect.connServer END Time",""+(System.currentTimeMillis() - start));
		return response;
	}

	/**
	 * Same flow as the one-argument form but with per-call timeouts in seconds. They are written
	 * into the shared client and stay in force until a later call sets others.
	 */
	@Override
	public byte[] connServer(ConnectParam inParam, int connectTime,
			int responseTime) throws NetException {
		MLog.d("HttpConnect.connServer INPARAM: ",inParam.toString());
		long start = System.currentTimeMillis();
		HttpRequestBase httpRequest = null;
		byte[] response = null;
		try {
			DefaultHttpClient httpclient = createHttpClient(inParam.getPort(),connectTime,responseTime);// 获取HTTP客户端
			httpRequest = createHttpRequest(inParam);// 创建耀诉求的方法
			response = httpclient.execute(httpRequest, responseHandler);// 执行耀诉求
		} catch (UnsupportedEncodingException e) {
			MLog.e(TAG,"UnsupportedEncodingException",e);
			throw new NetException(NetExceptionDec.NE007);
		} catch (ClientProtocolException e) {
			MLog.e(TAG,"ClientProtocolException",e);
			throw new NetException(NetExceptionDec.NE006);
		}catch (UnknownHostException e) {
			MLog.e(TAG,"UnknownHostException",e);
			throw new NetException(NetExceptionDec.NE001);
		} catch (HttpHostConnectException e) {
			MLog.e(TAG,"HttpHostConnectException",e);
			throw new NetException(NetExceptionDec.NE002);
		}catch (BindException e) {
			MLog.e(TAG,"BindException",e);
			throw new NetException(NetExceptionDec.NE003);
		} catch (ConnectTimeoutException e) {
			MLog.e(TAG,"ConnectTimeoutException",e);
			throw new NetException(NetExceptionDec.NE004);
		}catch (SocketTimeoutException e) {
			MLog.e(TAG,"SocketTimeoutException",e);
			throw new NetException(NetExceptionDec.NE005);
		} catch (Exception e) {
			MLog.d(TAG,"Exception",e);
			throw new NetException(NetExceptionDec.NE000,e);
		} finally {
			if (inParam.isAbort()) {
				abortConnection(httpRequest);
			}
		}

		MLog.d("HttpConnect.connServer END Time",""+(System.currentTimeMillis() - start));
		return response;
	}

	private HttpRequestBase createHttpRequest(ConnectParam inParam)
			throws UnsupportedEncodingException {
		String url = getUrl(inParam);
		MLog.d("HttpConnect Request URL1", url);
		HttpRequestBase request = null;
		// A null body selects GET. Any non-null body, even an empty one, selects POST with the
		// body encoded as UTF-8.
		if (inParam.getBodyParams() == null) {
			request = new HttpGet(url);
		} else {
			request = new HttpPost(url);
			StringEntity stringEntity = new StringEntity(inParam.getBodyParams(),
					"UTF-8");
			((HttpPost) request).setEntity(stringEntity);
		}
		Map<String, String> headersMap = inParam.getHeaderParams();
		// Headers are added in the map's iteration order. A null map adds none.
		if (headersMap != null) {
			Iterator<String> iterator = headersMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = headersMap.get(key);
				request.addHeader(key, value);
			}
		}
		return request;
	}

	private String getUrl(ConnectParam inParam) {
		String http = HTTP;
		if (inParam.getMode() == 1) {
			http = HTTPS;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(http).append("://").append(inParam.getIp()).append(":")
				.append(inParam.getPort()).append("/").append(getUrl(inParam.getPath()));
		return buffer.toString();
	}

	private synchronized DefaultHttpClient createHttpClient(int port,int connectTime,int requestTime)
			throws NetException {
		// The client is built once and cached. The scheme registry, SSL factory, proxy and retry
		// handler are fixed at that point, and only abortConnection clears the cached client.
		if (httpClient == null) {
			MLog.i("http", "connectTime:"+connectTime+",responseTime:"+requestTime);
			HttpParams httpParams = newParams(connectTime,requestTime);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme(HTTP, PlainSocketFactory
					.getSocketFactory(), port));
			SSLSocketFactory factory = JitSSLSocketFactory
					.getHttpSSLSocketFactory();
			// Without an SSL socket factory no client is built and NE016 is thrown, so plain http
			// requests cannot be sent either.
			if (factory == null) {
				MLog.e("httpclient", "SSLSocketFactory = null.");
				throw new NetException(NetExceptionDec.NE016);
			} else {
				factory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
				registry.register(new Scheme(HTTPS, factory, port));
				ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
						httpParams, registry);
				httpClient = new DefaultHttpClient(ccm, httpParams);
				//代理设置
				if(!TextUtils.isEmpty(proxyName)&&proxyPort>0){
					MLog.i("HttpeConnect", "--------proxyName:"+proxyName+",proxyPort:"+proxyPort);
					HttpHost host = new HttpHost(proxyName,proxyPort);
					httpClient.getParams().setParameter("http.route.default-proxy", host);
				}
				
				httpClient.setHttpRequestRetryHandler(requestRetryHandler);
			}
			MLog.d("CREATE A NEW HTTPCLIENT", httpClient.toString());
		}
		// Reapplied on every call because the cached client keeps earlier values. Seconds become
		// milliseconds, so 40 gives 40000.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connectTime * 1000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), requestTime * 1000);
		return httpClient;
	}

	private HttpParams newParams(int connectTime,int responseTime) {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUseExpectContinue(params, false);
		HttpProtocolParams.setUserAgent(params, USER_AGENT);
		HttpConnectionParams.setConnectionTimeout(params, connectTime * 1000);
		HttpConnectionParams.setSoTimeout(params, responseTime * 1000);
		// Caps the wait for a pooled connection from the connection manager at 5000 milliseconds.
		ConnManagerParams.setTimeout(params, 5000);
		return params;
	}

	/**
	 * Synchronized on the same instance as createHttpClient, so the client is not cleared while
	 * another thread is building it. A zero idle time closes every idle connection before the
	 * reference is cleared.
	 */
	private synchronized void abortConnection(HttpRequestBase httpRequest) {
		if (httpRequest != null) {
			httpRequest.abort();
		}
		if (httpClient != null) {
			httpClient.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		}
		httpClient = null;
	}

	/**
	 * Copies the stream into memory in 4096-byte chunks until end of stream. An empty body yields
	 * an empty array, not null.
	 */
	private static byte[] readResponse(InputStream is) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] temp = new byte[4096];
		int len;
		while ((len = is.read(temp)) != -1) {
			buffer.write(temp, 0, len);
		}
		return buffer.toByteArray();
	}

}
