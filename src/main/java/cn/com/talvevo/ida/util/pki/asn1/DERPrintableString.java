/*
 * A null string leaves no primitive, and getString then returns null instead of failing.
 */
package cn.com.talvevo.ida.util.pki.asn1;

public class DERPrintableString extends DERObject {
    public DERPrintableString(String s) {
        super(s == null ? null : new org.bouncycastle.asn1.DERPrintableString(s));
    }

    public String getString() {
        return obj == null ? null : ((org.bouncycastle.asn1.DERPrintableString) obj).getString();
    }
}
