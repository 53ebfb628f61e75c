/*
 * Wraps a BouncyCastle SEQUENCE; elements read through getObjectAt come back as typed wrappers
 * from DERObject.wrap.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

public class ASN1Sequence extends DERObject {
    protected ASN1Sequence(ASN1Primitive p) {
        super(p);
    }

    public static ASN1Sequence getInstance(Object o) {
        // An existing wrapper is returned as is; anything else is parsed and returned as a
        // DERSequence.
        return o instanceof ASN1Sequence ? (ASN1Sequence) o
                : new DERSequence(org.bouncycastle.asn1.ASN1Sequence.getInstance(o));
    }

    public DEREncodable getObjectAt(int index) {
        return wrap(((org.bouncycastle.asn1.ASN1Sequence) obj).getObjectAt(index));
    }

    public int size() {
        return ((org.bouncycastle.asn1.ASN1Sequence) obj).size();
    }
}
