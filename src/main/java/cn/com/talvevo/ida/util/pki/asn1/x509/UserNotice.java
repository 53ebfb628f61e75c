/*
 * Builds X.509 user notices on BouncyCastle's UserNotice, with the explicit text either in the
 * library's default string type or in a chosen DisplayText type.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import org.bouncycastle.asn1.x509.DisplayText;

public class UserNotice extends org.bouncycastle.asn1.x509.UserNotice {
    public UserNotice(NoticeReference noticeRef, String explicitText) {
        super(noticeRef, explicitText);
    }

    /** displayTextType is one of DisplayText's CONTENT_TYPE_* values. */
    public UserNotice(int displayTextType, NoticeReference noticeRef, String explicitText) {
        super(noticeRef, new DisplayText(displayTextType, explicitText));
    }
}
