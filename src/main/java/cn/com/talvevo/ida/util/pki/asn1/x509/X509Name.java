/*
 * Parses a distinguished name string through BouncyCastle's X509Name. When a rules map is set, it
 * re-encodes each attribute value in the string type that the map names for that attribute.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.DERObject;

import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.X509DefaultEntryConverter;
import org.bouncycastle.asn1.x509.X509NameEntryConverter;

/** X509Name whose rules map attribute names (CN, O ...) to the string type to encode them with. */
public class X509Name extends org.bouncycastle.asn1.x509.X509Name {
    /**
     * A raw map keyed by the symbols that DefaultSymbols returns; its values are compared with
     * "UTF8String", "IA5String" and "PrintableString", and null means the default encoding.
     */
    private Map rules;

    public X509Name(String dn) {
        super(dn);
    }

    public void setRules(Map rules) {
        this.rules = rules;
    }

    /**
     * A new name is built from the same OIDs and values in their parsed order, so that every value
     * passes through the converter below.
     */
    public DERObject getDERObject() {
        if (rules == null) {
            return DERObject.wrap(toASN1Primitive());
        }
        return DERObject.wrap(new org.bouncycastle.asn1.x509.X509Name(getOIDs(), getValues(), new X509NameEntryConverter() {
            public ASN1Primitive getConvertedValue(ASN1ObjectIdentifier oid, String value) {
                // An attribute missing from the map, or mapped to any other string, falls back to
                // X509DefaultEntryConverter. So if the CN symbol maps to "UTF8String", CN is
                // encoded as UTF8String, while an unmapped O keeps its default type.
                Object type = rules.get(DefaultSymbols.get(oid));
                if ("UTF8String".equals(type)) return new DERUTF8String(value);
                if ("IA5String".equals(type)) return new DERIA5String(value);
                if ("PrintableString".equals(type)) return new DERPrintableString(value);
                return new X509DefaultEntryConverter().getConvertedValue(oid, value);
            }
        }).toASN1Primitive());
    }
}
