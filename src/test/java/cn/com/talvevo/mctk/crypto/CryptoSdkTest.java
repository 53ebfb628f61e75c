/*
 * Exercises the crypto SDK over certificates obtained from a local Gateway. One gateway serves the
 * whole class; before each test the key store is initialised and a UIASCertSupport with a software
 * handler is created. applied() runs an application and returns only the certificates it added, so
 * results do not depend on what earlier applications left in the store. The tests then cover
 * symmetric encryption, PKCS#7 signing and verification, and envelopes to SM2 and RSA
 * certificates, with the error codes for wrong keys and passwords.
 */
package cn.com.talvevo.mctk.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.SoftHandler;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.UIASCertSupport;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;
import cn.com.talvevo.mctk.crypto.manager.EnevlopeManager;
import cn.com.talvevo.mctk.crypto.support.PKCS7Signer;
import cn.com.talvevo.mctk.crypto.support.SysCrypto;
import cn.com.talvevo.mctk.crypto.util.SysAlgEnum;
import gateway.Gateway;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Certificates from UIAS apply-and-download (gateway stand-in), then the crypto calls over them. */
@RunWith(RobolectricTestRunner.class)
public class CryptoSdkTest {
    private static final String PWD = "123456";
    /**
     * Shared plaintext for the cipher, signature and envelope round trips.
     */
    private static final byte[] DATA = "pay 100 to Bob".getBytes();
    private static Gateway gateway;
    private UIASCertSupport uias;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = new Gateway(0, 0);
        gateway.start();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void openKeyStore() throws Exception {
        PNXClientContext.getInstance(RuntimeEnvironment.getApplication(), "0").initKeyStore("SDKEY", "JITMODEL");
        uias = new UIASCertSupport();
        uias.setCertHandler(new SoftHandler());
    }

    /** The certificates a request with a fresh application code adds to the store. */
    private List<CertEntry> applied(Callable<Boolean> request) throws Exception {
        // A fresh code is requested first so the callable can read it with getLastCode().
        uias.sendSmsWithIdentifyCode("device-1", "127.0.0.1", gateway.port());
        List<String> before = new ArrayList<>();
        for (CertEntry c : uias.getCertList()) {
            before.add(c.getAilas());
        }
        // The application itself must report success before the difference is taken.
        assertTrue(request.call());
        List<CertEntry> added = new ArrayList<>();
        for (CertEntry c : uias.getCertList()) {
            // Comparison is by alias: with two aliases before and three after, the one new alias
            // is returned.
            if (!before.contains(c.getAilas())) {
                added.add(c);
            }
        }
        return added;
    }

    private CertEntry apply() throws Exception {
        List<CertEntry> added = applied(() -> uias.requestSM2Cert(gateway.getLastCode(), PWD, "127.0.0.1", gateway.port()));
        if (added.isEmpty()) {
            throw new AssertionError("no new certificate");
        }
        return added.get(0);
    }

    /**
     * Collects the key types of everything one requestCerts call added, sorted so the result does
     * not depend on store order.
     */
    private List<String> genCertsKeyTypes(String type) throws Exception {
        List<String> types = new ArrayList<>();
        for (CertEntry c : applied(() -> uias.requestCerts(gateway.getLastCode(), PWD, "127.0.0.1", gateway.port(), 2048, type))) {
            types.add(c.getKeyType());
        }
        Collections.sort(types);
        return types;
    }

    @Test
    public void uiasApplyAndDownload() throws Exception {
        CertEntry cert = apply();
        assertEquals("SM2", cert.getKeyType());
        try {
            // Reusing the code that apply() already consumed must be refused.
            uias.requestSM2Cert(gateway.getLastCode(), PWD, "127.0.0.1", gateway.port());
            fail("an application code is used once");
        } catch (PNXCertException e) {
            assertEquals("C0100103", e.getErrorCode());
        }
    }

    @Test
    public void uiasGenCertsSavesTheCertificatesOfItsType() throws Exception {
        // One "RSA-SM2" request is expected to add two certificates, one per key type.
        assertEquals(Arrays.asList("RSA", "SM2"), genCertsKeyTypes("RSA-SM2"));
        assertEquals(Collections.singletonList("SM2"), genCertsKeyTypes("SM2"));
    }

    @Test
    public void sysCryptoRoundTripAndWrongKey() throws Exception {
        SysCrypto crypto = new SysCrypto();
        crypto.setHandler(new cn.com.talvevo.mctk.crypto.handler.SoftHandler());
        // The 16-byte key and IV fit AES-128 CBC.
        byte[] key = "0123456789abcdef".getBytes();
        byte[] iv = "fedcba9876543210".getBytes();
        // encrypt and decrypt take their input as Base64 text and return raw bytes, so the cipher
        // is encoded again before decryption.
        byte[] cipher = crypto.encrypt(new String(Base64.encode(DATA)), key, SysAlgEnum.AES128CBC, iv);
        assertArrayEquals(DATA, crypto.decrypt(new String(Base64.encode(cipher)), key, SysAlgEnum.AES128CBC, iv));
        try {
            // With a wrong key, either an exception with C0200030 or bytes other than DATA are
            // accepted.
            assertFalse(Arrays.equals(DATA, crypto.decrypt(new String(Base64.encode(cipher)), "0123456789abcdeX".getBytes(), SysAlgEnum.AES128CBC, iv)));
        } catch (PNXCryptoException e) {
            assertEquals("C0200030", e.getErrorCode());
        }
        try {
            // An 8-byte IV, half of SM4's 16-byte block, is expected to be refused.
            crypto.encrypt(new String(Base64.encode(DATA)), key, SysAlgEnum.SM4_CBC, new byte[8]);
            fail();
        } catch (PNXCryptoException e) {
            assertEquals("C0200029", e.getErrorCode());
        }
    }

    @Test
    public void pkcs7SignVerifyAndTamper() throws Exception {
        CertEntry cert = apply();
        // The signer gets only the password and key type; the serial-number check confirms it
        // picked the certificate just applied.
        PKCS7Signer signer = new PKCS7Signer(PWD, "SM2");
        signer.setHandler(new cn.com.talvevo.mctk.crypto.handler.SoftHandler());
        byte[] p7 = signer.sign(DATA);
        assertArrayEquals(DATA, signer.getDataFromVerifyP7(p7));
        assertEquals(cert.getStringSerialNumber(), signer.getCertEntry().getStringSerialNumber());
        // A signature from the four-argument sign with SM3 must verify against the certificate
        // decoded from Base64.
        assertTrue(signer.verify(DATA, signer.sign(DATA, "SM3", true, true), Base64.decode(cert.getBase64Cert())));
        // The same signature over altered data must not verify.
        assertFalse(signer.verify("pay 900 to Bob".getBytes(), p7));
        // A wrong password is expected to fail signing with the same code a wrong envelope
        // password gets below.
        signer.setCertPwd("wrong");
        try {
            signer.sign(DATA);
            fail();
        } catch (PNXCryptoException e) {
            assertEquals("C0100202", e.getErrorCode());
        }
    }

    /** An envelope manager on the software key store, and an envelope sealed with it to the certificate. */
    private final EnevlopeManager em = new EnevlopeManager();

    private byte[] sealedTo(CertEntry to) throws Exception {
        // The handler is set before every seal; the envelope has one recipient, the decoded
        // certificate, and uses SM4 ECB.
        em.setHandler(new cn.com.talvevo.mctk.crypto.handler.SoftHandler());
        return em.inEnvlope(DATA, Collections.singletonList(Base64.decode(to.getBase64Cert())), SysAlgEnum.SM4_ECB).getEnevlopeData();
    }

    @Test
    public void envelopeOpenedOnlyByItsKey() throws Exception {
        CertEntry to = apply();
        // A second certificate under the same password gives a key that must not open the
        // envelope; any exception is accepted.
        CertEntry other = apply();
        byte[] env = sealedTo(to);
        assertArrayEquals(DATA, em.open_enevlope(env, to.getAilas(), PWD));
        try {
            em.open_enevlope(env, other.getAilas(), PWD);
            fail("opened with another certificate's key");
        } catch (Exception expected) {
        }
        try {
            em.open_enevlope(env, to.getAilas(), "wrong");
            fail();
        } catch (PNXClientException e) {
            assertEquals("C0100202", e.getErrorCode());
        }
    }

    @Test
    public void envelopeToRsaCertOpened() throws Exception {
        // requestCert with 2048 adds an RSA certificate, and the envelope to it must open with its
        // alias and password.
        CertEntry to = applied(() -> uias.requestCert(gateway.getLastCode(), PWD, "127.0.0.1", gateway.port(), 2048)).get(0);
        assertArrayEquals(DATA, em.open_enevlope(sealedTo(to), to.getAilas(), PWD));
    }
}
