/*
 * Performs digest, signature, verification and encryption through a native PKIToolkits instance
 * and hands the mechanisms it does not take to the JSoftLib superclass. The toolkit is fetched
 * once in the constructor and shared by every instance method through getJniKits. The public
 * methods first check the mechanism type string. They then either delegate to super or build
 * native arguments with the static helpers: getJniDigestAlgo, getJniEncAlgo and isSM2 turn a
 * Mechanism into native algorithm names and flags, and JKey2JniKey turns a JKey into native key
 * bytes. Each native call fills a fresh HandleResult whose success flag decides between returning
 * its data, returning false (verification) or throwing a PKIException with the hex error code.
 */
package cn.com.talvevo.ida.util.pki.cipher.lib;

import cn.com.talvevo.ida.util.pki.ECDSAParser;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERBitString;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Mechanisms;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.param.OAEPParam;
import cn.com.talvevo.ida.util.pki.cipher.softsm.Util;
import cn.com.talvevo.ida.util.pki.util.FidoUtil;
import cn.com.talvevo.platform.pki.Flag;
import cn.com.talvevo.platform.pki.HandleResult;
import cn.com.talvevo.platform.pki.PKIToolkits;

/**
 * 
 * 软算法JNI库
 * 
 */
public class JSoftJNILib extends JSoftLib {

	/**
	 * Set once by the constructor and read by every native call through getJniKits; the shown code
	 * never reassigns it.
	 */
	private PKIToolkits jniKits;

	/**
	 * 构造函数
	 * 
	 * @throws PKIException
	 */
	public JSoftJNILib() throws PKIException {
		try {
			// Any exception from obtaining the toolkit becomes PKIException "8100", so
			// construction fails rather than leaving this field null.
			this.jniKits = PKIToolkits.getInstance();
		} catch (Exception e) {
			throw new PKIException("8100", e);
		}
	}

	/**
	 * 返回JNI库
	 * 
	 * @return 返回JNI库
	 * @throws PKIException
	 */
	public PKIToolkits getJniKits() throws PKIException {
		// Returns the toolkit fetched in the constructor; the method itself never throws despite
		// its signature.
		return jniKits;
	}

	/**
	 * 摘要运算
	 * 
	 * @param mech
	 *            算法类型
	 * @param data
	 *            数据
	 * @return 摘要值
	 * @throws PKIException
	 */
	public byte[] digest(Mechanism mech, byte[] data) throws PKIException {

		String type = mech.getMechanismType();

		// SM3_RAW goes to the superclass before the isDigestabled check, so that check never
		// applies to it.
		if (type.equals("SM3_RAW")) {
			return super.digest(mech, data);
		}

		if (!mech.isDigestabled()) {
			throw new PKIException(
					"8122",
					"Digest operation failed "
							+ "This operation does not support this type of mechanism "
							+ type + "(in JSoftLib).");
		}

		HandleResult handleResult = new HandleResult();
		try {
			// An unknown mechanism makes getJniDigestAlgo throw inside this try, so it surfaces
			// wrapped as code "8122"; for example "SHA256withRSAEncryption" is hashed here as
			// plain "SHA256".
			getJniKits().digest(getJniDigestAlgo(mech), data, handleResult);
		} catch (Exception e) {
			throw new PKIException("8122", e);
		}

		// The native layer reports failure through the result rather than an exception, so the
		// success flag must be checked before reading the data.
		if (!handleResult.isSuccess()) {
			throw new PKIException("8122",
					"Digest operation failed" + "jni error:"+handleResult.hexErrorCode()
							+ "(in JSoftJNILib).");
		}
		return handleResult.getResultData();
	}

	/**
	 * 签名
	 * 
	 * @param mech
	 *            算法类型
	 * @param key
	 *            私钥
	 * @param data
	 *            数据
	 * @return 签名值
	 * @throws PKIException
	 */
	public byte[] sign(Mechanism mech, JKey key, byte[] data)
			throws PKIException {

		String type = mech.getMechanismType();

		if (!mech.isSignabled()) {
			throw new PKIException("8125",
					"signature operation failed "
							+ "This operation does not support this type of mechanism "
							+ mech.getMechanismType());
		}
		// These types, including every curve-specific ECDSA, RSA-PSS and raw SM2 variant, are
		// signed by the superclass and never reach the native signing path below.
		if ("ECDSA_secp384r1_raw".equals(type)
				|| "ECDSA_secp384r1_der".equals(type)
				|| "ECDSA_secp256r1_raw".equals(type)
				|| "ECDSA_secp256r1_der".equals(type)
				|| "ECDSA_secp256k1_raw".equals(type)
				|| "ECDSA_secp256k1_der".equals(type)
				|| "SHA256withRSA/PSS_raw".equals(type)
				|| "SHA256withRSA/PSS_der".equals(type)
				|| "SHA256withRSAEncryption_raw".equals(type)
				|| "SHA256withRSAEncryption_der".equals(type)
				|| "SM3withSM2Encryption_RAW".equals(type)
				|| "SHA1withECDSA".equals(type)
				|| "SHA224withECDSA".equals(type)
				|| "SHA256withECDSA".equals(type)
				|| "SHA384withECDSA".equals(type)
				|| "SHA512withECDSA".equals(type)) {
			return super.sign(mech, key, data);
		}
		// Only the SM2 bit is set from the mechanism; isSM2 is true just for the three
		// SM3-with-SM2 type names.
		Flag flag = new Flag(false);
		flag.setSM2(isSM2(mech));

		HandleResult handleResult = new HandleResult();

		// Called outside the try, so an unsupported mechanism throws getJniDigestAlgo's own
		// exception here instead of code "8125".
		String jniMechType = getJniDigestAlgo(mech);
		if (jniMechType == null) {
			throw new PKIException("8125",
					"signature operation failed "
							+ "This operation does not support this type of mechanism "
							+ type + "(in JSoftLib).");
		}

		try {
			// Keys of type RSA_PrivateID or SM2_PrivateID are referenced by their numeric id,
			// narrowed to int, and never pass through JKey2JniKey.
			if (key.getKeyType().equals("RSA_PrivateID")
					|| key.getKeyType().equals("SM2_PrivateID")) {

				getJniKits().p1InternalKeySign((int) key.getKeyID(),
						jniMechType, flag.toFlag(), data, handleResult);
			} else {
				byte[] convertedKey = JKey2JniKey(key);
				// SM3_SM2_HASH means the caller already supplies a digest, so the digest-signing
				// entry point is used on the data as given.
				if (mech.equals(Mechanisms.SM3_SM2_HASH)) {
					getJniKits().p1DigestSign(convertedKey, jniMechType,
							flag.toFlag(), data, handleResult);
				} else if (mech.equals(Mechanisms.SM3_SM2) && !mech.isSmSignWithZ()) {
					byte[] digest = this.digest(Mechanisms.SM3, data);
					getJniKits().p1DigestSign(convertedKey, jniMechType,
							flag.toFlag(), digest, handleResult);
				} else {
					getJniKits().p1Sign(convertedKey, jniMechType,
							flag.toFlag(), data, handleResult);
				}
			}
		} catch (Exception e) {
			throw new PKIException("8125", e);
		}

		// Native failures surface as "8125" with the hex error code; exceptions thrown by the
		// native call were already wrapped above.
		if (!handleResult.isSuccess()) {
			throw new PKIException("8125",
					"signature operation failed "
							+ "JNI ERROR CODE: " + handleResult.hexErrorCode()
							+ "(in JSoftJNILib).");
		}

		return handleResult.getResultData();
	}

	/**
	 * 验证签名
	 * 
	 * @param mech
	 *            算法类型
	 * @param key
	 *            公钥
	 * @param rawdata
	 *            数据
	 * @param sigdata
	 *            签名值
	 * @return 验证结果。true表示验证通过
	 * @throws PKIException
	 */
	public boolean verifySign(Mechanism mech, JKey key, byte[] rawdata,
			byte[] sigdata) throws PKIException {

		String type = mech.getMechanismType();

		// SM3withSM2Encryption is accepted even when the mechanism reports it cannot sign.
		if (!mech.isSignabled()
				&& !type.equals("SM3withSM2Encryption"))
			throw new PKIException("8126",
					"Verify signature failed operation "
							+ "This operation does not support this type of mechanism "
							+ type);
		// For the generic SHA*withECDSA names, the local type is replaced by a curve-specific name
		// derived from the key, so the flag and key-format choices below follow the key's curve;
		// mech itself is unchanged and still drives getJniDigestAlgo.
		if ("SHA1withECDSA".equals(type) || "SHA224withECDSA".equals(type)
				|| "SHA256withECDSA".equals(type)
				|| "SHA384withECDSA".equals(type)
				|| "SHA512withECDSA".equals(type)) {
			type = ECDSAParser.getECDSAPubKeyType(key);
		}

		Flag flag = new Flag(false);
		flag.setBase64(false);
		flag.setSM2(isSM2(mech));
		// The FIDO type tags the family: 2 for RSA-PSS, 3 for secp256r1, 4 for secp256k1, 5 for
		// secp384r1; any other type keeps the Flag default.
		if ("SHA256withRSA/PSS_raw".equals(type)
				|| "SHA256withRSA/PSS_der".equals(type)) {
			flag.setFidoType(2);
		} else if ("ECDSA_secp256r1_raw".equals(type)
				|| "ECDSA_secp256r1_der".equals(type)) {
			flag.setFidoType(3);
		} else if ("ECDSA_secp256k1_raw".equals(type)
				|| "ECDSA_secp256k1_der".equals(type)) {
			flag.setFidoType(4);
		} else if ("ECDSA_secp384r1_raw".equals(type)
				|| "ECDSA_secp384r1_der".equals(type)) {
			flag.setFidoType(5);
		}

		HandleResult handleResult = new HandleResult();

		// Called outside the try, so an unknown mechanism throws from getJniDigestAlgo before any
		// native work.
		String jniMechType = getJniDigestAlgo(mech);
		if (jniMechType == null) {
			throw new PKIException("8125",
					"signature operation failed "
							+ "This operation does not support this type of mechanism "
							+ type + "(in JSoftLib).");
		}
		byte[] hardKey = null;

		// DER-encoded EC keys are converted to raw form. Raw EC keys, DER RSA keys and raw SM2
		// keys are passed as stored. Raw RSA keys are wrapped as simple DER using the mechanism's
		// key length. Every other type goes through JKey2JniKey.
		if ("ECDSA_secp384r1_der".equals(type)
				|| "ECDSA_secp256r1_der".equals(type)
				|| "ECDSA_secp256k1_der".equals(type)) {
			hardKey = FidoUtil.derKey2RawKey(key).getKey();
		} else if ("ECDSA_secp384r1_raw".equals(type)
				|| "ECDSA_secp256r1_raw".equals(type)
				|| "ECDSA_secp256k1_raw".equals(type)
				|| "SHA256withRSA/PSS_der".equals(type)
				|| "SHA256withRSAEncryption_der".equals(type)
				|| "SM3withSM2Encryption_RAW".equals(type)) {

			hardKey = key.getKey();
		} else if ("SHA256withRSA/PSS_raw".equals(type)
				|| "SHA256withRSAEncryption_raw".equals(type)) {
			hardKey = FidoUtil.rawKey2SimpleDerKey(key, mech, mech
					.getKeyLength()).getKey();
		} else {
			hardKey = JKey2JniKey(key);
		}
		// The signature is converted into the native layer's expected encoding according to the
		// mechanism before any verify call.
		byte[] convertedSig = FidoUtil.deConvert2JNI(sigdata, mech);
		try {
			// Same three-way split as in sign: pre-hashed input, SM3 computed here when Z is not
			// used, or hashing left to the native verify.
			if (mech.equals(Mechanisms.SM3_SM2_HASH)) {
				getJniKits().p1DigestVerify(convertedSig, jniMechType,
						hardKey, flag.toFlag(), rawdata, handleResult);
			} else if (mech.equals(Mechanisms.SM3_SM2) && !mech.isSmSignWithZ()) {
				byte[] digest = this.digest(Mechanisms.SM3, rawdata);
				getJniKits().p1DigestVerify(convertedSig, jniMechType,
						hardKey, flag.toFlag(), digest, handleResult);
			} else {
				getJniKits().p1Verify(convertedSig, jniMechType, hardKey,
						flag.toFlag(), rawdata, handleResult);
			}
		} catch (Exception e) {
			throw new PKIException("8126", e);
		}

		// A failed native verification returns false rather than throwing; only an exception from
		// the native call produces "8126".
		if (!handleResult.isSuccess()) {
			return false;
		}
		return true;
	}

	/**
	 * 加密
	 * 
	 * @param mech
	 *            算法类型
	 * @param key
	 *            密钥
	 * @param data
	 *            待加密数据
	 * @return 加密值
	 * @throws PKIException
	 */
	public byte[] encrypt(Mechanism mech, JKey key, byte[] data)
			throws PKIException {

		String type = mech.getMechanismType();

		// 需要JNI库单独处理的算法
		if ("RSA/ECB/OAEPWithSHA-256AndMGF1Padding".equals(type)) {
			// OAEP with SHA-256 is done natively; the label p stays an empty array unless the
			// mechanism carries an OAEPParam.
			HandleResult handleResult = new HandleResult();

			byte[] p = new byte[0];
			if (mech.getParam() != null
					&& mech.getParam() instanceof OAEPParam) {
				p = ((OAEPParam) mech.getParam()).getP();
			}
			try {
				// The public key is first converted to the software key form expected by the
				// native asymmetric call.
				getJniKits().asymmetricEncryptionParam(
						Util.hardKey2SoftPubKey(key), 0, data,
						getJniEncAlgo(mech), p, handleResult);
			} catch (Exception e) {
				throw new PKIException("8120", e);
			}

			if (!handleResult.isSuccess()) {
				throw new PKIException("8120",
						"encryption failed " + "JNI ERROR CODE: "
								+ handleResult.hexErrorCode()
								+ "(in JSoftJNILib).");
			}

			return handleResult.getResultData();
		} else if("AES/GCM/PKCS7Padding".equals(type) || "AES/GCM/NoPadding".equals(type)){
			// Both GCM variants need a CBCParam only to supply the IV; any other parameter, or
			// none, is rejected before the native call.
			Object object = mech.getParam();
			byte[] iv = null;
			if (null != object && object instanceof CBCParam) {
				iv = ((CBCParam) object).getIv();
			}else {
				throw new PKIException("CBC参数为空");
			}
			
			HandleResult handleResult = new HandleResult();
			try {

				// The symmetric key bytes are passed as stored, and getJniEncAlgo maps both GCM
				// types to "aes-256-gcm" names.
				getJniKits().symmetricalEncryption(getJniEncAlgo(mech),
						key.getKey(), iv, 0, data, handleResult);
			} catch (Exception e) {
				throw new PKIException("8120", e);
			}
			if (!handleResult.isSuccess()) {
				throw new PKIException("8120",
						"encryption failed " + "JNI ERROR CODE: "
								+ handleResult.hexErrorCode()
								+ "(in JSoftJNILib).");
			}
			return handleResult.getResultData();
		}

		// All remaining mechanism types, including ECB, CBC and the other modes named in
		// getJniEncAlgo, are encrypted by the superclass.
		return super.encrypt(mech, key, data);
	}

	/**
	 * 解密
	 * 
	 * @param mech
	 *            算法类型
	 * @param key
	 *            密钥
	 * @param data
	 *            待解密数据
	 * @return 解密值
	 * @throws PKIException
	 */
	public byte[] decrypt(Mechanism mech, JKey key, byte[] data)
			throws PKIException {

		String type = mech.getMechanismType();

		// 需要JNI库单独处理的算法
		if ("RSA/ECB/OAEPWithSHA-256AndMGF1Padding".equals(type)) {
			HandleResult handleResult = new HandleResult();

			// Mirrors encrypt: the label defaults to empty, and the private key is converted with
			// the RSA-specific helper.
			byte[] p = new byte[0];
			if (mech.getParam() != null
					&& mech.getParam() instanceof OAEPParam) {
				p = ((OAEPParam) mech.getParam()).getP();
			}
			try {
				getJniKits().asymmetricDecryptionParam(
						Util.hardKey2SoftPrivKey_RSA(key), 0, data,
						getJniEncAlgo(mech), p, handleResult);
			} catch (Exception e) {
				throw new PKIException("8121", e);
			}

			if (!handleResult.isSuccess()) {
				throw new PKIException("8121",
						"decryption operation failed " + "JNI ERROR CODE: "
								+ handleResult.hexErrorCode()
								+ "(in JSoftJNILib).");
			}

			return handleResult.getResultData();
		} else if("AES/GCM/PKCS7Padding".equals(type) || "AES/GCM/NoPadding".equals(type)){
			Object object = mech.getParam();
			byte[] iv = null;
			// A missing or non-CBCParam parameter fails with a message-only exception, as in
			// encrypt.
			if (null != object && object instanceof CBCParam) {
				iv = ((CBCParam) object).getIv();
			}else {
				throw new PKIException("CBC参数为空");
			}
			
			HandleResult handleResult = new HandleResult();
			try {

				// The native decryption takes the ciphertext as its first argument, unlike the
				// encryption call where the data comes after the IV.
				getJniKits().symmetricalDecryption(data,getJniEncAlgo(mech),
						0, key.getKey(), iv, handleResult);
			} catch (Exception e) {
				throw new PKIException("8121", e);
			}
			if (!handleResult.isSuccess()) {
				throw new PKIException("8121",
						"decryption operation failed " + "JNI ERROR CODE: "
								+ handleResult.hexErrorCode()
								+ "(in JSoftJNILib).");
			}
			return handleResult.getResultData();
		}

		// Types without a native branch are decrypted by the superclass.
		return super.decrypt(mech, key, data);
	}

	/**
	 * 获取Mech在Jni库中对应的摘要算法字符串
	 * 
	 * @param mech
	 * @return Mech在Jni库中对应的摘要算法字符串
	 * @throws PKIException
	 */
	public static String getJniDigestAlgo(Mechanism mech) throws PKIException {
		// A null mechanism or a null type string is rejected before any mapping.
		if (mech == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty", "invalid mech"
					+ "(in JSoftLib).");
		}

		String type = mech.getMechanismType();

		if (type == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty",
					"change mech error" + "(in JSoftLib).");
		}

		String jniType = null;
		// Plain digest names and composite signature names collapse to the digest name, e.g.
		// "SHA384withECDSA" maps to "SHA384" and "SM3withSM2Encryption" maps to "SM3".
		if (type.equals("SHA1") || type.equals("SHA1withRSAEncryption") || type.equals("SHA1withECDSA")) {
			jniType = "SHA1";
		} else if (type.equals("MD5") || type.equals("MD5withRSAEncryption")) {
			jniType = "MD5";
		} else if (type.equals("SM3") || type.equals("SM3withSM2Encryption") || type.equals("SM3withSM2Encryption_RAW") || type.equals("SM3HashWithSM2Encryption")) {
			jniType = "SM3";
		} else if (type.equals("SHA256") || type.equals("SHA256withRSAEncryption")|| type.equals("SHA256withECDSA")) {
			jniType = "SHA256";
		} else if (type.equals("SHA224") || type.equals("SHA224withRSAEncryption") || type.equals("SHA224withECDSA")) {
			jniType = "SHA224";
		} else if (type.equals("SHA384") || type.equals("SHA384withRSAEncryption")|| type.equals("SHA384withECDSA")) {
			jniType = "SHA384";
		} else if (type.equals("SHA512") || type.equals("SHA512withRSAEncryption")|| type.equals("SHA512withECDSA")) {
			jniType = "SHA512";
		} else if ("ECDSA_secp384r1_raw".equals(type)
				|| "ECDSA_secp384r1_der".equals(type)
				|| "ECDSA_secp256r1_raw".equals(type)
				|| "ECDSA_secp256r1_der".equals(type)
				|| "ECDSA_secp256k1_raw".equals(type)
				|| "ECDSA_secp256k1_der".equals(type)) {
			// Curve-specific ECDSA types recurse on a Mechanism built from the sign type, so the
			// result depends on that sign type being one of the names above; otherwise the
			// recursion throws.
			Mechanism tmp = new Mechanism(mech.getSignType());
			jniType = getJniDigestAlgo(tmp);
		} else if ("SHA256withRSA/PSS_raw".equals(type)
				|| "SHA256withRSA/PSS_der".equals(type)
				|| "SHA256withRSAEncryption_raw".equals(type)
				|| "SHA256withRSAEncryption_der".equals(type)) {
			jniType = "SHA256";
		} else {
			// Every unmatched type throws, so this method returns null only if the recursive
			// branch does.
			throw new PKIException("812"
					+ "method passed in parameter is empty", "unkown mech "
					+ mech.getMechanismType() + "(in JSoftLib).");
		}
		return jniType;
	}

	/**
	 * 获取Mech在Jni库中对应的MAC算法字符串
	 * 
	 * @param mech
	 *            结构类型
	 * @return Mech在Jni库中对应的MAC算法字符串
	 * @throws PKIException
	 */
	public static String getJniMacAlgo(Mechanism mech) throws PKIException {
		if (mech == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty", "invalid mech"
					+ "(in JSoftLib).");
		}

		String type = mech.getMechanismType();

		if (type == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty",
					"change mech error" + "(in JSoftLib).");
		}

		// Exact-match mapping of MAC mechanism names to native names; any other type, including
		// symmetric cipher names, throws.
		if (type.equals("AESCMAC")) {
			return "AES-MAC";
		} else if (type.equals("DESEDEMAC")) {
			return "DES3-MAC";
		} else if (type.equals("SSF33CMAC")) {
			return "SSF33-MAC";
		} else if (type.equals("SM1CMAC")) {
			return "SM1-MAC";
		} else if (type.equals("SM4CMAC")) {
			return "SM4-MAC";
		}
		throw new PKIException("812"
				+ "method passed in parameter is empty", "unkown mech "
				+ mech.getMechanismType() + "(in JSoftLib).");
	}

	/**
	 * 获取Mech在Jni库中对应的对称加密算法字符串
	 * 
	 * @param mech
	 *            算法类型
	 * @return Mech在Jni库中对应的对称加密算法字符串
	 * @throws PKIException
	 */
	public static String getJniEncAlgo(Mechanism mech) throws PKIException {
		if (mech == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty", "invalid mech"
					+ "(in JSoftLib).");
		}

		String type = mech.getMechanismType();

		if (type == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty",
					"change mech error" + "(in JSoftLib).");
		}

		// Exact-match mapping to native cipher names; AES ECB and CBC map to 128-bit names while
		// both GCM types map to 256-bit ones, and unmatched types throw.
		if (type.equals("RC4")) {
			return "RC4";
		} else if (type.equals("DESede/ECB/PKCS7Padding")) {
			return "DES-EDE3";
		} else if (type.equals("DESede/CBC/PKCS7Padding")) {
			return "DES-EDE3-CBC";
		} else if (type.equals("DES/ECB/PKCS7Padding")) {
			return "DES-ECB";
		} else if (type.equals("DES/CBC/PKCS7Padding")) {
			return "DES-CBC";
		} else if (type.equals("AES/ECB/PKCS7Padding")) {
			return "AES-128-ECB";
		} else if (type.equals("AES/CBC/PKCS7Padding")) {
			return "AES-128-CBC";
		} else if (type.equals("SM4_ECB")) {
			return "SM4-ECB";
		} else if (type.equals("SM4_CBC")){
			return "SM4-CBC";
		} else if (type.equals("RC2/CBC/PKCS7Padding")) {
			return "RC2-CBC";
		} else if (type.equals("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")) {
			return "OAEPWithSHA256AndMGF1Padding";
		} else if (type.equals("AES/GCM/PKCS7Padding")) {
			return "aes-256-gcm";
		} else if (type.equals("AES/GCM/NoPadding")) {
			return "aes-256-gcm/no_padding";
		} else if (type.equals("AES/XTS/PKCS7Padding")) {
			return "AES-XTS";
		} else if (type.equals("AES/CTR/PKCS7Padding")) {
			return "AES-CTR";
		} else if (type.equals("SM4_XTS")) {
			return "SM4-XTS";
		} else if (type.equals("SM4_CTR")) {
			return "SM4-CTR";
		} else if (type.equals("SCB2_ECB")) {
			return "SM1-ECB";
		} else if (type.equals("SCB2_CBC")) {
			return "SM1-CBC";
		} else if (type.equals("SF33_ECB")) {
			return "SSF33-ECB";
		} else if (type.equals("SF33_CBC")) {
			return "SSF33-CBC";
		} else {
			throw new PKIException("812"
					+ "method passed in parameter is empty", "unkown mech "
					+ mech.getMechanismType() + "(in JSoftLib).");
		}

	}

	/**
	 * 判断是否SM2
	 * 
	 * @param mech
	 *            算法类型
	 * @return 是SM2返回true
	 * @throws PKIException
	 */
	public static boolean isSM2(Mechanism mech) throws PKIException {
		if (mech == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty", "invalid mech"
					+ "(in JSoftLib).");
		}

		String type = mech.getMechanismType();

		if (type == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty",
					"change mech error" + "(in JSoftLib).");
		}
		// Only these three signature names count as SM2; plain "SM3" and the SM3_RAW digest return
		// false.
		return type.equals("SM3withSM2Encryption")
				|| type.equals("SM3withSM2Encryption_RAW")
				|| type.equals("SM3HashWithSM2Encryption");
	}

	/**
	 * JKey类型转成底层接口可用的数据格式
	 * 
	 * @param key
	 *            密钥
	 * @return 底层接口可用的数据格式
	 * @throws PKIException
	 */
	public static byte[] JKey2JniKey(JKey key) throws PKIException {
		// A null key is rejected; an unrecognized key type falls through to the exception at the
		// end.
		if (key == null) {
			throw new PKIException("812"
					+ "method passed in parameter is empty", "invalid mech"
					+ "(in JSoftLib).");
		}

		// SM2 public keys are converted to the concatenated point form used by the native calls;
		// any conversion failure becomes a PKIException.
		if (key.getKeyType().equals("SM2_Public")) {
			// sm2公钥，需要两个点连接在一起做p1运算
			try {
				return Util.hardKey2SoftPubKey(key);
			} catch (Exception e) {
				throw new PKIException("812"
						+ "method passed in parameter is empty",
						"invalid mech" + "(in JSoftLib).");
			}
		} else if (key.getKeyType().equals("SM2_Private")) {
			// Private keys of both families are passed through as their stored bytes.
			return key.getKey();
		} else if (key.getKeyType().equals("RSA_Private")) {
			return key.getKey();
		} else if (key.getKeyType().equals("RSA_Public")) {
			// rsa公钥，需要提取DERBitString
			ASN1Sequence rsaPubSeq = ASN1Sequence.getInstance(Parser
					.writeBytes2DERObj(key.getKey()));
			if (rsaPubSeq == null) {
				throw new PKIException(
						"812"
								+ "method passed in parameter is empty",
						"invalid key" + "(in JSoftLib).");
			}
			if (rsaPubSeq.size() < 2) {
				throw new PKIException(
						"812"
								+ "method passed in parameter is empty",
						"invalid key" + "(in JSoftLib).");
			}
			if (rsaPubSeq.getObjectAt(1) instanceof DERBitString) {
				DERBitString dBS = DERBitString.getInstance(rsaPubSeq
						.getObjectAt(1));
				if (dBS == null) {
					throw new PKIException(
							"812"
									+ "method passed in parameter is empty",
							"invalid key" + "(in JSoftLib).");
				}

				return dBS.getBytes();
			} else {
				return key.getKey();
			}
		}

		// Other key types, such as the id-based private key types handled directly in sign, are
		// rejected here.
		throw new PKIException("812"
				+ "method passed in parameter is empty", "unsupport JKey type(in JSoftLib).");

	}

	/**
	 * Always false for this software JNI library.
	 */
	public boolean isSDF() {
		return false;
	}

}
