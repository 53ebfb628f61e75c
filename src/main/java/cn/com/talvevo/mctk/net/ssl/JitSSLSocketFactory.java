/*
 * Holds process-wide SSL settings in two mutable static fields and builds a new HttpClient socket
 * factory from them on each call, so changes take effect on the next call. With checking on, it
 * needs a non-empty certificate list; otherwise it returns null.
 */
package cn.com.talvevo.mctk.net.ssl;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.mctk.log.config.MLog;

import java.util.List;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSL socket factory 全局工厂，方便更新证书的。 <br>
 */
public class JitSSLSocketFactory {
	/**是否启用服务器证书验证*/
	public static boolean checked = false;
	/**信任的证书集合*/
	public static List<X509Cert> trustCerts;

	/**
	 * 获取httpclient的sslsocketfactory，根据checked的状态，创建相应的 HttpSSLSocketFactory，或者
	 * HttpSecuritySSLSocketFactory 如果配置的checked为true,trustCerts未设置，则返回null
	 * 如果配置的checked为false，则创建HttpSSLSocketFactory
	 */
	public static SSLSocketFactory getHttpSSLSocketFactory() {
		try {
			if (checked) {
				if (trustCerts != null && trustCerts.size() > 0) {
					MLog.i("httpclient", "HttpSecuritySSLSocketFactory create.");
					return new HttpSecuritySSLSocketFactory(null,trustCerts);
				} else {
					MLog.e("httpclient","No HttpSecuritySSLSocketFactory create.");
					return null;
				}
			} else {
				MLog.i("httpclient", "HttpSSLSocketFactory create.");
				return new HttpSSLSocketFactory(null);
			}
			
		} catch (Throwable e) {
			// Any construction failure, including the TLS context setup, is logged and turned into
			// a null return, so callers must handle null.
			MLog.e("httpclient", "getHttpSSLSocketFactory",e);
			return null;
		}

	}
}
