/*
 * Checks the software crypto session end to end. One session, opened in @BeforeClass, is shared by
 * every test and by sm2Cert. Each test makes its own keys, then either round-trips through the
 * session or checks it against Bouncy Castle both ways: BC verifies the session's output, and the
 * session's classes read BC-made structures. Negative cases change the data, drop the signer or
 * use another key, and expect a false result or PKIException.
 */
package cn.com.talvevo.ida.util.pki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Mechanisms;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.lib.JSoftLib;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.cipher.param.p7recCertKey;
import cn.com.talvevo.ida.util.pki.cipher.softsm.Util;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.encoders.Hex;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.BeforeClass;
import org.junit.Test;

/** The JSOFT_LIB session as the SDK opens it, and the PKCS#7/#10 and certificate classes over it. */
public class SoftSessionTest {
    private static Session session;

    @BeforeClass
    public static void open() throws Exception {
        // initialize must run before openSession for the same library name. Doing it once per
        // class keeps every test on one session.
        JCrypto.getInstance().initialize("JSOFT_LIB", null);
        session = JCrypto.getInstance().openSession("JSOFT_LIB");
    }

    @Test
    public void softLibIsChosenAndSm3OfAbcIsTheStandardVector() throws Exception {
        // Confirms which implementation openSession returned for this name.
        assertTrue(session instanceof JSoftLib);
        // The expected value is compared with the lowercase hex of SM3 over the three bytes of
        // "abc".
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                Hex.encodeToString(session.digest(Mechanisms.SM3, "abc".getBytes())));
    }

    @Test
    public void sm2SignatureVerifiesAndFailsOnAChangedByte() throws Exception {
        // Keys are new on each run, so the test checks behaviour, not fixed signature bytes.
        JKeyPair kp = session.generateKeyPair(new Mechanism("SM2"), 256);
        Mechanism mech = new Mechanism("SM3withSM2Encryption");
        byte[] data = "sign me".getBytes();
        byte[] sign = session.sign(mech, kp.getPrivateKey(), data);
        assertTrue(session.verifySign(mech, kp.getPublicKey(), data, sign));
        // XOR with 1 flips the low bit of the first byte, so 's' (0x73) becomes 'r' (0x72).
        data[0] ^= 1;
        assertFalse(session.verifySign(mech, kp.getPublicKey(), data, sign));
    }

    @Test
    public void preHashedSm2AndCurveEcdsaSignAndVerify() throws Exception {
        JKeyPair kp = session.generateKeyPair(new Mechanism("SM2"), 256);
        byte[] data = "sign me".getBytes(), pub = kp.getPublicKey().getKey(), id = "1234567812345678".getBytes();
        // e = SM3(Z || M), Z over the default ID, the curve and the public key, as SM3withSM2Encryption computes it
        ECDomainParameters c = cn.com.talvevo.ida.util.pki.cipher.softsm.SM2.Instance().ecc_bc_spec;
        SM3Digest sm3 = new SM3Digest();
        // The bytes 0x00 0x80 are 128 big-endian, which is the 16-byte ID's length in bits; SM2's
        // Z hashes this first.
        sm3.update(new byte[] {0, (byte) 128}, 0, 2);
        sm3.update(id, 0, id.length);
        for (BigInteger v : new BigInteger[] {c.getCurve().getA().toBigInteger(), c.getCurve().getB().toBigInteger(),
                c.getG().getAffineXCoord().toBigInteger(), c.getG().getAffineYCoord().toBigInteger()}) {
            // Each of a, b, Gx and Gy is left-padded to 32 bytes, so leading zero bytes still
            // enter the hash.
            sm3.update(BigIntegers.asUnsignedByteArray(32, v), 0, 32);
        }
        // The last 64 bytes of the encoded public key are taken as x then y.
        sm3.update(pub, pub.length - 64, 64);
        byte[] e = new byte[32];
        // This doFinal yields Z and resets the digest, so the next updates compute e = SM3(Z || M)
        // in the same buffer.
        sm3.doFinal(e, 0);
        sm3.update(e, 0, 32);
        sm3.update(data, 0, data.length);
        sm3.doFinal(e, 0);
        // A signature made over the message verifies as one over the precomputed e, showing both
        // mechanisms hash the same way.
        assertTrue(session.verifySign(Mechanisms.SM3_SM2_HASH, kp.getPublicKey(), e, session.sign(Mechanisms.SM3_SM2, kp.getPrivateKey(), data)));
        // The reverse also holds: signing e directly verifies against the message.
        assertTrue(session.verifySign(Mechanisms.SM3_SM2, kp.getPublicKey(), data, session.sign(Mechanisms.SM3_SM2_HASH, kp.getPrivateKey(), e)));
        byte[] other = e.clone();
        other[0] ^= 1;
        // One flipped bit in e must fail.
        assertFalse(session.verifySign(Mechanisms.SM3_SM2_HASH, kp.getPublicKey(), other, session.sign(Mechanisms.SM3_SM2_HASH, kp.getPrivateKey(), e)));

        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
        g.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
        KeyPair ec = g.generateKeyPair();
        // The JCA encodings are wrapped as JKeys: PKCS#8 for the private key and X.509
        // SubjectPublicKeyInfo for the public key.
        JKey pri = new JKey("EC_Private", ec.getPrivate().getEncoded()), pubKey = new JKey("EC_Public", ec.getPublic().getEncoded());
        Signature bc = Signature.getInstance("SHA256withECDSA", new BouncyCastleProvider());
        bc.initVerify(ec.getPublic());
        bc.update(data);
        // The DER form must verify under BC's SHA256withECDSA, so the session hashes with SHA-256
        // for this mechanism.
        assertTrue(bc.verify(session.sign(new Mechanism("ECDSA_secp256r1_der"), pri, data)));
        byte[] raw = session.sign(new Mechanism("ECDSA_secp256r1_raw"), pri, data);
        // The raw form is r then s, 32 bytes each on a 256-bit curve.
        assertEquals(64, raw.length);
        assertTrue(session.verifySign(new Mechanism("ECDSA_secp256r1_raw"), pubKey, data, raw));
    }

    @Test
    public void sm4EcbAndCbcRoundTrip() throws Exception {
        JKey key = session.generateKey(new Mechanism("SM4"), 16);
        byte[] plain = "seventeen bytes!!".getBytes();
        byte[] ecb = session.encrypt(Mechanisms.SM4_ECB, key, plain);
        // The 17 input bytes pad to the next whole 16-byte block, giving two blocks of 32 bytes.
        assertEquals(32, ecb.length);
        assertArrayEquals(plain, session.decrypt(Mechanisms.SM4_ECB, key, ecb));
        Mechanism cbc = new Mechanism("SM4_CBC");
        cbc.setParam(new CBCParam(new byte[16]));
        byte[] enc = session.encrypt(cbc, key, plain);
        // With a zero IV the first CBC block equals the ECB one; chaining changes the second
        // block, so the arrays differ.
        assertFalse(java.util.Arrays.equals(ecb, enc));
        assertArrayEquals(plain, session.decrypt(cbc, key, enc));
    }

    @Test
    public void rsaP10ParsesWithBcAndCarriesTheSubject() throws Exception {
        JKeyPair kp = session.generateKeyPair(new Mechanism("RSA"), 1024);
        // The request comes back as Base64 text in bytes, so it is decoded before BC parses it.
        byte[] b64 = new PKCS10(session).generateCertificationRequestData_B64("SHA1withRSAEncryption",
                "CN=Zhang San,O=Pelnemex,C=CN", kp.getPublicKey(), null, kp.getPrivateKey());
        CertificationRequest req = CertificationRequest.getInstance(Base64.decode(new String(b64)));
        assertEquals(new X500Name("CN=Zhang San,O=Pelnemex,C=CN"), req.getCertificationRequestInfo().getSubject());
        Signature s = Signature.getInstance("SHA1withRSA", new BouncyCastleProvider());
        // The RSA public key's getKey bytes are read as an X.509 SubjectPublicKeyInfo.
        s.initVerify(java.security.KeyFactory.getInstance("RSA").generatePublic(
                new java.security.spec.X509EncodedKeySpec(kp.getPublicKey().getKey())));
        // The signature covers the DER of the request info, which is what BC verifies here.
        s.update(req.getCertificationRequestInfo().getEncoded("DER"));
        assertTrue(s.verify(req.getSignature().getBytes()));
        PKCS10 loaded = new PKCS10(session);
        loaded.load(b64);
        // Loading the same Base64 must recover the exact public key bytes.
        assertArrayEquals(kp.getPublicKey().getKey(), loaded.getPubKey().getKey());
    }

    @Test
    public void pkcs7SignatureVerifiesAndTamperedDoesNot() throws Exception {
        JKeyPair kp = session.generateKeyPair(new Mechanism("SM2"), 256);
        // A self-signed SM2 certificate with serial 7 names the signer.
        X509Cert cert = sm2Cert(kp, "CN=signer", 7);
        PKCS7 p7 = new PKCS7(session);
        p7.setIsSMP7(true);
        P7Param param = new P7Param();
        // One signer is given: its key, its mechanism and a one-certificate chain.
        param.SetSignParam(kp.getPrivateKey(), new Mechanism("SM3withSM2Encryption"), new X509Cert[] { cert }, null, null, null);
        byte[] signed = p7.genP7_Sign("random-123".getBytes(), new P7Param[] { param }, true);
        PKCS7 verifier = new PKCS7(session);
        verifier.load(Base64.encode(signed));
        // Null passes; supplying "random-124", one character off, must fail.
        assertTrue(verifier.verifyP7_Sign(null));
        assertFalse(verifier.verifyP7_Sign("random-124".getBytes()));

        PKCS7 unsigned = new PKCS7(session);
        // No signer params are given. This one is loaded from raw bytes, where the signed case
        // above was loaded as Base64, so load is exercised with both forms.
        unsigned.load(new PKCS7(session).genP7_Sign("unsigned".getBytes(), new P7Param[0], true));
        assertFalse(unsigned.verifyP7_Sign(null));
    }

    @Test
    public void derSm2SignatureWithAShortSConvertsToSixtyFourBytes() throws Exception {
        byte[] r = new byte[32];
        java.util.Arrays.fill(r, (byte) 0x81);
        // Every byte of r has the top bit set, so DER adds a leading zero byte (33 bytes), while s
        // = 5 takes one byte.
        byte[] der = new DERSequence(new ASN1Integer[] { new ASN1Integer(new BigInteger(1, r)), new ASN1Integer(5) }).getEncoded("DER");
        byte[] raw = new byte[64];
        System.arraycopy(r, 0, raw, 0, 32);
        // The raw form is r in 32 bytes followed by s left-padded to 32, so only byte 63 holds 5.
        raw[63] = 5;
        assertArrayEquals(raw, Util.convertSoftSignData2HardSignData(der));
    }

    @Test
    public void envelopeOpensWithTheRightKeyOnly() throws Exception {
        JKeyPair kp = session.generateKeyPair(new Mechanism("SM2"), 256);
        JKeyPair other = session.generateKeyPair(new Mechanism("SM2"), 256);
        X509Cert cert = sm2Cert(kp, "CN=recipient", 9);
        Mechanism cbc = new Mechanism("SM4_CBC");
        cbc.setParam(new CBCParam(new byte[16]));
        P7Param param = new P7Param();
        // A fresh SM4 key is wrapped for one recipient certificate with one SM2_RAW mechanism.
        param.SetEnvParam(session.generateKey(new Mechanism("SM4"), 16), cbc, new X509Cert[] { cert },
                new Mechanism[] { Mechanisms.SM2_RAW });
        PKCS7 p7 = new PKCS7(session);
        p7.setIsSMP7(true);
        byte[] env = p7.genP7_Env("secret".getBytes(), param);

        PKCS7 opener = new PKCS7(session);
        opener.load(env);
        // The content mechanism is read back from the loaded envelope.
        assertEquals("SM4_CBC", opener.GetP7Cnt().GetEncMech().getMechanismType());
        assertArrayEquals("secret".getBytes(), opener.verifyP7Env(new p7recCertKey[] { new p7recCertKey(kp.getPrivateKey(), cert) }, null));
        try {
            // The right certificate with the wrong private key must throw PKIException. fail()
            // throws an AssertionError, which this catch does not swallow.
            opener.verifyP7Env(new p7recCertKey[] { new p7recCertKey(other.getPrivateKey(), cert) }, null);
            fail("opened with the wrong key");
        } catch (PKIException expected) {
        }
    }

    @Test
    public void x509CertReadsABcMadeCertificate() throws Exception {
        BouncyCastleProvider bc = new BouncyCastleProvider();
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", bc);
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
        // Expected back as "1A2B": uppercase hex without a prefix.
        gen.setSerialNumber(BigInteger.valueOf(0x1A2B));
        gen.setIssuerDN(new X500Principal("CN=Root CA,C=CN"));
        gen.setSubjectDN(new X500Principal("CN=Root CA,C=CN"));
        // Valid from a minute ago to 86,400,000 ms (one day) ahead, so checkValidity(new Date())
        // holds.
        gen.setNotBefore(new Date(System.currentTimeMillis() - 60000));
        gen.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
        gen.setPublicKey(kp.getPublic());
        gen.setSignatureAlgorithm("SHA256withRSA");
        // Issuer equals subject and the certificate is signed with its own key, which is why it
        // verifies with its own public key below.
        X509Certificate bcCert = gen.generate(kp.getPrivate(), "BC");

        X509Cert cert = new X509Cert(bcCert.getEncoded());
        assertEquals("1A2B", cert.getStringSerialNumber());
        // The expected string lists the RDNs in the reverse of the order given to X500Principal.
        assertEquals("C=CN,CN=Root CA", cert.getSubject());
        assertEquals("SHA256withRSAEncryption", cert.getSignatureAlgName());
        assertEquals("RSA_Public", cert.getPublicKey().getKeyType());
        assertTrue(cert.checkValidity(new Date()));
        assertTrue(cert.verify(cert.getPublicKey(), session));
        assertEquals(1024, Parser.getKeyLength(cert.getPublicKey()));
    }

    /**
     * Builds a self-signed SM2 certificate by hand. It signs with the static session, so it works
     * only after open() has run.
     */
    private static X509Cert sm2Cert(JKeyPair kp, String dn, long serial) throws Exception {
        V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
        // One AlgorithmIdentifier fills both the TBS signature field and the outer field.
        AlgorithmIdentifier alg = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.501"));
        g.setSerialNumber(new ASN1Integer(serial));
        g.setIssuer(new X500Name(dn));
        g.setSubject(new X500Name(dn));
        g.setStartDate(new Time(new Date(System.currentTimeMillis() - 60000)));
        g.setEndDate(new Time(new Date(System.currentTimeMillis() + 86400000L)));
        // The SM2 public key's getKey bytes are parsed as a DER SubjectPublicKeyInfo.
        g.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(kp.getPublicKey().getKey()));
        g.setSignature(alg);
        TBSCertificate tbs = g.generateTBSCertificate();
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs);
        v.add(alg);
        // The signature is over the DER encoding of the TBS part.
        v.add(new DERBitString(session.sign(new Mechanism("SM3withSM2Encryption"), kp.getPrivateKey(), tbs.getEncoded("DER"))));
        // The SEQUENCE of TBS, algorithm and bit-string signature is the X.509 Certificate layout.
        return new X509Cert(new DERSequence(v).getEncoded("DER"));
    }
}
