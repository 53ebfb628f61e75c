/*
 * Talks to a gateway over HTTP and keeps the login state that later calls depend on. askGWServer
 * records the gateway address and port and returns the original value from the /clientAsk reply.
 * authGWServer or authGWServerForOAuth then posts the login headers to /clientAuth and stores the
 * parsed AuthResult. qrAuthorize, logout and the app lookups need that stored result and its
 * token. findApp matches a requested IP and port against the result's app list and caches the
 * match in selectedAppInfo. Local proxies are handed to ForwardProxyService or GMSSLProxyService,
 * each created on first use and reused afterwards.
 */
package cn.com.talvevo.mctk.auth.service;

import android.text.TextUtils;

import cn.com.talvevo.mctk.auth.exception.PNXAuthClientException;
import cn.com.talvevo.mctk.auth.netConfig.GwReponseParse;
import cn.com.talvevo.mctk.auth.pojo.AppAddress;
import cn.com.talvevo.mctk.auth.pojo.AppInfo;
import cn.com.talvevo.mctk.auth.pojo.AskInfo;
import cn.com.talvevo.mctk.auth.pojo.AuthRequest;
import cn.com.talvevo.mctk.auth.pojo.AuthResult;
import cn.com.talvevo.mctk.auth.pojo.AuthorizeRequest;
import cn.com.talvevo.mctk.auth.pojo.AuthorizeResult;
import cn.com.talvevo.mctk.auth.pojo.CertPlugin;
import cn.com.talvevo.mctk.auth.pojo.IpAddress;
import cn.com.talvevo.mctk.auth.pojo.PortScope;
import cn.com.talvevo.mctk.auth.pojo.ProxyServerRequest;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.porperties.PropertiesUtils;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.executor.NetExecutors;

import java.util.HashMap;
import java.util.Map;

public class AuthService {
	/**
	 * Gateway host used for every request; askGWServer and setStrGWIP overwrite it.
	 */
	private String strGWIP;
	private int gwPort = 443;
	/**
	 * Null until a login call stores a parsed reply; its token gates qrAuthorize, logout and app
	 * lookups.
	 */
	private AuthResult authResult;
	/**
	 * Last app found by findApp; reset to null whenever a lookup through getAppAttribute or
	 * createAppProxyService fails.
	 */
	private AppInfo selectedAppInfo = null;
	private GMSSLProxyService gmSSLProxyService;
	private ForwardProxyService proxyService;
	/**
	 * Passed to every ConnectParam; only the no-argument constructor replaces the default 1,
	 * through initSSLMode.
	 */
	private int sslmode = 1;

	public AuthService() {
		initSSLMode();
	}

	/**
	 * initSSLMode is not called here, so instances built this way keep sslmode at 1.
	 */
	public AuthService(String strGWIP, int gwPort) {
		this.strGWIP = strGWIP;
		this.gwPort = gwPort;
	}

	public String askGWServer(String gw_ip, int gw_port) throws Exception {

		long start = System.currentTimeMillis();
		// Stored before the request so later calls target the same gateway even if this one fails.
		this.strGWIP = gw_ip;
		this.gwPort = gw_port;
		MLog.i("AskGWServer INPARAM: ", "gw_ip=" + gw_ip + ", gw_port=" + gw_port);

		ConnectParam connectParam = new ConnectParam(gw_ip, gw_port, "/clientAsk", sslmode);

		Map<String, String> headparams = new HashMap<String, String>();
		headparams.put("Service-Type", "clientAskService");

		connectParam.setHeaderParams(headparams);

		connectParam.setAbort(false);

		byte[] bytes;

		bytes = NetExecutors.getHttpExecutor().execute(connectParam);

		if (bytes == null) {
			throw new PNXAuthClientException("C0200501");
		}

		MLog.i("AskGWServer OUTPARAM: ", new String(bytes, "UTF-8"));

		AskInfo askInfo = GwReponseParse.getAskInfo(bytes);

		if (askInfo == null) {
			throw new PNXAuthClientException("C0200501");
		}
		// Any error code other than "0" becomes an exception whose message reads "[code]
		// errormsg", e.g. "[12] denied".
		if (!"0".equals(askInfo.getErrorcode())) {
			String message = "[" + askInfo.getErrorcode() + "] " + askInfo.getErrormsg();
			throw new PNXAuthClientException("C0200501", message);
		}

		MLog.i("askGWServer", "END" + " Time:" + (System.currentTimeMillis() - start));

		// Returns only the original string from the reply's certplugin section.
		return this.fetchOriginal(askInfo);
	}

	public AuthResult authGWServer(AuthRequest request) throws Exception {
		long start = System.currentTimeMillis();

		HashMap<String, String> headparams = new HashMap<String, String>();
		headparams.put("Service-Type", "clientLoginService");
		headparams.put("authmode", request.getAuthmode());
		headparams.put("ALGID", request.getALGID());
		headparams.put("SIGNALGID", request.getSIGNALGID());
		headparams.put("CERTB64", request.getCERTB64());
		headparams.put("SIGNDATA", request.getSINGDATA());
		headparams.put("ORIGINAL", request.getORIGINAL());
		headparams.put("clientip", request.getClientip());
		headparams.put("CustomAttributes", request.getCustomAttributes());
		// Only this header is skipped when empty; the others are put even when their getter
		// returns null.
		String hardwarefinger = request.getHardwarefinger();
		if (!TextUtils.isEmpty(hardwarefinger)) {
			headparams.put("hardwarefinger", hardwarefinger);
		}

		ConnectParam connectParam = new ConnectParam(strGWIP, gwPort, "/clientAuth", sslmode);
		connectParam.setHeaderParams(headparams);

		byte[] bytes;

		bytes = NetExecutors.getHttpExecutor().execute(connectParam);

		// Returning early leaves any previously stored authResult in place.
		if (bytes == null) {
			return null;
		}

		MLog.i("AuthGWServer OUTPARAM: ", new String(bytes, "UTF-8"));

		// Overwrites the stored result with whatever the parser returns, so a later token check
		// sees this reply.
		this.authResult = GwReponseParse.parseAuthXml(bytes);

		MLog.i("authGWServer END Time", System.currentTimeMillis() - start + "");
		return this.authResult;
	}

	/**
	 * 进行身份认证
	 * 
	 * @param request
	 * @throws Exception
	 */
	public AuthResult authGWServerForOAuth(AuthRequest request) throws Exception {

		// 上送请求发送GW做身份认证
		long start = System.currentTimeMillis();

		HashMap<String, String> headparams = new HashMap<String, String>();
		headparams.put("Service-Type", "clientLoginService");
		headparams.put("authmode", request.getAuthmode());
		headparams.put("ALGID", request.getALGID());
		headparams.put("SIGNALGID", request.getSIGNALGID());
		headparams.put("CERTB64", request.getCERTB64());
		headparams.put("SIGNDATA", request.getSINGDATA());
		headparams.put("ORIGINAL", request.getORIGINAL());
		headparams.put("clientip", request.getClientip());
		// Unlike authGWServer, this adds client_id and redirect_uri, never sends hardwarefinger,
		// and parses with parseOAuthXml.
		headparams.put("client_id", request.getClient_id());
		headparams.put("redirect_uri", request.getRedirect_uri());
		headparams.put("CustomAttributes", request.getCustomAttributes());
		ConnectParam connectParam = new ConnectParam(strGWIP, gwPort, "/clientAuth", sslmode);
		connectParam.setHeaderParams(headparams);

		byte[] bytes;

		bytes = NetExecutors.getHttpExecutor().execute(connectParam);

		if (bytes == null) {
			return null;
		}

		MLog.i("AuthGWServer OUTPARAM: ", new String(bytes, "UTF-8"));

		this.authResult = GwReponseParse.parseOAuthXml(bytes);

		MLog.i("", "authGWServerForOAuth END Time :" + (System.currentTimeMillis() - start));
		// 返回认证
		return this.authResult;
	}

	/**
	 * 进行身份认证并获取临时的code
	 * 
	 * @param request
	 * @throws Exception
	 */
	public AuthResult oauthForCode(AuthRequest request) throws Exception {

		// 上送请求发送GW做身份认证
		long start = System.currentTimeMillis();

		// The path is left empty and then replaced by a query string built by plain concatenation,
		// so the values are sent exactly as given.
		ConnectParam connectParam = new ConnectParam(strGWIP, gwPort, "", sslmode);
		connectParam
				.setPath("jit_oauth_authorization?service_token=" + request.getServer_token() + "&response_type=code&display=mobile&client_id="
						+ request.getClient_id() + "&redirect_uri=" + request.getRedirect_uri());

		byte[] bytes;

		bytes = NetExecutors.getHttpExecutor().execute(connectParam);

		if (bytes == null) {
			return null;
		}

		MLog.i("oAuthForCode OUTPARAM: ", new String(bytes, "UTF-8"));
		// The result is returned but not stored, so authResult and the token used by later calls
		// stay unchanged.
		AuthResult result = GwReponseParse.parseOAuthXml(bytes);
		MLog.i("oAuthForCode END Time", (System.currentTimeMillis() - start) + "");
		// 返回认证
		return result;
	}

	/**
	 * 二维码扫描完成后，调用GW进行验证
	 * 
	 * @param qr_auth
	 * @return the gateway's authorization result
	 * @throws Exception
	 */
	public AuthorizeResult qrAuthorize(AuthorizeRequest qr_auth) throws Exception {
		// Needs a stored login result that carries a token.
		if (authResult == null || authResult.getToken() == null) {
			throw new PNXAuthClientException("C0200503");
		}
		HashMap<String, String> headparams = new HashMap<String, String>();
		headparams.put("Service-Type", "qr_authorization");

		ConnectParam connectParam = new ConnectParam(strGWIP, gwPort, "qr_authorization", sslmode);

		connectParam.setHeaderParams(headparams);

		// The token is copied into the request before generateXML, so the XML body carries it.
		qr_auth.setToken(authResult.getToken());
		connectParam.setBodyParams(qr_auth.generateXML());

		byte[] bytes = NetExecutors.getHttpExecutor().execute(connectParam);
		AuthorizeResult authorizeResult = AuthorizeResult.fromXML(bytes);
		return authorizeResult;
	}

	public boolean logout() throws PNXAuthClientException {
		if (authResult == null || authResult.getToken() == null) {
			MLog.e("logout", "authResult:" + authResult);
			throw new PNXAuthClientException("C0200503");
		}

		Map<String, String> headparams = new HashMap<String, String>();
		headparams.put("token", authResult.getToken());

		// The token travels as a header rather than in the body.
		ConnectParam connectParam = new ConnectParam(strGWIP, gwPort, "/jit_client/logoutService", sslmode);
		connectParam.setHeaderParams(headparams);

		// Any Throwable from the executor becomes one client exception; the reply content is not
		// read, and true is returned whenever no exception occurs.
		try {
			NetExecutors.getHttpExecutor().execute(connectParam);
		} catch (Throwable t) {
			MLog.e("logout", "Throwable", t);
			throw new PNXAuthClientException("C0200501");
		}
		return true;
	}

	/**
	 * A missing certplugin section and an empty original value both end in the same exception.
	 */
	private String fetchOriginal(AskInfo askInfo) throws PNXAuthClientException {
		CertPlugin certPlug = askInfo.getCertplugin();
		String original = null;

		if (certPlug != null) {
			original = certPlug.getOriginal();
		}
		if (CommonUtil.isEmpty(original)) {
			throw new PNXAuthClientException("C0200501");
		}
		return original;
	}

	/**
	 * The lookup also updates selectedAppInfo; on failure the error code depends on whether any
	 * login result is stored yet.
	 */
	public byte[] getAppAttribute(String appIP, int appPort, String appAttribute) throws PNXAuthClientException {
		AppInfo appInfo = this.findApp(appIP, appPort);
		this.selectedAppInfo = appInfo;
		if (appInfo == null) {
			throw new PNXAuthClientException(authResult == null ? "C0200503" : "C0200602");
		}

		String value = (String) appInfo.getAttributeMap().get(appAttribute);
		if (value == null) {
			return null;
		}

		// Converts using the platform's default charset.
		return value.getBytes();
	}

	public AppInfo getSelectedAppInfo() {
		return selectedAppInfo;
	}

	public AuthResult getAuthResult() {
		return authResult;
	}

	/**
	 * The cache check compares the port as text, so port 8080 matches only the stored string
	 * "8080".
	 */
	private AppInfo findApp(String appIP, int appPort) {
		if (selectedAppInfo != null && selectedAppInfo.getAppServerAddress().equals(appIP)
				&& selectedAppInfo.getAppServerPort().equals("" + appPort)) {
			return selectedAppInfo;
		}

		if (authResult == null) {
			return null;
		}
		AppInfo[] apps = authResult.getAppinfos();
		for (int i = 0; i < apps.length; i++) {
			AppInfo app = apps[i];
			boolean isLegal = this.selectApp(app, appIP, appPort);
			// The requested address and port are written into the app so the cache check at the
			// top succeeds on the next identical call.
			if (isLegal) {
				// 在选中后处理
				app.setAppServerAddress(appIP);
				app.setAppServerPort("" + appPort);
				return app;
			}
		}
		return null;
	}

	/**
	 * Only apps with access_type "1" can match; both an IP entry and a port range must accept the
	 * request. Port bounds are inclusive: range 80–90 accepts 80 and 90.
	 */
	private boolean selectApp(AppInfo app, String appIP, int appPort) {
		boolean isIpLegal = false;
		boolean isPortLegal = false;

		String access_type = app.getAccess_type();
		if ("1".equals(access_type)) {
			AppAddress appAddress = app.getAppAddress();
			for (IpAddress ipAddress : appAddress.getIpList()) {
				isIpLegal = this.matchIpAddress(ipAddress, appIP);
				if (isIpLegal) {
					break;
				}
			}

			for (PortScope portScope : appAddress.getTcpPorts()) {
				Integer startPort = Integer.valueOf(portScope.getStartPort());
				Integer endPort = Integer.valueOf(portScope.getEndPort());
				if (appPort >= startPort && appPort <= endPort) {
					isPortLegal = true;
					break;
				}
			}

		} else {
			isIpLegal = false;
			isPortLegal = false;
		}

		return isIpLegal && isPortLegal;
	}

	private boolean matchIpAddress(IpAddress ipAddress, String appIP) {
		String ipStart = ipAddress.getStartAddre();
		String ipEnd = ipAddress.getEndAddre();
		if (CommonUtil.isEmpty(ipStart)) {
			return false;
		}

		if (ipStart.equals(appIP) || ipEnd.equals(appIP)) {
			return true;
		}
		if ("0".equals(ipAddress.getIsdomain())) {
			// 若为IPv4
			int lastIndex = ipStart.lastIndexOf(".");
			String ipHead = ipStart.substring(0, lastIndex);
			if (appIP.startsWith(ipHead + ".")) {
				int appIPTail = Integer.valueOf(appIP.substring(lastIndex + 1));
				int startIPTail = Integer.valueOf(ipStart.substring(lastIndex + 1));
				int endIPTail = Integer.valueOf(ipEnd.substring(lastIndex + 1));
				if (appIPTail > startIPTail && appIPTail < endIPTail) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Created once and kept so closeAppProxyService can later reach the same instance.
	 */
	public String createAppProxyService(String strIP, int port) throws PNXAuthClientException {
		if (this.proxyService == null) {
			this.proxyService = new ForwardProxyService();
		}

		AppInfo appInfo = this.findApp(strIP, port);
		this.selectedAppInfo = appInfo;
		if (appInfo == null) {
			throw new PNXAuthClientException(authResult == null ? "C0200503" : "C0200602");
		}

		ProxyServerRequest req = new ProxyServerRequest();
		req.setGwAddress(this.strGWIP);
		// The proxy port and token come from the stored login result; findApp returning non-null
		// ensures it exists.
		req.setGwProxyPort(this.authResult.getProxyPort());
		req.setToken(this.authResult.getToken());
		req.setAppInfo(appInfo);

		String result = proxyService.createProxyServer(req);

		// An empty address means the proxy failed; the message is taken from the proxy service.
		if (CommonUtil.isEmpty(result)) {
			throw new PNXAuthClientException("C0200603", proxyService.errorMsg());
		}

		return result;
	}

	/**
	 * Throws when no forward proxy was ever created; otherwise returns the proxy service's close
	 * code.
	 */
	public int closeAppProxyService(String address) throws PNXAuthClientException {
		if (this.proxyService == null) {
			throw new PNXAuthClientException("C0200601");
		}
		return proxyService.closeProxyServer(address);
	}

	/**
	 * Uses the caller's address and port directly and does not read authResult, so no prior login
	 * is needed.
	 */
	public String createGMProxyService(String strIP, int port) throws PNXAuthClientException {
		if (this.gmSSLProxyService == null) {
			this.gmSSLProxyService = new GMSSLProxyService();
		}

		ProxyServerRequest req = new ProxyServerRequest();
		req.setGwAddress(strIP);
		req.setGwProxyPort(String.valueOf(port));
		req.setToken("123");

		String result = gmSSLProxyService.createProxyServer(req);

		if (CommonUtil.isEmpty(result)) {
			throw new PNXAuthClientException("C0200603", gmSSLProxyService.errorMsg());
		}

		return result;
	}

	public int closeGMSSLProxyServer(String address) throws PNXAuthClientException {
		if (this.gmSSLProxyService == null) {
			throw new PNXAuthClientException("C0200601");
		}
		return this.gmSSLProxyService.closeProxyServer(address);
	}
	
	public String  getStrGWIP() {
		return strGWIP;
	}

	public void setStrGWIP(String strGWIP) {
		this.strGWIP = strGWIP;
	}

	public int getGwPort() {
		return gwPort;
	}

	public void setGwPort(int gwPort) {
		this.gwPort = gwPort;
	}

	/**
	 * If reading the setting throws, sslmode keeps its previous value of 1 and only a log entry
	 * records the failure.
	 */
	private void initSSLMode() {
		try {
			sslmode = PropertiesUtils.getSSLMode();
		} catch (Throwable t) {
			MLog.e("initSSLMode", "initSSLMode", t);
		}
		MLog.i("initSSLMode", "sslmode=>" + sslmode);
	}
}
