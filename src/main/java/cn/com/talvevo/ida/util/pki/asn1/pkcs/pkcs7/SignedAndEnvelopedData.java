/*
 * Models the PKCS#7 signed-and-enveloped structure as BouncyCastle objects: getInstance splits a
 * parsed SEQUENCE into its fields, and toASN1Primitive writes them back in the same order. The
 * constructor takes every field except crls, which getInstance assigns afterwards and which
 * therefore is not final.
 */
package cn.com.talvevo.ida.util.pki.asn1.pkcs.pkcs7;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;

/**
 * PKCS#7 SignedAndEnvelopedData ::= SEQUENCE { version, recipientInfos SET, digestAlgorithms SET,
 * encryptedContentInfo, certificates [0] IMPLICIT OPTIONAL, crls [1] IMPLICIT OPTIONAL, signerInfos SET }
 */
public class SignedAndEnvelopedData extends ASN1Object {
    private final ASN1Integer version;
    private final ASN1Set recipientInfos, digestAlgorithms, certificates, signerInfos;
    private final EncryptedContentInfo encryptedContentInfo;
    private ASN1Set crls;

    public SignedAndEnvelopedData(ASN1Integer version, ASN1Set recipientInfos, ASN1Set digestAlgorithms,
            EncryptedContentInfo encryptedContentInfo, ASN1Set certificates, ASN1Set signerInfos) {
        this.version = version;
        this.recipientInfos = recipientInfos;
        this.digestAlgorithms = digestAlgorithms;
        this.encryptedContentInfo = encryptedContentInfo;
        this.certificates = certificates;
        this.signerInfos = signerInfos;
    }

    public static SignedAndEnvelopedData getInstance(Object o) {
        ASN1Sequence s = ASN1Sequence.getInstance(o);
        ASN1Set certs = null, crls = null;
        // The first four fields sit at fixed positions 0 to 3, and the optional parts begin at
        // index 4.
        int i = 4;
        // Consumes tagged elements up to the first untagged one, which is taken as signerInfos:
        // {version, ri, da, eci, [0], signerInfos} ends with i = 5, and with neither option i
        // stays 4. A tag other than 0 or 1 is skipped.
        for (; s.getObjectAt(i) instanceof ASN1TaggedObject; i++) {
            ASN1TaggedObject t = (ASN1TaggedObject) s.getObjectAt(i);
            // The tags are implicit, so the tagged content is read directly as the SET.
            if (t.getTagNo() == 0) certs = ASN1Set.getInstance(t, false);
            else if (t.getTagNo() == 1) crls = ASN1Set.getInstance(t, false);
        }
        SignedAndEnvelopedData d = new SignedAndEnvelopedData(ASN1Integer.getInstance(s.getObjectAt(0)), ASN1Set.getInstance(s.getObjectAt(1)),
                ASN1Set.getInstance(s.getObjectAt(2)), EncryptedContentInfo.getInstance(s.getObjectAt(3)), certs,
                ASN1Set.getInstance(s.getObjectAt(i)));
        d.crls = crls;
        return d;
    }

    public ASN1Set getRecipientInfos() {
        return recipientInfos;
    }

    public ASN1Set getDigestAlgorithms() {
        return digestAlgorithms;
    }

    public EncryptedContentInfo getEncryptedContentInfo() {
        return encryptedContentInfo;
    }

    public ASN1Set getCertificates() {
        return certificates;
    }

    public ASN1Set getSignerInfos() {
        return signerInfos;
    }

    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(recipientInfos);
        v.add(digestAlgorithms);
        v.add(encryptedContentInfo);
        // Optional sets are written with implicit tags 0 and 1, certificates first, whatever their
        // order was on input.
        if (certificates != null) v.add(new DERTaggedObject(false, 0, certificates));
        if (crls != null) v.add(new DERTaggedObject(false, 1, crls));
        v.add(signerInfos);
        return new DERSequence(v);
    }
}
