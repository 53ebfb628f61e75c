/*
 * Performs the Session operations in software on BouncyCastle: digests, signatures, RSA, SM2 and
 * symmetric encryption, MACs, random bytes and key generation. Each public method dispatches on
 * the mechanism's type string and wraps any library exception in a PKIException with a code for
 * that operation. SM2 work uses the curve parameters from SM2.Instance() and the key helpers in
 * Util, and JitKeyFactory rebuilds RSA and EC keys from their encodings. A single SecureRandom
 * serves key, nonce and padding generation.
 */
package cn.com.talvevo.ida.util.pki.cipher.lib;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.PKIToolConfig;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.softsm.SM2;
import cn.com.talvevo.ida.util.pki.cipher.softsm.Util;
import cn.com.talvevo.ida.util.pki.jce.JitKeyFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

/**
 * 软算法库: the pure Java library behind JCrypto's JSOFT_LIB, on BouncyCastle.
 * Keys: RSA_Public/SM2_Public SubjectPublicKeyInfo, RSA_Private PKCS#8, SM2_Private ECPrivateKey,
 * symmetric keys raw. SM2 ciphertext is SEQUENCE { x, y, hash, ciphertext }.
 */
public class JSoftLib implements Session {
    /**
     * This provider instance is passed straight to each MessageDigest, Signature, Cipher and Mac
     * lookup here.
     */
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    /**
     * The type strings generateKey accepts; matching is exact, so "SM4_CBC" is refused.
     */
    private static final List<String> SYMMETRIC = Arrays.asList("SM4", "AES", "DESede", "DES");
    private final SecureRandom random = new SecureRandom();
    protected PKIToolConfig cfgTag;

    public void setCfgTag(PKIToolConfig cfg) {
        cfgTag = cfg;
    }

    /**
     * SM3_RAW passes the check and is hashed as plain SM3. Any other type must be one of
     * Mechanism's digest names and is then looked up under that same name.
     */
    public byte[] digest(Mechanism mech, byte[] data) throws PKIException {
        String type = mech.getMechanismType();
        if (!mech.isDigestabled() && !type.equals("SM3_RAW")) {
            throw new PKIException("8122", "Digest operation failed, unsupported mechanism " + type);
        }
        try {
            return MessageDigest.getInstance(type.equals("SM3_RAW") ? "SM3" : type, BC).digest(data);
        } catch (Exception e) {
            throw new PKIException("8122", "Digest operation failed", e);
        }
    }

    public byte[] sign(Mechanism mech, JKey key, byte[] data) throws PKIException {
        String type = mech.getMechanismType();
        try {
            // SM2Signer with no ID parameter hashes the library's default user ID value Z together
            // with the data under SM3, and returns r and s DER encoded.
            if (type.equals("SM3withSM2Encryption")) {
                SM2Signer signer = new SM2Signer();
                signer.init(true, new ParametersWithRandom(
                        new ECPrivateKeyParameters(Util.getPrivKeyD(key), SM2.Instance().ecc_bc_spec), random));
                signer.update(data, 0, data.length);
                return signer.generateSignature();
            }
            // The data is taken as the finished digest e and is signed without Z or hashing.
            if (type.equals("SM3HashWithSM2Encryption")) {
                return sm2SignDigest(Util.getPrivKeyD(key), data);
            }
            // signatureName turns the type into a provider name, for example
            // SHA256withRSAEncryption into SHA256withRSA. The private key must be PKCS#8, and
            // keyAlg picks RSA for RSA_ types and EC for all others.
            Signature s = Signature.getInstance(signatureName(mech), BC);
            s.initSign(JitKeyFactory.getInstance(keyAlg(key), "BC").generatePrivate(new PKCS8EncodedKeySpec(key.getKey())));
            s.update(data);
            return s.sign();
        } catch (Exception e) {
            throw new PKIException("8125", "signature operation failed " + type, e);
        }
    }

    public boolean verifySign(Mechanism mech, JKey key, byte[] data, byte[] sign) throws PKIException {
        String type = mech.getMechanismType();
        try {
            // Uses the same default user ID as sign, so signatures made by its
            // SM3withSM2Encryption branch verify here.
            if (type.equals("SM3withSM2Encryption")) {
                SM2Signer signer = new SM2Signer();
                signer.init(false, sm2PublicKey(key));
                signer.update(data, 0, data.length);
                return signer.verifySignature(sign);
            }
            if (type.equals("SM3HashWithSM2Encryption")) {
                return sm2VerifyDigest(sm2PublicKey(key).getQ(), data, sign);
            }
            // On this path the public key must be a DER SubjectPublicKeyInfo, as
            // X509Cert.getPublicKey supplies.
            Signature s = Signature.getInstance(signatureName(mech), BC);
            s.initVerify(JitKeyFactory.getInstance(keyAlg(key), "BC").generatePublic(new X509EncodedKeySpec(key.getKey())));
            s.update(data);
            return s.verify(sign);
        } catch (Exception e) {
            throw new PKIException("8126", "Verify signature failed " + type, e);
        }
    }

    public byte[] encrypt(Mechanism mech, JKey key, byte[] data) throws PKIException {
        try {
            return cipher(true, mech, key, data);
        } catch (Exception e) {
            throw new PKIException("8120", "encryption failed " + mech.getMechanismType(), e);
        }
    }

    public byte[] decrypt(Mechanism mech, JKey key, byte[] data) throws PKIException {
        try {
            return cipher(false, mech, key, data);
        } catch (Exception e) {
            throw new PKIException("8121", "decryption operation failed " + mech.getMechanismType(), e);
        }
    }

    /**
     * Buffers the whole input in memory, then writes the result with one call and returns its
     * length.
     */
    public long encrypt(Mechanism mech, JKey key, InputStream in, OutputStream out) throws PKIException {
        return write(encrypt(mech, key, readAll(in)), out);
    }

    public long decrypt(Mechanism mech, JKey key, InputStream in, OutputStream out) throws PKIException {
        return write(decrypt(mech, key, readAll(in)), out);
    }

    public byte[] mac(Mechanism mech, JKey key, byte[] data) throws PKIException {
        String type = mech.getMechanismType();
        // Only these four types are accepted; each maps to a provider name, for example SM4CMAC to
        // SM4-CMAC, and the raw key bytes become the secret key.
        String name = type.equals("HMac-SHA256") ? "HMACSHA256" : type.equals("AESCMAC") ? "AESCMAC"
                : type.equals("SM4CMAC") ? "SM4-CMAC" : type.equals("DESEDEMAC") ? "DESEDECMAC" : null;
        if (name == null) {
            throw new PKIException("8123", "MAC operation failed, unsupported mechanism " + type);
        }
        try {
            Mac mac = Mac.getInstance(name, BC);
            mac.init(new SecretKeySpec(key.getKey(), name));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new PKIException("8123", "MAC operation failed", e);
        }
    }

    public boolean verifyMac(Mechanism mech, JKey key, byte[] data, byte[] mac) throws PKIException {
        // Recomputes the MAC and compares the whole arrays with MessageDigest.isEqual, so a length
        // mismatch or a null mac gives false.
        return MessageDigest.isEqual(mac(mech, key, data), mac);
    }

    /**
     * The type must be exactly "Random". length counts bytes, and a negative length throws
     * NegativeArraySizeException.
     */
    public byte[] generateRandom(Mechanism mech, int length) throws PKIException {
        if (!"Random".equals(mech.getMechanismType())) {
            throw new PKIException("8113", "Failed to generate random number, unsupported mechanism " + mech.getMechanismType());
        }
        byte[] r = new byte[length];
        random.nextBytes(r);
        return r;
    }

    /** length is in bytes below 64 (16 for SM4 or AES-128), otherwise in bits (128, 192, 256). */
    public JKey generateKey(Mechanism mech, int length) throws PKIException {
        String type = mech.getMechanismType();
        if (!SYMMETRIC.contains(type)) {
            throw new PKIException("8110", "A symmetric key operation failed, unsupported mechanism " + type);
        }
        // For example, 16 gives 16 bytes, 128 gives 16 and 256 gives 32; exactly 64 counts as bits
        // and gives 8 bytes.
        byte[] key = new byte[length < 64 ? length : length / 8];
        random.nextBytes(key);
        return new JKey(type, key);
    }

    /**
     * RSA keys come back as X.509 public and PKCS#8 private encodings. SM2 keys are generated on
     * the SM2 curve and packed by Util.getSM2Key. Any other type falls through to the unsupported
     * error below.
     */
    public JKeyPair generateKeyPair(Mechanism mech, int length) throws PKIException {
        String type = mech.getMechanismType();
        try {
            if (type.equals("RSA")) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", BC);
                g.initialize(length, random);
                KeyPair kp = g.generateKeyPair();
                return new JKeyPair(new JKey("RSA_Public", kp.getPublic().getEncoded()),
                        new JKey("RSA_Private", kp.getPrivate().getEncoded()));
            }
            if (type.equals("SM2")) {
                ECKeyPairGenerator g = new ECKeyPairGenerator();
                g.init(new ECKeyGenerationParameters(SM2.Instance().ecc_bc_spec, random));
                AsymmetricCipherKeyPair kp = g.generateKeyPair();
                return Util.getSM2Key((ECPublicKeyParameters) kp.getPublic(), (ECPrivateKeyParameters) kp.getPrivate());
            }
        } catch (Exception e) {
            throw new PKIException("8111", "An asymmetric key pair failed", e);
        }
        throw new PKIException("8111", "An asymmetric key pair failed, unsupported mechanism " + type);
    }

    private byte[] cipher(boolean enc, Mechanism mech, JKey key, byte[] data) throws Exception {
        String type = mech.getMechanismType();
        int mode = enc ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        if (type.equals("SM2_RAW")) {
            return enc ? sm2Encrypt(key, data) : sm2Decrypt(key, data);
        }
        Cipher c;
        // Any type starting with RSA uses PKCS#1 v1.5 padding, whatever the rest of its name says.
        // A key type ending in Public is decoded as X.509, and any other as PKCS#8.
        if (type.startsWith("RSA")) {
            c = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
            Key k = key.getKeyType().endsWith("Public")
                    ? JitKeyFactory.getInstance("RSA", "BC").generatePublic(new X509EncodedKeySpec(key.getKey()))
                    : JitKeyFactory.getInstance("RSA", "BC").generatePrivate(new PKCS8EncodedKeySpec(key.getKey()));
            c.init(mode, k);
        } else {
            // Symmetric names must have three slash parts. SM4_CBC becomes SM4/CBC/PKCS7Padding,
            // AES/CBC/PKCS7Padding is used as it is, and a one-part name such as SF33_ECB fails
            // here.
            String[] p = (type.startsWith("SM4_") ? "SM4/" + type.substring(4) + "/PKCS7Padding" : type).split("/");
            if (p.length != 3) {
                throw new PKIException("8120", "unsupported mechanism " + type);
            }
            // With padding off the padding part becomes NoPadding, so for ECB or CBC the data must
            // then be a whole number of blocks.
            c = Cipher.getInstance(p[0] + "/" + p[1] + "/" + (mech.isPad() ? p[2] : "NoPadding"), BC);
            SecretKeySpec k = new SecretKeySpec(key.getKey(), p[0]);
            // An IV is passed only when the parameter is a CBCParam and the mode is not ECB.
            // Otherwise the usual JCE rules apply: encryption in an IV mode gets a provider-chosen
            // IV, and decryption fails.
            if (mech.getParam() instanceof CBCParam && !p[1].equals("ECB")) {
                c.init(mode, k, new IvParameterSpec(((CBCParam) mech.getParam()).getIv()));
            } else {
                c.init(mode, k);
            }
        }
        return c.doFinal(data);
    }

    /**
     * SM2Engine's default output is C1||C2||C3: a 65-byte uncompressed point, then the ciphertext,
     * then the 32-byte SM3 hash. So 100 bytes of data give 65 + 100 + 32 = 197 bytes, which the
     * slices below split before Util re-encodes them as x, y, hash and ciphertext.
     */
    private byte[] sm2Encrypt(JKey key, byte[] data) throws Exception {
        SM2Engine engine = new SM2Engine();
        engine.init(true, new ParametersWithRandom(sm2PublicKey(key), random));
        byte[] c1c2c3 = engine.processBlock(data, 0, data.length);
        ECPoint c1 = SM2.Instance().ecc_bc_spec.getCurve().decodePoint(Arrays.copyOf(c1c2c3, 65));
        return Util.encedDataEncode(c1, Arrays.copyOfRange(c1c2c3, c1c2c3.length - 32, c1c2c3.length),
                Arrays.copyOfRange(c1c2c3, 65, c1c2c3.length - 32));
    }

    /**
     * Reverses sm2Encrypt: x and y rebuild the uncompressed C1, and the parts are laid out again
     * as C1, ciphertext, hash, the order SM2Engine's default mode reads. A hash mismatch makes
     * processBlock throw, and decrypt reports that as failure.
     */
    private byte[] sm2Decrypt(JKey key, byte[] data) throws Exception {
        List<BigInteger> xy = Util.getXY(data);
        byte[] c1 = SM2.Instance().ecc_bc_spec.getCurve().createPoint(xy.get(0), xy.get(1)).getEncoded(false);
        byte[] hash = Util.getHash(data), enc = Util.getEnc(data);
        byte[] in = new byte[c1.length + enc.length + hash.length];
        System.arraycopy(c1, 0, in, 0, c1.length);
        System.arraycopy(enc, 0, in, c1.length, enc.length);
        System.arraycopy(hash, 0, in, c1.length + enc.length, hash.length);
        SM2Engine engine = new SM2Engine();
        engine.init(false, new ECPrivateKeyParameters(Util.getPrivKeyD(key), SM2.Instance().ecc_bc_spec));
        return engine.processBlock(in, 0, in.length);
    }

    /** The point is the last 64 bytes (X, Y) of the key, whether SubjectPublicKeyInfo or raw. */
    private static ECPublicKeyParameters sm2PublicKey(JKey key) {
        byte[] k = key.getKey();
        byte[] point = new byte[65];
        // The 0x04 prefix marks an uncompressed point. decodePoint rejects coordinates that are
        // not on the curve, and a key shorter than 64 bytes throws an index error.
        point[0] = 4;
        System.arraycopy(k, k.length - 64, point, 1, 64);
        return new ECPublicKeyParameters(SM2.Instance().ecc_bc_spec.getCurve().decodePoint(point), SM2.Instance().ecc_bc_spec);
    }

    /** Provider name: ECDSA_<curve>_raw/_der sign with the curve's digest, raw as plain r||s, der as DER. */
    private static String signatureName(Mechanism mech) {
        // For example, ECDSA_secp384r1_raw gives SHA384withPLAIN-ECDSA, ECDSA_secp256r1_der gives
        // SHA256withECDSA, and SHA1withRSAEncryption gives SHA1withRSA.
        String type = mech.getMechanismType();
        if (type.startsWith("ECDSA_")) {
            return mech.getSignType().replace("with", type.endsWith("_raw") ? "withPLAIN-" : "with");
        }
        return type.replace("Encryption", "");
    }

    /** SM2 over a digest e already computed by the caller: r = (e + x1) mod n, s = (1 + d)^-1 (k - r d) mod n, DER encoded. */
    private byte[] sm2SignDigest(BigInteger d, byte[] e) throws IOException {
        ECDomainParameters p = SM2.Instance().ecc_bc_spec;
        BigInteger n = p.getN(), k, r, s;
        // Draws a fresh k until the result is usable: r must not be 0, r + k must not equal n and
        // s must not be 0. The digest is read as an unsigned big-endian number.
        do {
            k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), random);
            r = new BigInteger(1, e).add(p.getG().multiply(k).normalize().getAffineXCoord().toBigInteger()).mod(n);
            s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
        } while (r.signum() == 0 || r.add(k).equals(n) || s.signum() == 0);
        // The result is a DER SEQUENCE of r and s, the same form SM2Signer produces and
        // sm2VerifyDigest decodes.
        return StandardDSAEncoding.INSTANCE.encode(n, r, s);
    }

    /** Checks an SM2 signature over a given digest e: with t = r + s, r must equal e + x1 of sG + tQ (mod n). */
    private static boolean sm2VerifyDigest(ECPoint q, byte[] e, byte[] sign) throws IOException {
        ECDomainParameters p = SM2.Instance().ecc_bc_spec;
        BigInteger n = p.getN();
        // decode throws on malformed DER, and verifySign reports that as a PKIException rather
        // than returning false.
        BigInteger[] rs = StandardDSAEncoding.INSTANCE.decode(n, sign);
        BigInteger t = rs[0].add(rs[1]).mod(n);
        // r and s must lie in [1, n-1] and t must be nonzero; otherwise the method returns false
        // before any point arithmetic.
        if (rs[0].signum() <= 0 || rs[0].compareTo(n) >= 0 || rs[1].signum() <= 0 || rs[1].compareTo(n) >= 0 || t.signum() == 0) {
            return false;
        }
        // Computes sG + tQ in one combined multiplication; normalize makes the x coordinate affine
        // before the comparison.
        ECPoint x = ECAlgorithms.sumOfTwoMultiplies(p.getG(), rs[1], q, t).normalize();
        return rs[0].equals(new BigInteger(1, e).add(x.getAffineXCoord().toBigInteger()).mod(n));
    }

    private static String keyAlg(JKey key) {
        // The key type prefix decides: RSA_Public and RSA_Private give RSA, and SM2 or ECDSA types
        // give EC.
        return key.getKeyType().startsWith("RSA") ? "RSA" : "EC";
    }

    private static byte[] readAll(InputStream in) throws PKIException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops at the first read that returns 0 or -1 and keeps everything in memory; any
            // read error becomes PKIException 8120.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            throw new PKIException("8120", "read data failed", e);
        }
    }

    /**
     * Returns data.length as the count; the stream is neither flushed nor closed.
     */
    private static long write(byte[] data, OutputStream out) throws PKIException {
        try {
            out.write(data);
            return data.length;
        } catch (Exception e) {
            throw new PKIException("8120", "write data failed", e);
        }
    }
}
