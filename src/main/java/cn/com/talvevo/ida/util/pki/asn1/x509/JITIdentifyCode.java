/*
 * Holds up to three identity numbers, each a string under its own context tag, and converts
 * between them and an ASN.1 SET. The set constructor fills whichever tags are present, and
 * getDERObject writes only the values that hold a string.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Set;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERPrintableString;
import cn.com.talvevo.ida.util.pki.asn1.DERUTF8String;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;

/** IdentifyCode: residenterCardNumber [0] PrintableString, militaryOfficerCardNumber [1] UTF8String, passportNumber [2] PrintableString. */
public class JITIdentifyCode {
    private DERPrintableString residenterCardNumber, passportNumber;
    private DERUTF8String militaryOfficerCardNumber;

    public JITIdentifyCode(DERPrintableString residenterCardNumber, DERUTF8String militaryOfficerCardNumber,
            DERPrintableString passportNumber) {
        this.residenterCardNumber = residenterCardNumber;
        this.militaryOfficerCardNumber = militaryOfficerCardNumber;
        this.passportNumber = passportNumber;
    }

    public JITIdentifyCode(ASN1Set set) {
        for (int i = 0; i < set.size(); i++) {
            // Each element must be a tagged object whose content is a string type; any other kind
            // of element throws.
            ASN1TaggedObject t = ASN1TaggedObject.getInstance(set.getObjectAt(i).getDERObject().toASN1Primitive());
            String s = ((ASN1String) t.getObject()).getString();
            // Tags other than 0, 1 and 2 are ignored, and a repeated tag keeps the last value.
            if (t.getTagNo() == 0) residenterCardNumber = new DERPrintableString(s);
            else if (t.getTagNo() == 1) militaryOfficerCardNumber = new DERUTF8String(s);
            else if (t.getTagNo() == 2) passportNumber = new DERPrintableString(s);
        }
    }

    public DERPrintableString getResidenterCardNumber() {
        return residenterCardNumber;
    }

    public DERUTF8String getMilitaryOfficerCardNumber() {
        return militaryOfficerCardNumber;
    }

    public DERPrintableString getPassportNumber() {
        return passportNumber;
    }

    public DERObject getDERObject() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // The array index is the tag number, so this order must match the tags read in the set
        // constructor.
        DERObject[] items = { residenterCardNumber, militaryOfficerCardNumber, passportNumber };
        for (int i = 0; i < items.length; i++) {
            // Tags are explicit, and a field that is null or built from null is skipped: a
            // passport number alone gives a set with one [2] element.
            if (items[i] != null && items[i].toASN1Primitive() != null) v.add(new DERTaggedObject(true, i, items[i]));
        }
        return DERObject.wrap(new DERSet(v));
    }
}
