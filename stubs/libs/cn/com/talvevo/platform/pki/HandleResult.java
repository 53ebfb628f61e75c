// Stand-in for the native PKI toolkit's call result (no native library on this device).
package cn.com.talvevo.platform.pki;

public class HandleResult {
    public byte[] resultData;
    private byte[] cert;
    private int errorCode = -1;

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public byte[] getResultData() {
        return resultData;
    }

    public byte[] getCert() {
        return cert;
    }

    public String hexErrorCode() {
        return Integer.toHexString(errorCode);
    }
}
