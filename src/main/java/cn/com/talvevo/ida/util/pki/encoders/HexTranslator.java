/*
 * Converts bytes to lowercase hex digits and back, writing into caller-supplied arrays at the
 * given offsets and returning the count written.
 */
package cn.com.talvevo.ida.util.pki.encoders;

public class HexTranslator {
    private static final byte[] DIGITS = "0123456789abcdef".getBytes();

    public int encode(byte[] in, int inOff, int length, byte[] out, int outOff) {
        for (int i = 0, j = 0; i < length; i++, j += 2) {
            // The mask after the shift removes sign extension: byte 0xFF gives -1 >> 4 = -1, and
            // -1 & 0x0f = 15, so the output is 'f','f'.
            out[outOff + j] = DIGITS[(in[inOff + i] >> 4) & 0x0f];
            out[outOff + j + 1] = DIGITS[in[inOff + i] & 0x0f];
        }
        return length * 2;
    }

    public int decode(byte[] in, int inOff, int length, byte[] out, int outOff) {
        // Reads characters in pairs, high digit first, so '3','a' gives 0x3a. An odd final
        // character is ignored.
        for (int i = 0; i < length / 2; i++) {
            out[outOff + i] = (byte) ((Character.digit(in[inOff + i * 2], 16) << 4)
                    | Character.digit(in[inOff + i * 2 + 1], 16));
        }
        return length / 2;
    }
}
