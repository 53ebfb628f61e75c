/*
 * Wraps a PKI session library for symmetric SM4 and AES encryption and decryption (ECB or CBC) of
 * Base64 text or streams, asymmetric encryption with RSA or SM2 public keys, private-key
 * decryption, and generation of fresh symmetric key and mechanism pairs. Symmetric calls and
 * asyDecrypt take their Session from the shared cryptoHandler field, so setHandler or
 * setCertHandler must run first. The public-key encrypt methods and createMechanism2Key instead
 * open a "JSOFT_LIB" session from JCrypto on each call. Library PKIExceptions are logged and
 * rethrown as PNXCryptoException with a code string.
 */
package cn.com.talvevo.mctk.crypto.manager;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.cipher.lib.JExtCardLib;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;
import cn.com.talvevo.mctk.crypto.handler.ICryptoHandler;
import cn.com.talvevo.mctk.crypto.pojo.Mechanism2Key;
import cn.com.talvevo.mctk.crypto.util.SysAlgEnum;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

public class SysCryptoManager extends BaseManager {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = this.getClass().getSimpleName();

    public SysCryptoManager() {

    }

    /**
     * Stays null until a setter runs; every method that calls cryptoHandler.getSession() then
     * throws NullPointerException.
     */
    ICryptoHandler cryptoHandler = null;

    /**
     * Assigns the same field as setHandler; whichever setter runs last decides the handler used.
     */
    public void setCertHandler(ICryptoHandler cryptoHandler) {
        this.cryptoHandler = cryptoHandler;
    }

    public void setHandler(ICryptoHandler cryptoHandler) {
        this.cryptoHandler = cryptoHandler;
    }

    /**
     * Content is Base64 text that is decoded before encryption, and raw ciphertext bytes are
     * returned. SM4 keys get key type "SM4", while all three AES sizes share "SYMMETRY", so the
     * AES key length comes from the key array and the enum only picks the mode. ECB ignores iv;
     * CBC demands exactly 16 bytes, so an 8-byte iv throws C0200028 and a null iv throws C0200027.
     */
    public byte[] encrypt(String content, byte[] key, SysAlgEnum algorithm, byte[] iv) throws Exception {
        Session session = cryptoHandler.getSession();

        JKey jkey = null;
        Mechanism mech = null;

        if (algorithm == SysAlgEnum.SM4_ECB) {
            jkey = new JKey("SM4", key);
            mech = new Mechanism("SM4_ECB");
        } else if (algorithm == SysAlgEnum.SM4_CBC) {
            // The null check comes before the length check so that iv.length is never read on a
            // null array.
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SM4", key);
            // getMech stores this same iv as the CBC parameter, so decryption needs the identical
            // 16 bytes.
            mech = getMech("SM4_CBC", iv);
        } else if (algorithm == SysAlgEnum.AES128ECB || algorithm == SysAlgEnum.AES192ECB || algorithm == SysAlgEnum.AES256ECB) {
            jkey = new JKey("SYMMETRY", key);
            mech = new Mechanism("AES/ECB/PKCS7Padding");
        } else if (algorithm == SysAlgEnum.AES128CBC || algorithm == SysAlgEnum.AES192CBC || algorithm == SysAlgEnum.AES256CBC) {
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SYMMETRY", key);
            mech = getMech("AES/CBC/PKCS7Padding", iv);
        }

        return session.encrypt(mech, jkey, Base64.decode(content));
    }

    /**
     * Mirrors encrypt: encryptValue is Base64 ciphertext, the plaintext bytes come back, and key,
     * algorithm and iv must match those used to encrypt.
     */
    public byte[] decrypt(String encryptValue, byte[] key, SysAlgEnum algorithm, byte[] iv) throws Exception {
        Session session = cryptoHandler.getSession();

        JKey jkey = null;
        Mechanism mech = null;

        if (algorithm == SysAlgEnum.SM4_ECB) {
            jkey = new JKey("SM4", key);
            mech = new Mechanism("SM4_ECB");
        } else if (algorithm == SysAlgEnum.SM4_CBC) {
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SM4", key);
            mech = getMech("SM4_CBC", iv);
        } else if (algorithm == SysAlgEnum.AES128ECB || algorithm == SysAlgEnum.AES192ECB || algorithm == SysAlgEnum.AES256ECB) {
            jkey = new JKey("SYMMETRY", key);
            mech = new Mechanism("AES/ECB/PKCS7Padding");
        } else if (algorithm == SysAlgEnum.AES128CBC || algorithm == SysAlgEnum.AES192CBC || algorithm == SysAlgEnum.AES256CBC) {
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SYMMETRY", key);
            mech = getMech("AES/CBC/PKCS7Padding", iv);
        }

        return session.decrypt(mech, jkey, Base64.decode(encryptValue));
    }

    /**
     * Streaming form of encrypt with the same key-type and IV rules. The session reads source and
     * writes to destination, and its long result is passed back as is; neither stream is closed
     * here.
     */
    public long flowEncrypt(InputStream source, byte[] key, SysAlgEnum algorithm, byte[] iv, OutputStream destination) throws
            Exception {
        Session session = cryptoHandler.getSession();
        JKey jkey = null;
        Mechanism mech = null;

        if (algorithm == SysAlgEnum.SM4_ECB) {
            jkey = new JKey("SM4", key);
            mech = new Mechanism("SM4_ECB");
        } else if (algorithm == SysAlgEnum.SM4_CBC) {
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SM4", key);
            mech = getMech("SM4_CBC", iv);
        } else if (algorithm == SysAlgEnum.AES128ECB || algorithm == SysAlgEnum.AES192ECB || algorithm == SysAlgEnum.AES256ECB) {
            jkey = new JKey("SYMMETRY", key);
            mech = new Mechanism("AES/ECB/PKCS7Padding");
        } else if (algorithm == SysAlgEnum.AES128CBC || algorithm == SysAlgEnum.AES192CBC || algorithm == SysAlgEnum.AES256CBC) {
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SYMMETRY", key);
            mech = getMech("AES/CBC/PKCS7Padding", iv);
        }

        return session.encrypt(mech, jkey, source, destination);
    }

    /**
     * Uses a mechanism and key built by the caller, such as the pair from createMechanism2Key, so
     * no IV check takes place here.
     */
    public long flowEncrypt(InputStream source, Mechanism encryptMech, JKey jKey, OutputStream destination) throws PKIException {
        Session session = cryptoHandler.getSession();
        return session.encrypt(encryptMech, jKey, source, destination);
    }

    /**
     * Streaming form of decrypt, with the same algorithm mapping and 16-byte IV rule as
     * flowEncrypt.
     */
    public long flowDecrypt(InputStream source, byte[] key, SysAlgEnum algorithm, byte[] iv, OutputStream destination) throws
            Exception {
        Session session = cryptoHandler.getSession();
        JKey jkey = null;
        Mechanism mech = null;

        if (algorithm == SysAlgEnum.SM4_ECB) {
            jkey = new JKey("SM4", key);
            mech = new Mechanism("SM4_ECB");
        } else if (algorithm == SysAlgEnum.SM4_CBC) {
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SM4", key);
            mech = getMech("SM4_CBC", iv);
        } else if (algorithm == SysAlgEnum.AES128ECB || algorithm == SysAlgEnum.AES192ECB || algorithm == SysAlgEnum.AES256ECB) {
            jkey = new JKey("SYMMETRY", key);
            mech = new Mechanism("AES/ECB/PKCS7Padding");
        } else if (algorithm == SysAlgEnum.AES128CBC || algorithm == SysAlgEnum.AES192CBC || algorithm == SysAlgEnum.AES256CBC) {
            if (iv == null) {
                throw new PNXCryptoException("C0200027");
            }
            if (iv.length != 16) {
                throw new PNXCryptoException("C0200028");
            }
            jkey = new JKey("SYMMETRY", key);
            mech = getMech("AES/CBC/PKCS7Padding", iv);
        }

        return session.decrypt(mech, jkey, source, destination);
    }

    /**
     * Key type is inferred from the mechanism's type string with an exact, case-sensitive match.
     * These four strings are the ones getMech, handleSymmetricsAlgorithm and createMechanism2Key
     * produce, so a mechanism from a Mechanism2Key, with its stored IV, can be passed straight
     * back for decryption. Any other type string leaves jKey null.
     */
    public long flowDecrypt(InputStream source, byte[] key, Mechanism decryoMech, OutputStream destination) throws PKIException {
        Session session = cryptoHandler.getSession();
        JKey jKey = null;
        if (TextUtils.equals("SM4_ECB", decryoMech.getMechanismType())) {
            jKey = new JKey("SM4", key);
        } else if (TextUtils.equals("SM4_CBC", decryoMech.getMechanismType())) {
            jKey = new JKey("SM4", key);
        } else if (TextUtils.equals("AES/ECB/PKCS7Padding", decryoMech.getMechanismType())) {
            jKey = new JKey("SYMMETRY", key);
        } else if (TextUtils.equals("AES/CBC/PKCS7Padding", decryoMech.getMechanismType())) {
            jKey = new JKey("SYMMETRY", key);
        }
        return session.decrypt(decryoMech, jKey, source, destination);
    }

    /**
     * cert is a Base64-encoded certificate whose public key both does the encryption and picks the
     * mechanism through getAsyMechanism. The software library is initialized and a new session
     * opened on every call rather than using the handler's session. PKIException becomes C0200029.
     */
    public byte[] asyEncrypt(byte[] plainData, String cert) throws PNXCryptoException {
        JCrypto jCrypto = JCrypto.getInstance();
        X509Cert x509Cert;
        try {
            byte[] decode = Base64.decode(cert);
            x509Cert = new X509Cert(decode);

            JKey jKey = x509Cert.getPublicKey();
            // RSA_Public keys get PKCS#1 v1.5 padding and SM2_Public keys get SM2_RAW.
            Mechanism mech = getAsyMechanism(jKey);
            jCrypto.initialize("JSOFT_LIB",null);
            Session session = jCrypto.openSession("JSOFT_LIB");

            byte[] encrypt = session.encrypt(mech, jKey, plainData);
            return encrypt;
        } catch (PKIException e) {
            MLog.e(TAG, "asyEncrypt", e);
            throw new PNXCryptoException("C0200029");
        }
    }

    /**
     * Encrypts with raw SM2 public key bytes instead of a certificate. Null inputs are rejected
     * with distinct codes before any library call, so C0200029 only ever reports a library
     * failure.
     */
    public byte[] asySMEncrypt(byte[] plainData, byte[] publicBytes) throws PNXCryptoException {
        if (plainData == null) {
            throw new PNXCryptoException("C0200013");
        }
        if (publicBytes == null) {
            throw new PNXCryptoException("C0200035");
        }
        JCrypto jCrypto;
        try {
            jCrypto = JCrypto.getInstance();
            JKey publicKey = new JKey();
            publicKey.setKeyType("SM2_Public");
            publicKey.setKey(publicBytes);
            // SM2_RAW is used because the key type is set to "SM2_Public" just above, matching
            // what getAsyMechanism would choose.
            Mechanism encryMech = new Mechanism("SM2_RAW");
            jCrypto.initialize("JSOFT_LIB",null);
            Session session = jCrypto.openSession("JSOFT_LIB");
            return session.encrypt(encryMech, publicKey, plainData);

        } catch (PKIException e) {
            MLog.e(TAG, "asySMEncrypt", e);
            throw new PNXCryptoException("C0200029");
        }

    }

    /**
     * RSA counterpart of asySMEncrypt: same null checks and error codes, but with key type
     * "RSA_Public" and PKCS#1 padding.
     */
    public byte[] asyRSAEncrypt(byte[] plainData, byte[] publicBytes) throws PNXCryptoException {
        if (plainData == null) {
            throw new PNXCryptoException("C0200013");
        }
        if (publicBytes == null) {
            throw new PNXCryptoException("C0200035");
        }
        JCrypto jCrypto;
        try {
            jCrypto = JCrypto.getInstance();
            JKey publicKey = new JKey();
            publicKey.setKeyType("RSA_Public");
            publicKey.setKey(publicBytes);
            Mechanism encryMech = new Mechanism("RSA/ECB/PKCS1PADDING");
            jCrypto.initialize("JSOFT_LIB",null);
            Session session = jCrypto.openSession("JSOFT_LIB");
            return session.encrypt(encryMech, publicKey, plainData);

        } catch (PKIException e) {
            MLog.e(TAG, "asyRSAEncrypt", e);
            throw new PNXCryptoException("C0200029");
        }

    }

    /**
     * Decrypts Base64 ciphertext with the private key stored under alias. The password is given to
     * the handler before the key entry is read. The decrypt mechanism follows the entry's
     * certificate key type, and SM4_ECB is passed to the card library as the symmetric mechanism.
     * A non-empty cert makes the plaintext be re-encrypted for that certificate, so raw plaintext
     * is returned only when cert is null or empty.
     */
    public byte[] asyDecrypt(String plainData, String alias, String password, String cert) throws PNXCryptoException {
        JExtCardLib jExtCardLib = null;
        try {
            // The full cert string is written to the info log.
            MLog.i("asyDecrypt", "cert:" + cert);
            cryptoHandler.setPrivateKeyPassWord(password);
            KeyEntry keyEntry = cryptoHandler.getKeyEntry(alias, password);

            Mechanism decryptMech = getAsyMechanism(keyEntry.getCert().getPublicKey());
            Mechanism symmetricMech = new Mechanism("SM4_ECB");

            // The handler's session must be a JExtCardLib; any other session type throws
            // ClassCastException, which the catch below turns into C0200030.
            jExtCardLib = (JExtCardLib) cryptoHandler.getSession();

            byte[] bytes = jExtCardLib.asyDecrypt(decryptMech, keyEntry.getKey(), Base64.decode(plainData), symmetricMech);
            byte[] retValue;
            if (!TextUtils.isEmpty(cert)) {
                retValue = asyEncrypt(bytes, cert);
            } else {
                retValue = bytes;
            }
            return retValue;
        } catch (Exception e) {
            MLog.e(TAG, "asyDecrypt", e);
            throw new PNXCryptoException("C0200030");
        }
    }

    /**
     * Generates a new key and a matching mechanism for alg inside a fresh JSOFT_LIB session. SM4
     * names are compared case-sensitively, and AES names case-insensitively. SM4 passes 16 as the
     * size while AES passes 128, 192 or 256. CBC mechanisms carry a new random IV, so the returned
     * Mechanism2Key is the only holder of that IV and must be kept for decryption.
     */
    public Mechanism2Key createMechanism2Key(SysAlgEnum alg) throws PNXCryptoException {
        String enumKey = alg.getAlg();
        JKey key = null;
        Mechanism encryMech = null;
        try {
            JCrypto jCrypto = JCrypto.getInstance();
            Session session = jCrypto.openSession("JSOFT_LIB",null);

            if (enumKey.equals("SM4_ECB")) {
                //生成密钥
                key = session.generateKey(new Mechanism("SM4"), 16);
                encryMech = new Mechanism("SM4_ECB");
            } else if (enumKey.equals("SM4_CBC")) {
                //生成密钥
                key = session.generateKey(new Mechanism("SM4"), 16);
                // handleSymmetricsAlgorithm matches "SM4_CBC" in its CBC list, so a 16-byte random
                // IV is attached.
                encryMech = handleSymmetricsAlgorithm(enumKey, "SM4_CBC");
            } else if (enumKey.equalsIgnoreCase("AES-128-ECB")) {
                key = session.generateKey(new Mechanism("AES"), 128);
                MLog.i(TAG, "AES-128-ECB keytype:" + key.getKeyType());

                encryMech = new Mechanism("AES/ECB/PKCS7Padding");
            } else if (enumKey.equalsIgnoreCase("AES-192-ECB")) {
                key = session.generateKey(new Mechanism("AES"), 192);
                encryMech = new Mechanism("AES/ECB/PKCS7Padding");
                MLog.i(TAG, "AES-192-ECB keytype:" + key.getKeyType());

            } else if (enumKey.equalsIgnoreCase("AES-256-ECB")) {
                key = session.generateKey(new Mechanism("AES"), 256);
                encryMech = new Mechanism("AES/ECB/PKCS7Padding");
                MLog.i(TAG, "AES-256-ECB keytype:" + key.getKeyType());

            } else if (enumKey.equalsIgnoreCase("AES-128-CBC")) {
                key = session.generateKey(new Mechanism("AES"), 128);
                encryMech = handleSymmetricsAlgorithm(enumKey, "AES/CBC/PKCS7Padding");
                MLog.i(TAG, "AES-128-CBC keytype:" + key.getKeyType());

            } else if (enumKey.equalsIgnoreCase("AES-192-CBC")) {
                key = session.generateKey(new Mechanism("AES"), 192);
                encryMech = handleSymmetricsAlgorithm(enumKey, "AES/CBC/PKCS7Padding");
                MLog.i(TAG, "AES-192-CBC keytype:" + key.getKeyType());

            } else if (enumKey.equalsIgnoreCase("AES-256-CBC")) {
                key = session.generateKey(new Mechanism("AES"), 256);
                encryMech = handleSymmetricsAlgorithm(enumKey, "AES/CBC/PKCS7Padding");
                MLog.i(TAG, "AES-256-CBC keytype:" + key.getKeyType());

            }
            Mechanism2Key encryMech2Key = new Mechanism2Key();
            encryMech2Key.setjKey(key);
            encryMech2Key.setMech(encryMech);
            return encryMech2Key;

        } catch (Throwable e1) {
            MLog.e(TAG, "createMechanism2Key", e1);
            throw new PNXCryptoException("C0200031", e1);
        }
    }

    /**
     * Builds a mechanism for alg and, for the three AES CBC names and SM4_CBC, attaches a 16-byte
     * IV from SecureRandom. "DES3-CBC" gets a 24-byte IV instead. Any other name returns the
     * mechanism with no parameter. createMechanism2Key calls this only with CBC names, so its CBC
     * results always carry an IV.
     */
    private Mechanism handleSymmetricsAlgorithm(String enumKey, String alg) {
        Mechanism mech = new Mechanism(alg);
        if (enumKey.equalsIgnoreCase("AES-128-CBC") || enumKey.equalsIgnoreCase("AES-192-CBC") || enumKey.equalsIgnoreCase
                ("AES-256-CBC") || enumKey.equalsIgnoreCase("SM4_CBC")) {
            SecureRandom random = new SecureRandom();
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            CBCParam cbcParam = new CBCParam();
            cbcParam.setIv(iv);
            mech.setParam(cbcParam);
        } else if (enumKey.equalsIgnoreCase("DES3-CBC")) {
            SecureRandom random = new SecureRandom();
            byte[] iv = new byte[24];
            random.nextBytes(iv);
            CBCParam cbcParam = new CBCParam();
            cbcParam.setIv(iv);
            mech.setParam(cbcParam);
        }
        return mech;
    }

    /**
     * Wraps the caller's iv in a CBCParam without checking it; the callers have already enforced
     * non-null and 16 bytes.
     */
    private Mechanism getMech(String str, byte[] iv) {
        Mechanism mech = new Mechanism(str);
        CBCParam param = new CBCParam();
        param.setIv(iv);
        mech.setParam(param);
        return mech;
    }

    /**
     * Maps a public key's type string to its cipher mechanism by exact match. The two checks
     * cannot both succeed, and any other key type returns null.
     */
    private Mechanism getAsyMechanism(JKey rsaPublic) {
        Mechanism enyptoMech = null;
        if (rsaPublic.getKeyType().equals("RSA_Public")) {
            enyptoMech = new Mechanism("RSA/ECB/PKCS1PADDING");
        }

        if (rsaPublic.getKeyType().equals("SM2_Public")) {
            enyptoMech = new Mechanism("SM2_RAW");
        }

        return enyptoMech;
    }

}
