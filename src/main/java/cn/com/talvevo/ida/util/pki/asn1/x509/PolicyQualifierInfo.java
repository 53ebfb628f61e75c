package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1SequenceExt;

/**
 * Builds a policy qualifier from a CPS string or from either sequence wrapper, whose primitive is
 * passed to BouncyCastle's constructor.
 */
public class PolicyQualifierInfo extends org.bouncycastle.asn1.x509.PolicyQualifierInfo {
    public PolicyQualifierInfo(String cps) {
        super(cps);
    }

    public PolicyQualifierInfo(ASN1Sequence seq) {
        super((org.bouncycastle.asn1.ASN1Sequence) seq.toASN1Primitive());
    }

    public PolicyQualifierInfo(ASN1SequenceExt seq) {
        // ASN1SequenceExt yields a fresh DER SEQUENCE of its current elements here.
        super((org.bouncycastle.asn1.ASN1Sequence) seq.toASN1Primitive());
    }
}
