/*
 * Mutable holder for a CBC initialisation vector, which PKCS7 writes into and reads back from
 * algorithm parameters.
 */
package cn.com.talvevo.ida.util.pki.cipher.param;

public class CBCParam {
    private byte[] iv;

    public CBCParam() {
    }

    public CBCParam(byte[] iv) {
        this.iv = iv;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }
}
