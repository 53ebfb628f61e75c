/*
 * Builds one certificate policy entry: a policy OID followed by a sequence of policy qualifiers.
 * Qualifiers are appended in call order, either as a CPS URI, as a user notice, or parsed from an
 * existing ASN1Sequence, and all of them are kept in seqPolicyQualifierInfo.
 * getSeqPolicyInformation then pairs the OID with that sequence.
 */
package cn.com.talvevo.ida.util.pki.extension;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1SequenceExt;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.x509.NoticeReference;
import cn.com.talvevo.ida.util.pki.asn1.x509.PolicyQualifierId;
import cn.com.talvevo.ida.util.pki.asn1.x509.PolicyQualifierInfo;
import cn.com.talvevo.ida.util.pki.asn1.x509.UserNotice;

import java.util.Vector;

public class PolicyInformationExt {

	private ASN1SequenceExt seqPolicyQualifierInfo = new ASN1SequenceExt();

	private String id = null;

	/**
	 * Because it is private, callers must use the string or sequence constructor.
	 */
	private PolicyInformationExt() {
	}

	public PolicyInformationExt(String policyID) {

		id = policyID;
	}
	
	/**
	 * Element 0 must be the policy OID and element 1, if present, the qualifiers sequence. Each qualifier entry
	 * must itself be a sequence.
	 */
	public PolicyInformationExt(ASN1Sequence seq){
		
		id = ((DERObjectIdentifier)seq.getObjectAt(0)).getId();
		// A sequence holding only the OID leaves the qualifier list empty.
		if (seq.size() > 1) {
			ASN1Sequence qualifiers = (ASN1Sequence)seq.getObjectAt(1);
			for (int i = 0; i < qualifiers.size(); i++){
				seqPolicyQualifierInfo.addObject(new PolicyQualifierInfo((ASN1Sequence)qualifiers.getObjectAt(i)));
			}
		}
	}
	
	
	public String GetID(){
		return id;
	}
	
	public int GetPolicyQualifierInfoCout(){
		return seqPolicyQualifierInfo.size();
	}
	
	/**
	 * Every element this class adds is a PolicyQualifierInfo, so the cast holds for indexes below
	 * GetPolicyQualifierInfoCout().
	 */
	public PolicyQualifierInfo GetPolicyQualifierInfo(int index){
		return (PolicyQualifierInfo)seqPolicyQualifierInfo.getObjectAt(index);
	}
	

	public void addPolicyQualifierinfo(String cpsURL) {

		seqPolicyQualifierInfo.addObject(new PolicyQualifierInfo(cpsURL));

	}

	public void addPolicyQualifierinfo(String organization,
			Vector noticeNumbers, String explicitText) {

		ASN1SequenceExt userNoticeQualifier = new ASN1SequenceExt();

		userNoticeQualifier.addObject(PolicyQualifierId.id_qt_unotice);

		// The notice reference is built only when organization and noticeNumbers are both
		// non-null; otherwise UserNotice gets null, as with explicit text alone.
		NoticeReference nr = null;
		if (organization != null && noticeNumbers != null)
			nr = new NoticeReference(organization, noticeNumbers);

		userNoticeQualifier.addObject(new UserNotice(nr, explicitText));

		seqPolicyQualifierInfo
				.addObject(new PolicyQualifierInfo(userNoticeQualifier));
	}

	/**
	 * Same as the overload above, except that itemNumber is also passed to UserNotice.
	 */
	public void addPolicyQualifierinfo(int itemNumber, String organization,
			Vector noticeNumbers, String explicitText) {

		ASN1SequenceExt userNoticeQualifier = new ASN1SequenceExt();

		userNoticeQualifier.addObject(PolicyQualifierId.id_qt_unotice);

		NoticeReference nr = null;
		if (organization != null && noticeNumbers != null)
			nr = new NoticeReference(organization, noticeNumbers);

		userNoticeQualifier
				.addObject(new UserNotice(itemNumber, nr, explicitText));

		seqPolicyQualifierInfo
				.addObject(new PolicyQualifierInfo(userNoticeQualifier));
	}

	public ASN1SequenceExt getSeqPolicyInformation() {

		ASN1SequenceExt seqPolicyInformation = new ASN1SequenceExt();

		seqPolicyInformation.addObject(new DERObjectIdentifier(id));

		// The qualifier sequence is added even when it is empty, so the result always has two
		// elements.
		seqPolicyInformation.addObject(seqPolicyQualifierInfo);

		return seqPolicyInformation;
	}
}
