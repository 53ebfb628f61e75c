/*
 * Drives the certificate SDK through CertSupport against a local CaGateway. Each test starts a
 * gateway and points Constant.CA_HOST and Constant.MCSPORT at it. It then initialises the key
 * store and obtains CertSupport from PNXCertContext. sendSms() requests an SMS code, and the tests
 * apply with the code the gateway recorded. The cases are an SM2 application, a refused wrong code
 * that leaves the store empty, a missing one-time password, and an RSA upgrade that replaces the
 * certificate.
 */
package cn.com.talvevo.mctk.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.CaGateway;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import com.pelnemex.constants.Constant;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The certificate SDK as the app calls it, against the CA gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CertSdkTest {
    private CaGateway gateway;
    private CertSupport cs;

    /** The gateway starts inside each test: its TLS set up in @BeforeClass does not survive Robolectric's per-test setup. */
    @Before
    public void openSdk() throws Exception {
        gateway = new CaGateway(0);
        gateway.start();
        // Static fields, overwritten in each test with the new gateway's port and passed
        // explicitly to every SDK call below.
        Constant.CA_HOST = "127.0.0.1";
        Constant.MCSPORT = gateway.port();
        PNXClientContext ctx = PNXClientContext.getInstance(RuntimeEnvironment.getApplication(), "0");
        ctx.initKeyStore("SDKEY", "JITMODEL");
        cs = PNXCertContext.getInstance(ctx).createCertSupport();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    private void sendSms() throws Exception {
        // The same phone and identity numbers are sent both as arguments and in the upload map,
        // with a millisecond timestamp.
        HashMap<String, String> upMap = new HashMap<>();
        upMap.put("telNumber", "13800000000");
        upMap.put("column_Y7A5", "110101199001011234");
        cs.sendSmsWithIdentifyCode("13800000000", "110101199001011234", "5", Constant.CA_HOST, Constant.MCSPORT,
                String.valueOf(System.currentTimeMillis()), upMap);
    }

    @Test
    public void applySm2CertWithSmsCode() throws Exception {
        // The store starts empty, so the single certificate afterwards is the one just applied.
        assertTrue(cs.getCertList().isEmpty());
        sendSms();
        assertTrue(cs.requestSM2Cert(gateway.getLastCode(), "YOUR_CERT_PASSWORD", Constant.CA_HOST, Constant.MCSPORT));
        List<CertEntry> certs = cs.getCertList();
        assertEquals(1, certs.size());
        assertEquals("SM2", certs.get(0).getKeyType());
        assertFalse(certs.get(0).getAilas().isEmpty());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        sendSms();
        try {
            // Prefixing the issued code gives a code the gateway never issued.
            cs.requestSM2Cert("wrong" + gateway.getLastCode(), "YOUR_CERT_PASSWORD", Constant.CA_HOST, Constant.MCSPORT);
            fail();
        } catch (PNXCertException e) {
            assertEquals("C0100103", e.getErrorCode());
        }
        // A refused application must leave no certificate behind.
        assertTrue(cs.getCertList().isEmpty());
        try {
            // The six-argument overload, called with empty strings, is expected to refuse with its
            // own code.
            cs.sendSmsWithIdentifyCode("13800000000", "110101199001011234", Constant.CA_HOST, "", "", new HashMap<>());
            fail("no OTP");
        } catch (PNXCertException e) {
            assertEquals("C0100128", e.getErrorCode());
        }
    }

    @Test
    public void upgradeRsaCertRenewsIt() throws Exception {
        sendSms();
        // requestCert with a key size of 2048 yields an RSA certificate.
        assertTrue(cs.requestCert(gateway.getLastCode(), "CA_PASSWORD", Constant.CA_HOST, Constant.MCSPORT, 2048));
        CertEntry old = cs.getCertList().get(0);
        assertEquals("RSA", old.getKeyType());
        // Upgrading by the old alias must leave exactly one certificate whose alias and serial
        // number both differ, so the old one is replaced rather than kept beside the new one.
        assertTrue(cs.upgradeRSACert(old.getAilas(), "CA_PASSWORD", Constant.CA_HOST, "update", Constant.MCSPORT));
        List<CertEntry> certs = cs.getCertList();
        assertEquals(1, certs.size());
        assertNotEquals(old.getAilas(), certs.get(0).getAilas());
        assertNotEquals(old.getSerialNumber(), certs.get(0).getSerialNumber());
    }
}
