/*
 * Wraps an octet string primitive; getOctets casts it, so the wrapped value must be an
 * ASN1OctetString.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import org.bouncycastle.asn1.ASN1Primitive;

public class ASN1OctetString extends DERObject {
    ASN1OctetString(ASN1Primitive p) {
        super(p);
    }

    public byte[] getOctets() {
        return ((org.bouncycastle.asn1.ASN1OctetString) obj).getOctets();
    }
}
