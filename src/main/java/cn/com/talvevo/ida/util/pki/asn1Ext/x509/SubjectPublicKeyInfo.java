/*
 * Reads the key BIT STRING from a SubjectPublicKeyInfo sequence, whose elements are the algorithm
 * and then the key.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext.x509;

import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERBitString;

public class SubjectPublicKeyInfo {
    private final ASN1Sequence seq;

    public SubjectPublicKeyInfo(ASN1Sequence seq) {
        this.seq = seq;
    }

    /**
     * Index 1 holds the key. The cast works because getObjectAt wraps through DERObject.wrap,
     * which yields a DERBitString for a DER bit string.
     */
    public DERBitString getPublicKeyData() {
        return (DERBitString) seq.getObjectAt(1);
    }
}
