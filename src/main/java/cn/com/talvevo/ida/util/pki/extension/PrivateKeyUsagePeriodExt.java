/*
 * Handles the PrivateKeyUsagePeriod certificate extension, whose start and end bounds are each
 * optional and stored as GeneralizedTime values. The bounds are filled from Dates in the
 * constructor or setters, or taken from a parsed ASN1Sequence. encode and getDERObject rebuild a
 * PrivateKeyUsagePeriod from them, and the getters turn them back into Dates.
 */
package cn.com.talvevo.ida.util.pki.extension;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERGeneralizedTime;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.x509.PrivateKeyUsagePeriod;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509Extensions;

import java.text.ParseException;

public class PrivateKeyUsagePeriodExt extends AbstractStandardExtension {

	/**
	 * JKI PrivateKeyUsagePeriod类，用于对x509证书中的私钥使用期限域扩展项 （PrivateKeyUsagePeriod）进行处理
	 */
	private DERGeneralizedTime notBefore = null;
	private DERGeneralizedTime notAfter = null;
	
	/**
	 * 构造方法
	 */
	public PrivateKeyUsagePeriodExt() {
		// OID and critical are inherited fields; every constructor sets critical to false and the
		// OID to the PrivateKeyUsagePeriod extension id.
		this.critical = false;
		OID = X509Extensions.PrivateKeyUsagePeriod.getId();
	}

	/**
	 * 构造方法,根据PrivateKeyUsagePeriod的ASN1编码构造
	 * 
	 * @param asn1Sequence
	 *            [in] PrivateKeyUsagePeriod的ASN1序列
	 */
	public PrivateKeyUsagePeriodExt(ASN1Sequence asn1Sequence) {
		PrivateKeyUsagePeriod privateKeyUsagePeriod = new PrivateKeyUsagePeriod(
				asn1Sequence);
		this.critical = false;
		OID = X509Extensions.PrivateKeyUsagePeriod.getId();
		notBefore = privateKeyUsagePeriod.getNotBefore();
		notAfter = privateKeyUsagePeriod.getNotAfter();

	}

	/**
	 * 构造方法,根据私钥使用期限构造对象
	 * 
	 * @param notBefore
	 *            私钥使用期限的起始时间
	 * 
	 * @param notAfter
	 *            私钥使用期限的结束时间
	 */
	public PrivateKeyUsagePeriodExt(java.util.Date notBefore,
			java.util.Date notAfter) {
		this.critical = false;
		OID = X509Extensions.PrivateKeyUsagePeriod.getId();

		// A null Date leaves that bound unset, so either bound may be given alone; with neither
		// bound set, encode fails.
		if (notBefore != null) {
			this.notBefore = new DERGeneralizedTime(notBefore);
		}

		if (notAfter != null) {
			this.notAfter = new DERGeneralizedTime(notAfter);
		}

	}

	@Override
	public byte[] encode() throws PKIException {
		// Needs at least one bound, else 8183. This returns the octets of an octet string wrapping
		// the DER structure, whereas getDERObject hands back the structure itself.
		if (notBefore == null && notAfter == null) {
			throw new PKIException("8183",
					"The data field of the extended domain is empty");
		}
		// 创建DEROctetString对象
		DEROctetString derOctetString = new DEROctetString(
				new PrivateKeyUsagePeriod(notBefore, notAfter).getDERObject());

		// 返回数据
		return derOctetString.getOctets();
	}

	public DERObject getDERObject() throws PKIException {
		if (notBefore == null && notAfter == null) {
			throw new PKIException("8183",
					"The data field of the extended domain is empty");
		}
		// 创建PrivateKeyUsagePeriod对象
		PrivateKeyUsagePeriod privateKeyUsagePeriod = new PrivateKeyUsagePeriod(
				notBefore, notAfter);

		return privateKeyUsagePeriod.getDERObject();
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

	public java.util.Date getNotBefore() throws PKIException {
		try {
			if (notBefore != null) {

				// A stored value that cannot be parsed back into a Date is reported as
				// PKIException 8184, with the ParseException as its cause.
				return notBefore.getDate();
			} else {
				return null;
			}
		} catch (ParseException ex) {

			throw new PKIException("8184",
					"The data type of the extended domain is not supported in this method", ex);

		}
	}

	public void setNotBefore(java.util.Date notBefore) {

		// Null is ignored rather than clearing the bound, so once a bound is set it stays set;
		// setNotAfter behaves the same way.
		if (notBefore != null) {
			this.notBefore = new DERGeneralizedTime(notBefore);
		}

	}

	public java.util.Date getNotAfter() throws PKIException {
		try {
			if (notAfter != null) {

				return notAfter.getDate();
			} else {
				return null;
			}
		} catch (ParseException ex) {

			throw new PKIException("8184",
					"The data type of the extended domain is not supported in this method", ex);

		}
	}

	public void setNotAfter(java.util.Date notAfter) {

		if (notAfter != null) {
			this.notAfter = new DERGeneralizedTime(notAfter);
		}

	}

}
