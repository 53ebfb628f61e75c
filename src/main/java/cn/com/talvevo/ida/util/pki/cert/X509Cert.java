/*
 * Parses a certificate into BouncyCastle's Certificate from DER bytes, PEM-style Base64 text or a
 * stream, and exposes its fields as strings, dates and numbers. getPublicKey turns the subject key
 * into a JKey typed by algorithm. verify checks the signature through a Session, using a mechanism
 * named from the signature algorithm. Failures come out as PKIException with a code string.
 */
package cn.com.talvevo.ida.util.pki.cert;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/** An X.509 certificate, read from DER or Base64. */
public class X509Cert {
    private final Certificate cert;

    public X509Cert(byte[] data) throws PKIException {
        try {
            // A first byte of 0x30, the SEQUENCE tag, means binary DER. Any other input is taken
            // as text: dashed header and footer lines are removed and the rest is Base64 decoded.
            // Empty input throws an index error, which is caught and reported like any other parse
            // failure.
            cert = Certificate.getInstance(data[0] == 0x30 ? data : Base64.decode(new String(data)
                    .replaceAll("-----[A-Z ]+-----", "")));
        } catch (Exception e) {
            throw new PKIException("8160", "Parsing the certificate failed", e);
        }
    }

    public X509Cert(InputStream in) throws PKIException {
        this(readAll(in));
    }

    private static byte[] readAll(InputStream in) throws PKIException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns 0 or -1; the 4096-byte buffer only sets the chunk size.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            throw new PKIException("8160", "Reading the certificate failed", e);
        }
    }

    public Certificate getCertStructure() {
        return cert;
    }

    public byte[] getEncoded() throws PKIException {
        try {
            return cert.getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new PKIException("8160", "Encoding the certificate failed", e);
        }
    }

    public String getIssuer() {
        return cert.getIssuer().toString();
    }

    public String getSubject() {
        return cert.getSubject().toString();
    }

    public BigInteger getSerialNumber() {
        return cert.getSerialNumber().getValue();
    }

    /** Serial number in upper-case hex. */
    public String getStringSerialNumber() {
        // For example, serial 255 gives "FF"; a negative serial keeps its minus sign.
        return getSerialNumber().toString(16).toUpperCase();
    }

    /**
     * getVersionNumber adds one to the stored version field, so a v3 certificate gives 3.
     */
    public int getVersion() {
        return cert.getVersionNumber();
    }

    public Date getNotBefore() {
        return cert.getStartDate().getDate();
    }

    public Date getNotAfter() {
        return cert.getEndDate().getDate();
    }

    /**
     * Both bounds are inclusive: a date equal to notBefore or to notAfter counts as valid.
     */
    public boolean checkValidity(Date date) throws PKIException {
        return !date.before(getNotBefore()) && !date.after(getNotAfter());
    }

    /**
     * Known algorithms map to names that JSoftLib's signing code dispatches on. Any other
     * algorithm returns its dotted OID, which verify then passes as the mechanism type.
     */
    public String getSignatureAlgName() {
        ASN1ObjectIdentifier alg = cert.getSignatureAlgorithm().getAlgorithm();
        if (alg.equals(GMObjectIdentifiers.sm2sign_with_sm3)) return "SM3withSM2Encryption";
        if (alg.equals(PKCSObjectIdentifiers.sha1WithRSAEncryption)) return "SHA1withRSAEncryption";
        if (alg.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption)) return "SHA256withRSAEncryption";
        if (alg.equals(PKCSObjectIdentifiers.md5WithRSAEncryption)) return "MD5withRSAEncryption";
        return alg.getId();
    }

    /** RSA_Public, SM2_Public or ECDSA_Public, encoded as SubjectPublicKeyInfo. */
    public JKey getPublicKey() throws PKIException {
        try {
            return publicKey(cert.getSubjectPublicKeyInfo());
        } catch (Exception e) {
            throw new PKIException("8160", "Encoding the public key failed", e);
        }
    }

    public static JKey publicKey(SubjectPublicKeyInfo info) throws java.io.IOException {
        ASN1ObjectIdentifier alg = info.getAlgorithm().getAlgorithm();
        // RSA is tested first. An EC key whose parameters are the sm2p256v1 curve is SM2_Public,
        // another id_ecPublicKey key is ECDSA_Public, and anything else keeps its OID as the type.
        // The JKey always holds the whole DER SubjectPublicKeyInfo.
        String type = alg.equals(PKCSObjectIdentifiers.rsaEncryption) ? "RSA_Public"
                : GMObjectIdentifiers.sm2p256v1.equals(info.getAlgorithm().getParameters()) ? "SM2_Public"
                : alg.equals(X9ObjectIdentifiers.id_ecPublicKey) ? "ECDSA_Public" : alg.getId();
        return new JKey(type, info.getEncoded(ASN1Encoding.DER));
    }

    /** Checks this certificate's signature with the issuer's public key. */
    public boolean verify(JKey issuerKey, Session session) throws PKIException {
        try {
            return session.verifySign(new Mechanism(getSignatureAlgName()), issuerKey,
                    cert.getTBSCertificate().getEncoded(ASN1Encoding.DER), cert.getSignature().getBytes());
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8126", "Verify certificate failed", e);
        }
    }
}
