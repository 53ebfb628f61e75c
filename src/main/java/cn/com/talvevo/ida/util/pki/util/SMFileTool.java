/*
 * Writes and reads a password-protected SM2 key-and-certificate file. genSM2FileFromJIT encrypts
 * the private scalar with cipher(true, ...) and wraps the salt, the ciphertext and the certificate
 * in DER. parseSMFile reverses this, and its file and stream overloads only gather bytes for the
 * byte-array overload. A successful parse replaces the static cert and prvKey returned by getCert
 * and getPrvKey, so callers must parse before reading them.
 */
package cn.com.talvevo.ida.util.pki.util;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.softsm.SM3Digest;
import cn.com.talvevo.ida.util.pki.cipher.softsm.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.SecureRandom;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Password-protected SM2 key and certificate file:
 * SEQUENCE { version INTEGER 1, salt OCTET STRING, encryptedD OCTET STRING, certificate Certificate }.
 * The private scalar d is SM4-CBC encrypted under key and IV from PBKDF2-HMAC-SM3(password, salt, 10000).
 * parseSMFile keeps the last file read for getCert and getPrvKey.
 */
public class SMFileTool {
    /**
     * Both fields are static, so every caller shares them; each is null until a parse succeeds.
     */
    private static X509Cert cert;
    private static JKey prvKey;

    public static byte[] genSM2FileFromJIT(String password, X509Cert cert, JKey key) throws PKIException {
        try {
            byte[] salt = new byte[16];
            // A fresh 16-byte salt per file means the same password gives a different key and IV
            // each time.
            new SecureRandom().nextBytes(salt);
            byte[] d = Util.byteconvert32(Util.getPrivKeyD(key));
            return new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[] { new ASN1Integer(1),
                    new DEROctetString(salt), new DEROctetString(cipher(true, password, salt, d)),
                    cert.getCertStructure() }).getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            // Any failure while extracting, encrypting or encoding surfaces as 8180.
            throw new PKIException("8180", "Generating the SM2 file failed", e);
        }
    }

    public static void parseSMFile(byte[] data, String password) throws PKIException {
        try {
            // Fields are taken by position 1 to 3; index 0 is skipped.
            ASN1Sequence s = ASN1Sequence.getInstance(data);
            byte[] salt = ASN1OctetString.getInstance(s.getObjectAt(1)).getOctets();
            // With a wrong password the decrypted padding is usually invalid, so doFinal throws
            // and the call ends with 8181.
            byte[] d = cipher(false, password, salt, ASN1OctetString.getInstance(s.getObjectAt(2)).getOctets());
            X509Cert c = new X509Cert(Certificate.getInstance(s.getObjectAt(3)).getEncoded(ASN1Encoding.DER));
            // The certificate is parsed before prvKey is assigned, and the cert assignment cannot
            // throw, so a failure at any step leaves both previous values in place.
            prvKey = Util.getPrvKey(d);
            cert = c;
        } catch (Exception e) {
            throw new PKIException("8181", "Parsing the SM2 file failed (wrong password or format)", e);
        }
    }

    public static void parseSMFile(String filePath, String password) throws PKIException {
        try (FileInputStream in = new FileInputStream(filePath)) {
            parseSMFile(in, password);
        } catch (java.io.FileNotFoundException e) {
            throw new PKIException("8181", "SM2 file not found " + filePath, e);
        } catch (java.io.IOException e) {
            throw new PKIException("8181", "Reading the SM2 file failed", e);
        }
    }

    public static void parseSMFile(InputStream in, String password) throws PKIException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1; the stream is left open for the caller to close.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            parseSMFile(out.toByteArray(), password);
        } catch (java.io.IOException e) {
            throw new PKIException("8181", "Reading the SM2 file failed", e);
        }
    }

    public static X509Cert getCert() {
        return cert;
    }

    public static JKey getPrvKey() {
        return prvKey;
    }

    private static byte[] cipher(boolean encrypt, String password, byte[] salt, byte[] data) throws Exception {
        PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(new SM3Digest());
        gen.init(password.getBytes("UTF-8"), salt, 10000);
        // The 256 derived bits give 32 bytes: bytes 0 to 15 become the SM4 key and bytes 16 to 31
        // become the CBC IV.
        KeyParameter keyIv = (KeyParameter) gen.generateDerivedParameters(256);
        PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()));
        c.init(encrypt, new ParametersWithIV(new KeyParameter(keyIv.getKey(), 0, 16), keyIv.getKey(), 16, 16));
        // getOutputSize is an upper bound, so the result is trimmed to the n bytes actually
        // produced. Encrypting 32 bytes gives 48 because the padding adds a full block, and
        // decrypting those 48 gives 32.
        byte[] out = new byte[c.getOutputSize(data.length)];
        int n = c.processBytes(data, 0, data.length, out, 0);
        n += c.doFinal(out, n);
        return java.util.Arrays.copyOf(out, n);
    }
}
