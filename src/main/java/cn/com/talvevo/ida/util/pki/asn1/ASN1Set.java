/*
 * Wraps a BouncyCastle SET; the package-private constructor is used by DERObject.wrap, which also
 * types the elements getObjectAt returns.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

public class ASN1Set extends DERObject {
    ASN1Set(ASN1Primitive p) {
        super(p);
    }

    public DEREncodable getObjectAt(int index) {
        return wrap(((org.bouncycastle.asn1.ASN1Set) obj).getObjectAt(index));
    }

    public int size() {
        return ((org.bouncycastle.asn1.ASN1Set) obj).size();
    }
}
