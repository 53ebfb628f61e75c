/*
 * Wraps an ASN.1 INTEGER built from a BigInteger or from its encoded content bytes.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

public class DERInteger extends DERObject {
    DERInteger(ASN1Primitive p) {
        super(p);
    }

    public DERInteger(BigInteger value) {
        super(new ASN1Integer(value));
    }

    public DERInteger(byte[] bytes) {
        super(new ASN1Integer(bytes));
    }

    public BigInteger getValue() {
        return ((ASN1Integer) obj).getValue();
    }

    /**
     * getValue reads the content as signed two's complement and this method reads it as unsigned,
     * so a single content byte FF gives -1 and 255.
     */
    public BigInteger getPositiveValue() {
        return ((ASN1Integer) obj).getPositiveValue();
    }
}
