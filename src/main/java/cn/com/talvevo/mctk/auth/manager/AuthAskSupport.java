/*
 * Exposes the authentication client operations of an AuthAskManager: login by certificate,
 * password, PIN or client secret, tokens, OAuth codes, QR-code login and authorization, app
 * attributes, local proxy servers and logout. The constructor creates the manager and hands it to
 * PNXClientSupport. Every method forwards to it through pnxManager, so state such as the current
 * auth result or the selected app lives there. setAuthHandler and setSignMechanism configure that
 * same manager and so affect the calls made after them.
 */
package cn.com.talvevo.mctk.auth.manager;

import android.text.TextUtils;

import cn.com.talvevo.mctk.auth.constant.PNXClientSignMechanism;
import cn.com.talvevo.mctk.auth.exception.PNXAuthClientException;
import cn.com.talvevo.mctk.auth.handler.IAuthHandler;
import cn.com.talvevo.mctk.auth.pojo.AppInfo;
import cn.com.talvevo.mctk.auth.pojo.AuthResult;
import cn.com.talvevo.mctk.common.support.PNXClientSupport;
import cn.com.talvevo.mctk.net.exception.NetException;

public class AuthAskSupport extends PNXClientSupport<AuthAskManager> {

    public AuthAskSupport() {
        super(new AuthAskManager());
    }

    @Override
    protected String getErrorInfo(String s) {
        // No code is mapped to a description here; null is returned for every code.
        return null;
    }

    public void setAuthHandler (IAuthHandler authHandler) {
        this.pnxManager.setHandler(authHandler);
    }

    public void setSignMechanism(PNXClientSignMechanism clientAuthSignMethod, PNXClientSignMechanism certSignMethod) {
        this.pnxManager.setSignMechanism(clientAuthSignMethod, certSignMethod);
    }


    public boolean authLogin(String serverAddress,  int serverPort, String userId,
                             final byte[] certData, final byte[] keyData)
            throws PNXAuthClientException, NetException {
        return this.pnxManager.authLogin(serverAddress, serverPort, userId, certData, keyData);
    }

    /**
     * 获取令牌
     * @param serverAddress 服务地址
     * @param serverPort 服务端口
     * @return
     * @throws PNXAuthClientException
     * @throws NetException
     */
    public String authToken(String serverAddress,  int serverPort) throws PNXAuthClientException, NetException {
    	return this.pnxManager.authToken(serverAddress, serverPort);
    }

    public boolean authLogin(String serverAddress,  int serverPort, String userId, String password) throws PNXAuthClientException, NetException {
        return this.pnxManager.authLogin(serverAddress, serverPort, userId, password);
    }

    /**
     * The PIN-only overload goes to the manager's authLoginDefault, while the other overloads keep
     * the authLogin name.
     */
    public boolean authLogin(String serverAddress, int serverPort, String pin) throws PNXAuthClientException, NetException {
        return this.pnxManager.authLoginDefault(serverAddress, serverPort, pin);
    }

    /**
     * Returns the manager's AuthResult object rather than a boolean, and forwards the two
     * mechanism strings unchanged.
     */
    public AuthResult authLogin(String server, int port, String userID, String clientSecret, String serverMechanism, String clientMechanism) throws PNXAuthClientException, NetException {
        return this.pnxManager.authLogin(server, port, userID, clientSecret, serverMechanism, clientMechanism);
    }

    public AuthResult authLoginForOAuth(String server, int port, String userID, String clientSecret) throws PNXAuthClientException, NetException {
        return this.pnxManager.authLoginForOAuth(server, port, userID, clientSecret);
    }

    public String oAuthForCode(String server, int port, String clientId, String responseType, String accessToken) throws PNXAuthClientException, NetException {
        return this.pnxManager.oAuthForCode(server, port, clientId, responseType, accessToken);
    }

    /**
     * This QRAuth overload returns nothing and takes no port. The overload below adds a port and a
     * version and returns the manager's boolean.
     */
    public void QRAuth(String serverAddress, String content, String originalSecret, String verifyValue) throws PNXAuthClientException, NetException
    {
        this.pnxManager.QRAuth(serverAddress, content, originalSecret, verifyValue);
    }

    public boolean QRAuth(String serverAddress, String content, int serverPort, String originalSecret, String verifyValue, String version) throws PNXAuthClientException, NetException
    {
        return this.pnxManager.QRAuth(serverAddress, content, serverPort, originalSecret, verifyValue, version);
    }

    public void ScanedQRcode(String QRContent) throws PNXAuthClientException, NetException
    {
        // The one-argument form always uses port 443 and passes no server address.
        this.pnxManager.ScanedQRcode(QRContent, 443);
    }

    public boolean ScanedQRcode(String QRContent, String serverAddress, int serverPort) throws PNXAuthClientException, NetException
    {
        // The manager takes the port before the address, so the arguments are reordered here.
        return this.pnxManager.ScanedQRcode(QRContent, serverPort, serverAddress);
    }

    public String GetAppNameFromQRStr(String QRContent) throws PNXAuthClientException
    {
        return this.pnxManager.GetAppNameFromQRStr(QRContent);
    }

    public String GetQRTimeFromQRStr(String QRContent) throws PNXAuthClientException
    {
        return this.pnxManager.GetQRTimeFromQRStr(QRContent);
    }

    /**
     * 获取App私域资源
     * @return byte[]
     * @throws PNXAuthClientException
     */
    public byte[] fetchAppAttribute(String serverAddress, int port, String appId) throws PNXAuthClientException {
        // Named fetch here but forwarded to getAppAttribute; unlike the login methods, it declares
        // no NetException.
        return this.pnxManager.getAppAttribute(serverAddress, port, appId);
    }

    public String createProxyServer(String serverAddress, int port) throws PNXAuthClientException {
        return this.pnxManager.createLocalProxyServer(serverAddress, port);
    }
    
    //gm support
    public String createGMSSLProxyServer(String serverAddress, int port) throws PNXAuthClientException {
    	// Forwards to createGMLocalProxyServer; closing goes through the separate
    	// closeGMSSLProxyServer below rather than closeProxyServer.
    	return this.pnxManager.createGMLocalProxyServer(serverAddress, port);
    }

    public AppInfo getSelectedAppInfo()
    {
	    return this.pnxManager.getSelectedAppInfo();
    }
    
    public AuthResult getAuthResult()
    {
    	return this.pnxManager.getAuthResult();
    }

    public int closeProxyServer(String serverAddress) throws PNXAuthClientException {
        return this.pnxManager.closeLocalProxyServer(serverAddress);
    }
    
    public int closeGMSSLProxyServer(String serverAddress) throws PNXAuthClientException {
    	return this.pnxManager.closeGMSSLProxyServer(serverAddress);
    }

    public void qrAuthorize(String context, String appId) throws PNXAuthClientException, NetException {
        // Without a server address and port, the manager's void QRAuthorize is used; the
        // four-argument overload below returns the manager's boolean.
        this.pnxManager.QRAuthorize(context, appId);
    }

    public boolean qrAuthorize(String context, String appId, String serverAddress, int port) throws PNXAuthClientException, NetException {
        return this.pnxManager.QRAuthorize(context, appId, serverAddress, port);
    }

    public String getAuthorizeXml(String userId, String appId) throws PNXAuthClientException {
        // Passing "" selects the String overload, which takes the app ID first. A bare null
        // literal here would be ambiguous between the byte[] and String overloads and would not
        // compile.
        return getAuthorizeXml(appId, userId, "");
    }


    public String getAuthorizeXml(String userId, String appId, byte[] bWebResourceScope) throws PNXAuthClientException {
        if (bWebResourceScope == null)
            return getAuthorizeXml(appId, userId, "");

        // A non-null byte scope goes to the four-argument manager overload, with userId before
        // appId and an empty string as the third argument. A null scope falls back to the String
        // overload with no scope.
        return this.pnxManager.getQRAuthorizeXml(userId, appId, "", bWebResourceScope);
    }

    /**
     * Arguments are forwarded in the order received, app ID first, as the manager takes them.
     */
    public String getAuthorizeXml(String appId, String userId, String webResourceScope) throws PNXAuthClientException {
        // TextUtils.isEmpty treats null and empty alike, so a null scope is sent to the manager as
        // an empty string, never as null.
        if (TextUtils.isEmpty(webResourceScope))
            webResourceScope = "";

        return this.pnxManager.getQRAuthorizeXml(appId, userId, webResourceScope);
    }

    public boolean logout() throws PNXAuthClientException {
        return this.pnxManager.logout();
    }

    public String getOriginal(String originalId, int version){
        // Returns whatever the manager gives for the original ID and version, and declares no
        // exceptions.
        return this.pnxManager.getOriginal(originalId, version);
    }
}
