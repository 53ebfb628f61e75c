/*
 * Converts between the library's JKey forms and raw forms. derKey2RawKey strips the
 * SubjectPublicKeyInfo wrapper, and rawKey2SimpleDerKey rebuilds a PKCS#1 RSAPublicKey from the
 * raw bytes. deConvert2JNI reformats a signature only for raw ECDSA mechanisms.
 */
package cn.com.talvevo.ida.util.pki.util;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.softsm.Util;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** FIDO key and signature forms for the native library: raw EC points, raw RSA modulus||exponent, raw r||s. */
public class FidoUtil {
    public static JKey derKey2RawKey(JKey key) throws PKIException {
        try {
            // Keeps only the contents of the subject public key BIT STRING and leaves the key type
            // unchanged; any parse failure becomes PKIException 8137.
            return new JKey(key.getKeyType(), SubjectPublicKeyInfo.getInstance(key.getKey()).getPublicKeyData().getBytes());
        } catch (Exception e) {
            throw new PKIException("8137", "invalid key", e);
        }
    }

    public static JKey rawKey2SimpleDerKey(JKey key, Mechanism mech, int keyLength) throws PKIException {
        byte[] raw = key.getKey();
        // The first keyLength/8 bytes are the modulus and the rest are the exponent, both read as
        // unsigned. For 2048 that means 256 modulus bytes, and a raw key shorter than 256 bytes
        // makes copyOfRange throw, which is reported as 8137.
        int n = keyLength / 8;
        try {
            return new JKey(key.getKeyType(), new RSAPublicKey(new BigInteger(1, ArraysUtil.copyOf(raw, n)),
                    new BigInteger(1, ArraysUtil.copyOfRange(raw, n, raw.length))).getEncoded(ASN1Encoding.DER));
        } catch (Exception e) {
            throw new PKIException("8137", "invalid key", e);
        }
    }

    public static byte[] deConvert2JNI(byte[] sign, Mechanism mech) {
        return mech.getMechanismType().startsWith("ECDSA_") && mech.getMechanismType().endsWith("_raw")
                ? Util.convertHardSignData2SoftSignData(sign) : sign;
    }
}
