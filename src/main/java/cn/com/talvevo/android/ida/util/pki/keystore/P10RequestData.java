package cn.com.talvevo.android.ida.util.pki.keystore;

/** A Base64 PKCS#10 request and the key ID (CKID) it was made with. */
public class P10RequestData {
    private String p10Request;
    private String CKID;

    public String getP10Request() {
        return p10Request;
    }

    public void setP10Request(String p10Request) {
        this.p10Request = p10Request;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }
}
