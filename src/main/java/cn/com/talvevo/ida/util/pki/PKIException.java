/*
 * Checked exception carrying a code and an optional description; the message is the code alone, or
 * the code and description joined by a space, e.g. "8137 Reading the key length failed".
 */
package cn.com.talvevo.ida.util.pki;

public class PKIException extends Exception {
    private final String errCode;
    private final String errDesc;

    public PKIException(String errCode) {
        this(errCode, (String) null, null);
    }

    public PKIException(String errCode, String errDesc) {
        this(errCode, errDesc, null);
    }

    public PKIException(String errCode, Exception cause) {
        // The cause's message becomes the description.
        this(errCode, cause == null ? null : cause.getMessage(), cause);
    }

    public PKIException(String errCode, String errDesc, Exception cause) {
        super(errDesc == null ? errCode : errCode + " " + errDesc, cause);
        this.errCode = errCode;
        this.errDesc = errDesc;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }
}
