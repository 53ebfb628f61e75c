/*
 * Pairs a BouncyCastle primitive with this package's class tree. wrap picks the matching subclass,
 * so callers such as SubjectPublicKeyInfo and X9FieldID can cast its results.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

/** Old BouncyCastle DERObject name over a current ASN1Primitive. */
public class DERObject extends ASN1Encodable {
    protected final ASN1Primitive obj;

    protected DERObject(ASN1Primitive obj) {
        this.obj = obj;
    }

    public DERObject toASN1Object() {
        return this;
    }

    public ASN1Primitive toASN1Primitive() {
        return obj;
    }

    /**
     * Returns null instead of throwing when DER encoding fails.
     */
    public byte[] getDEREncoded() {
        try {
            return obj.getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Null and values that are already wrapped come back unchanged. Otherwise the primitive's
     * class is tested in the order shown, and an unmatched type becomes a plain DERObject. Any
     * octet string becomes a DEROctetString and any sequence a DERSequence, BER forms included.
     */
    static DERObject wrap(org.bouncycastle.asn1.ASN1Encodable e) {
        if (e == null || e instanceof DERObject) return (DERObject) e;
        ASN1Primitive p = e.toASN1Primitive();
        if (p instanceof org.bouncycastle.asn1.ASN1Integer) return new DERInteger(p);
        if (p instanceof org.bouncycastle.asn1.ASN1ObjectIdentifier) return new DERObjectIdentifier(p);
        if (p instanceof org.bouncycastle.asn1.ASN1OctetString) return new DEROctetString(p);
        if (p instanceof org.bouncycastle.asn1.DERBitString) return new DERBitString(p);
        if (p instanceof org.bouncycastle.asn1.ASN1Sequence) return new DERSequence(p);
        return new DERObject(p);
    }
}
