/*
 * Creates PKCS#10 certificate requests and reads the public key back from an existing one.
 * generateCertificationRequestData_B64 encodes the request info, has the Session sign it, and
 * wraps info and signature together. load parses a request into the request field, and getPubKey
 * reads that field, so load must run before getPubKey.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** PKCS#10 certificate request, signed through the session. */
public class PKCS10 {
    private final Session session;
    /**
     * Set only by load. While it is null, getPubKey fails and reports 8151.
     */
    private CertificationRequest request;

    public PKCS10(Session session) {
        this.session = session;
    }

    /** Returns the DER request in Base64; attributes are not supported and go empty. */
    public byte[] generateCertificationRequestData_B64(String mechanism, String subject, JKey pubKey, Object attributes,
            JKey priKey) throws PKIException {
        try {
            // The subject is parsed as an X.500 name string, and pubKey.getKey() must parse as
            // SubjectPublicKeyInfo DER.
            CertificationRequestInfo info = new CertificationRequestInfo(new X500Name(subject),
                    SubjectPublicKeyInfo.getInstance(pubKey.getKey()), new DERSet());
            // The signature covers exactly the DER of the request info, which the wrapper then
            // embeds unchanged.
            byte[] sign = session.sign(new Mechanism(mechanism), priKey, info.getEncoded(ASN1Encoding.DER));
            // The algorithm identifier is looked up in signOid after signing, so an unsupported
            // mechanism name is rejected only once the session has already signed.
            return Base64.encode(new CertificationRequest(info, new AlgorithmIdentifier(signOid(mechanism)),
                    new DERBitString(sign)).getEncoded(ASN1Encoding.DER));
        } catch (PKIException e) {
            // PKIExceptions from the session or from signOid keep their own code; any other
            // failure becomes 8150.
            throw e;
        } catch (Exception e) {
            throw new PKIException("8150", "Generating the certificate request failed", e);
        }
    }

    /** Reads a DER or Base64 request. */
    public void load(byte[] data) throws PKIException {
        try {
            // A leading 0x30 means DER input; anything else is decoded as Base64 text.
            request = CertificationRequest.getInstance(data[0] == 0x30 ? data : Base64.decode(new String(data)));
        } catch (Exception e) {
            throw new PKIException("8151", "Parsing the certificate request failed", e);
        }
    }

    public JKey getPubKey() throws PKIException {
        try {
            return X509Cert.publicKey(request.getCertificationRequestInfo().getSubjectPublicKeyInfo());
        } catch (Exception e) {
            throw new PKIException("8151", "Reading the request public key failed", e);
        }
    }

    /**
     * Maps the four supported mechanism names to signature OIDs with no parameters. Names must
     * match exactly, including case, and any other name throws 8150.
     */
    private static ASN1ObjectIdentifier signOid(String mechanism) throws PKIException {
        if (mechanism.equals("SM3withSM2Encryption")) return new ASN1ObjectIdentifier("1.2.156.10197.1.501");
        if (mechanism.equals("SHA1withRSAEncryption")) return new ASN1ObjectIdentifier("1.2.840.113549.1.1.5");
        if (mechanism.equals("SHA256withRSAEncryption")) return new ASN1ObjectIdentifier("1.2.840.113549.1.1.11");
        if (mechanism.equals("MD5withRSAEncryption")) return new ASN1ObjectIdentifier("1.2.840.113549.1.1.4");
        throw new PKIException("8150", "unsupported mechanism " + mechanism);
    }
}
