// Part of the CA gateway stand-in: its own CA keys (RSA and SM2), certificates issued for P10s, P7B packing and PKCS#7 signature checks, on BouncyCastle.
package ca;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

public class CertIssuer {
    static final String BC = "BC";
    private static final AlgorithmIdentifier SM3_SM2 = new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
    private static final AlgorithmIdentifier SHA256_RSA = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);

    private final SecureRandom random = new SecureRandom();
    private final KeyPair rsaCa;
    private final KeyPair sm2Ca;
    final Certificate rsaCaCert;
    final Certificate sm2CaCert;

    public CertIssuer() throws Exception {
        if (Security.getProvider(BC) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", BC);
        rsa.initialize(2048);
        rsaCa = rsa.generateKeyPair();
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC", BC);
        ec.initialize(new ECGenParameterSpec("sm2p256v1"));
        sm2Ca = ec.generateKeyPair();
        X500Name rsaName = new X500Name("CN=Stand-in RSA CA,O=CA gateway stand-in,C=CN");
        X500Name sm2Name = new X500Name("CN=Stand-in SM2 CA,O=CA gateway stand-in,C=CN");
        rsaCaCert = sign(rsaName, rsaName, SubjectPublicKeyInfo.getInstance(rsaCa.getPublic().getEncoded()), rsaCa.getPrivate());
        sm2CaCert = sign(sm2Name, sm2Name, SubjectPublicKeyInfo.getInstance(sm2Ca.getPublic().getEncoded()), sm2Ca.getPrivate());
    }

    /** The P10 (Base64, PEM armour allowed) after its self-signature is checked. */
    static CertificationRequest parseP10(String p10) throws Exception {
        CertificationRequest req = CertificationRequest.getInstance(decode(p10));
        CertificationRequestInfo info = req.getCertificationRequestInfo();
        Signature sig = Signature.getInstance(req.getSignatureAlgorithm().getAlgorithm().getId(), BC);
        sig.initVerify(publicKey(info.getSubjectPublicKeyInfo()));
        sig.update(info.getEncoded(ASN1Encoding.DER));
        if (!sig.verify(req.getSignature().getOctets())) {
            throw new IllegalArgumentException("P10 signature does not verify");
        }
        return req;
    }

    /** Issues a certificate for the P10, signed by the CA key of the P10's key type (SM2 or RSA). */
    Certificate issue(CertificationRequest req) throws Exception {
        CertificationRequestInfo info = req.getCertificationRequestInfo();
        boolean sm2 = isSm2(info.getSubjectPublicKeyInfo());
        Certificate ca = sm2 ? sm2CaCert : rsaCaCert;
        return sign(ca.getSubject(), info.getSubject(), info.getSubjectPublicKeyInfo(), (sm2 ? sm2Ca : rsaCa).getPrivate());
    }

    /** A certificate from the RSA CA for a key of its own (the gateway's TLS key). */
    Certificate issue(X500Name subject, PublicKey key) throws Exception {
        return sign(rsaCaCert.getSubject(), subject, SubjectPublicKeyInfo.getInstance(key.getEncoded()), rsaCa.getPrivate());
    }

    private Certificate sign(X500Name issuer, X500Name subject, SubjectPublicKeyInfo spki, PrivateKey caKey) throws Exception {
        boolean sm2 = caKey == sm2Ca.getPrivate();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(new BigInteger(63, random).add(BigInteger.ONE)));
        tbs.setIssuer(issuer);
        tbs.setSubject(subject);
        long now = System.currentTimeMillis();
        tbs.setStartDate(new Time(new Date(now - 60_000L)));
        tbs.setEndDate(new Time(new Date(now + 365L * 24 * 3600 * 1000)));
        tbs.setSignature(sm2 ? SM3_SM2 : SHA256_RSA);
        tbs.setSubjectPublicKeyInfo(spki);
        byte[] tbsDer = tbs.generateTBSCertificate().getEncoded(ASN1Encoding.DER);
        Signature sig = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", BC);
        sig.initSign(caKey);
        sig.update(tbsDer);
        return Certificate.getInstance(new DERSequence(new ASN1Encodable[]{
                ASN1Primitive.fromByteArray(tbsDer), sm2 ? SM3_SM2 : SHA256_RSA, new DERBitString(sig.sign())}));
    }

    /** A certs-only PKCS#7 (P7B) holding the certificate and its CA, Base64. */
    String p7b(Certificate cert) throws Exception {
        Certificate ca = isSm2(cert.getSubjectPublicKeyInfo()) ? sm2CaCert : rsaCaCert;
        SignedData sd = new SignedData(new DERSet(), new ContentInfo(CMSObjectIdentifiers.data, null),
                new DERSet(new ASN1Encodable[]{cert, ca}), null, new DERSet());
        return Base64.getEncoder().encodeToString(new ContentInfo(CMSObjectIdentifiers.signedData, sd).getEncoded(ASN1Encoding.DER));
    }

    /** Checks an attached PKCS#7 signature (Base64); returns the signer certificate and the signed content, or throws. */
    static Object[] verifyP7(String signData) throws Exception {
        SignedData sd = SignedData.getInstance(ContentInfo.getInstance(decode(signData)).getContent());
        byte[] content = ASN1OctetString.getInstance(sd.getEncapContentInfo().getContent()).getOctets();
        SignerInfo si = SignerInfo.getInstance(sd.getSignerInfos().getObjectAt(0));
        Certificate signer = Certificate.getInstance(sd.getCertificates().getObjectAt(0));
        SubjectPublicKeyInfo spki = signer.getSubjectPublicKeyInfo();
        String digest = si.getDigestAlgorithm().getAlgorithm().getId();
        byte[] signed = content;
        ASN1Set attrs = si.getAuthenticatedAttributes();
        if (attrs != null) {
            for (int i = 0; i < attrs.size(); i++) {
                Attribute a = Attribute.getInstance(attrs.getObjectAt(i));
                if (a.getAttrType().equals(CMSAttributes.messageDigest)
                        && !Arrays.equals(ASN1OctetString.getInstance(a.getAttrValues().getObjectAt(0)).getOctets(),
                        MessageDigest.getInstance(digest, BC).digest(content))) {
                    throw new IllegalArgumentException("message digest does not match");
                }
            }
            signed = attrs.getEncoded(ASN1Encoding.DER);
        }
        Signature sig = Signature.getInstance(isSm2(spki) ? "SM3withSM2"
                : MessageDigest.getInstance(digest, BC).getAlgorithm().replace("-", "") + "withRSA", BC);
        sig.initVerify(publicKey(spki));
        sig.update(signed);
        if (!sig.verify(si.getEncryptedDigest().getOctets())) {
            throw new IllegalArgumentException("signature does not verify");
        }
        return new Object[]{signer, content};
    }

    private static boolean isSm2(SubjectPublicKeyInfo spki) {
        return !spki.getAlgorithm().getAlgorithm().equals(PKCSObjectIdentifiers.rsaEncryption);
    }

    private static PublicKey publicKey(SubjectPublicKeyInfo spki) throws Exception {
        return KeyFactory.getInstance(isSm2(spki) ? "EC" : "RSA", BC).generatePublic(new X509EncodedKeySpec(spki.getEncoded()));
    }

    static byte[] decode(String b64) {
        return Base64.getMimeDecoder().decode(b64.replaceAll("-----[^-]+-----", "").replaceAll("\\s", ""));
    }
}
