/*
 * Wraps a BIT STRING; the public constructor builds one from bytes with no unused bits, and
 * getBytes returns the content bytes.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import org.bouncycastle.asn1.ASN1Primitive;

public class DERBitString extends DERObject {
    DERBitString(ASN1Primitive p) {
        super(p);
    }

    public DERBitString(byte[] data) {
        super(new org.bouncycastle.asn1.DERBitString(data));
    }

    public byte[] getBytes() {
        return ((org.bouncycastle.asn1.DERBitString) obj).getBytes();
    }
}
