/*
 * BouncyCastle's SM3 digest, adding BlockUpdate as a direct alias of update.
 */
package cn.com.talvevo.ida.util.pki.cipher.softsm;

public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {
    public void BlockUpdate(byte[] in, int inOff, int len) {
        update(in, inOff, len);
    }
}
