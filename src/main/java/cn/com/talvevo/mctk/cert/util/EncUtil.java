/*
 * Encrypts and decrypts payloads with SM4 in ECB mode, taking the key from a random salt carried
 * in the same buffer. encData writes a salt-length value, the salt, then the ciphertext, and
 * decData reads them back in that order, so the two must keep the same layout. The key is the
 * first 16 bytes of the SM3 digest of the salt. Both methods pass the buffer through cipher
 * streams built from NetPropertiesUtil.getTag().
 */
package cn.com.talvevo.mctk.cert.util;

import cn.com.talvevo.ida.util.io.CipherInputStream;
import cn.com.talvevo.ida.util.io.CipherOutputStream;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanisms;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.util.ArraysUtil;
import cn.com.talvevo.mctk.net.utils.NetPropertiesUtil;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * 数据加密
 *
 */
public class EncUtil {

    public static byte[] encData(byte[] srcData) throws IOException, PKIException {
        CipherOutputStream out = new CipherOutputStream(NetPropertiesUtil.getTag());
        JCrypto crypto = JCrypto.getInstance();
        crypto.initialize("JSOFT_LIB", null);
        Session session = crypto.openSession("JSOFT_LIB");

        SecureRandom rd = new SecureRandom();
        // Masking keeps the length in 0..255, matching the single value that decData reads back
        // with in.read(). A length of 0 is possible and gives an empty salt.
        int saltLength = rd.nextInt() & 0xFF;
        out.write(saltLength);
        byte[] saltByte = new byte[saltLength];
        rd.nextBytes(saltByte);
        out.write(saltByte);

        byte[] sm4SecKey = session.digest(Mechanisms.SM3, saltByte);
        JKey key = new JKey("SM4", ArraysUtil.copyOf(sm4SecKey, 16));
        byte[] encData = session.encrypt(Mechanisms.SM4_ECB, key, srcData);

        out.write(encData);
        return out.toByteArray();
    }

    public static byte[] decData(byte[] srcData) throws IOException, PKIException {
        JCrypto crypto = JCrypto.getInstance();
        try {
            crypto.initialize("JSOFT_LIB", null);
        } catch (PKIException ignored) {
        }
        CipherInputStream in = new CipherInputStream(srcData, NetPropertiesUtil.getTag());
        Session session = crypto.openSession("JSOFT_LIB");
        int saltLength = in.read();
        byte[] saltByte = new byte[saltLength];
        in.read(saltByte);
        // Everything left after the salt is taken as ciphertext.
        byte[] enData = new byte[in.available()];
        in.read(enData);

        byte[] sm4SecKey = session.digest(Mechanisms.SM3, saltByte);
        JKey key = new JKey("SM4", ArraysUtil.copyOf(sm4SecKey, 16));

        return session.decrypt(Mechanisms.SM4_ECB, key, enData);
    }


}
