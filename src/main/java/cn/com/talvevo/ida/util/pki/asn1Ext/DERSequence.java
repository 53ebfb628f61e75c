/*
 * Builds a DER sequence from a vector's elements in order, or wraps an existing sequence
 * primitive.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import org.bouncycastle.asn1.ASN1Primitive;

public class DERSequence extends ASN1Sequence {
    DERSequence(ASN1Primitive p) {
        super(p);
    }

    public DERSequence(ASN1EncodableVector v) {
        super(new org.bouncycastle.asn1.DERSequence(v));
    }
}
