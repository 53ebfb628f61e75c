/*
 * Sends form-encoded POST requests with HttpURLConnection and returns the response body as one
 * trimmed string. myPost URL-encodes the parameters as UTF-8 key=value pairs joined by &, writes
 * them as the request body, reads the response line by line and wraps any failure in a
 * NetException with code NE000. The class also holds a TLS trust manager whose checks accept every
 * chain, a hostname verifier that accepts every host, and a helper that installs that trust
 * manager on an HTTPS connection.
 */
package cn.com.talvevo.mctk.net.utils;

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
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpUrlConnect {
    private static String TAG = HttpUrlConnect.class.getSimpleName();

    /**
     * 自定义https, 不去验证服务器证书
     *
     * @param ccHttpsConn
     * @return 原来的 SSLSocketFactory
     */
    private static SSLSocketFactory trustAllHosts(HttpsURLConnection ccHttpsConn) {
        // The connection's current factory is captured before it is replaced, so it can be
        // returned to the caller.
        SSLSocketFactory ssf = ccHttpsConn.getSSLSocketFactory();
        try {

            // Install the all-trusting trust manager
            final SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. If any step throws, the
            // exception is printed and the connection keeps its original factory.
            sc.init(null, trustAllCerts, new SecureRandom());
            ccHttpsConn.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssf;
    }

    private static final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array rather than null, because X509TrustManager callers expect a
            // non-null array of issuers.
            return new X509Certificate[]{};
        }
    }};

    private static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * 模拟表单提交，POST请求
     *
     * @param pathUrl 提交的url路径
     * @param params  提交的参数
     * @return 远程服务器响应
     * @throws NetException 网络错误异常
     */
    public final static String myPost(String pathUrl, Map<String, String> params) throws NetException {
        PrintWriter out = null;
        BufferedReader in = null;
        String result;
        HttpURLConnection urlConnection = null;
        try {
            // 编译提交参数
            StringBuilder sb = new StringBuilder();
            // Parameter order follows the map's key iteration order. A null value is sent as the
            // text null because of String.valueOf, and encoding turns {a="x y"} into a=x+y.
            for (String key : params.keySet()) {
                if (sb.length() != 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(key, "UTF-8")).append("=")
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            }
            MLog.i(TAG, "myPost url:" + pathUrl);
            String postParams = sb.toString();
            MLog.i(TAG, "myPost content:" + postParams);
            URL url = new URL(pathUrl);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            // Both timeouts are 40 seconds; exceeding either one ends in the NetException below.
            urlConnection.setReadTimeout(40000);
            urlConnection.setConnectTimeout(40000);

            out = new PrintWriter(urlConnection.getOutputStream());


            // The URL-encoded body is pure ASCII, so the PrintWriter's platform default charset
            // does not change its bytes.
            out.print(postParams);
            out.flush();
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));


            StringBuilder resultBuffer = new StringBuilder();
            String tempLine;
            // readLine drops line terminators, so a multi-line body is joined without separators,
            // e.g. lines "a" and "b" become "ab".
            while ((tempLine = in.readLine()) != null) {
                resultBuffer.append(tempLine);
            }
            result = resultBuffer.toString();
            result = result.trim();
            MLog.i(TAG, "myPost response:" + result);
            return result;
        } catch (Throwable e) {
            MLog.e(TAG, "Throwable", e);
            throw new NetException(NetExceptionDec.NE000, e);
        } finally {
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
            if (null != out) {
                out.close();
            }
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
