package cn.com.talvevo.ida.util.pki.cipher;

/** A key: its type ("RSA_Public", "SM2_Private", "SM4" ...) and its encoding, or a key number inside a device. */
public class JKey {
    private String keyType;
    private byte[] key;
    private long keyID;

    public JKey() {
    }

    public JKey(String keyType, byte[] key) {
        this.keyType = keyType;
        this.key = key;
    }

    public JKey(String keyType, long keyID) {
        this.keyType = keyType;
        this.keyID = keyID;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public long getKeyID() {
        return keyID;
    }
}
