/*
 * Gives BouncyCastle's ASN1EncodableVector a name in this package and adds nothing to it.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

public class ASN1EncodableVector extends org.bouncycastle.asn1.ASN1EncodableVector {
}
