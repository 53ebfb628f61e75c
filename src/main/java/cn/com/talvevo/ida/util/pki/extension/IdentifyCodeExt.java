/*
 * Builds the JIT_IdentifyCode certificate extension, which carries up to three identity numbers
 * labelled resident card, military officer card and passport. Values come either from the string
 * constructor and setters, which fill the three fields, or from a parsed ASN1Set held in
 * jitIdentifyCode. When its field is null, each getter copies the parsed value into that field and
 * keeps it. encode reads only the three fields, so a parsed instance encodes just what the getters
 * or setters have put there.
 */
package cn.com.talvevo.ida.util.pki.extension;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Set;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.DERPrintableString;
import cn.com.talvevo.ida.util.pki.asn1.DERUTF8String;
import cn.com.talvevo.ida.util.pki.asn1.x509.JITIdentifyCode;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509Extensions;

public class IdentifyCodeExt extends AbstractStandardExtension {

	private String residenterCardNumber = null;
	private String militaryOfficerCardNumber = null;
	private String passportNumber = null;
	
	
	private JITIdentifyCode jitIdentifyCode = null;
	
	public IdentifyCodeExt(){
		
		OID = X509Extensions.JIT_IdentifyCode.getId();
		critical = false;
		
	}
	
	public IdentifyCodeExt(String residenterCardNumber, String militaryOfficerCardNumber,

		String passportNumber) {
		OID = X509Extensions.JIT_IdentifyCode.getId();
		critical = false;

		this.residenterCardNumber = residenterCardNumber;
		this.militaryOfficerCardNumber = militaryOfficerCardNumber;
		this.passportNumber = passportNumber;

	}
	
	/**
	 * Unlike the other constructors, this one does not assign critical here. The numbers
	 * stay in jitIdentifyCode until a getter copies them out.
	 */
	public IdentifyCodeExt(ASN1Set asn1Set){
		
		OID = X509Extensions.JIT_IdentifyCode.getId();
		this.jitIdentifyCode = new JITIdentifyCode(asn1Set);
		
	}
	
	
	/**
	 * Example: on a parsed instance whose field is null, the first call copies the decoded string
	 * and later calls return the cached field. Setting the field back to null makes the next call
	 * copy it again.
	 */
	public String getResidenterCardNumber(){
		
		if (residenterCardNumber != null){
			 
			return residenterCardNumber;
		}
		else {
			
			if (jitIdentifyCode != null && jitIdentifyCode.getResidenterCardNumber() != null){
				
				residenterCardNumber = jitIdentifyCode.getResidenterCardNumber().getString();
				return residenterCardNumber;
			}
			
			return null;
		}
	}
	
	public String getMilitaryOfficerCardNumber(){
		
		if (militaryOfficerCardNumber != null){
			
			return militaryOfficerCardNumber;
		}
		else {
			
			if (jitIdentifyCode != null && jitIdentifyCode.getMilitaryOfficerCardNumber() != null){
				
				militaryOfficerCardNumber = jitIdentifyCode.getMilitaryOfficerCardNumber().getString();
				return militaryOfficerCardNumber;
			}
			
			return null;
		}
		
	}
	
	public String getPassportNumber(){
		
		if (passportNumber != null){
			
			return passportNumber;
		}
		else {
			
			if (jitIdentifyCode != null && jitIdentifyCode.getPassportNumber() != null){
				
				passportNumber = jitIdentifyCode.getPassportNumber().getString();
				return passportNumber;
			}
			
			return null;
		}
	}
	
	
	public void setResidenterCardNumber(String residenterCardNumber){
		this.residenterCardNumber = residenterCardNumber;
	}
	
	public void setMilitaryOfficerCardNumber(String militaryOfficerCardNumber){
		this.militaryOfficerCardNumber = militaryOfficerCardNumber;
	}
	
	public void setPassportNumber(String passportNumber){
		this.passportNumber = passportNumber;
	}
	

	
	@Override
	public byte[] encode() throws PKIException{
		
		// Throws 8183 only when all three are null; any one number is enough, and the other two
		// are still passed as null to their wrappers.
		if (residenterCardNumber == null && militaryOfficerCardNumber == null

		&& passportNumber == null) {

			throw new PKIException("8183",
					"The data field of the extended domain is empty");
		}

		// Resident card and passport numbers are wrapped as PrintableString, the military officer
		// card number as UTF8String.
		JITIdentifyCode jitIdentifyCode = new JITIdentifyCode(
			new DERPrintableString(residenterCardNumber),
			new DERUTF8String(militaryOfficerCardNumber),
			new DERPrintableString(passportNumber));

		// The DER form of the identify code becomes the octet string, and its contents are what
		// the caller receives.
		DEROctetString derOctetString = new DEROctetString(jitIdentifyCode
			.getDERObject());

		return derOctetString.getOctets();
	}
	
	
	
	
	
	@Override
	public boolean getCritical() {
		
		return critical;
	}
	@Override
	public String getOID() {
		
		return OID;
	}
	@Override
	public void setCritical(boolean critical) {
		
		this.critical = critical;
	}
	

	

	
	
}
