/*
 * Static setters that write connection settings into shared fields, which HttpConnect, AbsConnect
 * and JitSSLSocketFactory read when requests are made.
 */
package cn.com.talvevo.mctk.net.connect;

import android.content.Context;

import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ssl.JitSSLSocketFactory;
import cn.com.talvevo.mctk.net.utils.KeyStoreUtils;

/**
 * 这里配置连接相关的参数
 */
public class ConnectEnv{


	/**
	 * 
	 * @param connectTime 连接超时时间
	 * @param responseTime 请求等待返回时间
	 */
	public final static void setEnv(int connectTime,int responseTime){
		// Values are seconds. HttpConnect multiplies them by 1000 and applies them on each later
		// call of the one-argument connServer.
		HttpConnect.DEF_CONNECTTIMEOUT=connectTime;
		HttpConnect.DEF_REQUESTTIMEOUT=responseTime;
	}

	/**
	 * 请求前缀
	 * @param domain 
	 */
	public final static void setDomain(String domain){
		AbsConnect.setProContext(domain);
	}
	
	/**
	 * 
	 * @param proxyName 代理主机
	 * @param proxyPort 代理端口
	 */
	public final static void setProxy(String proxyName,int proxyPort){
		AbsConnect.setNetProxy(proxyName, proxyPort);
	}
	
	/**
	 * PKI验证 
	 * @param cxt
	 * @param isCheck  true:进行PKI验证,使用jks证书库中的证书做验证
	 */
	@SuppressWarnings("all")
	public static final void setPkiCheck(Context cxt,boolean isCheck){
	
		MLog.e("httpclient","isCheck = >" + isCheck);
		JitSSLSocketFactory.checked = isCheck;
		// Enabling loads trust certificates from the key store only when none are loaded yet, so
		// repeated calls reuse them. Disabling discards them.
		if(isCheck){
			if(JitSSLSocketFactory.trustCerts==null||JitSSLSocketFactory.trustCerts.size()==0){
				JitSSLSocketFactory.trustCerts = KeyStoreUtils.getTrustCerts(cxt);
			}
		}else{
			JitSSLSocketFactory.trustCerts = null;
		}	
	}
}
