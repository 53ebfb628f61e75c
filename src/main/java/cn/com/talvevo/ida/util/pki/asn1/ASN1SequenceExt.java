/*
 * Collects elements in order after construction instead of wrapping a parsed primitive, so the
 * inherited field stays null.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.util.Vector;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

/** A sequence that is filled after construction. */
public class ASN1SequenceExt extends DERObject {
    private final Vector<ASN1Encodable> items = new Vector<ASN1Encodable>();

    public ASN1SequenceExt() {
        super(null);
    }

    public void addObject(ASN1Encodable o) {
        items.add(o);
    }

    public ASN1Encodable getObjectAt(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public ASN1Primitive toASN1Primitive() {
        // A new DER SEQUENCE is built from the current elements on every call, so later additions
        // appear in later encodings.
        return new org.bouncycastle.asn1.DERSequence(items.toArray(new ASN1Encodable[0]));
    }
}
