/*
 * Subclasses implement only toASN1Object; the BouncyCastle primitive, equality and hashing are all
 * derived from it.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import org.bouncycastle.asn1.ASN1Primitive;

/** Old BouncyCastle ASN1Encodable name: subclasses give toASN1Object(). */
public abstract class ASN1Encodable implements org.bouncycastle.asn1.ASN1Encodable {
    public abstract DERObject toASN1Object();

    public ASN1Primitive toASN1Primitive() {
        return toASN1Object().toASN1Primitive();
    }

    public DERObject getDERObject() {
        return toASN1Object();
    }

    /**
     * Compares primitives, so an object equals any BouncyCastle encodable whose primitive has the
     * same content.
     */
    public boolean equals(Object o) {
        return o instanceof org.bouncycastle.asn1.ASN1Encodable
                && toASN1Primitive().equals(((org.bouncycastle.asn1.ASN1Encodable) o).toASN1Primitive());
    }

    public int hashCode() {
        return toASN1Primitive().hashCode();
    }
}
