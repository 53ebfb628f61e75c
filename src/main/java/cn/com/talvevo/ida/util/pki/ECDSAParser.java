/*
 * Encodes raw EC key material into DER: public points as X.509 SubjectPublicKeyInfo, private
 * scalars as PKCS#8 or as a bare ECPrivateKey. It also reads the curve name back out of an encoded
 * public key. Each method wraps any failure in PKIException code "8137", and the oid helper maps a
 * null curve to sm2p256v1.
 */
package cn.com.talvevo.ida.util.pki;

import cn.com.talvevo.ida.util.pki.asn1Ext.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.sec.ECPrivateKey;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/** EC key encodings: public keys as SubjectPublicKeyInfo, SM2 private keys as ECPrivateKey, others as PKCS#8. */
public class ECDSAParser {
    /** xy is X||Y; a null curve means sm2p256v1. */
    public static byte[] customData2SoftPublicKey(byte[] xy, DERObjectIdentifier curve) throws PKIException {
        try {
            // Prepends 0x04, the uncompressed-point marker, so a 64-byte X||Y becomes a 65-byte
            // point.
            byte[] point = new byte[xy.length + 1];
            point[0] = 4;
            System.arraycopy(xy, 0, point, 1, xy.length);
            // The curve OID goes into the algorithm parameters, which is where getECDSAPubKeyType
            // reads it back.
            return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, oid(curve)), point)
                    .getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new PKIException("8137", "Encoding the public key failed", e);
        }
    }

    public static byte[] customData2SoftSECPPrivateKey(BigInteger d, DERObjectIdentifier curve) throws PKIException {
        try {
            // Only secp384r1 gets 384 bits; every other curve, sm2p256v1 included, is encoded as
            // 256-bit, which sets the octet length of the scalar.
            int bits = SECObjectIdentifiers.secp384r1.equals(oid(curve)) ? 384 : 256;
            return new PrivateKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, oid(curve)),
                    new ECPrivateKey(bits, d, oid(curve))).getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new PKIException("8137", "Encoding the private key failed", e);
        }
    }

    /** pub is X||Y, d the 32-byte private scalar. */
    public static byte[] customData2SoftECPrivKey(byte[] pub, byte[] d) throws PKIException {
        try {
            byte[] point = new byte[pub.length + 1];
            point[0] = 4;
            System.arraycopy(pub, 0, point, 1, pub.length);
            // d is read as unsigned, so a first byte of 0x80 or more still gives a positive
            // scalar; the result carries the public point and curve but no PKCS#8 wrapper.
            return new ECPrivateKey(256, new BigInteger(1, d), new DERBitString(point), GMObjectIdentifiers.sm2p256v1)
                    .getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new PKIException("8137", "Encoding the private key failed", e);
        }
    }

    public static String getECDSAPubKeyType(JKey key) throws PKIException {
        ASN1ObjectIdentifier curve;
        try {
            // The parameters must be a named-curve OID; anything else fails here and is reported
            // as a read failure.
            curve = ASN1ObjectIdentifier.getInstance(
                    SubjectPublicKeyInfo.getInstance(key.getKey()).getAlgorithm().getParameters());
        } catch (Exception e) {
            throw new PKIException("8137", "Reading the public key failed", e);
        }
        if (SECObjectIdentifiers.secp256r1.equals(curve)) return "ECDSA_secp256r1_der";
        if (SECObjectIdentifiers.secp256k1.equals(curve)) return "ECDSA_secp256k1_der";
        if (SECObjectIdentifiers.secp384r1.equals(curve)) return "ECDSA_secp384r1_der";
        // Only the three SEC curves are recognised, so an SM2 public key is rejected here.
        throw new PKIException("8137", "unsupported curve " + curve);
    }

    private static ASN1ObjectIdentifier oid(DERObjectIdentifier curve) {
        // Converts through the dotted string because the argument is this package's wrapper, not a
        // BouncyCastle OID.
        return curve == null ? GMObjectIdentifiers.sm2p256v1 : new ASN1ObjectIdentifier(curve.getId());
    }
}
