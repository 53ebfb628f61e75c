/*
 * Exercises the authentication SDK end to end against a local Gateway, using an SM2 certificate
 * obtained in @Before. Setup starts the gateway and initialises the key store. It then requests an
 * SMS code on the gateway's plain port, applies for a certificate with the code the gateway
 * recorded, and reads the new key entry back from the software store. The key entry field is the
 * state every test shares. Login, authorisation and proxy calls go to the gateway's TLS port, and
 * @After stops the gateway.
 */
package cn.com.talvevo.mctk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.auth.exception.PNXAuthClientException;
import cn.com.talvevo.mctk.auth.manager.AuthAskSupport;
import cn.com.talvevo.mctk.auth.manager.AuthenticationSupport;
import cn.com.talvevo.mctk.cert.handler.SoftHandler;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.UIASCertSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import gateway.Gateway;

import cn.com.talvevo.mctk.net.connect.ConnectEnv;
import cn.com.talvevo.mctk.net.connect.HttpConnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Gateway authentication with a certificate from UIAS apply-and-download, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkTest {
    /**
     * Passed both when applying for the certificate and when reading its key back, so the two
     * calls agree on the password.
     */
    private static final String PWD = "123456";
    private Gateway gateway;
    private KeyEntry entry;

    @Before
    public void applyCert() throws Exception {
        // Both ports are read back after start() through port() and tlsPort(), so no test depends
        // on fixed numbers.
        gateway = new Gateway(0, 0);
        gateway.start();
        // Sets up the client key store before the SMS and certificate calls below use it.
        PNXClientContext.getInstance(RuntimeEnvironment.getApplication(), "0").initKeyStore("SDKEY", "JITMODEL");
        UIASCertSupport uias = new UIASCertSupport();
        SoftHandler store = new SoftHandler();
        uias.setCertHandler(store);
        // The gateway keeps the code it issued, and getLastCode() reads it on the next line in
        // place of a delivered message.
        uias.sendSmsWithIdentifyCode("device-1", "127.0.0.1", gateway.port());
        assertTrue(uias.requestSM2Cert(gateway.getLastCode(), PWD, "127.0.0.1", gateway.port()));
        List<CertEntry> certs = uias.getCertList();
        // Only the first listed certificate is read, so setup relies on it being the one just
        // applied.
        entry = store.getSm2KeyEntry(certs.get(0).getAilas(), PWD);
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void authenticationRoundTrip() throws Exception {
        // One AuthAskSupport carries the whole session: authLogin keeps a result with its token,
        // and the later calls on the same object run after it until logout.
        AuthAskSupport ask = new AuthAskSupport();
        assertTrue(ask.authLogin("127.0.0.1", gateway.tlsPort(), "alice", entry.getCert().getEncoded(), entry.getKey().getKey()));
        assertNotNull(ask.getAuthResult().getToken());
        // QR authorisation with a query-string payload, sent to the TLS port after the login
        // above.
        assertTrue(ask.qrAuthorize("appId=a1&appName=Demo&time=1", "a1", "127.0.0.1", gateway.tlsPort()));
        // The check requires the appid element to be followed directly by the userid element in
        // the generated XML.
        assertTrue(ask.getAuthorizeXml("alice", "a1").contains("<appid>a1</appid><userid>alice</userid>"));
        assertTrue(ask.logout());
        try {
            // After logout the same call must be refused, with the same code a login signed by a
            // foreign key gets in signatureByAnotherKeyIsRefused.
            ask.qrAuthorize("appId=a1", "a1", "127.0.0.1", gateway.tlsPort());
            fail("the token was logged out");
        } catch (PNXAuthClientException e) {
            assertEquals("C0200502", e.getErrorCode());
        }
        try {
            // Creating a GM SSL proxy is expected to fail in this environment with its own error
            // code.
            ask.createGMSSLProxyServer("127.0.0.1", gateway.tlsPort());
            fail("no GM SSL on this device");
        } catch (PNXAuthClientException e) {
            assertEquals("C0200603", e.getErrorCode());
        }
        // Closing a proxy that was never created returns -1 instead of throwing.
        assertEquals(-1, ask.closeGMSSLProxyServer("127.0.0.1:1"));
    }

    @Test
    public void requestsGoThroughTheConfiguredProxy() throws Exception {
        // A loopback socket acts as the proxy: it accepts one connection, reads only the first
        // line sent and never replies, so the login below cannot succeed.
        ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        CompletableFuture<String> first = CompletableFuture.supplyAsync(() -> {
            try (ServerSocket p = proxy; Socket s = p.accept()) {
                return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
            } catch (IOException e) {
                return e.toString();
            }
        });
        // Clears HttpConnect's static httpClient before and after the proxy is set, so no client
        // made under other settings is reused here and none made with the proxy outlives this
        // test.
        ReflectionHelpers.setStaticField(HttpConnect.class, "httpClient", null);
        ConnectEnv.setProxy("127.0.0.1", proxy.getLocalPort());
        try {
            // Any exception is accepted, since the proxy never answers.
            new AuthAskSupport().authLogin("127.0.0.1", gateway.tlsPort(), "alice", entry.getCert().getEncoded(), entry.getKey().getKey());
            fail("the proxy answers nothing");
        } catch (Exception expected) {
        } finally {
            ConnectEnv.setProxy(null, 0);
            ReflectionHelpers.setStaticField(HttpConnect.class, "httpClient", null);
        }
        String line = first.get(5, TimeUnit.SECONDS);
        assertTrue(line, line.contains("127.0.0.1:" + gateway.tlsPort()));
    }

    @Test
    public void signatureByAnotherKeyIsRefused() throws Exception {
        JCrypto.getInstance().initialize("JSOFT_LIB", null);
        // A freshly generated SM2 private key that does not belong to the certificate, so the
        // login signature cannot match it.
        byte[] key = JCrypto.getInstance().openSession("JSOFT_LIB").generateKeyPair(new Mechanism("SM2"), 256).getPrivateKey().getKey();
        try {
            new AuthAskSupport().authLogin("127.0.0.1", gateway.tlsPort(), "alice", entry.getCert().getEncoded(), key);
            fail();
        } catch (PNXAuthClientException e) {
            assertEquals("C0200502", e.getErrorCode());
        }
    }

    @Test
    public void authCredentialCarriesSignedData() throws Exception {
        AuthenticationSupport auth = new AuthenticationSupport();
        // The handler ignores the PIN and always hands back the key entry applied in @Before.
        auth.setAuthHandler(pin -> entry);
        String credential = auth.createAuthCredentialWithPin("device-1", "auth-1", "1234");
        // The credential must carry signed data and echo the PIN and auth id as XML elements.
        assertTrue(credential.contains("<signdata>") && credential.contains("<pin>1234</pin>") && credential.contains("<authid>auth-1</authid>"));
    }
}
