/*
 * Reads the two elements of a FieldID sequence as stored, without checking them.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext.x9;

import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERObject;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERObjectIdentifier;

/** FieldID ::= SEQUENCE { fieldType OBJECT IDENTIFIER, parameters ANY DEFINED BY fieldType } */
public class X9FieldID {
    private final ASN1Sequence seq;

    public X9FieldID(ASN1Sequence seq) {
        this.seq = seq;
    }

    /**
     * Element 0 is the field type, and the cast holds because wrap turns an OID into a
     * DERObjectIdentifier; getParameters returns element 1 in whatever wrapped form it has.
     */
    public DERObjectIdentifier getIdentifier() {
        return (DERObjectIdentifier) seq.getObjectAt(0);
    }

    public DERObject getParameters() {
        return seq.getObjectAt(1);
    }
}
