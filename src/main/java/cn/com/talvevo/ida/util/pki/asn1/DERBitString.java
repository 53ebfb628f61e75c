/*
 * Wraps a BouncyCastle BIT STRING, built from bytes or by getInstance, which returns existing
 * wrappers unchanged.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

public class DERBitString extends DERObject {
    DERBitString(ASN1Primitive p) {
        super(p);
    }

    public DERBitString(byte[] data) {
        super(new org.bouncycastle.asn1.DERBitString(data));
    }

    public static DERBitString getInstance(Object o) {
        return o instanceof DERBitString ? (DERBitString) o
                : new DERBitString(org.bouncycastle.asn1.DERBitString.getInstance(o));
    }

    public byte[] getBytes() {
        // Returns the content octets only, without the unused-bits count.
        return ((org.bouncycastle.asn1.DERBitString) obj).getBytes();
    }
}
