/*
 * Routes cryptographic operations to a native SDF device through a PKIToolkits instance, handling
 * CMAC, random numbers, symmetric keys, RSA and SM2 key pairs, and a fixed set of symmetric and
 * asymmetric ciphers natively, and passing every other mechanism to the JSoftJNILib superclass.
 * Each native call fills a fresh HandleResult, which is checked with isSuccess before its data is
 * returned. The toolkit is obtained once in the constructor and is shared by all calls through
 * getJniKits. For SM2, public keys from the device get pubHead prepended, and encrypt strips them
 * back to their last 65 bytes.
 */
package cn.com.talvevo.ida.util.pki.cipher.lib;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Mechanisms;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.param.GenKeyAttribute;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.util.ArraysUtil;
import cn.com.talvevo.platform.pki.HandleResult;
import cn.com.talvevo.platform.pki.PKIToolkits;

import java.security.MessageDigest;

/**
 * 通过SDF接口的JNI库完成密码运算
 */
public class JSDFLib extends JSoftJNILib {

	//最终调的jni库
	private PKIToolkits jniKits;
	
	/**
	 * SM2公钥的头部
	 */
	private byte[] pubHead = Base64.decodeFast("MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgA=");
	
	/**
	 * 初始化，找到jsdf的Jni库
	 * @param libraryName 底层库名称
	 * @param libraryPath 底层库路径
	 * @param options 设备选项
	 * @throws PKIException
	 */
	public JSDFLib(String libraryName,String libraryPath, String options) throws PKIException {
		// Any failure while loading the toolkit, whatever its cause, surfaces as PKIException code
		// 8100, so a constructed instance always holds the result of getInstance.
		try {
			//找到jsdf的Jni库  
			jniKits = PKIToolkits.getInstance(libraryName, libraryPath, options);
		} catch (Exception e) {
			throw new PKIException("8100", e);
		}
		
	}
	
	@Override
	public void finalize() throws Exception {
		// Closes the native toolkit instance when the object is finalized; later calls on this
		// object would use a closed toolkit.
		getJniKits().closeInstance();
	}
	
	
	/**
	 * 得到Jni操作的具体类
	 * @return JNI操作类
	 * @throws PKIException
	 */
	@Override
	public PKIToolkits getJniKits()  throws PKIException{
		return jniKits;
	}
	
	/**
	 * Only the five CMAC mechanisms are computed natively; the IV is taken from a CBCParam when
	 * present, otherwise null is passed.
	 */
	@Override
	public byte[] mac(Mechanism algo, JKey key, byte[] original) throws PKIException {
		if(algo.equals(Mechanisms.CMAC_AES) 
				|| algo.equals(Mechanisms.CMAC_DES3)
				|| algo.equals(Mechanisms.CMAC_SF33)
				|| algo.equals(Mechanisms.CMAC_SM1)
				|| algo.equals(Mechanisms.CMAC_SM4)){
			HandleResult result = null;
			try {
				result = new HandleResult();
				byte[] iv = null;
				if(algo.getParam()!=null&&algo.getParam() instanceof CBCParam){
					iv = ((CBCParam)algo.getParam()).getIv();
				}
				
				// The JNI algorithm string comes from the inherited getJniMacAlgo and only gains
				// the NO_PADDING suffix when the mechanism disables padding.
				String all = getJniMacAlgo(algo);
				if (!algo.isPad()) {
					all = all + "/NO_PADDING"; //Padding is disabled
				}
				getJniKits().calculateMAC(all,key.getKey(), iv , original, result);
				if(!result.isSuccess()){
					// This PKIException is itself caught by the handler below and rewrapped as
					// code 8123, with this one as its cause.
					throw new PKIException("8120","encryption failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
				
			} catch (Exception e) {
				throw new PKIException("8123","MAC operation failed",e);
			}
		} else {
			//除以上算法之外，其它MAC计算方法用以下过程
			return super.mac(algo, key, original);
		}
	}

	@Override
	public boolean verifyMac(Mechanism algo, JKey key, byte[] plain,
			byte[] mac) throws PKIException {
		// Recomputes the MAC with the same mechanism and key and compares it using
		// MessageDigest.isEqual, whose running time does not depend on where the arrays first
		// differ.
		return MessageDigest.isEqual(mac(algo,key,plain), mac);
	}
	
	
	@Override
	public byte[] generateRandom(Mechanism algo, int length)
			throws PKIException {
		String mechanismType = algo.getMechanismType();
		// Only mechanisms whose type is exactly "Random" are accepted; length is passed unchanged
		// as the number of random bytes requested from the device.
		if (!algo.getMechanismType().equals("Random")) {
			throw new PKIException("8113",
					"Failed to generate random number This operation does not support this type of mechanism "
							+ mechanismType);
		}
		try {
			HandleResult result = new HandleResult();
			getJniKits().randomNumber(length, result);
			if (!result.isSuccess()) {
				throw new PKIException("8113","Failed to generate random numberjni error:" + result.hexErrorCode()
						+ "(in JSDFLib).");
			}
			return result.getResultData();
		} catch (Exception ex) {
			throw new PKIException("8113",ex);
		}
	}

	
	@Override
	public JKey generateKey(Mechanism algo, int length) throws PKIException {
		JKey jKey;
		try {
			HandleResult result = new HandleResult();
			// The symmetric key is simply length bytes of device randomness, labelled with the
			// mechanism type, so the caller must pass the key size in bytes expected by the
			// cipher.
			getJniKits().randomNumber(length, result);
			if (!result.isSuccess()) {
				throw new PKIException("8110","A symmetric key operation failedjni error:" + result.hexErrorCode()
						+ "(in JSDFLib).");
			}
			jKey = new JKey(algo.getMechanismType(),result.getResultData());
		} catch (Exception ex) {
			throw new PKIException("8110",ex);
		}
		return jKey;
	}

	@Override
	public JKeyPair generateKeyPair(Mechanism algo, int length)
			throws PKIException {
		JKey priKey, pubKey;
		HandleResult result;
		String mechanismType = algo.getMechanismType();
		
		
		// Only SM2 and RSA are generated by the device; any other type falls back to the
		// superclass.
		boolean isSM2 = "SM2".equals(mechanismType);
	    if (!(isSM2 || "RSA".equals(mechanismType)))
	      return super.generateKeyPair(algo, length); 
	    
	    result = new HandleResult();
	    try {
			boolean isExport = true;
			int keyNum = 0;
			// The device algorithm code is 0 for RSA and 1 for SM2; the later alg == 0 tests pick
			// RSA or SM2 key types from this value.
			int alg = 0;
			if (isSM2)
				alg = 1;
			// Without a GenKeyAttribute the defaults apply: a new exportable pair is generated and
			// keyNum stays 0.
			if (algo.getParam() != null && algo.getParam() instanceof GenKeyAttribute) {
				GenKeyAttribute attr = (GenKeyAttribute)algo.getParam();
				isExport = attr.getIsExport();
				keyNum = attr.getKeyNum();
			}
			//isExport为true时生成密钥对，否则按密钥索引查找密钥对
			//公钥的类型
			String pubMechanislType = "RSA_Public";
			if(isExport){
				getJniKits().generateKeyPair(alg, length, result);
				if (!result.isSuccess()) {
					throw new PKIException("8111","An asymmetric key pair failedjni error:" + result.hexErrorCode()
							+ "(in JSDFLib).");
				}
				if(isSM2) {
					pubMechanislType = "SM2_Public";
				}
				// For RSA the public key bytes are returned as is; for SM2 pubHead is prepended to
				// the bytes returned in the result's cert field.
				pubKey = new JKey(pubMechanislType, 
									alg == 0 ?
									result.getCert():
									ArraysUtil.concat(pubHead, result.getCert())
									);
				priKey =  new JKey(
										alg == 0 ? "RSA_Private" : "SM2_Private", 
										result.getResultData()
										);
			} else {
				// The non-export path looks up an existing pair by keyNum; only its public key is
				// returned as data, and the private key is represented by its index in an
				// RSA_PrivateID or SM2_PrivateID key.
				getJniKits().findKeyPair(alg, keyNum,  result);
				if (!result.isSuccess()) {
					throw new PKIException("8111","An asymmetric key pair failedjni error:" + result.hexErrorCode()
							+ "(in JSDFLib).");
				}
				if(isSM2) {
					pubMechanislType =  "SM2_Public";
				}
				pubKey =  new JKey(pubMechanislType, alg == 0 ? result.getResultData() : ArraysUtil.concat(pubHead, result.getResultData()));
				priKey =  new JKey(
								alg == 0 ? "RSA_PrivateID" : "SM2_PrivateID",
								keyNum
						   );
			}
	    } catch (PKIException e) {
	    	// Rethrown unchanged so the specific 8111 message is kept instead of being wrapped by
	    	// the generic handler below.
	    	throw e;
	    } catch (Exception ex) {
	    	throw new PKIException("8111",ex);
	    }
	    return new JKeyPair(pubKey, priKey);
	}

	@Override
	public byte[] encrypt(Mechanism algo, JKey key, byte[] plain) throws PKIException {
		Mechanism mech = algo;
		Object obj = mech.getParam();
		byte[] iv = null;
		if(obj!=null&&obj instanceof CBCParam){
			iv = ((CBCParam)obj).getIv();
		}
		HandleResult result = new HandleResult();
		try {
			// A key of type MASTERKEY is never sent to the device; encryption uses the device's
			// internal key with index 1 and the mechanism's algorithm string.
			if("MASTERKEY".equals(key.getKeyType())){
				getJniKits().symmetricalInternalKeyEncryption(1, getJniEncAlgo(mech), iv, 0, plain, result);
				if(!result.isSuccess()){
					throw new PKIException("8120","encryption failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			}
			
			if(algo.equals(Mechanisms.SM2_RAW)){
				//取公钥末尾65字节
				byte[] pubkey  = key.getKey();
				// Keeping only the last 65 bytes drops any prefix such as pubHead added in
				// generateKeyPair; a key of length n yields bytes n-65 through n-1.
				getJniKits().asymmetricEncryption(
										ArraysUtil.copyOfRange(pubkey, pubkey.length - 65, pubkey.length), 
										4, 
										plain, 
										result);
				if(!result.isSuccess()){
					throw new PKIException("8120","encryption failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			} else if(algo.equals(Mechanisms.RSA_PKCS)){
				getJniKits().asymmetricEncryption(
										JKey2JniKey(key), 
										0, 
										plain, 
										result);
				if(!result.isSuccess()){
					throw new PKIException("8120","encryption failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			} else if(algo.equals(Mechanisms.AES_CBC)||
					algo.equals(Mechanisms.AES_ECB)||
					algo.equals(Mechanisms.AES_XTS)||
					algo.equals(Mechanisms.AES_CTR)||
					algo.equals(Mechanisms.DES3_CBC)  ||
					algo.equals(Mechanisms.DES3_ECB)||
					algo.equals(Mechanisms.SM1_CBC)||
					algo.equals(Mechanisms.SM1_ECB)||
					algo.equals(Mechanisms.SM4_CBC)||
					algo.equals(Mechanisms.SM4_ECB)||
					algo.equals(Mechanisms.SM4_XTS)||
					algo.equals(Mechanisms.SM4_CTR)||
					algo.equals(Mechanisms.SF33_CBC)||
					algo.equals(Mechanisms.SF33_ECB)){
				String all = getJniEncAlgo(algo);
				// The value passed alongside the algorithm string is 4 for the SM1, SM4 and SF33
				// modes and 0 for AES and 3DES.
				int alg = 0;
				if(algo.equals(Mechanisms.SM1_CBC) || algo.equals(Mechanisms.SM1_ECB)
					|| algo.equals(Mechanisms.SM4_CBC) || algo.equals(Mechanisms.SM4_ECB)
					|| algo.equals(Mechanisms.SM4_XTS) || algo.equals(Mechanisms.SM4_CTR)
					|| algo.equals(Mechanisms.SF33_CBC) || algo.equals(Mechanisms.SF33_ECB)){
					alg = 4;
				}
				if (!algo.isPad()) {
					all = all + "/NO_PADDING"; //Padding is disabled
				}
				getJniKits().symmetricalEncryption(
									all, 
									key.getKey(), 
									iv, //iv
									alg, 
									plain, 
									result);
				if(!result.isSuccess()){
					throw new PKIException("8120","encryption failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			}
		} catch (Exception e) {
			// Any native or check failure in this method, including the 8120 exceptions above, is
			// wrapped under the message "call JNI encrypt".
			throw new PKIException("call JNI encrypt",e);
		}
		// Reached only when the mechanism matches none of the natively handled ones and the key is
		// not MASTERKEY.
		return super.encrypt(algo, key, plain);
	}

	@Override
	public byte[] decrypt(Mechanism algo, JKey key, byte[] cipher) throws PKIException {
		Mechanism mech = algo;
		Object obj = mech.getParam();
		byte[] iv = null;
		if(obj!=null&&obj instanceof CBCParam){
			iv = ((CBCParam)obj).getIv();
		}
		HandleResult result = new HandleResult();
		try {
			if("MASTERKEY".equals(key.getKeyType())){
				// Mirrors the MASTERKEY branch of encrypt with internal key index 1, though the
				// native method takes its arguments in a different order.
				getJniKits().symmetricalInternalKeyDecryption(1, cipher, getJniEncAlgo(mech), 0, iv, result);
				if(!result.isSuccess()){
					throw new PKIException("8121","decryption operation failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			}
			if(algo.equals(Mechanisms.SM2_RAW)){
				// The end index of copyOfRange is exclusive, so bytes 7 through 38 are passed,
				// giving 32 bytes of private key data.
				if (!key.getKeyType().equals("SM2_PrivateID"))
				{
					//私钥数据取第7到39字节
					getJniKits().asymmetricDecryption(
								ArraysUtil.copyOfRange(key.getKey(), 7, 39), 
								4,  
								cipher, 
								result);
				}
				if(!result.isSuccess()){
					throw new PKIException("8121","decryption operation failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			} else  if(algo.equals(Mechanisms.RSA_PKCS)){
				if (!key.getKeyType().equals("RSA_PrivateID"))
					getJniKits().asymmetricDecryption(
									key.getKey(),
									0,  
									cipher, 
									result);
				if(!result.isSuccess()){
					throw new PKIException("8121","decryption operation failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			} else if(algo.equals(Mechanisms.AES_CBC)||
					algo.equals(Mechanisms.AES_ECB)||
					algo.equals(Mechanisms.AES_XTS)||
					algo.equals(Mechanisms.AES_CTR)||
					algo.equals(Mechanisms.DES3_CBC)||
					algo.equals(Mechanisms.DES3_ECB)||
					algo.equals(Mechanisms.SM1_CBC)||
					algo.equals(Mechanisms.SM1_ECB)||
					algo.equals(Mechanisms.SM4_CBC)||
					algo.equals(Mechanisms.SM4_ECB)||
					algo.equals(Mechanisms.SM4_XTS)||
					algo.equals(Mechanisms.SM4_CTR)||
					algo.equals(Mechanisms.SF33_CBC)||
					algo.equals(Mechanisms.SF33_ECB)){
				// All symmetric modes pass 0 here, unlike encrypt, which passes 4 for SM1, SM4 and
				// SF33.
				String all = getJniEncAlgo(algo);
				if (!algo.isPad()) {
					all = all + "/NO_PADDING"; //Padding is disabled
				}
			    getJniKits().symmetricalDecryption( 
			    					cipher,
			    					all,
			    					0, 
			    					key.getKey(),
			    					iv, 
			    					result);
			    if(!result.isSuccess()){
					throw new PKIException("8121","decryption operation failed JNI ERROR CODE: " + result.hexErrorCode() + "(in JSDFLib).");
				}
				return result.resultData;
			}
		} catch (Exception e) {
			// Failures are wrapped under the message "call JNI decrypt", and unmatched mechanisms
			// below go to the superclass.
			throw new PKIException("call JNI decrypt",e);
		}
		return super.decrypt(algo, key, cipher);
	}

	
    /**
     * Reports that operations on this library are backed by an SDF device.
     */
    @Override
    public boolean isSDF() {
        return true;
    }
}
