/*
 * Converts bytes to hexadecimal text and back, two characters per byte; every path except String
 * decoding goes through one shared HexTranslator.
 */
package cn.com.talvevo.ida.util.pki.encoders;

public class Hex {
	private static HexTranslator encoder = new HexTranslator();

	public Hex() {
	}

	public static byte[] encode(byte[] data) {
		return encode(data, 0, data.length);
	}

	public static String encodeToString(byte[] data) {
		return new String(encode(data, 0, data.length));
	}

	public static byte[] encode(byte[] data, int offset, int length) {
		byte[] out = new byte[length * 2];
		encoder.encode(data, offset, length, out, 0);
		return out;
	}

	public static byte[] decode(String hex) {
		byte[] out = new byte[hex.length() / 2];
		String lower = hex.toLowerCase();

		// Needs an even length, since each step reads charAt(i + 1).
		for(int i = 0; i < lower.length(); i += 2) {
			int high = lower.charAt(i);
			int low = lower.charAt(i + 1);
			int index = i / 2;
			// high nibble: '0'-'9' or 'a'-'f'
			if (high < 97) {
				out[index] = (byte)(high - 48 << 4);
			} else {
				out[index] = (byte)(high - 97 + 10 << 4);
			}

			if (low < 97) {
				out[index] += (byte)(low - 48);
			} else {
				out[index] += (byte)(low - 97 + 10);
			}
		}

		return out;
	}

	public static byte[] decode(byte[] data) {
		byte[] out = new byte[data.length / 2];
		encoder.decode(data, 0, data.length, out, 0);
		return out;
	}
}
