/*
 * Wraps a UTF8String; a null string leaves no primitive, so getString returns null.
 */
package cn.com.talvevo.ida.util.pki.asn1;

public class DERUTF8String extends DERObject {
    public DERUTF8String(String s) {
        super(s == null ? null : new org.bouncycastle.asn1.DERUTF8String(s));
    }

    public String getString() {
        return obj == null ? null : ((org.bouncycastle.asn1.DERUTF8String) obj).getString();
    }
}
