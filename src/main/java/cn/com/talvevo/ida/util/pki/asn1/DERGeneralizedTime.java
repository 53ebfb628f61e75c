/*
 * Wraps a GeneralizedTime built from a Date; getDate parses the stored time text and can throw
 * ParseException.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.text.ParseException;
import java.util.Date;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Primitive;

public class DERGeneralizedTime extends DERObject {
    DERGeneralizedTime(ASN1Primitive p) {
        super(p);
    }

    public DERGeneralizedTime(Date time) {
        super(new org.bouncycastle.asn1.DERGeneralizedTime(time));
    }

    public Date getDate() throws ParseException {
        return ((ASN1GeneralizedTime) obj).getDate();
    }
}
