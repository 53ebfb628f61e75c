/*
 * Packs a private key into PKCS#7 signed-and-enveloped data for a receiver's encryption
 * certificate, using a symmetric system key that is generated on the spot when none is supplied.
 * For SM2 keys, the scalar d is read out through Util, converted, and placed after a 32-byte zero
 * prefix before wrapping with setIsSMP7(true). genWrapPriKey_gm returns bytes from genP7_SignEnv,
 * genWrapPriKeyCntObj_gm returns the SignedAndEnvelopedData object, and genWrapPriKeyCnt_gm
 * DER-encodes that object. genWrapPriKey also accepts non-SM2 keys and passes its sender
 * certificate information separately.
 */
package cn.com.talvevo.ida.util.pki.km;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.pkcs.pkcs7.SignedAndEnvelopedData;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.cipher.param.p7CertInfo;
import cn.com.talvevo.ida.util.pki.cipher.softsm.Util;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;

import java.math.BigInteger;

public class KMSM2EncKey {
	
	/**
	 * 生成国密包封密钥数据
	 */
	public static byte[] genWrapPriKey_gm(JKey signKey, Mechanism signKeyMech, JKey sysKey, 
			Mechanism sysKeyMech, Mechanism sysKeyParam,
			X509Cert receiverEncCert, X509Cert sendSignCert,
			JKey priKey, Session session)
			throws PKIException {
		BigInteger d = null;
		try {
			// Any failure while reading d becomes PKIException 8190, carrying only the original
			// message.
			d = Util.hardKey2SoftPrivKey(priKey); // 取出D值
		} catch (Exception e) {
			throw new PKIException("8190", e.getMessage());
		}
		byte[] byd = Util.byteconvert32(d);
		if (null == byd) {
			throw new PKIException("8190" + "data convert error");
		}
		// 前32字节补0，后接D值
		byte[] dInData = new byte[byd.length + 32];
		// Layout is 32 zero bytes followed by d; for a 32-byte d the buffer is 64 bytes, with d at
		// offsets 32 to 63.
		for (int i = 0; i < 32; i++) {
			dInData[i] = 0;
		}
		System.arraycopy(byd, 0, dInData, 32, byd.length);

		// 系统密钥key
		if (null == sysKey) { // 系统密钥为空则根据机制类型生成SM4或SCB2密钥
			Mechanism mechanism = null;

			String sysKeyAlg = sysKeyMech.getMechanismType();

			// Only SM4 and SCB2 in ECB or CBC form are accepted here; the key algorithm is the
			// mode name without its suffix, so SM4_CBC gives SM4.
			if (sysKeyAlg.equals("SM4_ECB")
					|| sysKeyAlg.equals("SM4_CBC")) {
				mechanism = new Mechanism("SM4");
			} else if (sysKeyAlg.equals("SCB2_ECB")
					|| sysKeyAlg.equals("SCB2_CBC")) {
				mechanism = new Mechanism("SCB2");
			} else {
				throw new PKIException("8190" + "invalid sys key mech");
			}
			// 128 is passed as the size argument here, while genWrapPriKey passes 128 / 8 = 16 for
			// the same purpose.
			sysKey = session.generateKey(mechanism, 128);
		}
		// This changes the caller's own sysKeyMech object, and it runs whether the system key was
		// passed in or generated.
		sysKeyMech.setPad(false); // 设置包封密钥的PAD为false

		// 以上为处理密钥对象和密钥信息对象，以下做包封信息

		X509Cert[] sendSignCerts = { sendSignCert }; // -------发送者签名证书list
		X509Cert[] recvEncCert = { receiverEncCert }; // -------接收者加密证书list
		P7Param[] p7ParamList = { new P7Param() }; // 创建包封信息对象
		// A single P7Param entry names one sender signing certificate and one recipient encryption
		// certificate, and ties the signing key, system key and both mechanisms together.
		p7ParamList[0].SetSignEnvParam(signKey, signKeyMech, sendSignCerts,
				null, null, null, sysKey, sysKeyMech, sysKeyParam, recvEncCert);
		PKCS7 pkcs7 = new PKCS7(session);
		pkcs7.setIsSMP7(true); // 设置为国密P7
		byte[] result = pkcs7.genP7_SignEnv(dInData, p7ParamList);

		return result;
	}

	/**
	 * 生成包封密钥数据
	 */
	public static SignedAndEnvelopedData genWrapPriKey(JKey signKey,
			Mechanism signKeyMech, JKey sysKey, Mechanism sysKeyMech,
			Mechanism sysKeyParam, X509Cert receiverEncCert,
			p7CertInfo sendSignCertInfo, JKey priKey, Session session)
			throws PKIException {
		PKCS7 pkcs7 = new PKCS7(session);
		byte[] encedData;
		// Only keys typed SM2_Private get the d padding, SM PKCS#7 mode and an unpadded system
		// cipher; any other key is wrapped as the raw bytes from getKey(), with sysKeyMech left as
		// given.
		if ("SM2_Private".equals(priKey.getKeyType())) {
			BigInteger d = null;
			try {
				d = Util.hardKey2SoftPrivKey(priKey); // 取出D值
			} catch (Exception e) {
				throw new PKIException("8190", e.getMessage());
			}
			byte[] byd = Util.byteconvert32(d);
			if (null == byd) {
				throw new PKIException("8190" + "data convert error");
			}
			encedData = new byte[byd.length + 32];
			for (int i = 0; i < 32; i++) {
				encedData[i] = 0;
			}
			System.arraycopy(byd, 0, encedData, 32, byd.length);
			pkcs7.setIsSMP7(true);
			sysKeyMech.setPad(false);
		} else {
			encedData = priKey.getKey();
		}

		// 系统密钥key
		if (null == sysKey) { // 系统密钥为空则根据机制类型生成对应密钥
			Mechanism mechanism = null;

			String sysKeyAlg = sysKeyMech.getMechanismType();

			if (sysKeyAlg.equals("SM4_ECB")
					|| sysKeyAlg.equals("SM4_CBC")) {
				mechanism = new Mechanism("SM4");
			} else if (sysKeyAlg.equals("SCB2_ECB")
					|| sysKeyAlg.equals("SCB2_CBC")) {
				mechanism = new Mechanism("SCB2");
			} else if (sysKeyAlg.equals("DESede/ECB/PKCS7Padding")
					|| sysKeyAlg.equals("DESede/CBC/PKCS7Padding")) {
				mechanism = new Mechanism("DESede");
			} else if (sysKeyAlg.equals("AES/ECB/PKCS7Padding")
					|| sysKeyAlg.equals("AES/CBC/PKCS7Padding")) {
				mechanism = new Mechanism("AES");
			} else {
				throw new PKIException("8190" + "invalid sys key mech");
			}
			sysKey = session.generateKey(mechanism, 128 / 8);
		}

		// The sender certificate list is empty here; the sender's certificate information reaches
		// the envelope through setEncCertInfos instead.
		X509Cert[] sendSignCerts = {}; // -------发送者签名证书list
		X509Cert[] recvEncCert = { receiverEncCert }; // -------接收者加密证书list
		P7Param[] p7ParamList = { new P7Param() }; // 创建包封信息对象
		p7ParamList[0].SetSignEnvParam(signKey, signKeyMech, sendSignCerts,
				null, null, null, sysKey, sysKeyMech, sysKeyParam, recvEncCert);
		p7CertInfo[] p7EncCertInfoList = { sendSignCertInfo };
		p7ParamList[0].setEncCertInfos(p7EncCertInfoList);

		SignedAndEnvelopedData result = pkcs7.get_SignEnvObj(encedData,
				p7ParamList);

		return result;

	}
	/**
	 * Same steps as genWrapPriKey_gm, but returns the SignedAndEnvelopedData from get_SignEnvObj
	 * instead of bytes from genP7_SignEnv.
	 */
	public static SignedAndEnvelopedData genWrapPriKeyCntObj_gm(JKey signKey, Mechanism signKeyMech, JKey sysKey, 
			Mechanism sysKeyMech, Mechanism sysKeyParam,
			X509Cert receiverEncCert, X509Cert sendSignCert,
			JKey priKey, Session session)
			throws PKIException {
		BigInteger d = null;
		try {
			d = Util.hardKey2SoftPrivKey(priKey); // 取出D值
		} catch (Exception e) {
			throw new PKIException("8190", e.getMessage());
		}
		byte[] byd = Util.byteconvert32(d);
		if (null == byd) {
			throw new PKIException("8190" + "data convert error");
		}
		// 前32字节补0，后接D值
		byte[] dInData = new byte[byd.length + 32];
		for (int i = 0; i < 32; i++) {
			dInData[i] = 0;
		}
		System.arraycopy(byd, 0, dInData, 32, byd.length);

		// 系统密钥key
		if (null == sysKey) { // 系统密钥为空则根据机制类型生成SM4或SCB2密钥
			Mechanism mechanism = null;

			String sysKeyAlg = sysKeyMech.getMechanismType();

			if (sysKeyAlg.equals("SM4_ECB")
					|| sysKeyAlg.equals("SM4_CBC")) {
				mechanism = new Mechanism("SM4");
			} else if (sysKeyAlg.equals("SCB2_ECB")
					|| sysKeyAlg.equals("SCB2_CBC")) {
				mechanism = new Mechanism("SCB2");
			} else {
				throw new PKIException("8190" + "invalid sys key mech");
			}
			sysKey = session.generateKey(mechanism, 128);
		}
		sysKeyMech.setPad(false); // 设置包封密钥的PAD为false

		// 以上为处理密钥对象和密钥信息对象，以下做包封信息

		X509Cert[] sendSignCerts = { sendSignCert }; // -------发送者签名证书list
		X509Cert[] recvEncCert = { receiverEncCert }; // -------接收者加密证书list
		P7Param[] p7ParamList = { new P7Param() }; // 创建包封信息对象
		p7ParamList[0].SetSignEnvParam(signKey, signKeyMech, sendSignCerts,
				null, null, null, sysKey, sysKeyMech, sysKeyParam, recvEncCert);
		PKCS7 pkcs7 = new PKCS7(session);
		pkcs7.setIsSMP7(true); // 设置为国密P7
		SignedAndEnvelopedData p7Cnt = pkcs7.get_SignEnvObj(dInData, p7ParamList);

		return p7Cnt;
	}
	public static byte[] genWrapPriKeyCnt_gm(JKey signKey, Mechanism signKeyMech, JKey sysKey, 
			Mechanism sysKeyMech, Mechanism sysKeyParam,
			X509Cert receiverEncCert, X509Cert sendSignCert,
			JKey priKey, Session session)
			throws PKIException {
		// Serializes the object built by genWrapPriKeyCntObj_gm, so both share every check and
		// exception.
		return Parser.writeDERObj2Bytes(genWrapPriKeyCntObj_gm(signKey, signKeyMech, sysKey, sysKeyMech, sysKeyParam, receiverEncCert, sendSignCert, priKey, session));
	}
}
