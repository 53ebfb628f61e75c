/*
 * Holds an elliptic-curve field element through BouncyCastle's X9FieldElement and encodes it as
 * this package's octet string type.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext.x9;

import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1OctetString;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERObject;
import cn.com.talvevo.ida.util.pki.asn1Ext.DEROctetString;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECFieldElement;

public class X9FieldElement extends ASN1Encodable {
    private final org.bouncycastle.asn1.x9.X9FieldElement f;

    public X9FieldElement(ECFieldElement f) {
        this.f = new org.bouncycastle.asn1.x9.X9FieldElement(f);
    }

    /**
     * Octets are read as an unsigned big-endian number, so bytes 01 00 give 256, which becomes an
     * element of the prime field p.
     */
    public X9FieldElement(BigInteger p, ASN1OctetString s) {
        this(new ECFieldElement.Fp(p, new BigInteger(1, s.getOctets())));
    }

    /**
     * Reads the octets the same unsigned way, into a characteristic-two field of degree m with
     * reduction terms k1, k2 and k3.
     */
    public X9FieldElement(int m, int k1, int k2, int k3, ASN1OctetString s) {
        this(new ECFieldElement.F2m(m, k1, k2, k3, new BigInteger(1, s.getOctets())));
    }

    public ECFieldElement getValue() {
        return f.getValue();
    }

    /**
     * Copies the library's encoded octets into a DEROctetString, so the result has this package's
     * type.
     */
    public DERObject toASN1Object() {
        return new DEROctetString(((org.bouncycastle.asn1.ASN1OctetString) f.toASN1Primitive()).getOctets());
    }
}
