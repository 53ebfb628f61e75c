/*
 * Drives certificate login to a gateway and the operations that depend on it. Every login path
 * builds a KeyEntry and an AuthRequest and goes through login, which replaces authService, fetches
 * the original text, signs it and checks the reply. Later QR authorization, app attribute, proxy
 * and logout calls reach the gateway only through authed(), which requires authService to hold an
 * auth result. Failures go through rethrow, which lets NetException out and turns everything else
 * into PNXAuthClientException.
 */
package cn.com.talvevo.mctk.auth.manager;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.auth.constant.PNXClientSignMechanism;
import cn.com.talvevo.mctk.auth.exception.PNXAuthClientException;
import cn.com.talvevo.mctk.auth.handler.IAuthHandler;
import cn.com.talvevo.mctk.auth.pojo.AppInfo;
import cn.com.talvevo.mctk.auth.pojo.AuthRequest;
import cn.com.talvevo.mctk.auth.pojo.AuthResult;
import cn.com.talvevo.mctk.auth.pojo.AuthorizeRequest;
import cn.com.talvevo.mctk.auth.pojo.AuthorizeResult;
import cn.com.talvevo.mctk.auth.service.AuthService;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关认证：向网关取原文(/clientAsk)，以认证证书私钥签名后认证(/clientAuth)得到令牌；其后的二维码授权、应用属性、
 * 代理与注销都用这次认证。私钥来自认证处理者(以口令/PIN解开)或调用方直接给出。
 * 二维码内容为 key=value&amp;... ，含appName、time。
 */
public class AuthAskManager extends BaseManager {
	/**
	 * Supplies the KeyEntry for every login except authLogin with raw certificate and key bytes.
	 */
	private IAuthHandler authHandler;
	/**
	 * May be null, in which case mechanism() picks the algorithm from the certificate's key type.
	 */
	private PNXClientSignMechanism clientAuthSignMethod;
	private PNXClientSignMechanism certSignMethod;
	/**
	 * Created afresh by each login, so a new login discards whatever the previous AuthService
	 * held.
	 */
	private AuthService authService;
	/**
	 * Set by login before signing, so it holds the latest original even if signing or
	 * authentication then fails.
	 */
	private String lastOriginal;

	public void setHandler(IAuthHandler authHandler) {
		this.authHandler = authHandler;
	}

	public void setSignMechanism(PNXClientSignMechanism clientAuthSignMethod, PNXClientSignMechanism certSignMethod) {
		this.clientAuthSignMethod = clientAuthSignMethod;
		this.certSignMethod = certSignMethod;
	}

	/** 以给出的证书与私钥认证 */
	public boolean authLogin(String serverAddress, int serverPort, String userId, byte[] certData, byte[] keyData)
			throws PNXAuthClientException, NetException {
		KeyEntry entry;
		try {
			X509Cert cert = new X509Cert(certData);
			String type = cert.getPublicKey().getKeyType();
			// The private key type comes from the certificate's public key type by replacing
			// _Public with _Private. Any failure while building the entry is reported as C0200504.
			entry = CertFileUtil.newKeyEntry(userId, cert, new JKey(type.replace("_Public", "_Private"), keyData));
		} catch (Exception e) {
			throw new PNXAuthClientException("C0200504", e);
		}
		return login(serverAddress, serverPort, entry, clientAuthSignMethod, request(userId), false) != null;
	}

	public String authToken(String serverAddress, int serverPort) throws PNXAuthClientException, NetException {
		// Passes a null PIN so the handler uses its own. The token is read from the checked
		// result, which check guarantees is non-null.
		return login(serverAddress, serverPort, entry(null), clientAuthSignMethod, request(null), false).getToken();
	}

	/** password为认证证书私钥口令 */
	public boolean authLogin(String serverAddress, int serverPort, String userId, String password)
			throws PNXAuthClientException, NetException {
		return login(serverAddress, serverPort, entry(password), clientAuthSignMethod, request(userId), false) != null;
	}

	public boolean authLoginDefault(String serverAddress, int serverPort, String pin) throws PNXAuthClientException, NetException {
		return login(serverAddress, serverPort, entry(pin), clientAuthSignMethod, request(null), false) != null;
	}

	/** clientMechanism为签名算法标识(如SM3withSM2)，为空时按证书类型；serverMechanism为网关的算法标识 */
	public AuthResult authLogin(String server, int port, String userID, String clientSecret, String serverMechanism,
			String clientMechanism) throws PNXAuthClientException, NetException {
		PNXClientSignMechanism mech = clientAuthSignMethod;
		// Matches algId ignoring case, so sm3withsm2 selects SM3_SM2. No match, or a null
		// clientMechanism, keeps clientAuthSignMethod.
		for (PNXClientSignMechanism m : PNXClientSignMechanism.values()) {
			if (m.getAlgId().equalsIgnoreCase(clientMechanism)) {
				mech = m;
			}
		}
		AuthRequest request = request(userID);
		// The gateway algorithm identifier is sent separately from the signing algId that login
		// sets later.
		request.setALGID(serverMechanism);
		return login(server, port, entry(clientSecret), mech, request, false);
	}

	public AuthResult authLoginForOAuth(String server, int port, String userID, String clientSecret)
			throws PNXAuthClientException, NetException {
		AuthRequest request = request(userID);
		// The OAuth login also sends userID as client_id and uses the gateway's OAuth endpoint.
		request.setClient_id(userID);
		return login(server, port, entry(clientSecret), clientAuthSignMethod, request, true);
	}

	public String oAuthForCode(String server, int port, String clientId, String responseType, String accessToken)
			throws PNXAuthClientException, NetException {
		// Uses its own AuthService, so this call needs no prior login and leaves authService
		// untouched.
		AuthService service = new AuthService(server, port);
		AuthRequest request = new AuthRequest();
		request.setClient_id(clientId);
		request.setServer_token(accessToken);
		request.setRedirect_uri("");
		AuthResult result;
		try {
			result = service.oauthForCode(request);
		} catch (Exception e) {
			throw rethrow(e);
		}
		return check(result).getCode();
	}

	public void QRAuth(String serverAddress, String content, String originalSecret, String verifyValue)
			throws PNXAuthClientException, NetException {
		// Defaults to port 443 and discards the boolean result; failures still arrive as
		// exceptions.
		QRAuth(serverAddress, content, 443, originalSecret, verifyValue, null);
	}

	/** 以originalSecret解开认证证书登录，再授权二维码内容；verifyValue随认证送出 */
	public boolean QRAuth(String serverAddress, String content, int serverPort, String originalSecret, String verifyValue,
			String version) throws PNXAuthClientException, NetException {
		AuthRequest request = request(null);
		// verifyValue replaces the null custom attribute that request(null) set.
		request.setCustomAttributes(verifyValue);
		login(serverAddress, serverPort, entry(originalSecret), clientAuthSignMethod, request, false);
		// Logs in first, then authorizes the QR content for the appId found in it; a QR string
		// without appId raises C0200505.
		return authorize(content, qrValue(content, "appId"), null, null);
	}

	public void ScanedQRcode(String QRContent, int serverPort) throws PNXAuthClientException, NetException {
		// Reuses the gateway address of the current login, so it throws C0200503 before any login.
		ScanedQRcode(QRContent, serverPort, authed().getStrGWIP());
	}

	public boolean ScanedQRcode(String QRContent, int serverPort, String serverAddress) throws PNXAuthClientException, NetException {
		// authed() is called first, so authService is known to be non-null when its port is set.
		authed().setStrGWIP(serverAddress);
		authService.setGwPort(serverPort);
		return authorize(QRContent, qrValue(QRContent, "appId"), null, null);
	}

	public String GetAppNameFromQRStr(String QRContent) throws PNXAuthClientException {
		return qrValue(QRContent, "appName");
	}

	public String GetQRTimeFromQRStr(String QRContent) throws PNXAuthClientException {
		return qrValue(QRContent, "time");
	}

	public byte[] getAppAttribute(String serverAddress, int port, String appId) throws PNXAuthClientException {
		return authed().getAppAttribute(serverAddress, port, appId);
	}

	public String createLocalProxyServer(String serverAddress, int port) throws PNXAuthClientException {
		return authed().createAppProxyService(serverAddress, port);
	}

	public String createGMLocalProxyServer(String serverAddress, int port) throws PNXAuthClientException {
		if (authService == null) {
			// Unlike the other proxy calls, this needs no login and creates a default AuthService
			// when none exists.
			authService = new AuthService();
		}
		return authService.createGMProxyService(serverAddress, port);
	}

	public AppInfo getSelectedAppInfo() {
		// Both this getter and getAuthResult return null before the first login rather than
		// throwing.
		return authService == null ? null : authService.getSelectedAppInfo();
	}

	public AuthResult getAuthResult() {
		return authService == null ? null : authService.getAuthResult();
	}

	public int closeLocalProxyServer(String serverAddress) throws PNXAuthClientException {
		return authed().closeAppProxyService(serverAddress);
	}

	public int closeGMSSLProxyServer(String serverAddress) throws PNXAuthClientException {
		return authed().closeGMSSLProxyServer(serverAddress);
	}

	public void QRAuthorize(String context, String appId) throws PNXAuthClientException, NetException {
		authorize(context, appId, null, null);
	}

	public boolean QRAuthorize(String context, String appId, String serverAddress, int port) throws PNXAuthClientException, NetException {
		authed().setStrGWIP(serverAddress);
		authService.setGwPort(port);
		return authorize(context, appId, null, null);
	}

	public String getQRAuthorizeXml(String userId, String appId, String webResourceScope, byte[] bWebResourceScope) {
		// The argument order differs from the three-argument overload. The scope is
		// webResourceScope followed by the Base64 of bWebResourceScope, and the content stays
		// null.
		return authorizeRequest(null, appId, userId, webResourceScope + new String(Base64.encode(bWebResourceScope))).generateXML();
	}

	public String getQRAuthorizeXml(String appId, String userId, String webResourceScope) {
		return authorizeRequest(null, appId, userId, webResourceScope).generateXML();
	}

	public boolean logout() throws PNXAuthClientException {
		return authed().logout();
	}

	/** 原文：originalId为空时为最近一次从网关取得的原文；version大于1时带版本 */
	public String getOriginal(String originalId, int version) {
		String original = originalId == null || originalId.length() == 0 ? lastOriginal : originalId;
		// With lastOriginal set to abc and an empty originalId, version 2 gives abc|2 while
		// version 1 gives abc.
		return version > 1 ? original + "|" + version : original;
	}

	private AuthResult login(String server, int port, KeyEntry entry, PNXClientSignMechanism mech, AuthRequest request,
			boolean oauth) throws PNXAuthClientException, NetException {
		// Replaced before any request, so state from an earlier login is dropped even if this one
		// fails.
		authService = new AuthService(server, port);
		try {
			lastOriginal = authService.askGWServer(server, port);
			mech = mechanism(mech, entry);
			// The original is signed as UTF-8 bytes with the mechanism's library name, while the
			// request carries its gateway algId.
			byte[] sign = session().sign(new Mechanism(mech.getMechanism()), entry.getKey(), lastOriginal.getBytes("UTF-8"));
			request.setSIGNALGID(mech.getAlgId());
			request.setCERTB64(new String(Base64.encode(entry.getCert().getEncoded())));
			request.setSINGDATA(new String(Base64.encode(sign)));
			request.setORIGINAL(lastOriginal);
			// check throws inside the try, and rethrow hands that PNXAuthClientException back
			// unchanged.
			return check(oauth ? authService.authGWServerForOAuth(request) : authService.authGWServer(request));
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	private boolean authorize(String content, String appId, String userId, String scope) throws PNXAuthClientException, NetException {
		AuthorizeResult result;
		try {
			result = authed().qrAuthorize(authorizeRequest(content, appId, userId, scope));
		} catch (Exception e) {
			throw rethrow(e);
		}
		// Any errorcode other than 0, including a missing one, is a failure; a null result gives a
		// null description.
		if (result == null || !"0".equals(result.getErrorcode())) {
			throw new PNXAuthClientException("C0200502", result == null ? null : "[" + result.getErrorcode() + "] " + result.getErrormsg());
		}
		return true;
	}

	private AuthorizeRequest authorizeRequest(String content, String appId, String userId, String scope) {
		AuthorizeRequest request = new AuthorizeRequest();
		// The token is attached only when a login result exists, so getQRAuthorizeXml may build a
		// request without one.
		if (getAuthResult() != null) {
			request.setToken(getAuthResult().getToken());
		}
		request.setContent(content);
		request.setAppId(appId);
		request.setUserId(userId);
		request.setScope(scope);
		return request;
	}

	private AuthService authed() throws PNXAuthClientException {
		// Requires a completed login; otherwise the call fails with C0200503.
		if (authService == null || authService.getAuthResult() == null) {
			throw new PNXAuthClientException("C0200503");
		}
		return authService;
	}

	private KeyEntry entry(String pin) throws PNXAuthClientException {
		if (authHandler == null) {
			throw new PNXAuthClientException("C0200504");
		}
		KeyEntry entry = authHandler.getKeyEntry(pin);
		// A missing handler, entry or private key each map to C0200504.
		if (entry == null || entry.getKey() == null) {
			throw new PNXAuthClientException("C0200504");
		}
		return entry;
	}

	private static AuthRequest request(String userId) {
		AuthRequest request = new AuthRequest();
		// Every request uses certificate mode, with userId carried as the custom attribute.
		request.setAuthmode("cert");
		request.setCustomAttributes(userId);
		return request;
	}

	private static AuthResult check(AuthResult result) throws PNXAuthClientException {
		if (result == null || !"0".equals(result.getErrorcode())) {
			throw new PNXAuthClientException("C0200502", result == null ? null : "[" + result.getErrorcode() + "] " + result.getErrormsg());
		}
		return result;
	}

	/**
	 * Returns rather than throws the client exception, so callers can write throw rethrow(e) and
	 * the compiler sees the method end. NetException is thrown directly, and anything else is
	 * logged and wrapped as C0200501.
	 */
	private static PNXAuthClientException rethrow(Exception e) throws NetException {
		if (e instanceof NetException) {
			throw (NetException) e;
		}
		if (e instanceof PNXAuthClientException) {
			return (PNXAuthClientException) e;
		}
		MLog.e("AuthAskManager", "gateway", e);
		return new PNXAuthClientException("C0200501", e);
	}

	private static String qrValue(String content, String key) throws PNXAuthClientException {
		Map<String, String> values = new HashMap<String, String>();
		// Splits on & and splits each pair at its first =, so a=b=c gives key a and value b=c.
		// Pairs without = or with an empty key are skipped, and a repeated key keeps its last
		// value.
		for (String pair : content == null ? new String[0] : content.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				values.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		// A present but empty value is returned; only an absent key raises C0200505. For
		// appId=7&appName=demo, the key appName gives demo.
		if (!values.containsKey(key)) {
			throw new PNXAuthClientException("C0200505");
		}
		return values.get(key);
	}

	/** 未指定时按证书类型：SM2用SM3withSM2，RSA用SHA1withRSA */
	static PNXClientSignMechanism mechanism(PNXClientSignMechanism mech, KeyEntry entry) throws Exception {
		if (mech != null) {
			return mech;
		}
		// Only an SM2 key type selects SM3withSM2; every other type falls back to SHA1withRSA.
		return entry.getCert().getPublicKey().getKeyType().startsWith("SM2") ? PNXClientSignMechanism.SM3_SM2
				: PNXClientSignMechanism.SHA1_RSA;
	}

	/**
	 * Shared with AuthenticationManager; it initializes the JSOFT_LIB provider on every call
	 * before opening a session.
	 */
	static Session session() throws Exception {
		JCrypto.getInstance().initialize("JSOFT_LIB", null);
		return JCrypto.getInstance().openSession("JSOFT_LIB");
	}
}
