/*
 * Concrete sequence wrapper, built from an element vector or by wrapping a parsed SEQUENCE;
 * getInstance returns an existing DERSequence unchanged.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

public class DERSequence extends ASN1Sequence {
    DERSequence(ASN1Primitive p) {
        super(p);
    }

    public DERSequence(org.bouncycastle.asn1.ASN1EncodableVector v) {
        super(new org.bouncycastle.asn1.DERSequence(v));
    }

    public static DERSequence getInstance(DEREncodable o) {
        return o instanceof DERSequence ? (DERSequence) o
                : new DERSequence(org.bouncycastle.asn1.ASN1Sequence.getInstance(o));
    }
}
