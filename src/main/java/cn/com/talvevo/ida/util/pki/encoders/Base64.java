/*
 * Thin Base64 facade that forwards every call to BouncyCastle's encoder. decodeFast behaves the
 * same as decode(String).
 */
package cn.com.talvevo.ida.util.pki.encoders;

public class Base64 {
    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.encode(data);
    }

    public static String encodeToString(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.toBase64String(data);
    }

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }

    public static byte[] decode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }

    public static byte[] decodeFast(String data) {
        return decode(data);
    }
}
