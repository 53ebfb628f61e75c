/*
 * Holds certificate extension identifiers as this package's DERObjectIdentifier constants, each
 * built once from its dotted string when the class loads.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;

public class X509Extensions {
    public static final DERObjectIdentifier PrivateKeyUsagePeriod = new DERObjectIdentifier("2.5.29.16");
    /** IdentifyCode extension of the GM/T 0015 certificate profile. */
    public static final DERObjectIdentifier JIT_IdentifyCode = new DERObjectIdentifier("1.2.156.10260.4.1.1");
}
