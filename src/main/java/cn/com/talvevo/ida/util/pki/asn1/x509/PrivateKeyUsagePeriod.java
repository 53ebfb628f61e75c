/*
 * Holds the two optional GeneralizedTime bounds of a private key usage period, either given
 * directly or parsed from an ASN.1 sequence through BouncyCastle's PrivateKeyUsagePeriod, and
 * re-encodes them as a DER sequence. A null bound is skipped both when parsing and when encoding.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERGeneralizedTime;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERTaggedObject;

/** PrivateKeyUsagePeriod ::= SEQUENCE { notBefore [0] IMPLICIT GeneralizedTime OPTIONAL, notAfter [1] ... } */
public class PrivateKeyUsagePeriod {
    private DERGeneralizedTime notBefore, notAfter;

    public PrivateKeyUsagePeriod(DERGeneralizedTime notBefore, DERGeneralizedTime notAfter) {
        this.notBefore = notBefore;
        this.notAfter = notAfter;
    }

    /**
     * BouncyCastle does the parsing; each time that is present goes through a Date into this
     * package's DERGeneralizedTime, and an absent time leaves its field null.
     */
    public PrivateKeyUsagePeriod(ASN1Sequence seq) {
        org.bouncycastle.asn1.x509.PrivateKeyUsagePeriod p =
                org.bouncycastle.asn1.x509.PrivateKeyUsagePeriod.getInstance(seq.toASN1Primitive());
        if (p.getNotBefore() != null) notBefore = new DERGeneralizedTime(date(p.getNotBefore()));
        if (p.getNotAfter() != null) notAfter = new DERGeneralizedTime(date(p.getNotAfter()));
    }

    /**
     * Rethrows the library's checked ParseException as an unchecked IllegalArgumentException, so
     * the constructor has no throws clause.
     */
    private static java.util.Date date(org.bouncycastle.asn1.ASN1GeneralizedTime t) {
        try {
            return t.getDate();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public DERGeneralizedTime getNotBefore() {
        return notBefore;
    }

    public DERGeneralizedTime getNotAfter() {
        return notAfter;
    }

    /**
     * Implicit tagging (false) puts [0] or [1] in place of the GeneralizedTime tag; when both
     * fields are null the result is an empty SEQUENCE.
     */
    public DERObject getDERObject() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        if (notBefore != null) v.add(new DERTaggedObject(false, 0, notBefore));
        if (notAfter != null) v.add(new DERTaggedObject(false, 1, notAfter));
        return DERObject.wrap(new org.bouncycastle.asn1.DERSequence(v));
    }
}
