/*
 * Static helpers that convert between bytes and ASN.1 objects and read a public key's size;
 * failures become PKIException with code 8137 or 8138.
 */
package cn.com.talvevo.ida.util.pki;

import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class Parser {
    public static DERObject writeBytes2DERObj(byte[] data) throws PKIException {
        try {
            // The parsed primitive is wrapped into its matching typed subclass, so for example an
            // INTEGER comes back as a DERInteger.
            return DERObject.wrap(ASN1Primitive.fromByteArray(data));
        } catch (Exception e) {
            throw new PKIException("8137", "Constructing a DER object with a byte failed", e);
        }
    }

    public static byte[] writeDERObj2Bytes(ASN1Encodable obj) throws PKIException {
        try {
            return obj.toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new PKIException("8138", "Encoding a DER object failed", e);
        }
    }

    /** Key size in bits: the RSA modulus, or the EC field of an uncompressed point. */
    public static int getKeyLength(JKey key) throws PKIException {
        try {
            // Both branches need the key bytes to be a SubjectPublicKeyInfo.
            SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(key.getKey());
            if (key.getKeyType().startsWith("RSA")) {
                return RSAPublicKey.getInstance(info.parsePublicKey()).getModulus().bitLength();
            }
            // Drops the 0x04 prefix and halves the rest: a 65-byte point gives 64/2*8 = 256, and a
            // 97-byte one gives 384.
            return (info.getPublicKeyData().getBytes().length - 1) / 2 * 8;
        } catch (Exception e) {
            throw new PKIException("8137", "Reading the key length failed", e);
        }
    }
}
