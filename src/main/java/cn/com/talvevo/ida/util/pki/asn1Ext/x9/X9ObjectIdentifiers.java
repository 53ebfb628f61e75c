/*
 * Field-type and basis identifiers as interface constants; equals compares their primitives, so
 * they match the value X9FieldID.getIdentifier returns.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext.x9;

import cn.com.talvevo.ida.util.pki.asn1Ext.DERObjectIdentifier;

public interface X9ObjectIdentifiers {
    DERObjectIdentifier prime_field = new DERObjectIdentifier("1.2.840.10045.1.1");
    DERObjectIdentifier characteristic_two_field = new DERObjectIdentifier("1.2.840.10045.1.2");
    DERObjectIdentifier tpBasis = new DERObjectIdentifier("1.2.840.10045.1.2.3.2");
}
