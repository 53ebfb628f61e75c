/*
 * Shared wrapper constant for the id-qt-unotice policy qualifier OID.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;

public class PolicyQualifierId {
    public static final DERObjectIdentifier id_qt_unotice = new DERObjectIdentifier("1.3.6.1.5.5.7.2.2");
}
