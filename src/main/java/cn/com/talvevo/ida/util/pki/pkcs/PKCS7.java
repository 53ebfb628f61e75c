/*
 * Builds and reads PKCS#7 structures, handing every signature, key wrap and content encryption to
 * the Session. genP7_Sign, genP7_Env and genP7_SignEnv assemble DER from P7Param inputs through
 * signerInfos, recipientInfos and encryptedContent. load parses one structure into shared state
 * that verifyP7_Sign, verifyP7Env and GetP7Cnt then read, so load must come first for those three.
 * The isSMP7 flag picks the content-type prefix used by type. load overwrites that flag from the
 * parsed type, so a later generate call on the same object uses the loaded family.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.asn1.pkcs.pkcs7.SignedAndEnvelopedData;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.cipher.param.p7recCertKey;
import cn.com.talvevo.ida.util.pki.encoders.Base64;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * PKCS#7 signed, enveloped and signed-and-enveloped data, with the session doing the cryptography.
 * SM P7 (GM/T 0010) uses the 1.2.156.10197.6.1.4.2.x content types, otherwise 1.2.840.113549.1.7.x.
 * Signatures are over the content itself, with no authenticated attributes.
 */
public class PKCS7 {
    /**
     * Pairs of digest name and OID. oid looks up by name when signing and name looks up by OID
     * when verifying; both throw on a miss, so a row added here works in both directions.
     */
    private static final String[][] DIGESTS = { { "SM3", "1.2.156.10197.1.401" }, { "SHA1", "1.3.14.3.2.26" },
            { "SHA256", "2.16.840.1.101.3.4.2.1" }, { "MD5", "1.2.840.113549.2.5" } };
    /**
     * SM2_SIGN marks SM2 signatures and SM2_ENC marks SM2-wrapped content keys, while RSA is
     * written for both RSA roles.
     */
    private static final String SM2_SIGN = "1.2.156.10197.1.301.1", SM2_ENC = "1.2.156.10197.1.301.3",
            RSA = "1.2.840.113549.1.1.1";

    protected final Session session;
    /**
     * Chooses the content-type family in type; it is set either by setIsSMP7 or by load.
     */
    private boolean isSMP7;
    /**
     * Set by load. Before that, verifyP7_Sign and verifyP7Env fail with a PKIException.
     */
    private ContentInfo loaded;
    /**
     * Replaced on each load, and holds only the content cipher of an envelope.
     */
    private P7Param p7Cnt;

    public PKCS7(Session session) {
        this.session = session;
    }

    public void setIsSMP7(boolean isSMP7) {
        this.isSMP7 = isSMP7;
    }

    public byte[] genP7_Sign(byte[] data, P7Param[] params, boolean attached) throws PKIException {
        ASN1EncodableVector digestAlgs = new ASN1EncodableVector(), certs = new ASN1EncodableVector();
        // signerInfos must run before the DERSets are built, because it fills digestAlgs and certs
        // as a side effect. With attached false, the inner ContentInfo carries no content, and
        // verifyP7_Sign then needs the data passed in as source. Unlike get_SignEnvObj, an empty
        // certificate list still yields an empty set here.
        ASN1Set signers = signerInfos(data, params, digestAlgs, certs);
        SignedData sd = new SignedData(new ASN1Integer(1), new DERSet(digestAlgs),
                new ContentInfo(type(1), attached ? new DEROctetString(data) : null), new DERSet(certs), null, signers);
        return encode(new ContentInfo(type(2), sd));
    }

    /** Verifies every signer of the loaded SignedData over source, or over the attached content when source is null. */
    public boolean verifyP7_Sign(byte[] source) throws PKIException {
        try {
            SignedData sd = SignedData.getInstance(loaded.getContent());
            // Uses caller-supplied detached data when given. When source is null and no content is
            // attached, this step throws, and the call ends in a PKIException.
            byte[] data = source != null ? source
                    : ASN1OctetString.getInstance(sd.getContentInfo().getContent()).getOctets();
            // Zero signers counts as not verified rather than vacuously true.
            if (sd.getSignerInfos().size() == 0) return false;
            for (int i = 0; i < sd.getSignerInfos().size(); i++) {
                SignerInfo si = SignerInfo.getInstance(sd.getSignerInfos().getObjectAt(i));
                X509Cert cert = findCert(sd.getCertificates(), si.getIssuerAndSerialNumber());
                // The mechanism name is rebuilt from two OIDs. Digest 1.2.156.10197.1.401 gives
                // SM3 and SM2_SIGN gives SM2, so the session sees SM3withSM2Encryption; any other
                // signature OID is treated as RSA.
                String digest = name(DIGESTS, si.getDigestAlgorithm().getAlgorithm().getId());
                String alg = SM2_SIGN.equals(si.getDigestEncryptionAlgorithm().getAlgorithm().getId()) ? "SM2" : "RSA";
                if (!session.verifySign(new Mechanism(digest + "with" + alg + "Encryption"), cert.getPublicKey(), data,
                        si.getEncryptedDigest().getOctets())) {
                    // The first failing signer ends the check, so every signer must verify for the
                    // result to be true.
                    return false;
                }
            }
            return true;
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8172", "Verifying the PKCS#7 signature failed", e);
        }
    }

    public byte[] genP7_Env(byte[] data, P7Param param) throws PKIException {
        // Both the recipient key wraps and the content encryption use param's encKey, so every
        // recipient receives the same symmetric key bytes. Originator info and unprotected
        // attributes are left out.
        return encode(new ContentInfo(type(3),
                new EnvelopedData(null, recipientInfos(param), encryptedContent(param, data), (ASN1Set) null)));
    }

    public byte[] genP7_SignEnv(byte[] data, P7Param[] params) throws PKIException {
        return encode(new ContentInfo(type(4), get_SignEnvObj(data, params)));
    }

    /** Content and recipients come from the first parameter, one signer from each. */
    public SignedAndEnvelopedData get_SignEnvObj(byte[] data, P7Param[] params) throws PKIException {
        // As in genP7_Sign, signerInfos fills digestAlgs and certs before they are wrapped. Here
        // an empty certificate list becomes an absent field.
        ASN1EncodableVector digestAlgs = new ASN1EncodableVector(), certs = new ASN1EncodableVector();
        ASN1Set signers = signerInfos(data, params, digestAlgs, certs);
        return new SignedAndEnvelopedData(new ASN1Integer(1), recipientInfos(params[0]), new DERSet(digestAlgs),
                encryptedContent(params[0], data), certs.size() == 0 ? null : new DERSet(certs), signers);
    }

    /** Reads a DER or Base64 ContentInfo; for an envelope, GetP7Cnt().GetEncMech() gives its content cipher. */
    public void load(byte[] data) throws PKIException {
        try {
            // A leading 0x30 means DER input; anything else is decoded as Base64 text. Empty input
            // fails on data[0] and is reported as 8170.
            loaded = ContentInfo.getInstance(data[0] == 0x30 ? data : Base64.decode(new String(data)));
            // The family follows the parsed type, so type in later calls uses the same prefix.
            isSMP7 = loaded.getContentType().getId().startsWith("1.2.156");
            p7Cnt = new P7Param();
            EncryptedContentInfo eci = encryptedContentInfo();
            if (eci != null) {
                // Only the content cipher is recorded, with its IV when one is present; key and
                // certificates stay null.
                p7Cnt.SetEnvParam(null, contentMech(eci.getContentEncryptionAlgorithm()), null, null);
            }
        } catch (Exception e) {
            throw new PKIException("8170", "Parsing the PKCS#7 data failed", e);
        }
    }

    public P7Param GetP7Cnt() throws PKIException {
        // Null until load has run.
        return p7Cnt;
    }

    /** Opens the loaded envelope with the first key whose certificate is among its recipients. */
    public byte[] verifyP7Env(p7recCertKey[] keys, Object signerCert) throws PKIException {
        try {
            EncryptedContentInfo eci = encryptedContentInfo();
            // A content type ending in 3 is read as EnvelopedData; any other type is read as
            // SignedAndEnvelopedData.
            ASN1Set recipients = loaded.getContentType().getId().endsWith("3")
                    ? EnvelopedData.getInstance(loaded.getContent()).getRecipientInfos()
                    : SignedAndEnvelopedData.getInstance(loaded.getContent()).getRecipientInfos();
            // Keys are tried in the caller's order and recipients in stored order. The first
            // issuer-and-serial match decides the outcome, and if that key then fails to decrypt,
            // no later key is tried.
            for (p7recCertKey k : keys) {
                for (int i = 0; i < recipients.size(); i++) {
                    KeyTransRecipientInfo kt = KeyTransRecipientInfo.getInstance(
                            RecipientInfo.getInstance(recipients.getObjectAt(i)).getInfo());
                    org.bouncycastle.asn1.cms.IssuerAndSerialNumber ias = org.bouncycastle.asn1.cms.IssuerAndSerialNumber
                            .getInstance(kt.getRecipientIdentifier().getId());
                    if (ias.getName().equals(k.getCert().getCertStructure().getIssuer())
                            && ias.getSerialNumber().getValue().equals(k.getCert().getSerialNumber())) {
                        // The key-encryption OID picks raw SM2 or RSA with PKCS#1 padding to
                        // unwrap the content key.
                        Mechanism keyMech = new Mechanism(SM2_ENC.equals(kt.getKeyEncryptionAlgorithm().getAlgorithm().getId())
                                ? "SM2_RAW" : "RSA/ECB/PKCS1PADDING");
                        byte[] key = session.decrypt(keyMech, k.getKey(), kt.getEncryptedKey().getOctets());
                        Mechanism mech = contentMech(eci.getContentEncryptionAlgorithm());
                        // The unwrapped bytes become a JKey typed by the content mechanism, whose
                        // IV contentMech took from the algorithm parameters.
                        return session.decrypt(mech, new JKey(mech.getMechanismType(), key),
                                eci.getEncryptedContent().getOctets());
                    }
                }
            }
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8171", "Opening the PKCS#7 envelope failed", e);
        }
        // Reached only when no key's certificate matches any recipient.
        throw new PKIException("8171", "The envelope has no recipient for the given certificates");
    }

    /**
     * Returns null for content types other than 3 and 4, which lets load skip setting an envelope
     * cipher.
     */
    private EncryptedContentInfo encryptedContentInfo() {
        String t = loaded.getContentType().getId();
        return t.endsWith("3") ? EnvelopedData.getInstance(loaded.getContent()).getEncryptedContentInfo()
                : t.endsWith("4") ? SignedAndEnvelopedData.getInstance(loaded.getContent()).getEncryptedContentInfo() : null;
    }

    /**
     * Builds one SignerInfo per parameter in array order. Each parameter appends its digest
     * algorithm to digestAlgs and all its signing certificates to certs.
     */
    private ASN1Set signerInfos(byte[] data, P7Param[] params, ASN1EncodableVector digestAlgs,
            ASN1EncodableVector certs) throws PKIException {
        ASN1EncodableVector signers = new ASN1EncodableVector();
        for (P7Param p : params) {
            String t = p.getSignMech().getMechanismType();
            // The digest name is the part before "with": SHA256withRSAEncryption gives SHA256 and
            // OID 2.16.840.1.101.3.4.2.1. A type without "with" matches no table row, so oid
            // throws.
            AlgorithmIdentifier digest = new AlgorithmIdentifier(new ASN1ObjectIdentifier(
                    oid(DIGESTS, t.substring(0, Math.max(t.indexOf("with"), 0)))));
            digestAlgs.add(digest);
            IssuerAndSerialNumber signer;
            // When signing certificates are present, the first one identifies the signer.
            // Otherwise the first encCertInfos entry names the signer, so it must be set.
            if (p.getSignCerts() != null && p.getSignCerts().length > 0) {
                for (X509Cert c : p.getSignCerts()) certs.add(c.getCertStructure());
                X509Cert c = p.getSignCerts()[0];
                signer = new IssuerAndSerialNumber(c.getCertStructure().getIssuer(), c.getSerialNumber());
            } else {
                signer = new IssuerAndSerialNumber(new X500Name(p.getEncCertInfos()[0].getIssuer()),
                        p.getEncCertInfos()[0].getSerialNumber());
            }
            // The session signs the raw content and no authenticated attributes are built, so
            // verifyP7_Sign checks against the same bytes.
            byte[] sign = session.sign(p.getSignMech(), p.getSignKey(), data);
            // The signature algorithm OID is SM2_SIGN for any mechanism type containing SM2, and
            // RSA otherwise.
            signers.add(new SignerInfo(new ASN1Integer(1), signer, digest, null,
                    new AlgorithmIdentifier(new ASN1ObjectIdentifier(t.contains("SM2") ? SM2_SIGN : RSA)),
                    new DEROctetString(sign), null));
        }
        return new DERSet(signers);
    }

    /**
     * For each recipient i, the content key bytes are encrypted under that certificate's public
     * key with recvMechs[i], so recvMechs must be at least as long as recvCerts. The recipient is
     * identified by the issuer and serial taken from its certificate.
     */
    private ASN1Set recipientInfos(P7Param p) throws PKIException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (int i = 0; i < p.getRecvCerts().length; i++) {
            X509Cert cert = p.getRecvCerts()[i];
            Mechanism mech = p.getRecvMechs()[i];
            byte[] key = session.encrypt(mech, cert.getPublicKey(), p.getEncKey().getKey());
            // Only SM2_RAW maps to SM2_ENC; every other mechanism is labelled RSA.
            v.add(new RecipientInfo(new KeyTransRecipientInfo(
                    new RecipientIdentifier(new org.bouncycastle.asn1.cms.IssuerAndSerialNumber(cert.getCertStructure())),
                    new AlgorithmIdentifier(new ASN1ObjectIdentifier(mech.getMechanismType().equals("SM2_RAW") ? SM2_ENC : RSA)),
                    new DEROctetString(key))));
        }
        return new DERSet(v);
    }

    private EncryptedContentInfo encryptedContent(P7Param p, byte[] data) throws PKIException {
        Mechanism mech = p.GetEncMech();
        String t = mech.getMechanismType();
        int keyLength = p.getEncKey().getKey().length;
        // The OID is derived from the mechanism type and the key length. For AES, a 16-byte key
        // gives (16/8-2)*20 = 0, so .1 for ECB or .2 for CBC. A 24-byte key gives 20, so .21 or
        // .22, and a 32-byte key gives 40, so .41 or .42.
        String oid = t.startsWith("SM4_") ? "1.2.156.10197.1.104." + (t.endsWith("CBC") ? 2 : 1)
                : t.startsWith("AES/") ? "2.16.840.1.101.3.4.1." + ((keyLength / 8 - 2) * 20 + (t.contains("/CBC/") ? 2 : 1))
                : t.startsWith("DESede/") ? (t.contains("/CBC/") ? "1.2.840.113549.3.7" : "1.3.14.3.2.17") : null;
        // Any type outside SM4_, AES/ and DESede/ is rejected before the session encrypts
        // anything.
        if (oid == null) {
            throw new PKIException("8170", "unsupported content cipher " + t);
        }
        // The IV is written only for CBC types carrying a CBCParam. Otherwise the algorithm has no
        // parameters, and contentMech restores no IV.
        ASN1Encodable iv = (t.endsWith("_CBC") || t.contains("/CBC/")) && mech.getParam() instanceof CBCParam
                ? new DEROctetString(((CBCParam) mech.getParam()).getIv()) : null;
        return new EncryptedContentInfo(type(1), new AlgorithmIdentifier(new ASN1ObjectIdentifier(oid), iv),
                new DEROctetString(session.encrypt(mech, p.getEncKey(), data)));
    }

    private static Mechanism contentMech(AlgorithmIdentifier alg) throws PKIException {
        String id = alg.getAlgorithm().getId();
        // CBC is inferred from an OID ending in 2 (SM4 .2 and AES .2, .22, .42) or from the DESede
        // CBC OID, so 1.3.14.3.2.17 maps to ECB.
        boolean cbc = id.endsWith("2") || id.equals("1.2.840.113549.3.7");
        // AES and DESede always come back with PKCS7Padding, whatever padding the sender's
        // mechanism named.
        String t = id.startsWith("1.2.156.10197.1.104.") ? (cbc ? "SM4_CBC" : "SM4_ECB")
                : id.startsWith("2.16.840.1.101.3.4.1.") ? (cbc ? "AES/CBC/PKCS7Padding" : "AES/ECB/PKCS7Padding")
                : id.equals("1.2.840.113549.3.7") || id.equals("1.3.14.3.2.17")
                        ? (cbc ? "DESede/CBC/PKCS7Padding" : "DESede/ECB/PKCS7Padding") : null;
        if (t == null) {
            throw new PKIException("8170", "unsupported content cipher " + id);
        }
        Mechanism mech = new Mechanism(t);
        // An octet-string parameter is taken as the IV; any other parameter form leaves the
        // mechanism without one.
        if (alg.getParameters() instanceof ASN1OctetString) {
            mech.setParam(new CBCParam(((ASN1OctetString) alg.getParameters()).getOctets()));
        }
        return mech;
    }

    /**
     * Parses each embedded certificate and returns the first whose issuer and serial match. A null
     * or non-matching set throws 8172, which verifyP7_Sign passes on unchanged.
     */
    private static X509Cert findCert(ASN1Set certs, IssuerAndSerialNumber ias) throws Exception {
        for (int i = 0; certs != null && i < certs.size(); i++) {
            X509Cert c = new X509Cert(certs.getObjectAt(i).toASN1Primitive().getEncoded(ASN1Encoding.DER));
            if (c.getCertStructure().getIssuer().equals(ias.getName())
                    && c.getSerialNumber().equals(ias.getCertificateSerialNumber().getValue())) {
                return c;
            }
        }
        throw new PKIException("8172", "The signer certificate is not in the PKCS#7 data");
    }

    /**
     * Values of n from 1 to 4 stand for data, signedData, envelopedData and
     * signedAndEnvelopedData; for example, type(3) with isSMP7 false gives 1.2.840.113549.1.7.3.
     */
    private ASN1ObjectIdentifier type(int n) {
        return new ASN1ObjectIdentifier((isSMP7 ? "1.2.156.10197.6.1.4.2." : "1.2.840.113549.1.7.") + n);
    }

    /**
     * Maps a name to its OID by exact match, throwing 8170 when the name is unknown.
     */
    private static String oid(String[][] table, String name) throws PKIException {
        for (String[] row : table) if (row[0].equals(name)) return row[1];
        throw new PKIException("8170", "unsupported algorithm " + name);
    }

    /**
     * The reverse lookup, from OID to name, also throwing 8170 on a miss.
     */
    private static String name(String[][] table, String oid) throws PKIException {
        for (String[] row : table) if (row[1].equals(oid)) return row[0];
        throw new PKIException("8170", "unsupported algorithm " + oid);
    }

    /**
     * All generators return their DER through here, and any encoding failure becomes 8170.
     */
    private static byte[] encode(ASN1Encodable obj) throws PKIException {
        try {
            return obj.toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new PKIException("8170", "Encoding the PKCS#7 data failed", e);
        }
    }
}
