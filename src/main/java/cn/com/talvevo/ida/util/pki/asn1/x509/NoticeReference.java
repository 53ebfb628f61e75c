/*
 * Exposes BouncyCastle's notice reference, an organization name and notice numbers, under this
 * package.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import java.util.Vector;

public class NoticeReference extends org.bouncycastle.asn1.x509.NoticeReference {
    public NoticeReference(String organization, Vector numbers) {
        super(organization, numbers);
    }
}
