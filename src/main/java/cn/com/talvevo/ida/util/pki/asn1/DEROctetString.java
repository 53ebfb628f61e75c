/*
 * Wraps an OCTET STRING, built from raw octets or from another object's DER encoding.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

public class DEROctetString extends DERObject {
    DEROctetString(ASN1Primitive p) {
        super(p);
    }

    public DEROctetString(byte[] octets) {
        super(new org.bouncycastle.asn1.DEROctetString(octets));
    }

    public DEROctetString(DERObject e) {
        // The nested object's full DER encoding, tag and length included, becomes the octets.
        super(new org.bouncycastle.asn1.DEROctetString(e.getDEREncoded()));
    }

    public byte[] getOctets() {
        return ((ASN1OctetString) obj).getOctets();
    }
}
