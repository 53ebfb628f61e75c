/*
 * Wraps a BouncyCastle sequence and hands out its elements as wrapped DERObject values, so callers
 * can cast them to subtypes.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import java.util.Enumeration;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1Primitive;

public class ASN1Sequence extends DERObject {
    ASN1Sequence(ASN1Primitive p) {
        super(p);
    }

    public DERObject getObjectAt(int index) {
        return wrap(((org.bouncycastle.asn1.ASN1Sequence) obj).getObjectAt(index));
    }

    /**
     * Builds a new Vector on every call, wrapping each element in index order; an empty sequence
     * gives an empty enumeration.
     */
    public Enumeration getObjects() {
        Vector<DERObject> v = new Vector<DERObject>();
        for (int i = 0; i < size(); i++) v.add(getObjectAt(i));
        return v.elements();
    }

    public int size() {
        return ((org.bouncycastle.asn1.ASN1Sequence) obj).size();
    }
}
