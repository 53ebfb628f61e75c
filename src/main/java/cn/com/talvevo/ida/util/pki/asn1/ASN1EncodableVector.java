/*
 * BouncyCastle's element vector under this package's name, with nothing added.
 */
package cn.com.talvevo.ida.util.pki.asn1;

public class ASN1EncodableVector extends org.bouncycastle.asn1.ASN1EncodableVector {
}
