/*
 * Named-curve object identifiers as interface fields, which are implicitly public static final and
 * shared by every user.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext.sec;

import cn.com.talvevo.ida.util.pki.asn1Ext.DERObjectIdentifier;

public interface SECObjectIdentifiers {
    DERObjectIdentifier secp256k1 = new DERObjectIdentifier("1.3.132.0.10");
    DERObjectIdentifier secp384r1 = new DERObjectIdentifier("1.3.132.0.34");
    DERObjectIdentifier secp256r1 = new DERObjectIdentifier("1.2.840.10045.3.1.7");
}
