/*
 * Loads and verifies a signed license, then exposes its name/value pairs. getInstance accepts DER
 * or Base64 PKCS#7 and checks the first signer's signature over the embedded content with the
 * certificate from AsniUtil.getCert. Only after that check succeeds does it parse the content with
 * LicenseParser into the table the getters read. Each failing stage raises its own
 * LicenseException code.
 */
package cn.com.talvevo.license;

import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.lincense.util.AsniUtil;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;

import java.util.Hashtable;

/**
 * License文件：PKCS7签名数据(DER或Base64)，原文为LicenseParser格式的XML(node name/value)，
 * 签名须以服务商公钥(SM3withSM2)验证通过。系统值的节点名为SystemValue1、SystemValue3，自定义值以其名为节点名。
 */
public class IDAFormula {
	private final Hashtable values;

	private IDAFormula(Hashtable values) {
		this.values = values;
	}

	public static IDAFormula getInstance(byte[] license) throws LicenseException {
		// Checked first so that license[0] below cannot fail on an empty array.
		if (license == null || license.length == 0) {
			throw new LicenseException(LicenseException.READLICENCE, LicenseException.READLICENCE_DES);
		}
		SignedData sd;
		byte[] content;
		try {
			// A first byte of 0x30, the DER SEQUENCE tag, means binary DER; anything else is
			// decoded as Base64 text first.
			sd = SignedData.getInstance(ContentInfo.getInstance(license[0] == 0x30 ? license : Base64.decode(new String(license))).getContent());
			content = ASN1OctetString.getInstance(sd.getEncapContentInfo().getContent()).getOctets();
		} catch (Exception e) {
			throw new LicenseException(LicenseException.LOADP7B, LicenseException.LOADP7B_DES);
		}
		boolean verified;
		try {
			// Only the first SignerInfo is used, and its signature is verified directly over the
			// content bytes. Any exception here, including a missing signer, maps to GENCERT.
			SignerInfo si = SignerInfo.getInstance(sd.getSignerInfos().getObjectAt(0));
			JCrypto.getInstance().initialize("JSOFT_LIB", null);
			Session session = JCrypto.getInstance().openSession("JSOFT_LIB");
			verified = session.verifySign(new Mechanism("SM3withSM2Encryption"), AsniUtil.getCert(), content,
					si.getEncryptedDigest().getOctets());
		} catch (Exception e) {
			throw new LicenseException(LicenseException.GENCERT, LicenseException.GENCERT_DES);
		}
		if (!verified) {
			// A signature that verifies as false is reported separately from a verification error.
			throw new LicenseException(LicenseException.GETINFO, LicenseException.GETINFO_DES);
		}
		try {
			LicenseParser parser = new LicenseParser();
			parser.init(content);
			Hashtable values = parser.getNodesValue();
			if (values == null) {
				throw new LicenseException(LicenseException.NOPARAMETER, LicenseException.NOPARAMETER_DES);
			}
			return new IDAFormula(values);
		} catch (LicenseException e) {
			throw e;
		} catch (Exception e) {
			throw new LicenseException(LicenseException.DECODEDXML, LicenseException.DECODEDXML_DES);
		}
	}

	public String getSystemValue1() throws LicenseException {
		return getCustomValue("SystemValue1");
	}

	public String getSystemValue3() throws LicenseException {
		return getCustomValue("SystemValue3");
	}

	public String getCustomValue(String name) throws LicenseException {
		Object value = values.get(name);
		// A missing name gives NOKEY rather than null; a stored value that is not a String would
		// throw ClassCastException.
		if (value == null) {
			throw new LicenseException(LicenseException.NOKEY, LicenseException.NOKEY_DES);
		}
		return (String) value;
	}
}
