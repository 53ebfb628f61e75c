/*
 * Builds a DER octet string from raw bytes; the package-private constructor wraps an existing
 * octet string primitive.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import org.bouncycastle.asn1.ASN1Primitive;

public class DEROctetString extends ASN1OctetString {
    DEROctetString(ASN1Primitive p) {
        super(p);
    }

    public DEROctetString(byte[] octets) {
        super(new org.bouncycastle.asn1.DEROctetString(octets));
    }
}
