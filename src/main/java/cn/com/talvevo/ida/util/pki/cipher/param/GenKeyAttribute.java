package cn.com.talvevo.ida.util.pki.cipher.param;

/** Key pair generation inside a device: exportable, or kept under a key number. */
public class GenKeyAttribute {
    private final boolean isExport;
    private final int keyNum;

    public GenKeyAttribute(boolean isExport, int keyNum) {
        this.isExport = isExport;
        this.keyNum = keyNum;
    }

    public boolean getIsExport() {
        return isExport;
    }

    public int getKeyNum() {
        return keyNum;
    }
}
