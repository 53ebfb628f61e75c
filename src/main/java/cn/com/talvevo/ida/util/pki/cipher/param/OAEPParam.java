/*
 * Holds the OAEP label bytes as given, storing the reference without copying.
 */
package cn.com.talvevo.ida.util.pki.cipher.param;

/** OAEP label. */
public class OAEPParam {
    private final byte[] p;

    public OAEPParam(byte[] p) {
        this.p = p;
    }

    public byte[] getP() {
        return p;
    }
}
