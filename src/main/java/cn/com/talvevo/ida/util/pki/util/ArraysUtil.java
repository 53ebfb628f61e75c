/*
 * Byte-array helpers: copyOf and copyOfRange delegate to java.util.Arrays, and concat returns one
 * new array holding a then b, so 3 and 2 bytes give 5.
 */
package cn.com.talvevo.ida.util.pki.util;

import java.util.Arrays;

public class ArraysUtil {
    public static byte[] copyOf(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
