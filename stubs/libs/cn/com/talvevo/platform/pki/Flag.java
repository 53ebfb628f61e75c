// Stand-in for the native PKI toolkit's option flags (no native library on this device).
package cn.com.talvevo.platform.pki;

public class Flag {
    private boolean base64, sm2;
    private int fidoType;

    public Flag(boolean base64) {
        this.base64 = base64;
    }

    public void setBase64(boolean base64) {
        this.base64 = base64;
    }

    public void setSM2(boolean sm2) {
        this.sm2 = sm2;
    }

    public void setFidoType(int fidoType) {
        this.fidoType = fidoType;
    }

    public int toFlag() {
        return (base64 ? 1 : 0) | (sm2 ? 2 : 0) | fidoType << 4;
    }
}
