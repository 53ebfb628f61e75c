/*
 * Wraps an ASN.1 OBJECT IDENTIFIER, built from a dotted string such as "1.3.6.1.5.5.7.2.2", which
 * getId returns.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

public class DERObjectIdentifier extends DERObject {
    DERObjectIdentifier(ASN1Primitive p) {
        super(p);
    }

    public DERObjectIdentifier(String id) {
        super(new ASN1ObjectIdentifier(id));
    }

    public String getId() {
        return ((ASN1ObjectIdentifier) obj).getId();
    }
}
