package cn.com.talvevo.mctk.cert.manager;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.constant.CertAttrEnum;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.PubFileVo;
import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Requests P10 packages, imports certificates and cleans up pending keys through either a
 * HardHandler or a soft certHandler. ckID and rsaCkID hold the alias of the last successful SM2
 * and RSA request.
 */
public class CertManager extends BaseManager {
	private String TAG = getClass().getSimpleName();
	ICertHandler certHandler = null;
	private String ckID = "";
	private String rsaCkID = "";
	
	/**
	 * 获取p10请求包
	 * @param keyID 证书别名
	 * @param password 密码
	 */
	protected String getSM2P10WitchCredential(String keyID, String password) throws PNXCertException {
		reset();
		ckID = "";
		P10RequestData p10RequestData = null;
		String p10Request = null;
		String p10alias = null;
		boolean success = false;
		try {
			p10RequestData = genSM2P10(keyID, 0, password);
			p10Request = p10RequestData.getP10Request();
			p10alias = genP10Alias(p10Request);
			MLog.i("getSM2P10WitchCredential p10alias before", p10alias);
			if(certHandler instanceof HardHandler) {
				// A hardware handler names keys by the CKID the device returned, not by the alias
				// derived from the request.
				p10alias = p10RequestData.getCKID();
				MLog.i("getSM2P10WitchCredential p10alias after", p10alias);
			}else {
				// Soft aliases become file names under the cache directory, so "/" is mapped to
				// "-" to keep it from acting as a path separator. The same form is then stored in
				// ckID and used for the temp file lookups below.
				p10alias = p10alias.replaceAll("/", "-");
				MLog.i("getSM2P10WitchCredential p10alias after", p10alias);
			}
			// ckID was cleared at the start and is set only here, so after a failure getCKID
			// returns "".
			ckID = p10alias;
			success = true;
		} catch (PNXCertException e) {
			MLog.e("getSM2P10WitchCredential", "getSM2P10WitchCredential SM2 p10 PNXCertException", e);
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (Exception e) {
			MLog.e("getSM2P10WitchCredential", "getSM2P10WitchCredential SM2 p10 Exception", e);
			setErrorCode("C0100108");
			throw new PNXCertException("C0100108", e);
		} finally {
			// 失败时清理已生成的密钥及临时文件
			if (!success) {
				if(certHandler instanceof HardHandler) {
					if(p10RequestData != null && !TextUtils.isEmpty(p10alias)) {
						deleteExistCert(p10alias);
					}
				}
				if(!TextUtils.isEmpty(p10alias)) {
					delTmpFile(p10alias);
				}
			}
		}
		// This runs only on success, since the finally block rethrows otherwise. Every other
		// pending key pair of this handler type is discarded and the current one is kept.
		if(!TextUtils.isEmpty(p10alias)) {
			delAllTmpFile(p10alias);
		}
		return p10Request;
	}

	public String getCKID() {
		return ckID;
	}

	public String getRsaCKID() {
		return rsaCkID;
	}

	/**
	 * 删除废弃的秘钥对
	 */
	private void delAllTmpFile(String currentRealAlias) {
		String ext = ".softpub";
		if(certHandler instanceof HardHandler) {
			 ext = ".hardpub";
		}
		List<String> list = FileUtil.findFileName(PNXConfigConstant.CACHEDIR, ext);
		for(String alias : list) {
			// Hardware keys are deleted only when no certificate in the list carries that alias,
			// so keys already bound to an imported certificate survive.
			if(!currentRealAlias.equals(alias)) {
				delTmpFile(alias);
				if(certHandler instanceof HardHandler) {
					try {
						if(!hasKeyCertByAlias(alias)) {
							deleteExistCert(alias);
						}
					} catch (Exception e) {
						MLog.e("delAllTmpFile", "Exception", e);
					}
				}
				
			}
		}
	}
	
	/**
	 * 获取RSA p10请求包
	 * @param keyID 证书别名
	 * @param password 密码
	 */
	protected String getRsaP10WitchCredential(String keyID, String password, int cerSize) throws PNXCertException {
		reset();
		rsaCkID = "";
		P10RequestData p10RequestData = null;
		String p10Request = null;
		String p10alias = null;
		boolean success = false;
		try {
			MLog.i("getRsaP10WitchCredential CertSize", "keySize:" + cerSize);
			p10RequestData = genRSAP10(keyID, cerSize, password);
			p10Request = p10RequestData.getP10Request();
			p10alias = genP10Alias(p10Request);
			MLog.e("getRsaP10WitchCredential p10alias before", p10alias);
			if(certHandler instanceof HardHandler) {
				p10alias = p10RequestData.getCKID();
				MLog.i("getRsaP10WitchCredential p10alias after", p10alias);
			}else {
				p10alias = p10alias.replaceAll("/", "-");
				MLog.i("getRsaP10WitchCredential p10alias after", p10alias);
			}
			rsaCkID = p10alias;
			success = true;
		} catch (PNXCertException e) {
			MLog.e("getRsaP10WitchCredential", "getRsaP10WitchCredential RSA p10 PNXCertException", e);
			throw e;
		} catch (Exception e) {
			MLog.e("getRsaP10WitchCredential", "getRsaP10WitchCredential RSA cert p10 Exception", e);
			throw new PNXCertException("C0100108", e);
		} finally {
			// 失败时清理已生成的密钥及临时文件
			if (!success) {
				if(certHandler instanceof HardHandler) {
					if(p10RequestData != null && !TextUtils.isEmpty(p10alias)) {
						deleteExistCert(p10alias);
					}
				}
				if(!TextUtils.isEmpty(p10alias)) {
					delTmpFile(p10alias);
				}
			}
		}
		if(!TextUtils.isEmpty(p10alias)) {
			delAllTmpFile(p10alias);
		}
		return p10Request;
	}

	/**
	 * 删除临时文件
	 */
	private void delTmpFile(String alias) {
		// Hardware handlers leave only a .hardpub file, while soft handlers also keep a .softpri
		// private key file.
		if(certHandler instanceof HardHandler) {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".hardpub"));
		}else {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpub"));
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpri"));
		}
	}

	/**
	 * Stored aliases are trimmed before comparing but the argument is not, and alias must be
	 * non-null. A failure to read the list is reported as false.
	 */
	private boolean hasKeyCertByAlias(String alias) {
		try {
			List<CertEntry> list = getCertList();
			for (int i = 0; i < list.size(); i++) {
				String curAlias = list.get(i).getAilas().trim();
				if (alias .equals(curAlias )) {
					System.out.println("alias:" + alias + " ismatch success in key exists ");
					return true;
				}
			}
		} catch (PNXCertException e) {
			MLog.e("hasKeyCertByAlias", "PNXClientException", e);
			return false;
		}
		return false;
	}

	/**
	 * 通过软证书（先申请p10再下载证书）整合接口
	 * @param keyID 证书别名
	 * @param password 密钥请求包密码
	 * @param protectField 保护域或user token
	 * @param modulus 证书密钥强度
	 * @param bizType 业务类型
	 */
	public CertResponse getCertResponse(String keyID, String password, String protectField, int modulus, int bizType) throws Exception {
		//1.重置全局参数
		reset();
		try {
			// Only bizType 0 passes null as the third argument; every other value passes the
			// password there as well.
			if(bizType == 0) {
				return requestCertsFromCA(keyID, password, null, protectField, modulus, null);
			}
			return requestCertsFromCA(keyID, password, password, protectField, modulus, null);
		} catch (PNXCertException e) {
			MLog.e("getCertResponse", "request RSA cert error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		}
	}

	/**
	 * 包含导入密钥对与证书
	 */
	public boolean importCertWithP7b(String certType, String userID, String p7b, String doubleP7b, String doubleEncKEK,
			String symmAlg, String doubleEncSymmkey) throws PNXCertException {
		CertResponse certResponse = new CertResponse();
		certResponse.setP7b(p7b);
		certResponse.setDoubleP7b(doubleP7b);
		certResponse.setDoubleEncryptedPrivateKey(doubleEncKEK);
		certResponse.setDoubleEncryptedSessionKey(doubleEncSymmkey);
		certResponse.setSessionKeyAlg(symmAlg);
		// C0100124 is thrown before any parsing when the response fails verification.
		if (verfiyCertResponseFail(certResponse, certType, true)) {
			throw new PNXCertException("C0100124");
		}
		X509Cert[] x509Certs;
		try {
			x509Certs = getP7bCert(certResponse, false);
		} catch (PKIException e) {
			throw new PNXCertException("C0100111", "P7b解析失败");
		}
		PubFileVo signPubFile = certHandler.getPubCertFileWithP7b(x509Certs, userID);
		//由pub文件路径得到对应pri文件路径
		String signAbsPubFilePath = signPubFile.getPath().replaceAll(".softpub", ".softpri");

		// Any certType other than exactly "RSA" (case-sensitive) is imported as SM2.
		if ("RSA".equals(certType)) {
			return importRsaCertWithP7b(signAbsPubFilePath, signPubFile, certResponse, userID);
		}
		return importSm2CertWithP7b(signAbsPubFilePath, signPubFile, certResponse, userID);
	}

	/**
	 * 导入单证书
	 */
	public boolean importCertWithP7b(String userID, String certType, String singlePub) throws PNXCertException {
		X509Cert[] certs = new X509Cert[1];
		try {
			certs[0] = new X509Cert(singlePub.getBytes());
		} catch (PKIException e) {
			MLog.e(TAG, "importCertByBtk", e);
			throw new PNXCertException("C0100001");
		}
		PubFileVo signPubFile = certHandler.getPubCertFileWithP7b(certs, userID);
		String signAbsPubFilePath = signPubFile.getPath().replaceAll(".softpub", ".softpri");
		if ("RSA".equals(certType)) {
			return importRsaCertWithP7b(signAbsPubFilePath, signPubFile, userID);
		}
		return importSm2CertWithP7b(signAbsPubFilePath, signPubFile, userID);
	}

	/**
	 * 导入RSA证书
	 */
	private boolean importRsaCertWithP7b(String priPath, PubFileVo pubFileVo, CertResponse certResponse, String userID) throws PNXCertException {
		boolean success = false;
		String realAlias = priPath;
		if (certHandler instanceof HardHandler) {
			// 获取证书在key表中的别名
			realAlias = pubFileVo.getAlias();
		}
		try {
			try {
				if (!TextUtils.isEmpty(certResponse.getDoubleP7b())) {
					X509Cert[] dx509Certs = getP7bCert(certResponse, true);
					// The double certificate is paired with the sign certificate by equal subject.
					// Only the first match is saved, and no match fails the import.
					for (X509Cert dc : dx509Certs) {
						if (pubFileVo.getCert().getSubject().equals(dc.getSubject())) {
							certHandler.saveRsaDoubleWithP7b(pubFileVo.getCert(), dc, certResponse, userID, realAlias);
							success = true;
							break;
						}
					}
					if (!success) {
						throw new PNXCertException("C0100111", "导入双证失败");
					}
				} else {
					certHandler.saveRsaSignleWithP7b(realAlias, pubFileVo.getCert(), userID);
				}
			} catch (Exception e) {
				MLog.e("importRsaCertWithP7b", "Exception", e);
				throw new PNXCertException("C0100111", "导入rsa证书失败", e);
			}
		} catch (Throwable e) {
			if (certHandler instanceof HardHandler) {
				if (hasKeyCertByAlias(pubFileVo.getRepacleAlias())) {
					deleteExistCert(pubFileVo.getRepacleAlias());
				}

			} else {
				deleteExistCert(pubFileVo.getRepacleAlias());
			}
			throw e;
		}
		delTmpFile(pubFileVo.getRepacleAlias());
		return true;
	}

	/**
	 * 导入RSA单证书
	 */
	private boolean importRsaCertWithP7b(String priPath, PubFileVo pubFileVo, String userID) throws PNXCertException {
		String realAlias = priPath;
		if (certHandler instanceof HardHandler) {
			// 获取证书在key表中的别名
			realAlias = pubFileVo.getAlias();
		}
		try {
			try {
				certHandler.saveRsaSignleWithP7b(realAlias, pubFileVo.getCert(), userID);
			} catch (Exception e) {
				MLog.e("importRsaCertWithP7b", "Exception", e);
				throw new PNXCertException("C0100111", "导入rsa证书失败", e);
			}
		} catch (Throwable e) {
			if (certHandler instanceof HardHandler) {
				if (hasKeyCertByAlias(pubFileVo.getRepacleAlias())) {
					deleteExistCert(pubFileVo.getRepacleAlias());
				}
			} else {
				deleteExistCert(pubFileVo.getRepacleAlias());
			}
			throw e;
		}
		delTmpFile(pubFileVo.getRepacleAlias());
		return true;
	}

	/**
	 * 导入sm2证书
	 */
	private boolean importSm2CertWithP7b(String priPath, PubFileVo pubFileVo, CertResponse certResponse, String userID) throws PNXCertException {
		boolean success = false;
		try {
			try {
				if (!TextUtils.isEmpty(certResponse.getDoubleP7b())) {
					X509Cert[] dx509Certs = getP7bCert(certResponse, true);
					for (X509Cert dc : dx509Certs) {
						if (pubFileVo.getCert().getSubject().equals(dc.getSubject())) {
							certHandler.saveSm2DoubleWithP7b(pubFileVo.getRepacleAlias(), userID, pubFileVo.getCert(), dc,
									certResponse, priPath);
							success = true;
							break;
						}
					}
					if (!success) {
						throw new PNXCertException("C0100111", "导入双证失败");
					}
				} else {
					certHandler.saveSm2SignleWithP7b(pubFileVo.getRepacleAlias(), priPath, pubFileVo.getCert(), userID);
				}
			} catch (Exception e) {
				MLog.e("importSm2CertWithP7b", "Exception", e);
				throw new PNXCertException("C0100111", "导入sm2证书失败", e);
			}
		} catch (Throwable e) {
			if (certHandler instanceof HardHandler) {
				if (hasKeyCertByAlias(pubFileVo.getRepacleAlias())) {
					deleteExistCert(pubFileVo.getRepacleAlias());
				}
			} else {
				deleteExistCert(pubFileVo.getRepacleAlias());
			}
			throw e;
		}
		delTmpFile(pubFileVo.getRepacleAlias());
		return true;
	}

	/**
	 * 导入sm2单证书
	 */
	private boolean importSm2CertWithP7b(String priPath, PubFileVo pubFileVo, String userID) throws PNXCertException {
		try {
			try {
				certHandler.saveSm2SignleWithP7b(pubFileVo.getRepacleAlias(), priPath, pubFileVo.getCert(), userID);
			} catch (Exception e) {
				MLog.e("importSm2CertWithP7b", "Exception", e);
				throw new PNXCertException("C0100111", "导入sm2证书失败", e);
			}
		} catch (Throwable e) {
			if (certHandler instanceof HardHandler) {
				if (hasKeyCertByAlias(pubFileVo.getRepacleAlias())) {
					deleteExistCert(pubFileVo.getRepacleAlias());
				}
			} else {
				deleteExistCert(pubFileVo.getRepacleAlias());
			}
			throw e;
		}
		delTmpFile(pubFileVo.getRepacleAlias());
		return true;
	}

	/**
	 * 获取Android属性map
	 */
	private Map<String, String> getAndroidAttrMap(Map<CertAndroidAttrEnum, String> attrMap) throws PNXCertException {
		if (attrMap != null) {
			Map<String, String> map = new HashMap<String, String>();
			Set<Entry<CertAndroidAttrEnum, String>> set = attrMap.entrySet();
			for (Entry<CertAndroidAttrEnum, String> entry : set) {
				map.put(entry.getKey().getAttr(), entry.getValue());
			}
			// deviceType is mandatory (C0100125). deviceID is always generated and overwrites any
			// caller value, falling back to "" if generation fails. A null map yields null.
			if(!map.containsKey("deviceType")) {
				throw new PNXCertException("C0100125");
			}
			try {
				map.put("deviceID", CommonUtil.genDeviceId(context));
			}catch (Exception e) {
				MLog.e("getAndroidAttrMap", "getAndroidAttrMap exception", e);
				map.put("deviceID", "");
			}
			return map;
		}
		return null;
	}

	/**
	 * 将证书属性枚举map转换为key-value
	 */
	public Map<String, String> getCertAttrMap(Map<CertAttrEnum, String> attrMap) {
		// Enum keys that map to the same attribute name collapse to one entry, and the last one
		// iterated from attrMap wins. A null map yields null.
		if (attrMap != null) {
			Map<String, String> map = new HashMap<String, String>();
			Set<Entry<CertAttrEnum, String>> set = attrMap.entrySet();
			for (Entry<CertAttrEnum, String> entry : set) {
				map.put(entry.getKey().getAttr(), entry.getValue());
			}
			return map;
		}
		return null;
	}

	/**
	 * 导入sm2 p12证书
	 * @param p12Content
	 * @param p12Password
	 */
	public void importSm2P12(byte[] p12Content, String p12Password) throws PNXCertException {
		try {
			SMFileTool.parseSMFile(p12Content, p12Password);
			JKey prvKey = SMFileTool.getPrvKey();
			X509Cert Cert = SMFileTool.getCert();
			String dgPubKey = getAlias(Cert.getPublicKey());
			dgPubKey = FileUtil.convertBase64Biagonal(dgPubKey);// 特殊字符转码
			// The key file (.jit) and certificate file (.cer) share the base name derived from the
			// public key.
			String jitFullPath = FileUtil.buildFilePathByChdir(dgPubKey, ".jit");
			String cerFullPath = FileUtil.buildFilePathByChdir(dgPubKey, ".cer");
			generateSmFile(prvKey, Cert, p12Password, jitFullPath);
			generateCertFile(cerFullPath, Cert.getEncoded());
			return;
		} catch (Exception e) {
			setErrorCode("C0100111");
			MLog.e("importSm2P12", CommonUtil.buildString("import P12 exception[", "C0100111", "]"),
					e);
			throw new PNXCertException("C0100111", e);
		}
	}

	/**
	 * 删除序列号匹配的证书
	 * @param serialNumber
	 */
	private void delOldCert(String serialNumber) {
		List<CertEntry> certList;
		try {
			certList = getCertList();
			if (certList != null) {
				for (CertEntry certEntry : certList) {
					MLog.d("delOldCert", "serialNumber1：" + certEntry.getStringSerialNumber() + ",serialNumber2:"
							+ serialNumber);
					// Serial numbers compare case-insensitively, and only the first matching entry
					// is deleted. List errors are logged and swallowed.
					if (certEntry.getStringSerialNumber().equalsIgnoreCase(serialNumber)) {
						MLog.e("delOldCert", "alias:" + certEntry.getAilas() + ",success...");
						deleteExistCert(certEntry.getAilas());
						break;
					}
				}
			}
		} catch (PNXCertException e) {
			MLog.e("delOldCert", "PNXCertException", e);
		}
	}

	public byte[] getCertHashData(byte[] certBytes, String alg) throws PNXCertException {
		JCrypto jCrypto = JCrypto.getInstance();
		try {
			jCrypto.initialize("JSOFT_LIB", null);
			Session session = jCrypto.openSession("JSOFT_LIB");
			Mechanism mechanism = null;
			// Only "sha1", in any case, selects SHA-1; every other value selects SHA-256. alg must
			// be non-null.
			if (alg.equalsIgnoreCase("sha1")) {
				mechanism = new Mechanism("SHA1");
			} else {
				mechanism = new Mechanism("SHA256");
			}
			byte[] digestalg = session.digest(mechanism, certBytes);
			return digestalg;
		} catch (PKIException e1) {
			MLog.e("getCertHashData", "PKIException", e1);
			throw new PNXCertException("C0100109", e1);
		}
	}

	public boolean verifyCert(byte[] authCertDer, byte[] certDer) throws PNXCertException {
		boolean res = false;
		JCrypto jCrypto = JCrypto.getInstance();
		try {
			jCrypto.initialize("JSOFT_LIB", null);
			Session session = jCrypto.openSession("JSOFT_LIB");
			X509Cert userCert = new X509Cert(certDer);
			X509Cert authCert = new X509Cert(authCertDer);
			// A parse failure of either certificate raises C0100109. Otherwise the result of
			// verify against the issuer's public key is returned as is.
			res = userCert.verify(authCert.getPublicKey(), session);
		} catch (PKIException e1) {
			MLog.e("verifyCert", "PKIException", e1);
			throw new PNXCertException("C0100109", e1);
		}
		return res;
	}
}
