/*
 * Runs the certificate lifecycle on the device. An ICertHandler (soft or hard) builds key pairs
 * and PKCS#10 requests; the manager sends them to a CA gateway, checks the CertResponse and stores
 * the issued certificates. It also lists, deletes, re-passwords, imports, exports, renews, delays
 * and revokes certificates. Gateway calls use the XML builders and GwReponseParse when
 * CertUrlUtil.JSONMODEL_PATH is empty, and JSON endpoints under that path otherwise.
 * setCertHandler must run first, and aliases are Base64 SHA-1 digests of public keys. Application
 * methods follow one order: P10, alias, request, verify, save, optional export, then deletion of
 * the new key if anything failed.
 */
package cn.com.talvevo.mctk.cert.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS12;
import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.encoders.Hex;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.P7B;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.constant.CertAttrEnum;
import cn.com.talvevo.mctk.cert.constant.CertExceptionCodeDec;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.handler.SoftHandler;
import cn.com.talvevo.mctk.cert.net.CertUrlUtil;
import cn.com.talvevo.mctk.cert.net.GwReponseParse;
import cn.com.talvevo.mctk.cert.net.MakeRequest;
import cn.com.talvevo.mctk.cert.net.MessageAssembly;
import cn.com.talvevo.mctk.cert.net.reponse.GetIdentifyCodeResponse;
import cn.com.talvevo.mctk.cert.net.reponse.GetRandomResponse;
import cn.com.talvevo.mctk.cert.pojo.ApplicationCodes;
import cn.com.talvevo.mctk.cert.pojo.ApplyCodes;
import cn.com.talvevo.mctk.cert.pojo.ApplyResult;
import cn.com.talvevo.mctk.cert.pojo.CertChange;
import cn.com.talvevo.mctk.cert.pojo.CertChangeReponse;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.pojo.CertExportEntry;
import cn.com.talvevo.mctk.cert.pojo.CertIAMPublicKey;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.P10Enum;
import cn.com.talvevo.mctk.cert.pojo.PubFileVo;
import cn.com.talvevo.mctk.cert.pojo.SelfCert;
import cn.com.talvevo.mctk.cert.pojo.SelfCertAlias;
import cn.com.talvevo.mctk.cert.pojo.SendMessage;
import cn.com.talvevo.mctk.cert.pojo.SendResult;
import cn.com.talvevo.mctk.cert.pojo.UpdateApplyResponse;
import cn.com.talvevo.mctk.cert.pojo.UserAndorg;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.cert.util.IResponseFilter;
import cn.com.talvevo.mctk.cert.util.ResponseFactory;
import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.handler.HandlerTypeEnum;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;
import cn.com.talvevo.mctk.net.utils.NetPropertiesUtil;
import com.alibaba.fastjson.JSON;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * <p>
 * <li>Filename: CertManager.java</li>
 * </p>
 * 
 * <p>
 * 证书生成管理器
 * </p>
 * 
 * 
 */
public class CertManager extends BaseManager{
    private String TAG = getClass().getSimpleName();
    /**
     * Every key, certificate and P10 operation is delegated to this handler. It is null until
     * setCertHandler runs. Its concrete class, HardHandler or SoftHandler, decides which
     * identifier the cleanup code deletes and how getCertList filters key-store entries.
     */
    ICertHandler certHandler = null;
    /**
     * Static, so setexport on one manager changes every instance in the process. When true, the
     * RSA application, upgrade, delay, password-change and delete paths also write or remove the
     * user_cert.p12 and cert_x509.cx copies at the paths setSaveAddr computes.
     */
    static boolean needExport = false;//是否生成证书文件
    /**
     * Root directory chosen by setSaveAddr: external storage when it is mounted, otherwise the
     * app's internal files directory. It stays empty until that method runs.
     */
    private String PUBLIC_CACHEDIR = "";
    /**
     * Subdirectory created under PUBLIC_CACHEDIR for exported files. It is public and non-final,
     * so a caller can redirect exports by changing it before the next setSaveAddr call.
     */
    public String       FILE_SAVE_URI = "platform";

    /**
     * File names only. setSaveAddr joins them to the export directory to form certFilePath and
     * pfxFilePath.
     */
    private String x509certFile = "cert_x509.cx";
    private String privKeyFile = "user_cert.p12";
    /**
     * Absolute export paths, both empty until setSaveAddr runs. exportP12File, generateCertFile
     * and deleteP12andCx read whatever was stored here last, so every export path calls
     * setSaveAddr just before using them.
     */
    private String pfxFilePath = "";
    private String certFilePath = "";
    /**
     * Results of the last getSM2P10WitchCredential and getRsaP10WitchCredential calls, read back
     * through getCKID and getRsaCKID. Each call clears its field first, so a failed call leaves it
     * empty instead of holding an earlier identifier.
     */
    private String ckID = "";
    private String rsaCkID = "";

    /**
     * Installs the handler and pushes the manager's current bind and context into it. Later
     * changes to those two values reach the handler only where a method such as queryKeyEntry
     * pushes them again.
     */
    public void setCertHandler(ICertHandler certHandler) {
        this.certHandler = certHandler;
        this.certHandler.setBind(bind);
        this.certHandler.setContext(context);
    }

    /**
     * Single-certificate RSA application without Android request attributes. The null map reaches
     * getAndroidAttrMap, which returns null, so no deviceType check runs and no deviceID is added.
     */
    protected boolean genRSACert(String userName,String password,String requstUrl,int certType,int signatureAlgorithm)
            throws PNXCertException, NetException {
        return this.genRSACert(userName,password,requstUrl,certType,signatureAlgorithm,null);
    }

    /**
     * String-keyed form of genRSACert. attributeMap is sent as given, without the deviceType check
     * or the deviceID entry that getAndroidAttrMap adds. result becomes true only after saving and
     * the optional export both succeed, and the finally block bases its cleanup on that flag.
     */
    public boolean genRSACertWithAttribute(String userName,String password,String requstUrl,int certType,int signatureAlgorithm,Map<String,String> attributeMap)
            throws PNXCertException, NetException {
        boolean result = false;
        CertResponse certResponse = null;
        String p10alias = null;
        P10RequestData p10RequestData = null;
        try {
            MLog.i("CertSize", "keySize:" + signatureAlgorithm);
            // The password reaches the handler before the P10 is built, so key generation and the
            // later saveRSACert and exportP12File calls all run against the same handler state.
            certHandler.setPrivateKeyPassWord(password);
            p10RequestData = genRSAP10(userName,signatureAlgorithm);
            String p10 = p10RequestData.getP10Request();
            // The alias is the Base64 of the SHA-1 digest of the request's public key. saveRSACert
            // recomputes that digest for every returned certificate and stores only the
            // certificate whose digest equals this alias.
            p10alias = this.genP10Alias(p10);
            MLog.e("p10alias",p10alias);
            // Arguments bind by position to the (identifier, pwd, keytype, ip, port, optional)
            // overload. The P10 fills both pwd and keytype, requstUrl becomes the gateway host and
            // certType the port number.
            certResponse = requestCertsFromCA(userName,p10,p10,requstUrl,certType,attributeMap);
            // A true result means the p7b is empty or the double-cert key material is incomplete.
            // Returning false here runs the finally block with result still false, which deletes
            // the key that was just generated.
            if(this.verfiyCertResponseFail(certResponse,"RSA",true)){
                return false;
            }

            // The handler's key identifier (CKID) is the storage name. isSave is true and no key
            // pair is supplied, so the handler works from the key it generated for the P10.
            saveRSACert(certResponse, p10alias, p10RequestData.getCKID(), true, null);
            // Export runs inside the try. If writing the p12 or the certificate file throws,
            // result stays false and the finally block deletes the certificate that was just
            // saved.
            if( this.needExport ) {
                this.setSaveAddr(this.context);
                this.exportP12File(p10alias,this.pfxFilePath,password);

                KeyEntry entry = this.queryKeyEntry(p10alias,password);
                this.generateCertFile(certFilePath, entry.getCert().getEncoded());
            }
            result = true;
        }catch (PNXCertException e){
            MLog.e("genRSACert", "request RSA cert PNXCertException", e);
            throw e;
        }catch (NetException e) {
            MLog.e("genRSACert", "request RSA cert NetException", e);
            throw e;
        }catch(PNXClientException e){
            MLog.e("genRSACert","PNXClientException",e);
            throw new PNXCertException(e.getErrorCode(),e.getErrorDesc());
        }
        catch (Exception e) {
            MLog.e("genRSACert", "request RSA cert Exception", e);
            throw new PNXCertException("C0100103", e);
        }finally {
            // on failure, remove the half-created entry
            if (!result) {
                // Cleanup needs the identifier the key is stored under: a HardHandler holds it
                // under its CKID, other handlers under the p10 alias.
                if (p10alias != null) {
                    if (certHandler instanceof HardHandler) {
                        if(p10RequestData!=null){
                            deleteExistCert(p10RequestData.getCKID());
                        }
                    } else {
                        deleteExistCert(p10alias);
                    }
                }else{
                    if(certResponse!=null&&!TextUtils.isEmpty(certResponse.getOldCertSn())){
                        delOldCert(certResponse.getOldCertSn());
                    }
                }
            }
        }
        // Reached only on success, because the verify-fail path returns from inside the try. When
        // the CA names a replaced certificate by serial, delOldCert removes the local entry with
        // that serial.
        if(certResponse!=null&&!TextUtils.isEmpty(certResponse.getOldCertSn())){
            delOldCert(certResponse.getOldCertSn());
        }
        return result;
    }

    /**
     * Same flow as genRSACertWithAttribute, but the enum-keyed attributes go through
     * getAndroidAttrMap. That call throws C0100125 when no deviceType entry is present and adds
     * this device's deviceID.
     */
    public boolean genRSACert(String userName,String password,String requstUrl,int certType,int signatureAlgorithm,Map<CertAndroidAttrEnum,String> attributeMap)
            throws PNXCertException, NetException {
        boolean result = false;
        CertResponse certResponse = null;
        String p10alias = null;
        P10RequestData p10RequestData = null;
        try {
            MLog.i("CertSize", "keySize:" + signatureAlgorithm);
            certHandler.setPrivateKeyPassWord(password);
            p10RequestData = genRSAP10(userName,signatureAlgorithm);
            String p10 = p10RequestData.getP10Request();
            p10alias = this.genP10Alias(p10);
            MLog.e("p10alias",p10alias);
            certResponse = requestCertsFromCA(userName,p10,p10,requstUrl,certType,getAndroidAttrMap(attributeMap));

            if(this.verfiyCertResponseFail(certResponse,"RSA",true)){
                return false;
            }

            saveRSACert(certResponse, p10alias, p10RequestData.getCKID(), true, null);
            if( this.needExport ) {
                this.setSaveAddr(this.context);
                this.exportP12File(p10alias,this.pfxFilePath,password);

                KeyEntry entry = this.queryKeyEntry(p10alias,password);
                this.generateCertFile(certFilePath, entry.getCert().getEncoded());
            }
            result = true;
        }catch (PNXCertException e){
            MLog.e("genRSACert", "request RSA cert PNXCertException", e);
            throw e;
        }catch (NetException e) {
            MLog.e("genRSACert", "request RSA cert NetException", e);
            throw e;
        }catch(PNXClientException e){
            MLog.e("genRSACert","PNXClientException",e);
            throw new PNXCertException(e.getErrorCode(),e.getErrorDesc());
        }
        catch (Exception e) {
            MLog.e("genRSACert", "request RSA cert Exception", e);
            throw new PNXCertException("C0100103", e);
        }finally {
            // on failure, remove the half-created entry
            if (!result) {
                if (p10alias != null) {
                    if (certHandler instanceof HardHandler) {
                        if(p10RequestData!=null){
                            deleteExistCert(p10RequestData.getCKID());
                        }
                    } else {
                        deleteExistCert(p10alias);
                    }
                }else{
                    if(certResponse!=null&&!TextUtils.isEmpty(certResponse.getOldCertSn())){
                        delOldCert(certResponse.getOldCertSn());
                    }
                }
            }
        }
        if(certResponse!=null&&!TextUtils.isEmpty(certResponse.getOldCertSn())){
            delOldCert(certResponse.getOldCertSn());
        }
        return result;
    }

    /**
     * Applies for an RSA certificate whose subject is given in full by attributeName, with no CN=
     * wrapping, and generates the key with the password through genP10RequestWithSubject.
     * attributeMap must be non-null because it is iterated directly. The request goes through the
     * nine-argument overload, which always uses the XML gateway format. Unlike the other RSA
     * methods, it does not delete an old certificate by serial.
     */
    public boolean genRSACertWithSubject(String userName,String requstUrl,String password,int certType,String cn,
                                         int ouName, String ouValue,int signatureAlgorithm,String attributeName,Map<CertAndroidAttrEnum,String> attributeMap)
            throws PNXCertException, NetException {
        reset();
        boolean result = false;
        String p10alias = null;
        P10RequestData p10RequestData = null;
        try {
            MLog.i("CertSize", "keySize:" + signatureAlgorithm);
            certHandler.setPrivateKeyPassWord(password);
            p10RequestData = genRSAP10(attributeName,signatureAlgorithm,password);
            String p10 = p10RequestData.getP10Request();
            p10alias = this.genP10Alias(p10);
            MLog.i("p10alias",p10alias);
            Map<String,String> attributes = new HashMap<String,String>();
            // Enum keys become attribute names without the deviceType check or the deviceID entry
            // that getAndroidAttrMap would add.
            for(Map.Entry<CertAndroidAttrEnum,String> entry:attributeMap.entrySet()){
                attributes.put(entry.getKey().getAttr(),entry.getValue());
            }
            // Positional mapping onto the nine-argument overload: userName is the identifier,
            // requstUrl the pushId, the P10 fills checkType and keyType, certType is the protocol,
            // cn the host, ouName the port and ouValue the request path.
            CertResponse certResponse = requestCertsFromCA(userName,requstUrl,p10,p10,certType,cn,ouName,ouValue, attributes);
            if(this.verfiyCertResponseFail(certResponse,"RSA",true)){
                return false;
            }

            saveRSACert(certResponse, p10alias, p10RequestData.getCKID(), true, null);
            if( this.needExport ) {
                this.setSaveAddr(this.context);
                this.exportP12File(p10alias,this.pfxFilePath,password);

                KeyEntry entry = this.queryKeyEntry(p10alias,password);
                this.generateCertFile(certFilePath, entry.getCert().getEncoded());
            }
            result = true;
        }catch (PNXCertException e){
            MLog.e("genRSACertWithSubject", "request RSA cert PNXClientException", e);
            throw e;
        }catch (NetException e) {
            MLog.e("genRSACertWithSubject", "request RSA cert NetException", e);
            throw e;
        }catch(PNXClientException e){
            MLog.e("genRSACert","genRSACertWithSubject",e);
            throw new PNXCertException(e.getErrorCode(),e.getErrorDesc());
        }
        catch (Exception e) {
            MLog.e("genRSACertWithSubject", "request RSA cert Exception", e);
            throw new PNXCertException("C0100103", e);
        }finally {
            // on failure, remove the half-created entry
            if (!result && p10alias != null) {
                if (certHandler instanceof HardHandler) {
                    if(p10RequestData!=null){
                        deleteExistCert(p10RequestData.getCKID());
                    }
                } else {
                    deleteExistCert(p10alias);
                }
            }
        }
        // Reached only after result was set to true. The verification-failure path returns false
        // from inside the try, and every other failure throws.
        return  true;
    }

	/**
	 * 升级签名证书<br>
	 * <b>概要说明：</b><br>
	 * 接收证书回执，更新证书。<br>
	 * <b>参数：</b><br>
	 * @param userId 用户标识
	 * @param certAlias 证书别名
	 * @param authCode 授权码
	 * @param password 私钥口令
	 * @param certUsage 证书用途
	 * @param extraInfo 扩展信息
	 * @param mode delay(延期) update(更新)
	 * @param validity
	 * @param caId CA标识
	 * @param attrs Android证书请求属性
	 * @return boolean 是否申请成功
	 * @throws PNXCertException
	 * @throws NetException
	 */
	public boolean upgradeWMRSACert(String userId, String certAlias,
			String authCode, String password, int certUsage,
			String extraInfo, String mode, int validity,String caId, Map<CertAndroidAttrEnum,String> attrs)
			throws PNXCertException, NetException {
		reset();

		// In "delay" mode no new key or P10 is produced, so p10Request stays empty and the CA
		// request carries empty P10 fields.
		String p10Request = "";
		String p10Alias = null;
		P10RequestData p10RequestData = null;
		// 仅在出现异常时删除已生成的密钥
		boolean completed = false;

		try {
			// The existing certificate must open with the given password. A null entry is turned
			// into a generic Exception and, through the last catch, into C0100103.
			KeyEntry keyEntry = certHandler.getKeyEntry(certAlias, password);

			if (null == keyEntry) {
				MLog.e("CertManager", "upgradeRSACert error: keyentry is empty");
				throw new Exception("\u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u4fe1\u606f\u9519\u8bef");
			}

			MLog.e("CertManager", "serialNumber:"+keyEntry.getCert().getStringSerialNumber());
			MLog.e("CertManager", "certAlias:"+certAlias);
			MLog.e("CertManager", "ckid:"+keyEntry.getAilas());

			// The key size comes from the old certificate. The public key bit string is decoded as
			// a DER SEQUENCE whose first element, for RSA, is the modulus INTEGER. Its bitLength
			// is the size: a 2048-bit modulus yields 2048, which the new P10 reuses.
			DERSequence subject = DERSequence.getInstance(Parser
					.writeBytes2DERObj(keyEntry.getCert().getCertStructure()
							.getSubjectPublicKeyInfo().getPublicKeyData()
							.getBytes()));

			DEREncodable derEncodable = subject.getObjectAt(0);
			if (derEncodable instanceof DERInteger) {
				DERInteger modulus = (DERInteger) derEncodable;
				int KeySize = modulus.getValue().bitLength();
				MLog.i("upgradeRSACert", "RSACert keysize =>" + KeySize);

				certHandler.setPrivateKeyPassWord(password);// 设置私钥口令
				// In "delay" mode no key is generated. In any other mode a new key pair and P10
				// are built with the old certificate's full subject, and the new alias is recorded
				// as RSA through CertFileUtil.
				if ("delay".equals(mode)) {
					p10RequestData = null;
				} else {
					p10RequestData = genRSAP10(keyEntry.getCert().getSubject(), KeySize, password);
					p10Request = p10RequestData.getP10Request();

					p10Alias = this.genP10Alias(p10Request);
					CertFileUtil.recordCertAlias(p10Alias,"RSA");
					MLog.i("upgradeRSACert", "gen p10alias =>"+p10Alias);
				}
			} else {
				MLog.e("CertManager", "upgradeRSACert error: \u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u957f\u5ea6\u9519\u8bef");
				throw new Exception("\u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u957f\u5ea6\u9519\u8bef");
			}

			// attrs is iterated directly and must be non-null. Its values are copied without the
			// deviceType check or deviceID that getAndroidAttrMap applies.
			Map<String, String> map = new HashMap<String, String>();
			for(Map.Entry<CertAndroidAttrEnum,String> o : attrs.entrySet()) {
				map.put(o.getKey().getAttr(), o.getValue());
			}
			// Nine-argument XML overload by position: userId is the identifier, authCode the
			// pushId, the P10 fills checkType and keyType, certUsage is the protocol, extraInfo
			// the host, validity the port and caId the request path. The reply is read with
			// parserWMCertResponse.
			CertResponse certResponse = requestCertsFromCA(userId, authCode,
					p10Request, p10Request, certUsage, extraInfo,validity,caId, map);

			// On a valid response the certificate is saved and optionally exported, completed is
			// set, and the method returns true before the trailing cleanup block.
			if (!verfiyCertResponseFail(certResponse, "RSA", true)) {
				// 验证证书合法性并存储
				saveRSACert(certResponse, p10Alias, p10RequestData.getCKID(),
						true, null);
				if(needExport){
					setSaveAddr(context);
					exportP12File(p10Alias, pfxFilePath, password);
					KeyEntry  _keyEntry = queryKeyEntry(p10Alias, password);
					generateCertFile(certFilePath, _keyEntry.getCert().getEncoded());
				}
				completed = true;
				return true;
			}
			// Reached only when verification failed. completed keeps the finally block from
			// deleting, and the block after the try removes the new key in "update" mode before
			// returning false.
			completed = true;
		} catch (PNXCertException e) {
			MLog.e("upgradeWMRSACert", "request RSA cert error", e);
			// The code is also recorded through setErrorCode so callers that read the manager's
			// error state see it.
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (PKIException e) {
			MLog.e("upgradeWMRSACert", "request RSA cert PKIException", e);
			throw new PNXCertException("C0100103", e);
		} catch (NetException e) {
			MLog.e("upgradeWMRSACert", "request RSA cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			MLog.e("upgradeWMRSACert", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			MLog.e("upgradeWMRSACert", "request RSA cert Exception", e);
			throw new PNXCertException("C0100103", e);
		} finally {
			// This runs only for exceptions, because every normal exit sets completed first. In
			// "update" mode the new key is deleted by CKID on a HardHandler and by p10 alias
			// otherwise.
			if (!completed && "update".equals(mode)) {
				if (p10Alias != null) {
					if (certHandler instanceof HardHandler) {
						if (p10RequestData != null)
							this.deleteExistCert(p10RequestData.getCKID());
					} else {
						this.deleteExistCert(p10Alias);
					}
				}
			}
		}
		// In "delay" mode nothing was generated, so nothing is deleted here before false is
		// returned.
		if ("update".equals(mode)) {
			if (p10Alias != null) {
				if (certHandler instanceof HardHandler) {
					if (p10RequestData != null)
						this.deleteExistCert(p10RequestData.getCKID());
				} else {
					this.deleteExistCert(p10Alias);
				}
			}
		}
		return false;
	}


	/**
	 * 申请单证书或双证书并存储<br>
	 * 调用reset()方法，删除资源<br>
	 * 调用certHandler 组装P10请求包<br>
	 * 发送p10请求包，获取响应<br>
	 * 调用verfiyCertResponseFail()方法，验证响应包合法性；<br>
	 * 调用saveRSACert()方法，存储证书至证书容器<br>
	 */
	public String genRSACertWithAlias(String userId,String password,
			String authCode, int certUsage, int keySize,EnumMap<CertAndroidAttrEnum,String> attrs)
			throws PNXCertException, NetException {
		reset();
		// Returns the alias of the stored certificate instead of a boolean. A failed response
		// check throws C0100105 instead of returning false, so callers always get either an alias
		// or an exception.
		String p10Request = "";
		String p10Alias = null;
		P10RequestData p10RequestData = null;
		// 仅在出现异常时删除已生成的密钥
		boolean completed = false;
		try {
			MLog.i("CertSize","keySize:"+keySize);
			certHandler.setPrivateKeyPassWord(password);
			p10RequestData = genRSAP10(userId, keySize);
			p10Request = p10RequestData.getP10Request();
			// 计算P10公钥摘要值作为证书别名
			p10Alias = this.genP10Alias(p10Request);
			MLog.i("p10alias", p10Alias);
			// Six-argument overload by position: userId is the identifier, the P10 fills pwd and
			// keytype, authCode becomes the gateway host and certUsage the port.
			CertResponse certResponse = requestCertsFromCA(userId, p10Request,
					p10Request, authCode, certUsage, getAndroidAttrMap(attrs));
			if (!verfiyCertResponseFail(certResponse, "RSA", true)) {
				saveRSACert(certResponse, p10Alias, p10RequestData.getCKID(),
						true, null);
			} else {
				throw new PNXCertException("C0100105");
			}
			//需要将生成的证书导出到指定目录
			if(needExport){
				setSaveAddr(context);
				exportP12File(p10Alias, pfxFilePath, password);
				KeyEntry  keyEntry = queryKeyEntry(p10Alias, password);
				generateCertFile(certFilePath, keyEntry.getCert().getEncoded());
			}
			completed = true;
		} catch (PNXCertException e) {
			MLog.e("genRSACertWithAlias", "request RSA cert PNXCertException", e);
			throw e;
		} catch (NetException e) {
			MLog.e("genRSACertWithAlias", "request RSA cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			MLog.e("genRSACertWithAlias", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			MLog.e("genRSACertWithAlias", "request RSA cert Exception", e);
			throw new PNXCertException("C0100103", e);
		} finally {
			// completed is set only after saving and export, so an exception from either step also
			// deletes the generated key.
			if (!completed && p10Alias != null) {
				if (certHandler instanceof HardHandler) {
					if (p10RequestData != null)
						this.deleteExistCert(p10RequestData.getCKID());
				} else {
					this.deleteExistCert(p10Alias);
				}
			}
		}
		return p10Alias;
	}

	/**
	 * 验证CA中心返回的CertResponse包结构 是否完整，是否合法等
	 */
	public boolean verfiyCertResponseFail(CertResponse certResponse,
			String algorithm, boolean verifyDoubleFlag) {
		// Returns true for failure, not success. An empty p7b always fails, and a response with no
		// double p7b passes. With a double p7b and verifyDoubleFlag set, RSA needs the encrypted
		// session key, the session key algorithm and the encrypted private key; any other
		// algorithm needs only the encrypted private key. Example: an RSA response with p7b and
		// doubleP7b but an empty sessionKeyAlg yields true and error code C0100105. Renewals that
		// keep the old key pass false, which skips the double checks.
		String p7b = certResponse.getP7b();
		String p7b_double = certResponse.getDoubleP7b();
		if (CommonUtil.isEmpty(p7b)) {
			setErrorCode("C0100105");// C0100105:证书申请失败
			return true;
		}
		if(!CommonUtil.isEmpty(p7b_double)){
			 if ("RSA".equals(algorithm)) {
				 if (verifyDoubleFlag
							&& (CommonUtil.isEmpty(certResponse
									.getDoubleEncryptedSessionKey())
									|| CommonUtil.isEmpty(certResponse
											.getSessionKeyAlg())
									|| CommonUtil.isEmpty(certResponse
											.getDoubleEncryptedPrivateKey())
									)) {
						setErrorCode("C0100105");// C0100105:证书申请失败
						return true;
					}
			}else {
				if (verifyDoubleFlag
						&& (CommonUtil.isEmpty(certResponse
								.getDoubleEncryptedPrivateKey())
								)) {
					setErrorCode("C0100105");// C0100105:证书申请失败
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 生成RSA P10请求包
	 */
	private P10RequestData genRSAP10(String subjectDn, int keySize)
			throws PNXCertException {
		P10RequestData p10RequestData = null;
		// createSubject runs outside the try, so an empty name surfaces as C0100102 instead of
		// C0100108. The name becomes "CN=<name>,C=CN"; for example, "user01" gives
		// "CN=user01,C=CN".
		String subject = createSubject(subjectDn);
		try {
			// Handler failures other than PNXCertException are wrapped as C0100108.
			p10RequestData = certHandler
					.genP10Request(subject, "RSA", keySize);
		} catch (PNXCertException e) {
			MLog.e("genRSAP10", "PNXCertException", e);
			throw e;
		} catch (Exception e) {
			MLog.e("genRSAP10", "generate RSA P10 requestData Exception", e);
			throw new PNXCertException("C0100108", e);
		}

		return p10RequestData;
	}
	/**
	 * Subject form: subjectDn goes to the handler as a complete distinguished name, without
	 * createSubject, together with HDkeyPwd. Handler errors map to C0100108 as in the two-argument
	 * form.
	 */
	private P10RequestData genRSAP10(String subjectDn, int keySize, String HDkeyPwd)
			throws PNXCertException {
		P10RequestData p10RequestData = null;
		try {
			p10RequestData = certHandler
					.genP10RequestWithSubject(subjectDn, "RSA", keySize, HDkeyPwd);
		} catch (PNXCertException e) {
			MLog.e("genRSAP10", "genRSAP10 RSA P10 requestData PNXCertException", e);
			throw e;
		} catch (Exception e) {
			MLog.e("genRSAP10", "genRSAP10 RSA P10 requestData Exception", e);
			throw new PNXCertException("C0100108", e);
		}

		return p10RequestData;
	}

	/**
	 * 产生P10公钥的摘要值
	 */
	private String genP10Alias(String p10Request) throws PNXCertException {
		// Opens a JSOFT_LIB session, parses the P10 text and hashes its public key bytes with
		// SHA-1. The 20-byte digest encodes to a 28-character Base64 string ending in one '='.
		// That string is the alias under which the new certificate is matched and stored; it may
		// contain '/' and '+', which the file-based paths convert before use.
		try {
			Session session = JCrypto.getInstance().openSession("JSOFT_LIB",
					null);
			PKCS10 pkcs10 = new PKCS10(session);
			pkcs10.load(p10Request.getBytes());

			JKey pubKey = pkcs10.getPubKey();
			byte[] input = session.digest(new Mechanism("SHA1"),
					pubKey.getKey());
			MLog.e("digHex", Hex.encodeToString(pubKey.getKey()));
			return new String(Base64.encode(input));

		} catch (PKIException e) {
			MLog.e("genP10Alias", "generate P10 pubkey digest PKIException", e);
			throw new PNXCertException("C0100109", e);
		}
	}

	/**
	 * Finds the certificate in the signing p7b whose public-key digest equals alias and stores it
	 * through the handler. With no double p7b it is stored alone. Otherwise it is stored with the
	 * encryption certificate of the same subject, plus the encrypted session key, its algorithm
	 * and the encrypted private key. An empty chain returns without saving. If nothing matches,
	 * the check on the last index throws C0100113.
	 */
	private void saveRSACert(CertResponse cert, String alias, String soft,
			boolean isSave, JKeyPair jKeyPair) throws Exception {
		X509Cert[] certs = getP7bCert(cert,false);
		if (null == certs || certs.length <= 0) {
			return;
		}
		for (int i = 0; i < certs.length; i++) {

			// getSoftAlias uses the same SHA-1/Base64 digest as genP10Alias, so equality here
			// means this certificate carries the key from the submitted P10.
			if (alias.equals(getSoftAlias(certs[i].getPublicKey()))) {
				if(cert.getDoubleP7b() == null || cert.getDoubleP7b().isEmpty()){
					certHandler.saveCert(soft, certs[i]);
					return;
				}
				X509Cert[] certs_enc = getP7bCert(cert,true);
				for(X509Cert cert_enc :certs_enc ){
					// The encryption certificate is paired by exact subject string equality. If
					// none matches, the outer loop moves on to the next signing certificate.
					if(certs[i].getSubject().equals(cert_enc.getSubject())){
						certHandler.saveDoubleCert(soft, certs[i],cert_enc,
								cert.getDoubleEncryptedSessionKey(),
								cert.getSessionKeyAlg(),
								cert.getDoubleEncryptedPrivateKey(),
								isSave, jKeyPair);
						return;
					}
				}
			}

			// Worked case: in a two-certificate chain [CA, user] where the user certificate
			// matches at index 1, the method saves and returns before this check. If neither
			// certificate matches, i reaches 1 here and C0100113 is thrown.
			if (i == certs.length - 1) {
				throw new PNXCertException("C0100113",new Exception());
			}
		}
	}

	/**
	 * Parses either the signing p7b or the double (encryption) p7b of the response into
	 * certificates. The chosen field must be non-null, which is why double-cert callers test
	 * getDoubleP7b first.
	 */
	private X509Cert[] getP7bCert(CertResponse cert,boolean isDouble) throws PKIException {
		String value = "";
		if(isDouble){
			 value = cert.getDoubleP7b();
		}else{
			value = cert.getP7b();
		}
		P7B p7b = new P7B();
		X509Cert[] certificate = p7b.parseP7b(value.getBytes());
		return certificate;
	}

	/**
	 * 申请单证书或双证书并存储（不带Android证书请求属性）
	 */
	public boolean genSM2Cert(String subjectDN, String password,
			 String authCode,  int certUsage) throws PNXCertException,
			NetException {
		// Delegates with a null attribute map, so no deviceType check runs and no Android
		// attributes are sent.
		return genSM2Cert(subjectDN, password, authCode, certUsage,null);
	}

    /**
     * SM2 application. p10Alias doubles as the cleanup marker: it is set once the P10 exists and
     * cleared right after saveSM2Cert. The finally block therefore deletes the new key only on
     * failure, and on success deletes the certificate the CA reports as replaced. A verification
     * failure returns false with the marker still set, so that key is deleted too. The value 1024
     * is passed as the key-size argument for every SM2 request here.
     */
    public boolean genSM2Cert(String userId, String password, String certNo, int threadCount, Map<CertAndroidAttrEnum, String> attrMap) throws PNXCertException, NetException {
        P10RequestData result = null;
        String p10Alias = null;
        CertResponse response = null;
        try {
            this.reset();
            certHandler.setPrivateKeyPassWord(password);
            // 生成sm2p10
            result = genSM2P10(userId, 1024);
            String p10Request = result.getP10Request();
            p10Alias = genP10Alias(p10Request);
            MLog.i("p10alias", "sm2 p10alias:" + p10Alias);
            //获取证书，第二个和第三个参数为sm2dp10数据
            response = requestCertsFromCA(userId, p10Request, p10Request, certNo, threadCount, getAndroidAttrMap(attrMap));
            if (verfiyCertResponseFail(response, "SM2", true)) {
                return false;
            }
            saveSM2Cert(response, p10Alias, password, result.getCKID(), true);
            // 证书已保存，finally 中不再删除
            p10Alias = null;

        } catch (PNXCertException certException) {
            MLog.e("genSM2Cert", "request SM2 cert PNXCertException", certException);
            throw certException;
        } catch (NetException netException) {
            MLog.e("genSM2Cert", "request SM2 cert NetException", netException);
            throw netException;
        } catch (PNXClientException pnxClientException) {
            MLog.e("genSM2Cert", "PNXClientException", pnxClientException);
            throw new PNXCertException(pnxClientException.getErrorCode(), pnxClientException.getErrorDesc());
        } catch (Exception exception) {
            MLog.e("genSM2Cert", "request SM2 cert Exception", exception);
            // A PKIException keeps the library's own code and description. An empty code becomes
            // C1111111 and an empty description the exception's toString, so the caller still
            // receives a PNXCertException.
            if (exception instanceof PKIException) {
                String errCode = ((PKIException) exception).getErrCode();
                if (TextUtils.isEmpty(errCode)) {
                    errCode = "C1111111";
                }
                String errDesc = ((PKIException) exception).getErrDesc();
                if (TextUtils.isEmpty(errDesc)) {
                    errDesc = exception.toString();
                }
                throw new PNXCertException(errCode, errDesc, exception);
            }
            throw new PNXCertException("C0100103", exception);
        } finally {
            // A marker that is still set means the certificate was never saved. A HardHandler
            // keyed the new key by CKID, other handlers by the p10 alias.
            if (p10Alias != null) {
                if (certHandler instanceof HardHandler) {
                    if (result != null) {
                        deleteExistCert(result.getCKID());
                    }

                } else {
                    deleteExistCert(p10Alias);
                }
            } else if (response != null && !TextUtils.isEmpty(response.getOldCertSn())) {
                // 新证书已保存且为更新证书时，删除原证书
                delOldCert(response.getOldCertSn());
            }
        }
        return true;
    }

    /**
     * Same flow as genSM2Cert, but the string-keyed attribute map goes to the CA unchanged,
     * without the deviceType check or the generated deviceID.
     */
    public boolean genSM2CertWithAttribute(String userId, String password, String certno, int len, Map<String, String> attribute) throws PNXCertException, NetException {
        P10RequestData result = null;
        String p10Alias = null;
        CertResponse response = null;
        try {
            this.reset();
            certHandler.setPrivateKeyPassWord(password);
            // 生成sm2p10
            result = genSM2P10(userId, 1024);
            String p10Request = result.getP10Request();
            p10Alias = genP10Alias(p10Request);
            MLog.i("p10alias", "sm2 p10alias:" + p10Alias);
            //获取证书，第二个和第三个参数为sm2dp10数据
            response = requestCertsFromCA(userId, p10Request, p10Request, certno, len, attribute);
            if (verfiyCertResponseFail(response, "SM2", true)) {
                return false;
            }
            saveSM2Cert(response, p10Alias, password, result.getCKID(), true);
            // 证书已保存，finally 中不再删除
            p10Alias = null;

        } catch (PNXCertException certException) {
            MLog.e("genSM2Cert", "request SM2 cert PNXCertException", certException);
            throw certException;
        } catch (NetException netException) {
            MLog.e("genSM2Cert", "request SM2 cert NetException", netException);
            throw netException;
        } catch (PNXClientException pnxClientException) {
            MLog.e("genSM2Cert", "PNXClientException", pnxClientException);
            throw new PNXCertException(pnxClientException.getErrorCode(), pnxClientException.getErrorDesc());
        } catch (Exception exception) {
            MLog.e("genSM2Cert", "request SM2 cert Exception", exception);
            if (exception instanceof PKIException) {
                String errCode = ((PKIException) exception).getErrCode();
                if (TextUtils.isEmpty(errCode)) {
                    errCode = "C1111111";
                }
                String errDesc = ((PKIException) exception).getErrDesc();
                if (TextUtils.isEmpty(errDesc)) {
                    errDesc = exception.toString();
                }
                throw new PNXCertException(errCode, errDesc, exception);
            }
            throw new PNXCertException("C0100103", exception);
        } finally {
            if (p10Alias != null) {
                if (certHandler instanceof HardHandler) {
                    if (result != null) {
                        deleteExistCert(result.getCKID());
                    }

                } else {
                    deleteExistCert(p10Alias);
                }
            } else if (response != null && !TextUtils.isEmpty(response.getOldCertSn())) {
                // 新证书已保存且为更新证书时，删除原证书
                delOldCert(response.getOldCertSn());
            }
        }
        return true;
    }

    /**
     * Returns the alias of the stored SM2 certificate. A response that fails verification throws
     * C0100105 instead of returning false. Unlike genSM2Cert, this method does not delete a
     * replaced certificate by serial.
     */
    public String genSM2CertWithAlias(
            String userId,
            String password,
            String certNo,
            int threadCount,
            EnumMap<CertAndroidAttrEnum, String> attrMap
    ) throws PNXCertException, NetException {
        P10RequestData result = null;
        String p10Alias = null;
        try {
            this.reset();
            certHandler.setPrivateKeyPassWord(password);
            // 生成sm2p10
            result = genSM2P10(userId, 1024);
            String p10Request = result.getP10Request();
            p10Alias = genP10Alias(p10Request);
            MLog.i("p10alias", "sm2 p10alias:" + p10Alias);
            //获取证书，第二个和第三个参数为sm2dp10数据
            CertResponse certResponse =
                    requestCertsFromCA(userId, p10Request, p10Request, certNo, threadCount, getAndroidAttrMap(attrMap));
            if (verfiyCertResponseFail(certResponse, "SM2", true)) {
                throw new PNXCertException("C0100105");
            }
            saveSM2Cert(certResponse, p10Alias, password, result.getCKID(), true);
            // The alias is copied before the marker is cleared, because the finally block treats a
            // non-null p10Alias as a failure that needs cleanup.
            String savedAlias = p10Alias;
            // 证书已保存，finally 中不再删除
            p10Alias = null;
            return savedAlias;

        } catch (PNXCertException certException) {
            MLog.e("genSM2CertWithAlias", "request SM2 cert PNXClientException", certException);
            throw certException;
        } catch (NetException netException) {
            MLog.e("genSM2CertWithAlias", "request SM2 cert NetException", netException);
            netException.printStackTrace();
            throw netException;
        } catch (PNXClientException pnxClientException) {
            MLog.e("genSM2CertWithAlias", "PNXClientException", pnxClientException);
            throw new PNXCertException(pnxClientException.getErrorCode(), pnxClientException.getErrorDesc());
        } catch (Exception exception) {
            MLog.e("Exception", "request SM2 cert Exception", exception);
            throw new PNXCertException("C0100103", exception);
        } finally {
            if (p10Alias != null) {
                if (certHandler instanceof HardHandler) {
                    if (result != null) {
                        deleteExistCert(result.getCKID());
                    }

                } else {
                    deleteExistCert(p10Alias);
                }

            }
        }
    }

    /**
     * 异步申请sm2单证书，返回 SelfCertAlias带alias,type,ckid（删除标识）,pwd信息
     *
     * @param userId   申请人
     * @param password 私钥密码
     * @param attrMap  证书属性
     * @return 自签证书别名类
     */
    public SelfCertAlias asyGenSM2Cert(String userId, String password, Map<CertAndroidAttrEnum, String> attrMap) throws PNXCertException {
        // First half of the asynchronous flow: the key and P10 are generated and a request body is
        // built, but nothing is sent. The caller transmits the SelfCertAlias request, stores the
        // gateway reply in it and then passes it to asyImportSM2Cert. That method relies on the
        // ckid, alias and password filled in here.
        P10RequestData result = null;
        String p10Alias = null;
        try {
            this.reset();
            certHandler.setPrivateKeyPassWord(password);
            // 生成sm2p10
            result = genSM2P10(userId, 1024);
            String p10Request = result.getP10Request();
            p10Alias = genP10Alias(p10Request);
            MLog.e("-+-+-+-+ p10alias", "sm2 p10alias:" + p10Alias + ",ckid:" + result.getCKID() + "-+-+-+-+");
            // 第二个和第三个参数为sm2dp10数据
            SelfCertAlias asyselfSM2CertAlias = asyGetImportCertInfo(userId,  p10Request, p10Request, getAndroidAttrMap(attrMap));

            // These four fields let asyImportSM2Cert find and store the right key later, and
            // delete that key if the import fails.
            asyselfSM2CertAlias.setCkid(result.getCKID());
            asyselfSM2CertAlias.setAlias(p10Alias);
            asyselfSM2CertAlias.setType("SM2");
            asyselfSM2CertAlias.setPwd(password);
            // 成功时保留已生成的密钥，finally 中不再删除
            p10Alias = null;

            return asyselfSM2CertAlias;
        } catch (PNXCertException certException) {
            MLog.e("asyGenSM2Cert", "PNXCertException", certException);
            throw certException;
        } catch (PNXClientException pnxClientException) {
            MLog.e("asyGenSM2Cert", "PNXClientException", pnxClientException);
            throw new PNXCertException(pnxClientException.getErrorCode(), pnxClientException.getErrorDesc());
        } catch (Exception exception) {
            MLog.e("asyGenSM2Cert", "Exception", exception);
            if (exception instanceof PKIException) {
                String errCode = ((PKIException) exception).getErrCode();
                if (TextUtils.isEmpty(errCode)) {
                    errCode = "C1111111";
                }
                String errDesc = ((PKIException) exception).getErrDesc();
                if (TextUtils.isEmpty(errDesc)) {
                    errDesc = exception.toString();
                }
                throw new PNXCertException(errCode, errDesc, exception);
            }
            throw new PNXCertException("C0100103", exception);
        } finally {
            if (p10Alias != null) {
                if (certHandler instanceof HardHandler) {
                    if (result != null) {
                        deleteExistCert(result.getCKID());
                        MLog.e("asyGenSM2Cert", "del ckid:" + result.getCKID() + ",success");
                    }
                } else {
                    deleteExistCert(p10Alias);
                    MLog.e("asyGenSM2Cert", "del p10alias:" + p10Alias + ",success");
                }
            }
        }
    }

	/**
	 * Second half of the asynchronous SM2 flow. It parses the reply the caller stored in
	 * selfAlias, verifies it and stores the certificate under the alias and CKID recorded by
	 * asyGenSM2Cert. A null selfAlias or empty password is rejected before anything is deleted. On
	 * any later failure the pending key is deleted, by CKID when present and otherwise by alias,
	 * and the original throwable is rethrown. On success, a certificate named by OldCertSn is
	 * removed.
	 */
	public void asyImportSM2Cert(SelfCertAlias selfAlias)
			throws PNXCertException {
		if (selfAlias == null)
			throw new PNXCertException("C0100101", "selfAlias is null");

		if (TextUtils.isEmpty(selfAlias.getPwd())) {
			throw new PNXCertException("C0100101");
		}

		MLog.i("asyImportSM2Cert", "selfAlias:" + selfAlias);
		CertResponse certResponse = null;

		reset();
		try {
			try {
				certHandler.setPrivateKeyPassWord(selfAlias.getPwd());

				certResponse = asyParseImportCertXml(selfAlias);

				if (verfiyCertResponseFail(certResponse, "SM2", true)) {
					throw new PNXCertException("C0100105");
				}

				saveSM2Cert(certResponse, selfAlias.getAlias(), selfAlias.getPwd(),
						selfAlias.getCkid(), true);

			} catch (PNXCertException e) {
				MLog.e("asyImportSM2Cert", "PNXCertException", e);
				throw e;
			} catch (PNXClientException e) {
				MLog.e("asyImportSM2Cert", "PNXClientException", e);
				throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
			} catch (Exception e) {
				MLog.e("asyImportSM2Cert", "Exception", e);
				if (e instanceof PKIException) {
					PKIException pkiExp = (PKIException) e;
					String code = pkiExp.getErrCode();
					if (TextUtils.isEmpty(code)) {
						code = "C1111111";
					}
					String errMsg = ((PKIException) e).getErrDesc();
					if (TextUtils.isEmpty(errMsg)) {
						errMsg = e.toString();
					}
					throw new PNXCertException(code, errMsg, e);
				}
				// Non-PKI failures during import map to C0100111, not the C0100103 used during
				// generation.
				throw new PNXCertException("C0100111", e);
			}
		} catch (Throwable t) {
			// on failure, remove the key material created for this import
			if (TextUtils.isEmpty(selfAlias.getCkid())) {
				if (!TextUtils.isEmpty(selfAlias.getAlias())) {
					deleteExistCert(selfAlias.getAlias());
					MLog.e("asyImportSM2Cert", "del alias:"
							+ selfAlias.getAlias());
				}
			} else {
				deleteExistCert(selfAlias.getCkid());
				MLog.e("asyImportSM2Cert", "del ckid:" + selfAlias.getCkid());
			}
			throw t;
		}
		// Reached only after a successful save, because the catch above always rethrows.
		if (certResponse != null) {
			if (!TextUtils.isEmpty(certResponse.getOldCertSn())) {
				delOldCert(certResponse.getOldCertSn());
				MLog.e("asyImportSM2Cert",
						"del sn:" + certResponse.getOldCertSn());
			}
		}
	}

	/**
	 * Asynchronous RSA counterpart of asyGenSM2Cert. It builds the key, the P10 and an unsent
	 * request body, and returns a SelfCertAlias carrying alias, CKID, type "RSA" and password for
	 * asyImportRSACert. Unlike the SM2 version it does not call reset first. The outer catch
	 * deletes the generated key whenever anything fails after the alias is known.
	 */
	public SelfCertAlias asyGenRsaCert(String p10Subject, String pwd,
			int keySize, Map<CertAndroidAttrEnum, String> attrMap)
			throws PNXCertException {
		String p10Alias = null;
		P10RequestData requestData = null;
		try {
			try {
				MLog.i("CertSize", "keySize:" + keySize);
				certHandler.setPrivateKeyPassWord(pwd);
				requestData = genRSAP10(p10Subject, keySize);

				String p10Req = requestData.getP10Request();
				p10Alias = genP10Alias(p10Req);
				MLog.e("-+-+-+-+ p10alias", "sm2 p10alias:" + p10Alias + ",ckid:"
						+ requestData.getCKID() + "-+-+-+-+");
				// Arguments by position: p10Subject fills appId, and the P10 fills both userId and
				// password of asyGetImportCertInfo. The attribute map goes through
				// getAndroidAttrMap, so deviceType is required whenever a map is given.
				SelfCertAlias selfAlias = asyGetImportCertInfo(p10Subject, p10Req,
						p10Req, getAndroidAttrMap(attrMap));
				selfAlias.setAlias(p10Alias);
				selfAlias.setCkid(requestData.getCKID());
				selfAlias.setType("RSA");
				selfAlias.setPwd(pwd);
				return selfAlias;
			} catch (PNXCertException e) {
				MLog.e("asyGenRsaCert", "PNXCertException", e);
				throw e;
			} catch (PNXClientException e) {
				MLog.e("asyGenRsaCert", "PNXClientException", e);
				throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
			} catch (Exception e) {
				MLog.e("asyGenRsaCert", "Exception", e);
				throw new PNXCertException("C0100103", e);
			}
		} catch (Throwable t) {
			// on failure, remove the key pair generated for the request
			if (p10Alias != null) {
				if (certHandler instanceof HardHandler) {
					if (requestData != null) {
						deleteExistCert(requestData.getCKID());
						MLog.e("asyGenRsaCert",
								"del ckid:" + requestData.getCKID());
					}
				} else {
					deleteExistCert(p10Alias);
					MLog.e("asyGenRsaCert", "del p10alias:" + p10Alias);
				}
			}
			throw t;
		}
	}

	/**
	 * Imports the CA reply stored in selfCertAlias as an RSA certificate. Validation, cleanup and
	 * old-serial deletion match asyImportSM2Cert, but this method skips reset and does not map
	 * PKIException codes separately.
	 */
	public void asyImportRSACert(SelfCertAlias selfCertAlias)
			throws PNXCertException {
		if (selfCertAlias == null)
			throw new PNXCertException("C0100101", "selfAlias is null");

		if (TextUtils.isEmpty(selfCertAlias.getPwd())) {
			throw new PNXCertException("C0100101");
		}

		MLog.i("asyImportRSACert", "selfCertAlias:" + selfCertAlias);
		CertResponse certResponse = null;
		try {
			try {
				certHandler.setPrivateKeyPassWord(selfCertAlias.getPwd());
				certResponse = asyParseImportCertXml(selfCertAlias);
				if (verfiyCertResponseFail(certResponse, "RSA", true)) {
					throw new PNXCertException("C0100105");
				}

				saveRSACert(certResponse, selfCertAlias.getAlias(),
						selfCertAlias.getCkid(), true, null);
			} catch (PNXCertException e) {
				MLog.e("asyImportRSACert", "PNXCertException", e);
				throw e;
			} catch (PNXClientException e) {
				MLog.e("asyImportRSACert", "PNXClientException", e);
				throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
			} catch (Exception e) {
				MLog.e("asyImportRSACert", "Exception", e);
				throw new PNXCertException("C0100111", e);
			}
		} catch (Throwable t) {
			// on failure, remove the key material created for this import
			if (TextUtils.isEmpty(selfCertAlias.getCkid())) {
				if (!TextUtils.isEmpty(selfCertAlias.getAlias())) {
					deleteExistCert(selfCertAlias.getAlias());
					MLog.e("asyImportRSACert", "del alais:"
							+ selfCertAlias.getAlias());
				}
			} else {
				deleteExistCert(selfCertAlias.getCkid());
				MLog.e("asyImportRSACert", "del ckid:" + selfCertAlias.getCkid());
			}
			throw t;
		}

		if (certResponse != null) {
			if (certResponse.getOldCertSn() != null
					&& !certResponse.getOldCertSn().isEmpty()) {
				delOldCert(certResponse.getOldCertSn());
				MLog.e("asyImportRSACert", "del sn:" + certResponse.getOldCertSn());
			}
		}
	}
	
	/**
	 * pwd is used only as the common name: createSubject turns it into "CN=<pwd>,C=CN" and rejects
	 * it with C0100102 when empty. Handler failures other than PNXCertException become C0100107,
	 * the SM2 code, where the RSA path uses C0100108.
	 */
	private P10RequestData genSM2P10(String pwd, int keySize)
			throws PNXCertException {
		String sm2Subject = createSubject(pwd);

		P10RequestData requestData = null;
		try {
			requestData = certHandler.genP10Request(sm2Subject, "SM2", keySize);
		} catch (PNXCertException e) {
			MLog.e("genSM2P10", "generate SM2 P10 requestData PNXCertException",
					e);
			throw e;
		} catch (Exception e) {
			MLog.e("genSM2P10", "generate SM2 P10 requestData Exception", e);
			throw new PNXCertException("C0100107", e);
		}

		return requestData;
	}

	/**
	 * Passes its first argument to the handler's subject position and its third to the password
	 * position, the same order the three-argument genRSAP10 uses. getSM2P10WitchCredential calls
	 * it with the key ID first, size 0 and the password last.
	 */
	private P10RequestData genSM2P10(String pwd, int keySize, String subject)
			throws PNXCertException {
		P10RequestData requestData = null;
		try {
			requestData = certHandler.genP10RequestWithSubject(pwd, "SM2",
					keySize, subject);
		} catch (PNXCertException e) {
			MLog.e("genSM2P10", "genSM2P10 SM2 P10 requestData PNXCertException",
					e);
			throw e;
		} catch (Exception e) {
			MLog.e("genSM2P10", "genSM2P10 SM2 P10 requestData Exception", e);
			throw new PNXCertException("C0100107", e);
		}
		return requestData;
	}

	/**
	 * SM2 counterpart of saveRSACert: stores the returned certificate whose public-key digest
	 * equals p10Alias, together with the same-subject encryption certificate when a double p7b is
	 * present. isP7b controls whether the encrypted private key is Base64-decoded; when it is
	 * false, as in a renewal that keeps the old key, null is passed. Unlike saveRSACert, finding
	 * no match returns without saving or throwing.
	 */
	private void saveSM2Cert(CertResponse certResponse, String p10Alias,
			String pwd, String oldCkid, boolean isP7b) throws Exception {
		X509Cert[] certs = getP7bCert(certResponse, false);
		for (Iterator<X509Cert> it = Arrays.asList(certs).iterator(); it
				.hasNext();) {
			X509Cert x509Cert = (X509Cert) it.next();
			if (p10Alias.equals(getSoftAlias(x509Cert.getPublicKey()))) {
				if (certResponse.getDoubleP7b() != null
						&& !certResponse.getDoubleP7b().isEmpty()) {
					X509Cert[] dynamicCerts = getP7bCert(certResponse, true);
					for (Iterator<X509Cert> iterator = Arrays
							.asList(dynamicCerts).iterator(); iterator
							.hasNext();) {
						X509Cert dynamicCert = (X509Cert) iterator.next();
						if (x509Cert.getSubject().equals(
								dynamicCert.getSubject())) {

							MLog.i("DoubleCert", "create subject=>"
									+ x509Cert.getSubject() + ",cert ing");
							byte[] doubleKey = null;
							if (isP7b) {
								doubleKey = Base64.decode(certResponse
										.getDoubleEncryptedPrivateKey());
							}
							certHandler.saveSM2DoubleCert(oldCkid, x509Cert,
									dynamicCert, doubleKey, pwd, p10Alias,
									isP7b);
							return;
						}

					}
					// Reached when a double p7b exists but no encryption certificate has the same
					// subject. The method returns without storing anything.
					return;
				} else {
					MLog.i("signleCert", "create subject=>"
							+ x509Cert.getSubject() + ",cert ing");
					certHandler.saveSM2Cert(oldCkid, x509Cert, pwd, p10Alias,
							isP7b);
					return;
				}

			}
		}
	}

	/**
	 * Index 1 selects the signing file names; see the five-argument form.
	 */
	private void savePfxCert(JKey rsaPrivateKey, String pin,
			X509Cert pfxCert, String exportPath) throws PKIException,
			IOException {
		savePfxCert(rsaPrivateKey, pin, pfxCert, exportPath, 1);
	}

	/**
	 * Writes an SM2 key file and a DER .cer side by side, named from the alias after
	 * FileUtil.convertBase64Biagonal. loadSM2Certs applies the same conversion, so a later listing
	 * derives the same name. Index 1 selects .p12 and any other value .doublep12.
	 */
	private void savePfxCert(JKey rsaPrivateKey, String pin,
			X509Cert pfxCert, String exportPath, int index)
			throws PKIException, IOException {
		exportPath = FileUtil.convertBase64Biagonal(exportPath);
		generateSmFile(rsaPrivateKey, pfxCert, pin,
				FileUtil.buildFilePathByChdir(exportPath, index == 1 ? ".p12"
						: ".doublep12"));
		generateCertFile(FileUtil
				.buildFilePathByChdir(exportPath, ".cer"), pfxCert.getEncoded());
	}

	/**
	 * Certificate request in either gateway format. With an empty JSONMODEL_PATH, the XML body
	 * goes to the CERTMAKEBYIDENTIFIER service and a non-"0" errorcode becomes C0100103 with
	 * "code[msg]". Otherwise the JSON body goes to <path>/cert_make_by_identifier; an empty reply
	 * is C0100133. On an error reply the code is removed from the message and prefixed in
	 * brackets: code E01 with message "E01 bad key" becomes "[E01] bad key".
	 */
	private CertResponse requestCertsFromCA(String identifier, String pwd,
			String keytype, String ip, int port, Map<String, String> optional)
			throws PNXCertException, NetException {
		CertResponse response = null;
		if (TextUtils.isEmpty(CertUrlUtil.JSONMODEL_PATH)) {
			String inparams = null;
			inparams = MessageAssembly.appendCABodyRequest(identifier, pwd,
					keytype, optional).toString();
			MLog.i("requestCertsFromCA", "RequestCertsFromCA INPARAM:"
					+ inparams);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Service-Type", "CERTMAKEBYIDENTIFIER");
	
			ConnectParam connectParam = new ConnectParam(ip, port,
					"CERTMAKEBYIDENTIFIER", 1);
			connectParam.setHeaderParams(headers);
			connectParam.setBodyParams(inparams);
	
			byte[] responseBytes = NetExecutors.getHttpExecutor().execute(
					connectParam);
	
			response = GwReponseParse.parserCertResponse(responseBytes);
	
			if (!response.getErrorcode().equals("0")) {
				String errorcode = CommonUtil.buildString(response.getErrorcode(),
						"[", response.getErrormsg(), "]");
				throw new PNXCertException("C0100103", errorcode);
			}
		} else {
			String inparams = MakeRequest.makeCertRequest(identifier, pwd, keytype,
					optional);
	
			ConnectParam connectParam = new ConnectParam(ip, port,
					CertUrlUtil.JSONMODEL_PATH+"/cert_make_by_identifier", 1);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Service-Type", "CERTMAKEBYIDENTIFIER");
			headers.put("Content-Type", "application/json");
			connectParam.setBodyParams(inparams);
			connectParam.setHeaderParams(headers);
	
			byte[] responseBytes = NetExecutors.getHttpExecutor().execute(
					connectParam);
			// Checked before getBodey so that an empty HTTP body fails with its own code instead
			// of a parse error.
			if (responseBytes.length == 0) {
				throw new PNXCertException("C0100133");
			}
			String jsonRep = ResponseFactory.getInstance().getBodey(responseBytes);
			MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:"
					+ jsonRep);
			response = JSON.parseObject(jsonRep, CertResponse.class);
	
			if (!response.getErrCode().equals("0")) {
				String message = response.getMessage();
				if (response.getMessage().contains(
						response.getErrCode())) {
					message = response.getMessage().replace(
							response.getErrCode(), "");
				}
				String errorcode = CommonUtil.buildString("[", response.getErrCode(),
						"]", message);
				throw new PNXCertException("C0100103", errorcode);
			}
		}
		return response;
	}

	/**
	 * Apply-and-download request, always in JSON. The body carries the device ID from DevUtil and
	 * goes to <path>/cert_apply_and_down under service CERTAPPLYANDDOWN. Error replies become
	 * C0100103 with the code moved into brackets; this overload has no separate empty-body check.
	 */
	private CertResponse requestCertsFromCA(String appId, String userId,
			String password, String optioncode, String pushid, String ip,
			int port, Map<String, String> optional) throws PNXCertException,
			NetException {
		String inparams = MakeRequest.makeApplyAndDownRequest(appId, userId,
				password, optioncode, pushid, DevUtil.genDeviceId(context),
				optional);
		MLog.i("requestCertsFromCA", "RequestCertsFromCA INPARAM:" + inparams);
		ConnectParam connectParam = new ConnectParam(ip, port,
				CertUrlUtil.JSONMODEL_PATH+"/cert_apply_and_down", 1);
		connectParam.setBodyParams(inparams);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Service-Type", "CERTAPPLYANDDOWN");
		headers.put("Content-Type", "application/json");
		connectParam.setHeaderParams(headers);

		byte[] responseBytes = NetExecutors.getHttpExecutor().execute(
				connectParam);

		String jsonRep = ResponseFactory.getInstance().getBodey(responseBytes);
		MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:" + jsonRep);
		CertResponse response = JSON
				.parseObject(jsonRep, CertResponse.class);

		if (!response.getErrCode().equals("0")) {
			String message = response.getMessage();
			if (response.getMessage().contains(response.getErrCode()))
				message = response.getMessage().replace(response.getErrCode(),
						"");
			String errorcode = CommonUtil.buildString("[", response.getErrCode(),
					"]", message);
			throw new PNXCertException("C0100103", errorcode);
		}

		return response;
	}

	/**
	 * Builds the XML request body and the CERTMAKEBYIDENTIFIER header into a SelfCertAlias without
	 * sending it; the caller does the network exchange.
	 */
	private SelfCertAlias asyGetImportCertInfo(String appId, String userId,
			String password, Map<String, String> optional) {
		String inparams = MessageAssembly.appendCABodyRequest(appId, userId,
				password, optional).toString();
		SelfCertAlias selfAlias = new SelfCertAlias(
				"CERTMAKEBYIDENTIFIER");
		selfAlias.setHeaderByKey("Service-Type",
				"CERTMAKEBYIDENTIFIER");
		selfAlias.setRequest(inparams);
		MLog.i("asyGetImportCertInfo", "selfAlias self:" + selfAlias);
		return selfAlias;
	}

	/**
	 * Parses the reply text the caller stored in the SelfCertAlias with the XML parser. A missing
	 * reply is C0100126 and a non-"0" errorcode is C0100103.
	 */
	private CertResponse asyParseImportCertXml(SelfCertAlias selfAlias)
			throws PNXCertException {
		if (selfAlias == null || TextUtils.isEmpty(selfAlias.getReponse()))
			throw new PNXCertException("C0100126");
		CertResponse response = GwReponseParse
				.parserCertResponse(selfAlias.getReponse().getBytes());
		if (!response.getErrorcode().equals("0")) {
			String errorcode = CommonUtil.buildString(response.getErrorcode(),
					"[", response.getErrormsg(), "]");
			throw new PNXCertException("C0100103", errorcode);
		}
		return response;
	}

	/**
	 * XML-only request whose protocol and path (transMl) come from the caller. The first body
	 * argument is always empty, and the reply is read with parserWMCertResponse, with errors
	 * becoming C0100103.
	 */
	private CertResponse requestCertsFromCA(String identifier, String pushId,
			String checkType, String keyType, int protocol, String ip,
			int port, String transMl, Map<String, String> optional)
			throws NetException, PNXCertException {
		String inparams = MessageAssembly.appendCABodyRequest("", pushId,
				checkType, keyType, optional).toString();
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Service-Type", "CERTMAKEBYIDENTIFIER");
		ConnectParam connectParam = new ConnectParam(ip, port, transMl, protocol);
		connectParam.setHeaderParams(headers);
		connectParam.setBodyParams(inparams);
		byte[] responseBytes = NetExecutors.getHttpExecutor().execute(
				connectParam);

		CertResponse response = GwReponseParse
				.parserWMCertResponse(responseBytes);
		if (!response.getErrorcode().equals("0")) {
			String errorcode = CommonUtil.buildString(response.getErrorcode(),
					"[", response.getErrormsg(), "]");
			throw new PNXCertException("C0100103", errorcode);
		}
		return response;
	}

	/**
	 * Lists certificates from the handler's key store plus, for a SoftHandler, SM2 certificates
	 * stored as .cer files. Soft stores keep encryption halves under alias + "_dle", so those
	 * entries are skipped here and attached to their signing entry by tranceKeyEntry. A
	 * HardHandler's entries are all listed; other handler types contribute nothing from the key
	 * store.
	 */
	public List<CertEntry> getCertList() throws PNXCertException {
		List<KeyEntry> keys = getKeyEntryList();
		List<CertEntry> certList = new ArrayList<CertEntry>();
		if (keys != null) {
			for (KeyEntry keyEntry : keys) {
				if (certHandler instanceof SoftHandler) {
					// lastIndexOf returns -1 only when "_dle" occurs nowhere in the alias: "abc"
					// is kept and "abc_dle" is skipped.
					if (keyEntry.getAilas().lastIndexOf("_dle") == -1) {
						certList.add(tranceKeyEntry(keyEntry));
					}
				} else if (certHandler instanceof HardHandler) {
					certList.add(tranceKeyEntry(keyEntry));
				}
			}
		}
		if (certHandler instanceof SoftHandler) {
			certList.addAll(loadSM2Certs());
		}

		return certList;
	}

	/**
	 * IOException maps to C0100001 and any other failure to C0100002, so callers can tell storage
	 * errors apart from other failures.
	 */
	private List<KeyEntry> getKeyEntryList() throws PNXCertException {
		reset();
		try {
			return certHandler.getKeyEntryList();
		} catch (IOException e) {
			MLog.e("getKeyEntryList", "IOException", e);
			throw new PNXCertException("C0100001", e);
		} catch (Exception e) {
			MLog.e("getKeyEntryList", "Exception", e);
			throw new PNXCertException("C0100002", e);
		}
	}

	/**
	 * Scans the cache directory for .cer files and keeps only SM2 certificates. Each entry gets
	 * the converted digest alias. A sibling file with .doublecer in place of .cer (x.cer and
	 * x.doublecer) supplies the encryption certificate. Any failure aborts the whole listing with
	 * C0100001.
	 */
	private List<CertEntry> loadSM2Certs() throws PNXCertException {
		List<CertEntry> certEntryList = new ArrayList<CertEntry>();
		File[] files = FileUtil.loadFilesByEXT(PNXConfigConstant.CACHEDIR,
				".cer");
		CertEntry certEntry = null;
		InputStream inStream = null;
		try {
			for (File file : files) {
				inStream = new FileInputStream(file);
				X509Cert x509Cert;
				try {
					x509Cert = new X509Cert(inStream);
				} finally {
					// Each stream is closed before the next file is opened, even when parsing
					// fails.
					inStream.close();
				}
				if (CommonUtil.isSM2Cert(x509Cert)) {
					certEntry = new CertEntry();
					certEntry.setAilas(FileUtil
							.convertBase64Biagonal(getAlias(x509Cert
									.getPublicKey())));
					setCertEntry(certEntry, x509Cert);
					certEntry.setKeyType("SM2");
					String doublePath = file.getAbsolutePath().replace(
							".cer", ".doublecer");
					File doubleFile = new File(doublePath);
					if (doubleFile.exists()) {
						InputStream doubleStream = new FileInputStream(
								doubleFile);
						X509Cert doubleCert;
						try {
							doubleCert = new X509Cert(doubleStream);
						} finally {
							doubleStream.close();
						}
						certEntry.setBase64EncCert(new String(Base64
								.encode(doubleCert.getEncoded())));
					}
					certEntryList.add(certEntry);
				}
			}
		} catch (Exception e) {
			MLog.e("loadSM2Certs", "Exception", e);
			throw new PNXCertException("C0100001", e);
		}

		MLog.d("SM2 Certs num", certEntryList.size() + " ");
		return certEntryList;
	}

    /**
     * 将密钥条目转换为证书信息
     */
    private CertEntry tranceKeyEntry(KeyEntry keyEntry) {
        CertEntry result = new CertEntry();

        // 设置证书别名
        result.setAilas(keyEntry.getAilas());

        setCertEntry(result, keyEntry.getCert());

        // The encryption certificate is looked up by the same alias on a HardHandler and by alias
        // + "_dle" on a SoftHandler. Failures are logged and ignored, so an entry without a
        // readable encryption half still appears, just without base64EncCert.
        if (certHandler instanceof HardHandler) {
            try {
                KeyEntry enc = certHandler.getPublicEncKeyEntry(result
                        .getAilas());

                if (enc != null) {
                    result.setBase64EncCert(new String(Base64.encode(enc
                            .getCert().getEncoded())));
                }
            } catch (Throwable e) {
                MLog.e(TAG, "HardHandler tranceKeyEntry", e);
            }
        } else if (certHandler instanceof SoftHandler) {
            try {
                KeyEntry enc = certHandler.getPublicEncKeyEntry(result
                        .getAilas() + "_dle");

                if (enc != null && enc.getCert() != null) {
                    result.setBase64EncCert(new String(Base64.encode(enc
                            .getCert().getEncoded())));
                }
            } catch (Throwable e) {
                MLog.e(TAG, "SoftHandler tranceKeyEntry", e);
            }
        }

        try {
            // Key types whose name starts with "SM" are reported as SM2 and all others as RSA. If
            // reading the type throws, keyType stays unset.
            if (keyEntry.getCert().getPublicKey().getKeyType().startsWith("SM")) {
                result.setKeyType("SM2");
            } else {
                result.setKeyType("RSA");
            }
        } catch (Exception e) {
            MLog.e(TAG, "tranceKeyEntry", e);
        }

        return result;
    }

    /**
     * 设置证书信息<br>
     *
     * @param result
     * @param x509Cert
     */
    private void setCertEntry(CertEntry result, X509Cert x509Cert) {

        // 设置证书颁发者名称
        result.setIssuer(x509Cert.getIssuer());
        // 设置证书失效日期
        result.setNotAfter(x509Cert.getNotAfter());
        // 设置证书生效日期
        result.setNotBefore(x509Cert.getNotBefore());
        // 设置证书序列号
        result.setSerialNumber(x509Cert.getSerialNumber());
        // 设置证书所有者名称
        result.setSubject(x509Cert.getSubject());
        // 设置版本
        result.setVersion(x509Cert.getVersion());
        // 设置签名算法
        result.setSignalGid(x509Cert.getSignatureAlgName());
        // 设置序列号(String)
        result.setStringSerialNumber(x509Cert.getStringSerialNumber());

        // 1.正常证书 2.过期证书 3.即将过期证书
        String p = differentDaysByMillisecond(result.getNotAfter());
        // The flag is derived from the notAfter value copied above, so that copy must come first.
        result.setExpireFlag(p);

        // An encoding failure is only logged; the entry is returned without base64Cert.
        try {
            result.setBase64Cert(new String(Base64.encode(x509Cert
                    .getEncoded())));
        } catch (PKIException e) {
            MLog.e("setCertEntry", "PKIException", e);
        }
    }

    /**
     * 计算证书的有效期<br>
     * return 1.正常证书 2.过期证书 3.即将过期证书(30天内过期)
     *
     */
    public String differentDaysByMillisecond(Date endDate) {

        // A certificate without notAfter gets an empty flag instead of "1", "2" or "3".
        if (endDate == null) {
            return "";
        }

        Date nowDate = new Date();

        long diff = endDate.getTime() - nowDate.getTime();

        if (diff < 0) {
            return "2";
        }

        // Thirty days is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, computed in long arithmetic.
        // Example: notAfter ten days ahead gives a diff of 864,000,000, at or below the limit, so
        // "3". A date already passed gives "2", and anything beyond thirty days gives "1". A diff
        // of exactly zero is not negative and returns "3".
        if (diff <= (30l * 24l * 60l * 60l * 1000l)) {
            return "3";
        }

        return "1";
    }

    /**
     * 计算公钥摘要作为别名<br>
     * 计算公钥摘要的摘要算法是SHA-1
     *
     * @param publicKey
     * @return
     * @throws PNXCertException
     */
    private String getAlias(JKey publicKey) throws PNXCertException {
        // Initializes JSOFT_LIB before opening the session, then produces the same Base64 SHA-1
        // public-key digest as genP10Alias. It names SM2 files on import and compares keys in
        // hasCertInP7b.
        try {
            JCrypto.getInstance().initialize("JSOFT_LIB", null);
            Session session = JCrypto.getInstance().openSession("JSOFT_LIB");
            byte[] digHex = session.digest(new Mechanism("SHA1"),
                    publicKey.getKey());
            return new String(Base64.encode(digHex));
        } catch (PKIException e) {
            MLog.e("getAlias", "generate Cert pubkey digest PKIException", e);
            throw new PNXCertException("C0100109", e);
        }

    }

    /**
     * 计算公钥摘要作为别名<br>
     * 计算公钥摘要的摘要算法是SHA-1
     *
     * @param publicKey
     * @return
     * @throws PNXCertException
     */
    private String getSoftAlias(JKey publicKey) throws Exception {
        // Opens a session without the initialize call getAlias makes and returns the same digest.
        // saveRSACert and saveSM2Cert compare it with the p10 alias, which matches only when the
        // certificate and the P10 expose the same public key bytes.
        try {
            Session session = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            Mechanism mechanism = new Mechanism("SHA1");

            MLog.e("digHexSoftAlias", Hex.encodeToString(publicKey.getKey()));

            byte[] digHex = session.digest(mechanism, publicKey.getKey());
            return new String(Base64.encode(digHex));

        } catch (PKIException e) {
            MLog.e("getSoftAlias", "generate Cert pubkey digest PKIException",
                    e);
            throw new PNXCertException("C0100109", e);
        }
    }

    /**
     * 将传入的名称生成申请证书的主题<br>
     *
     * @return
     */
    private String createSubject(String cn) throws PNXCertException {
        // 验证它的有效性
        if (CommonUtil.isEmpty(cn)) {
            throw new PNXCertException("C0100102");
        }
        MLog.i("cert Credential", cn);
        // Example: "user01" becomes "CN=user01,C=CN"; the country component is always CN.
        return CommonUtil.buildString("CN=", cn, ",C=CN");
    }

    /**
     * 删除证书库中对应别名的证书<br>
     * 执行些方法将会修改证书库内容<br>
     *
     * @param alias
     *            证书别名
     * @return 删除失败判断<br>
     *         true:删除成功<br>
     *         false:未删除任何证书,原因是要删除的证书已被删除或者证书库中没有任何证书
     * @throws PNXCertException
     */
    public boolean deleteCert(String alias) throws PNXCertException {
        reset();
        boolean flag = false;
        try {

            // The file-based SM2 store is tried first. Only when it holds nothing under this alias
            // does the handler's key store delete the entry. No password is checked here, unlike
            // the two-argument deleteCert.
            flag = deleteSM2Cert(alias);
            if (flag) {
                // 删除sm2国密类型证书
                return true;
            } else {
                return certHandler.delKeyEntry(alias);
            }
        } catch (PNXCertException e) {
            MLog.e("deleteCert", "deleteCert PNXCertException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("deleteCert", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {
            MLog.e("deleteCert", "deleteCert exception", e);
            throw new PNXCertException("C0100301", e);
        }
    }

    /**
     * Cleanup form of deleteCert used by the failure paths. It tries the SM2 files, then the
     * handler, and only logs exceptions, so a failed cleanup never replaces the error that
     * triggered it.
     */
    public void deleteExistCert(String alias) {
        boolean flag = false;
        try {

            flag = deleteSM2Cert(alias);
            if (flag) {
                MLog.i("deleteCert", "alias:" + alias + ",del sm2 soft cert success");
            } else {
                certHandler.delKeyEntry(alias);
                MLog.i("deleteCert", "alias:" + alias + ",del hard cert success");
            }
        } catch (Exception e) {
            MLog.e(TAG, "deleteCert exception", e);
        }
    }

    /**
     * 删除国密sm2类型证书
     *
     * @param alias
     */
    private boolean deleteSM2Cert(String alias) throws PNXCertException {

        // A stored SM2 certificate exists either as a .p12 file or as split files. The .cer goes
        // first, then the signing key (.p12 or split), then the .doublecer and the encryption key
        // (.doublep12 or split). The method returns true whenever the signing store was found,
        // whether or not an encryption half existed.
        String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                ".p12");

        if (FileUtil.isFileExist(pfxFilePth)
                || CertFileUtil.isSm2SplitFileExists(alias)) {
            // 说明p12文件存在,则删除
            // 优先删除单证,后删除大双证
            FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".cer"));

            if (FileUtil.isFileExist(pfxFilePth)) {
                FileUtil.deleteFile(pfxFilePth);
                MLog.i("SM2Cert", "rm p alias:" + alias);
            } else {
                MLog.i("Split singleSM2Cert", "rm p alias:" + alias);
                CertFileUtil.deleteSignleSplitFile(alias);
            }

            String dpfxFilePth = FileUtil.buildFilePathByChdir(alias,
                    ".doublep12");
            FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".doublecer"));

            if (FileUtil.isFileExist(dpfxFilePth)) {
                FileUtil.deleteFile(dpfxFilePth);
                MLog.i("SM2Cert", "rm dp alias:" + alias);
            } else {
                MLog.i("Split doubleSM2Cert", "rm p alias:" + alias);
                CertFileUtil.deleteDoubleSplitFile(alias);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除sm2类型单证和双证的国密证书
     *
     * @param alias
     * @return
     */
    private boolean deleteSplitSM2Cert(String alias) {
        // Narrower deletion that acts only when a .p12 exists. It removes the .p12 and .cer, then
        // the .doublep12 and .doublecer if present, and returns false without touching split
        // files.
        boolean ret = false;
        String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                ".p12");

        if (FileUtil.isFileExist(pfxFilePth)) {
            // 说明p12文件存在,则删除
            // 优先删除单证,后删除大双证
            FileUtil.deleteFile(pfxFilePth);
            FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".cer"));
            MLog.i("SM2Cert", "rm p alias:" + alias);
            ret = true;
        }

        if (ret) {
            String dpfxFilePth = FileUtil.buildFilePathByChdir(alias,
                    ".doublep12");
            if (FileUtil.isFileExist(dpfxFilePth)) {
                FileUtil.deleteFile(dpfxFilePth);
                FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".doublecer"));
                MLog.i("SM2Cert", "rm dp alias:" + alias);
            }
        }

        return ret;
    }

    /**
     * 删除证书库中对应别名的证书<br>
     * 执行些方法将会修改证书库内容<br>
     * 如果设置了需要导出P12和证书,则在删除证书时会一并删除<br>
     * 如想校验是否删除P12和证书文件,可自行判断本地是否存在
     *
     * @param alias
     *            证书别名
     * @param pwd
     *            证书密码
     * @return 删除失败判断<br>
     *         true:删除成功<br>
     *         false:未删除任何证书,原因是要删除的证书已被删除或者证书库中没有任何证书
     * @throws PNXCertException
     */
    public boolean deleteCert(String alias, String pwd) throws PNXCertException {
        // Unlike the one-argument form, SM2 files are first opened with pwd, so a wrong password
        // fails with C0100202 before anything is deleted; the handler's delKeyEntry also receives
        // the password. With needExport set, the return value comes from deleteP12andCx rather
        // than from the deletion itself.
        reset();
        try {

            boolean flag = deleteSM2Cert(alias, pwd);

            if (flag) {
                // 删除sm2国密类型证书
                flag = true;
            } else {
                flag = certHandler.delKeyEntry(alias, pwd);
            }

            if (needExport) {
                setSaveAddr(context);

                // Returns whether both exported files were removed; flag is not combined into this
                // result.
                return deleteP12andCx();
            }
            return flag;
        } catch (PNXCertException e) {
            MLog.e("deleteCert", "deleteCert PNXCertException", e);
            setErrorCode(e.getErrorCode());
            throw e;
        } catch (PNXClientException e) {
            MLog.e("deleteCert", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        }catch (Exception e) {
            MLog.e("deleteCert", "deleteCert exception", e);
            setErrorCode("C0100301");
            throw new PNXCertException("C0100301", e);
        }
    }

    /**
     * 删除导出的p12和cx文件
     *
     * @return
     */
    public boolean deleteP12andCx() {
        // Uses the paths last set by setSaveAddr; with empty paths the first delete fails and
        // false is returned. && short-circuits, so if the p12 file cannot be deleted the
        // certificate file is left untouched.
        File file1 = new File(pfxFilePath);
        File file2 = new File(certFilePath);
        return file1.delete() && file2.delete();
    }

    /**
     * 删除国密sm2类型证书
     *
     * @param alias
     */
    private boolean deleteSM2Cert(String alias, String pwd)
            throws PNXCertException, PNXClientException {

        // Loads the signing key with pwd purely as a password check; a null entry means C0100202.
        // On success, the password-free deleteSM2Cert removes the files. False is returned when
        // neither storage form exists.
        KeyEntry keyEntry = null;

        String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                ".p12");
        if (FileUtil.isFileExist(pfxFilePth)) {
            // 加载p12文件
            keyEntry = CertFileUtil.loadSM2KeyEntry(pwd, pfxFilePth, this.context,
                    this.bind);
            if (keyEntry == null) {
                throw new PNXCertException("C0100202");
            } else {
                return deleteSM2Cert(alias);
            }
        } else if (CertFileUtil.isSm2SplitFileExists(alias)) {
            keyEntry = CertFileUtil.loadSM2SplitFile(alias, pwd, this.context,
                    this.bind);
            if (keyEntry == null) {
                throw new PNXCertException("C0100202");
            } else {
                return deleteSM2Cert(alias);
            }
        } else {
            return false;
        }
    }

    /**
     * 修改证书密码
     *
     * @param alias
     *            证书别名
     * @param oldPwd
     *            原密码
     * @param newPwd
     *            新密码
     * @return
     * @throws PNXCertException
     */
    public boolean changeCertPwd(String alias, String oldPwd, String newPwd)
            throws PNXCertException {
        // Three storage cases, tested in this order: a .p12 file, split SM2 files, and otherwise
        // the handler's key store. In the file cases the signing store is rewritten first and the
        // encryption half only if that succeeded; when the encryption half is rewritten, flag
        // reports its result. With needExport set, the files are re-exported under the new
        // password. PKIException maps to C0100401 and other failures to C0100402.
        reset();
        try {
            boolean flag = false;

            String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                    ".p12");
            if (FileUtil.isFileExist(pfxFilePth)) {

                // 加载p12文件
                KeyEntry keyEntry = null;
                try {
                    keyEntry = CertFileUtil.loadSM2KeyEntry(oldPwd, pfxFilePth,
                            this.context, this.bind);
                } catch (Exception e) {
                    throw e;
                }


                // The key loaded with oldPwd is written back to the same path under newPwd.
                flag = certHandler.updateSM2Pwd(keyEntry, pfxFilePth, newPwd);

                if (flag) {
                    String pfxFilePth2 = FileUtil.buildFilePathByChdir(alias,
                            ".doublep12");

                    if (FileUtil.isFileExist(pfxFilePth2)) {

                        KeyEntry dleKeyEntry = CertFileUtil.loadSM2KeyEntry(oldPwd,
                                pfxFilePth2, this.context, this.bind);

                        if (dleKeyEntry != null) {
                            flag = certHandler.updateSM2Pwd(dleKeyEntry,
                                    pfxFilePth2, newPwd);
                            MLog.i("changeCertPwd", "...dle success");
                        }
                    }
                }


                if (needExport) {
                    setSaveAddr(context);
                    exportP12File(keyEntry.getAilas(), pfxFilePath, newPwd);
                    // 生成证书文件
                    generateCertFile(certFilePath, keyEntry.getCert()
                            .getEncoded());
                }


            } else if (CertFileUtil.isSm2SplitFileExists(alias)) {
                KeyEntry keyEntry = null;
                try {
                    keyEntry = CertFileUtil.loadSM2SplitFile(alias, oldPwd, this.context,
                            this.bind);
                } catch (Exception e) {
                    throw e;
                }

                // Split storage rewrites all three pieces with the .jit suffix; updateSM2Pwd
                // returns true only if every piece succeeds.
                flag = updateSM2Pwd(alias, ".jit",
                        newPwd, keyEntry);

                if (flag) {
                    // 再修改第二个相同的证书
                    if (CertFileUtil.isSm2SplitFileExists(alias, ".doublejit")) {

                        KeyEntry dleKeyEntry = CertFileUtil.loadSM2SplitFile(alias, oldPwd, context, bind, ".doublejit");
                        if (dleKeyEntry != null) {
                            flag = updateSM2Pwd(alias, ".doublejit",
                                    newPwd, dleKeyEntry);
                            MLog.i("changeCertPwd", "sm2doubleSplitpwdcert...dle success");
                        }
                    }
                }


                if (needExport) {
                    setSaveAddr(context);
                    exportP12File(keyEntry.getAilas(), pfxFilePath, newPwd);
                    // 生成证书文件
                    generateCertFile(certFilePath, keyEntry.getCert()
                            .getEncoded());
                }
            } else {
                // Key-store certificates are re-passworded by the handler itself. With needExport
                // set, the entry is then reread with newPwd for export.
                flag = certHandler.changePassword(alias, oldPwd, newPwd);

                if (needExport) {
                    setSaveAddr(context);
                    KeyEntry keyEntry = this.queryKeyEntry(alias, newPwd);
                    exportP12File(keyEntry.getAilas(), pfxFilePath, newPwd);
                    generateCertFile(certFilePath, keyEntry.getCert()
                            .getEncoded());
                }
            }



            return flag;
        } catch (PNXCertException e) {
            MLog.e("changeCertPwd", "PNXCertException", e);
            throw e;
        } catch (PKIException e) {
            MLog.e("changeCertPwd", "changeCertPwd PKIException", e);
            throw new PNXCertException("C0100401", e);
        } catch (Exception e) {
            MLog.e("changeCertPwd", "changeCertPwd exception", e);
            throw new PNXCertException("C0100402", e);
        }
    }


    /**
     * 修改分片存放的三个sm2证书文件的密码,全部成功才返回true
     */
    private boolean updateSM2Pwd(String alias, String suffix, String newPwd,
                                 KeyEntry keyEntry) throws Exception {
        // Pieces are named from alias + "_1", "_2" and "_3" with the given suffix: alias abc with
        // ".jit" gives abc_1, abc_2 and abc_3. All three pieces are rewritten before the results
        // are combined, so a failure on the first does not stop the other two.
        String pfxFilePth2 = FileUtil.buildFilePathByChdir(alias + "_1", suffix);
        boolean flag1 = certHandler.updateSM2Pwd(keyEntry, pfxFilePth2, newPwd);

        String pfxFilePth3 = FileUtil.buildFilePathByChdir(alias + "_2", suffix);
        boolean flag2 = certHandler.updateSM2Pwd(keyEntry, pfxFilePth3, newPwd);

        String pfxFilePth4 = FileUtil.buildFilePathByChdir(alias + "_3", suffix);
        boolean flag3 = certHandler.updateSM2Pwd(keyEntry, pfxFilePth4, newPwd);
        return flag1 && flag2 && flag3;
    }

    /**
     * 将证书库中对应别名的证书生成标准pfx-p12文件<br>
     * 生成的文件存放在固定目录
     *
     * @param alias
     *            证书别名
     * @param pwd
     *            证书密码
     * @return pfx-p12文件所在路径,包括名称
     * @throws PNXCertException
     */
    public String getCertPfxFilePath(String alias, String pwd)
            throws PNXCertException {
        // Exports the entry to a .pfx named after the certificate's CN and serial, and reuses that
        // file if it already exists. The existence check is repeated inside synchronized(this) so
        // two threads on the same manager do not both generate it. An existing file is returned as
        // it is, whatever password it was written with.
        MLog.e("jitdev", "getCertPfxFilePath:" + alias);
        reset();
        try {
            KeyEntry keyEntry = certHandler.getKeyEntry(alias, pwd);

            // 生成证书库中的key,Cert为PFX-PKCS12
            X509Cert cert = keyEntry.getCert();
            String certPth = getPfxCertFilePath(cert);

            if (!FileUtil.isFileExist(certPth)) {
                synchronized (this) {
                    if (FileUtil.isFileExist(certPth)) {
                        MLog.e("jitdev", certPth + ",is exits");
                        return certPth;
                    }

                    generatePfxFile(keyEntry.getKey(), cert,
                            pwd.toCharArray(), certPth);
                }
            }
            return certPth;
        } catch (PNXCertException e) {
            MLog.e("getCertPfxFilePath", "Read keyStorage fail", e);
            throw e;
        } catch (Exception e) {
            MLog.e("getCertPfxFilePath",
                    CommonUtil.buildString(
                            new String[]{"create pfx cert file exception[",
                                    "C0100106", "]"}), e);
            throw new PNXCertException("C0100106", e);
        }
    }

    /**
     * 获取证书对应的pfx文件地址
     *
     * @param cert
     * @return
     */
    private String getPfxCertFilePath(X509Cert cert) {

        return getCertFilePath(cert, ".pfx");
    }

    /**
     * Name pattern: the CN from the subject, an underscore and the string serial, with the given
     * extension. CN user01 and serial 1A2B give user01_1A2B.pfx inside the directory
     * buildFilePathByChdir uses.
     */
    private String getCertFilePath(X509Cert cert, String pfx) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(CommonUtil.extractCN(cert.getSubject())).append("_")
                .append(cert.getStringSerialNumber());

        return FileUtil.buildFilePathByChdir(buffer.toString(), pfx);
    }

    /**
     * 导出p12文件
     *
     * @param alias
     *            证书别名
     * @param filePath
     *            文件存放路径
     * @param pwd
     *            证书密码
     * @throws PNXCertException
     */
    public boolean exportP12File(String alias, String filePath, String pwd)
            throws PNXCertException {
        reset();
        try {

            // queryKeyEntry checks the .p12 file, the split files and the handler's key store, in
            // that order, so both SM2 file stores and key-store entries can be exported. The PFX
            // is protected with the same password used to open the entry.
            KeyEntry keyEntry = queryKeyEntry(alias, pwd);

            generatePfxFile(keyEntry.getKey(), keyEntry.getCert(),
                    pwd.toCharArray(), filePath);

            return true;
        } catch (PNXCertException e) {
            MLog.e("exportP12File", "PNXCertException", e);
            throw e;
        } catch (Exception e) {
            MLog.e("exportP12File",
                    CommonUtil.buildString(
                            new String[]{"create pfx cert file exception[",
                                    "C0100106", "]"}), e);
            throw new PNXCertException("C0100106", e);
        }
    }

    /**
     * 设置保存地址
     *
     * @param context
     */
    private void setSaveAddr(Context context) {
        // External storage is used only when its state is MEDIA_MOUNTED, otherwise the internal
        // files directory. The directory <root>/<FILE_SAVE_URI> is created if missing, then
        // pfxFilePath and certFilePath are set; with the default names these are
        // <root>/platform/user_cert.p12 and <root>/platform/cert_x509.cx.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState())) {
            PUBLIC_CACHEDIR = Environment.getExternalStorageDirectory()
                    .getAbsolutePath().trim();
            System.out.println("PUBLIC_CACHEDIR==>" + PUBLIC_CACHEDIR);
        } else {
            Log.w("setSaveAddr",
                    "external storage is not available, certificate store will use internal storage");
            PUBLIC_CACHEDIR = context.getFilesDir().getPath();
        }
        StringBuffer tempZdtFilePath = new StringBuffer();
        tempZdtFilePath.append(PUBLIC_CACHEDIR).append(File.separator)
                .append(FILE_SAVE_URI);
        File zdtFile = new File(tempZdtFilePath.toString());
        if (!zdtFile.exists()) {
            zdtFile.mkdirs();
        }

        String zdtFilePath = zdtFile.getAbsolutePath();

        pfxFilePath = String
                .format("%s%s%s", zdtFilePath, File.separator, privKeyFile);
        certFilePath = String.format("%s%s%s", zdtFilePath, File.separator,
                x509certFile);

        System.out.println("saveRsaCert zdtFilePath:" + zdtFilePath);
        System.out.println("saveRsaCert pfxFile:" + pfxFilePath);
        System.out.println("saveRsaCert certFile:" + certFilePath);
    }

    /**
     * 从文件路径导入PFX-P12证书<br>
     *
     * @param filePath
     * @param p12Pwd
     * @param keyPwd
     * @throws PNXCertException
     */
    public void importP12(String filePath, String p12Pwd, String keyPwd)
            throws PNXCertException {
        // The stream is closed in finally even when the import throws, and a close error is only
        // logged. A missing file becomes C0100111, the same code the stream variant uses for load
        // failures.
        try {
            FileInputStream fis = new FileInputStream(filePath);
            try {
                importP12(fis, p12Pwd, keyPwd);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    MLog.e("importP12", "IOException", e);
                }
            }
        } catch (FileNotFoundException e) {

            MLog.e(CommonUtil.buildString("import P12 exception[",
                    "C0100111", "]"), e.toString(), e);
            throw new PNXCertException("C0100111", e);
        }
    }

    /**
     * 导入PFX-P12证书<br>
     * 导入的P12格式中包含了私钥证书和x509证书
     *
     * @param inputStream
     *            证书文件流
     * @param p12Pwd
     *            标准PFX格式的P12密码
     * @param keyPwd
     *            读取密钥库中对应密钥的的密码
     * @throws PNXCertException
     */
    protected void importP12(InputStream inputStream, String p12Pwd,
                             String keyPwd) throws PNXCertException {
        try {
            // 加载符合标准的P12证书
            KeyEntry keyEntry = CertFileUtil.loadP12File(inputStream, p12Pwd
                    .toCharArray());


            X509Cert cert = keyEntry.getCert();

            // SM2 certificates bypass the handler. They are written as key and .cer files named by
            // the public-key digest, with keyPwd protecting the key file, and the alias is not
            // recorded through CertFileUtil.
            if (CommonUtil.isSM2Cert(cert)) {
                // 如果是sm2国密证书,需要分系统存放
                String alias = getAlias(cert.getPublicKey());

                savePfxCert(keyEntry.getKey(), keyPwd, cert, alias);
                return;
            }


            // 将jkey和x509证书存放到key store
            // 获取摘要作为别名
            String alias = getAlias(cert.getPublicKey());

            // 再记录别名文件
            CertFileUtil.recordCertAlias(alias, "RSA");

            // RSA entries are recorded under their digest alias and stored by the handler, which
            // receives keyPwd first. The P12 password only opens the incoming file.
            certHandler.setPrivateKeyPassWord(keyPwd);

            certHandler.saveKeyCert(keyEntry);

        } catch (PNXCertException e) {
            MLog.e("importP12", "PNXCertException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("importP12", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {

            MLog.e("importP12", CommonUtil.buildString("import P12 exception[",
                    "C0100111", "]"), e);
            throw new PNXCertException("C0100111", e);
        }
    }

    /**
     * 导入签名和加密两个PFX-P12证书<br>
     * 导入的P12格式中包含了私钥证书和x509证书
     *
     * @param signIs
     *            签名证书文件流
     * @param dleIs
     *            加密证书文件流
     * @param p12Pwd
     *            标准PFX格式的P12密码
     * @param keyPwd
     *            读取密钥库中对应密钥的的密码
     * @throws PNXCertException
     */
    protected void importDoubleP12(InputStream signIs, InputStream dleIs,
                                   String p12Pwd, String keyPwd) throws PNXCertException {
        // Both streams open with the same p12Pwd. The signing entry is stored first under its
        // public-key digest, then the encryption entry under that alias plus "_dle". That is the
        // name getCertList hides and tranceKeyEntry looks up on a SoftHandler.
        try {
            // 加载符合标准的P12证书
            KeyEntry keyEntry = CertFileUtil.loadP12File(signIs, p12Pwd
                    .toCharArray());

            X509Cert cert = keyEntry.getCert();

            // 将jkey和x509证书存放到key store
            // 获取摘要作为别名
            String alias = getAlias(cert.getPublicKey());

            // 再记录别名文件
            CertFileUtil.recordCertAlias(alias, "RSA");
            certHandler.setPrivateKeyPassWord(keyPwd);

            certHandler.saveKeyCert(keyEntry);

            // 处理dle证书
            KeyEntry dleKeyentry = CertFileUtil.loadP12File(dleIs, p12Pwd
                    .toCharArray());

            certHandler.saveKeyCertWithAlias(dleKeyentry, alias + "_dle");

        } catch (PNXCertException e) {
            MLog.e("importDoubleP12", "PNXCertException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("importDoubleP12", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {

            MLog.e(CommonUtil.buildString(
                    "import P12 exception[", "C0100111", "]"), e.toString(), e);
            throw new PNXCertException("C0100111", e);
        }
    }


    /**
     * 导出pfx证书文件
     *
     * @param jKey
     * @param cert
     * @param pwd
     * @param certPth
     * @throws PKIException
     */
    private void generatePfxFile(JKey jKey, X509Cert cert, char[] pwd,
                                 String certPth) throws PKIException {
        new PKCS12().generatePfxFile(jKey, cert, pwd, certPth);
    }

    /**
     * 导出sm2类型的国密证书文件<br>
     *
     * @param jKey
     * @param cert
     * @param pwd
     * @param certPth
     * @throws PKIException
     */
    private void generateSmFile(JKey jKey, X509Cert cert, String pwd,
                                String certPth) throws PKIException, IOException {

        // The SM2 file bytes are built from key, certificate and password by
        // SMFileTool.genSM2FileFromJIT, then written at certPth by SmSplitFile.genAllSm2File.
        SmSplitFile.genAllSm2File(SMFileTool.genSM2FileFromJIT(pwd, cert, jKey), certPth);
    }

    /**
     * 导出x509证书
     *
     * @param certPth
     * @param encoded
     * @throws IOException
     */
    private void generateCertFile(String certPth, byte[] encoded)
            throws IOException {
        // FileOutputStream truncates an existing file, so each call replaces the previous
        // certificate at that path. The stream is closed even if the write fails.
        FileOutputStream fos = new FileOutputStream(certPth);
        try {
            fos.write(encoded);
        } finally {
            fos.close();
        }
        MLog.i("generateCertFile", "filePath:" + certPth + ",sm2 cert证书写入成功");
    }

    /**
     * Builds a renewal P10 over the existing key pair in keyEntry through genUpdatedP10Request, so
     * no new key is created. The subject is "CN=<sign>,C=CN".
     */
    private P10RequestData genOldRSAP10(String sign, int keySize, KeyEntry keyEntry) throws PNXCertException {
        String subject = createSubject(sign);
        try {
            return certHandler.genUpdatedP10Request(subject, "RSA", keyEntry);
        } catch (PNXCertException e) {
            MLog.e("genOldRSAP10", "generate RSA P10 requestData PNXCertException",e);
           
            throw e;
        } catch (Exception e) {
            MLog.e("genOldRSAP10", "generate RSA P10 requestData Exception",e);
           
            PNXCertException pe = new PNXCertException("C0100108", e);
            throw pe;
        }
    }

    /**
     * Same as genOldRSAP10, but the caller supplies the complete subject; getP10Byalias passes the
     * stored certificate's subject.
     */
    private P10RequestData genOldRSAP10BySubject(String subject, KeyEntry keyEntry) throws PNXCertException {
        try {
       
            return certHandler.genUpdatedP10Request(subject, "RSA", keyEntry);
        } catch (PNXCertException e) {
            MLog.e("genOldRSAP10BySubject", "generate RSA P10 requestData PNXCertException",e);
           
            throw e;
        } catch (Exception e) {
            MLog.e("genOldRSAP10BySubject", "generate RSA P10 requestData Exception",e);
          
            PNXCertException pe = new PNXCertException("C0100108", e);
            throw pe;
        }
    }
    
    /**
     * Renews an RSA certificate. The gateway issues a random challenge for the old serial, the old
     * key signs it as PKCS#7, and a P10 is sent with that signature. "delay" reuses the old key
     * and skips the double-cert checks; any other mode generates a new key. timeout is passed
     * where the gateway port is expected. In "update" mode the finally block deletes the old
     * certificate after success or the new key after failure.
     */
    public boolean upgradeRSACert(String certAlias, String oldRSACert,
            String password, String url, String mode, int timeout)
            throws PNXCertException, NetException {
        boolean isNew = true;
        boolean upgraded = false;
        String p7Data = null;
        String p10Alias = null;
        P10RequestData rsaProp = null;
        
        reset();

        int keySize;
        try {
            KeyEntry keyEntry = certHandler.getKeyEntry(certAlias, password);
            
            if (keyEntry == null) {
                MLog.e("CertManager", "upgradeRSACert error: keyentry is empty");
                throw new PNXCertException("C0100002");
            }
            MLog.e("CertManager", "serialNumber:"+keyEntry.getCert().getStringSerialNumber());
            MLog.e("CertManager", "certAlias:"+certAlias);
            MLog.e("CertManager", "ckid:"+keyEntry.getAilas());
            
            //获取密钥长度
            DEREncodable _oo = DERSequence.getInstance(Parser.writeBytes2DERObj(keyEntry.getCert().getCertStructure().getSubjectPublicKeyInfo().getPublicKeyData().getBytes())).getObjectAt(0);
            // The key size comes from the RSA modulus, the first INTEGER in the decoded public
            // key: 2048 for a 2048-bit key. A non-INTEGER first element fails with C0100136.
            if (_oo instanceof DERInteger) {
                keySize = ((DERInteger)_oo).getValue().bitLength();
                MLog.i("upgradeRSACert", "RSACert keysize =>"+keySize);
            } else {
                MLog.e("CertManager", "upgradeRSACert error: \u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u957f\u5ea6\u9519\u8bef");
                throw new PNXCertException("C0100136");
            }
            
            // The random is requested for the old certificate's serial and signed with the old key
            // before any new key exists, so a signing failure stops the renewal before anything is
            // generated.
            String signData = requestSignData(keyEntry.getCert().getStringSerialNumber(), url, timeout);
            byte[] p7Encode = getP7SignData(certAlias, signData, password, keyEntry);
            p7Data = new String(Base64.encode(p7Encode));
            certHandler.setPrivateKeyPassWord(password);
            if ("delay".equals(mode)) {
                rsaProp = genOldRSAP10(signData, keySize, keyEntry);
                isNew = false;
            } else {
                rsaProp = genRSAP10(signData, keySize);
            }
            
            String rsaP10 = rsaProp.getP10Request();
            p10Alias = genP10Alias(rsaP10); 
            // Only a new key gets its alias recorded. In delay mode the P10 carries the old public
            // key, so its alias is the digest of the existing key.
            if (isNew) {
                CertFileUtil.recordCertAlias(p10Alias, "RSA");
                
                MLog.i("upgradeRSACert", "gen p10alias =>"+p10Alias);
            }
            
            CertResponse certResponse = upgradeCertsFromCA(p7Data, rsaP10,
                   rsaP10, url, timeout,mode);

            // isNew doubles as verifyDoubleFlag, so a delay renewal is accepted without
            // double-cert key material.
            if (verfiyCertResponseFail(certResponse, "RSA", isNew)) {
                return false;
            }
            saveRSACert(certResponse, p10Alias, rsaProp.getCKID(), isNew,null);
            
            if(needExport){
                setSaveAddr(context);
                
                exportP12File(p10Alias, pfxFilePath, password);
                KeyEntry ke= queryKeyEntry(p10Alias, password);      
                generateCertFile(certFilePath,ke.getCert().getEncoded());
            }
            
            upgraded = true;
            return true;
            
        } catch (PNXCertException pe) {
            MLog.e("upgradeRSACert", "request RSA cert PNXCertException",pe);
            throw pe;
        } catch (PKIException pe) {
            MLog.e("upgradeRSACert", "request RSA cert PKIException",pe);
            throw new PNXCertException("C0100103", pe);
        } catch (NetException e) {
            MLog.e("upgradeRSACert", "request RSA cert NetException",e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("upgradeRSACert", "PNXClientException",e);
            throw new PNXCertException(e.getErrorCode(),e.getErrorDesc());
        } catch (Exception e) {
            MLog.e("upgradeRSACert", "request RSA cert Exception",e);
            throw new PNXCertException("C0100103", e);
        } finally {
            // Cleanup and re-export depend only on mode, so a "delay" renewal never deletes
            // anything here.
            if("update".equals(mode)){
                if(p10Alias != null){
                    if(upgraded){
                        // the new certificate replaces the old one
                        deleteExistCert(certAlias);
                    } else if(certHandler instanceof HardHandler){
                        if(rsaProp != null)
                            deleteExistCert(rsaProp.getCKID());
                    } else {
                        deleteExistCert(p10Alias);
                    }
                }  
                
                if(needExport){
                    setSaveAddr(context);
                    
                    // getCertList().get(0) is whichever entry the listing returns first. In update
                    // mode with needExport set, this block runs after success and after failure
                    // alike.
                    String aliasStr = getCertList().get(0).getAilas();
                    exportP12File(aliasStr, pfxFilePath,password);
                    
                    try {
                        KeyEntry ke= queryKeyEntry(aliasStr, password);
                        
                        generateCertFile(certFilePath,ke.getCert().getEncoded());
                        
                    } catch (PKIException e) {
                        throw new PNXCertException("C0100103", e);
                    } catch (Exception e) {
                        throw new PNXCertException("C0100103", e);
                    }
                 }

            }
            
        }
    }
    
    
    
    /**
     * SM2 renewal with the same challenge, sign and request flow as upgradeRSACert. The old key is
     * loaded with getSm2KeyEntry, and an empty random fails with C0100135. "delay" builds a P10
     * over the old key, while other modes generate a new key and record its alias as SM2. isNew is
     * both the double-cert flag and saveSM2Cert's isP7b. No export happens here.
     */
    public boolean upgradeSM2Cert(String certAlias, String oldSM2Cert,
            String password, String url, String mode, int timeout)
            throws PNXCertException, NetException {
        String p7Data = null;
        String p10Alias = null;
        boolean isNew = true;
        boolean upgraded = false;
        P10RequestData sm2Prop = null;
       
        reset();
        try {
            certHandler.setPrivateKeyPassWord(password);
            KeyEntry keyEntry = certHandler.getSm2KeyEntry(certAlias, password);
            if (keyEntry == null) {
                MLog.e("CertManager", "keyentry is empty");
                throw new PNXCertException("C0100002");
            }
            
            String signData = requestSignData(keyEntry.getCert().getStringSerialNumber(), url, timeout);
            if(CommonUtil.isEmpty(signData)){
                MLog.e("CertManager", "signData is empty");
                throw new PNXCertException("C0100135");
            }
            byte[] p7Encode = getP7SignData(certAlias, signData, password, keyEntry);
            p7Data = new String(Base64.encode(p7Encode));

            if ("delay".equals(mode)) {
                // getOldSM2P10 builds the P10 with the handler's current session and sets the CKID
                // from the old private key, which saveSM2Cert then receives as oldCkid.
                sm2Prop = getOldSM2P10(signData, certHandler.getSession(), keyEntry);
                isNew = false;
            } else {
                sm2Prop = genSM2P10(signData, 1024);
            }

            String sm2P10 = sm2Prop.getP10Request();
            p10Alias = genP10Alias(sm2P10); 
        
            if("delay".equals(mode))
                MLog.i("delay_upgradeSM2Cert_10alias", "p10alias = >"+p10Alias+",certAlias = >"+certAlias);
            else {
                CertFileUtil.recordCertAlias(p10Alias, "SM2");
                MLog.i("update_upgradeSM2Cert_10alias", "p10alias = >"+p10Alias+",certAlias = >"+certAlias);
            }
            
            CertResponse certResponse = upgradeCertsFromCA(p7Data, sm2P10,
                    url, timeout, mode);
            if(verfiyCertResponseFail(certResponse, "SM2", isNew)){
                return false;
            }
        
            saveSM2Cert(certResponse, p10Alias, password, sm2Prop.getCKID(), isNew);
            
            upgraded = true;
            return true;
        } catch (PNXCertException pe) {
            MLog.e("upgradeSM2Cert", "request SM2 cert PNXCertException",pe);
            throw pe;
        } catch (NetException e) {
            MLog.e("upgradeSM2Cert", "request SM2 cert NetException",e);
            e.printStackTrace();
            throw e;
        } catch (PNXClientException e) {
            MLog.e("upgradeSM2Cert", "PNXClientException",e);
            throw new PNXCertException(e.getErrorCode(),e.getErrorDesc());
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("upgradeSM2Cert", "request SM2 cert Exception",e);
            throw new PNXCertException("C0100103", e);
           
        }finally{
            // In "update" mode, success deletes the old certificate and failure deletes the new
            // key, by CKID on a HardHandler and by p10 alias otherwise.
            if("update".equals(mode)){
                if(p10Alias != null){
                    if(upgraded){
                        // the new certificate replaces the old one
                        deleteExistCert(certAlias);
                    } else if(certHandler instanceof HardHandler){
                        if(sm2Prop != null)
                            deleteExistCert(sm2Prop.getCKID());
                    } else {
                        deleteExistCert(p10Alias);
                        
                    }
                 }
            }
        }
        
    }

    /**
     * Fetches the gateway's random challenge for a certificate serial, through the XML GETRANDOM
     * service or <path>/get_random in JSON mode. Any gateway error becomes C0100102 with the code
     * in the message, and an empty JSON body is C0100133. Callers sign the returned text with
     * getP7SignData.
     */
    private String requestSignData(String identifyCode, String gatewayIp, int gatewayPort)
            throws PNXCertException, NetException {
        String sign = "";
        GetRandomResponse getRandomResponse = null;
        if (TextUtils.isEmpty(CertUrlUtil.JSONMODEL_PATH)) {
            StringBuffer inParam = MessageAssembly.appendCertSnBodyRequest(identifyCode);
            MLog.i("requestSignData", "INPARAM:" + inParam.toString());
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Service-Type", "GETRANDOM");
            headerMap.put("Content-Type", "application/json");
            ConnectParam connectParam = new ConnectParam(gatewayIp, gatewayPort, "GETRANDOM", 1);
            connectParam.setHeaderParams(headerMap);
            connectParam.setBodyParams(inParam.toString());
            byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);
            getRandomResponse = GwReponseParse.parserMCSUpdatedCertResponse(returnData);
            if (!getRandomResponse.getErrorcode().equals("0")) {
                String errMessage = CommonUtil
                        .buildString(getRandomResponse.getErrorcode(), "[",
                                getRandomResponse.getErrormsg(), "]");
                throw new PNXCertException("C0100102", errMessage);
            }
            sign = getRandomResponse.getRandom();
        } else {
            String inParam1 = MakeRequest.makeRandomRequest(identifyCode);
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Service-Type", "GETRANDOM");
            headerMap.put("Content-Type", "application/json");
            ConnectParam connectParam1 = new ConnectParam(gatewayIp, gatewayPort,
                    CertUrlUtil.JSONMODEL_PATH + "/get_random", 1);
            connectParam1.setHeaderParams(headerMap);
            connectParam1.setBodyParams(inParam1);
            byte[] returnData1 = NetExecutors.getHttpExecutor().execute(connectParam1);
            String dataString = ResponseFactory.getInstance().getBodey(returnData1);
            MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:" + dataString);
            if (dataString.equals("")) {
                throw new PNXCertException("C0100133");
            }
            getRandomResponse = JSON.parseObject(dataString, GetRandomResponse.class);
            if (!getRandomResponse.getErrCode().equals("0")) {
                // Example: code E02 with message "E02 not found" yields "[E02] not found"; a
                // message that does not contain the code is kept whole.
                String errMessage1 = !getRandomResponse.getMessage()
                        .contains(getRandomResponse.getErrCode()) ?
                        getRandomResponse.getMessage() :
                        getRandomResponse.getMessage().replace(getRandomResponse.getErrCode(), "");
                errMessage1 = CommonUtil
                        .buildString("[", getRandomResponse.getErrCode(), "]", errMessage1);
                throw new PNXCertException("C0100102", errMessage1);
            }
            sign = getRandomResponse.getRandom();
        }
        return sign;
    }


    /**
     * Signs origData as PKCS#7 with the entry's key, loading the entry by alias when none is
     * given. SM2 certificates use SM3withSM2 and the SM P7 format; all others use SHA1withRSA.
     * IOException maps to C0100001, and other failures to C0100701 on a hard card or C0100202
     * otherwise.
     */
    protected byte[] getP7SignData(String ailas, String origData, String keypad, KeyEntry key)
            throws PNXCertException {
        reset();
        try {
            if (key == null) {
                key = certHandler.getKeyEntry(ailas, keypad);
            }
            String MechName = "SHA1withRSAEncryption";
            boolean isSign = false;
            if (CommonUtil.isSM2Cert(key.getCert())) {
                MechName = "SM3withSM2Encryption";
                isSign = true;
            } else {
                MechName = "SHA1withRSAEncryption";
            }

            Session theSessionSign = certHandler.getSession();
            Mechanism Mech = new Mechanism(MechName);
            PKCS7 pkcs7 = new PKCS7(theSessionSign);
            pkcs7.setIsSMP7(isSign);
            P7Param ap7param1 = new P7Param();
            ap7param1.SetSignParam(key.getKey(), Mech,
                    new X509Cert[] { key.getCert() }, null, null, null);
            byte[] signp7 = pkcs7.genP7_Sign(origData.getBytes(), new P7Param[] { ap7param1 }, true);
            return signp7;
        } catch (PNXCertException e) {
            MLog.e("getP7SignData", "CertSign PNXCertException", e);
            throw e;
        } catch (IOException e) {
            MLog.e("getP7SignData", "CertSign IOException", e);
            throw new PNXCertException("C0100001", e);
        } catch (Exception e) {
            MLog.e("getP7SignData", "CertSign Exception", e);
            if (isHardCard()) {
                throw new PNXCertException("C0100701", e);
            }
            throw new PNXCertException("C0100202", e);
        }
    }


    /**
     * 旧证书通过CA更新获取新的证书
     * @param ailas
     * @param subject
     * @param mcsURL
     * @param gatewayPort
     * @param password
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    private CertResponse upgradeCertsFromCA(String ailas, String subject, String mcsURL,
            int gatewayPort, String password) throws PNXCertException, NetException {
        // Sends the same P10 as both the old and the new subject value.
        return upgradeCertsFromCA(ailas, subject, subject, mcsURL, gatewayPort, password);
    }

    /**
     * Posts the PKCS#7 signature (passed in ailas) and the P10 to the CERTUPDATE service or
     * <path>/cert_update_apply_and_down; the last parameter carries the caller's mode. Any gateway
     * error becomes C0100105, and an empty JSON reply C0100133.
     */
    private CertResponse upgradeCertsFromCA(String ailas, String oldSubject, String newSubject,
            String mcsURL, int gatewayPort, String password) throws PNXCertException, NetException {
        CertResponse certUpdateResponse = null;

        if (TextUtils.isEmpty(CertUrlUtil.JSONMODEL_PATH)) {
            StringBuffer inparam = MessageAssembly
                    .appendUdCertCABodyRequest(ailas, oldSubject, newSubject, password);
            MLog.i("upgradeCertsFromCA", "INPARAM:" + inparam.toString());
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Service-Type", "CERTUPDATE");
            ConnectParam connectParam = new ConnectParam(mcsURL, gatewayPort, "CERTUPDATE", 1);
            connectParam.setHeaderParams(headerMap);
            connectParam.setBodyParams(inparam.toString());
            byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);
            certUpdateResponse = GwReponseParse.parserCertResponse(returnData);
            if (!certUpdateResponse.getErrorcode().equals("0")) {
                String errMessage = CommonUtil
                        .buildString(certUpdateResponse.getErrorcode(), "[",
                                certUpdateResponse.getErrormsg(), "]");
                throw new PNXCertException("C0100105", errMessage);
            }
        } else {
            String inparam = MakeRequest
                    .makeUdCertCABodyRequest(ailas, oldSubject, newSubject, password);

            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Service-Type", "CERTUPDATE");
            headerMap.put("Content-Type", "application/json");
            ConnectParam connectParam = new ConnectParam(mcsURL, gatewayPort,
                    CertUrlUtil.JSONMODEL_PATH + "/cert_update_apply_and_down", 1);
            connectParam.setHeaderParams(headerMap);
            connectParam.setBodyParams(inparam.toString());

            byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);
            if (returnData.length == 0) {
                throw new PNXCertException("C0100133");
            }
            String dataString = ResponseFactory.getInstance().getBodey(returnData);

            MLog.i("upgradeCertsFromCA", dataString);

            certUpdateResponse = JSON.parseObject(dataString, CertResponse.class);
            if (!certUpdateResponse.getErrCode().equals("0")) {
                String errMessage = !certUpdateResponse.getMessage()
                        .contains(certUpdateResponse.getErrCode()) ?
                        certUpdateResponse.getMessage() :
                        certUpdateResponse.getMessage()
                                .replace(certUpdateResponse.getErrCode(), "");
                errMessage = CommonUtil.buildString("[", certUpdateResponse.getErrCode(), "]", errMessage);
                throw new PNXCertException("C0100105", errMessage);
            }
        }
        return certUpdateResponse;
    }

    /**
     *
     * <p>getSM2KeyEntity</p>
     * <p>Description:获取SM2密钥</p>
     * <p>@param alias
     * <p>@param keypad
     * <p>@return
     * <p>@throws Exception<p>
     */
    public KeyEntry getSm2KeyEntity(String alias, String keypad) throws Exception {
        // Looks only at the .p12 file form and loads it without the manager's context and bind.
        // Split files and key-store entries return null.
        String sm2key = FileUtil.buildFilePathByChdir(alias, ".p12");
        if (FileUtil.isFileExist(sm2key)) {
            KeyEntry entry = CertFileUtil.loadSM2KeyEntry(keypad, sm2key);
            return entry;
        }
        return null;
    }

    /**
     * Builds an SM3withSM2 renewal P10 over the existing key pair, with subject
     * "CN=<subject>,C=CN". The CKID is the private key's getKey bytes read as a String;
     * saveSM2Cert later receives it as the old key identifier. Library errors map to C0100107.
     */
    private P10RequestData getOldSM2P10(String subject, Session theSession, KeyEntry key)
            throws PNXCertException {
        P10RequestData p10Requestdata = new P10RequestData();
        String subjectdn = createSubject(subject);
        try {
            JKey pubkey = key.getCert().getPublicKey();
            JKey prikey = key.getKey();
            byte[] PKCS10Data = new PKCS10(theSession).generateCertificationRequestData_B64(
                    "SM3withSM2Encryption", subjectdn, pubkey, null, prikey);
            p10Requestdata.setCKID(new String(prikey.getKey()));
            p10Requestdata.setP10Request(new String(PKCS10Data));
        } catch (PKIException e) {
            MLog.e("getOldSM2P10", "PKIException", e);
            throw new PNXCertException("C0100107", e);
        }
        return p10Requestdata;
    }

    /**
     * Same as getOldSM2P10, but the subject is used exactly as given.
     */
    private P10RequestData getOldSM2P10BySubject(String subjectdn, Session theSession,
            KeyEntry key) throws PNXCertException {
        P10RequestData p10Requestdata = new P10RequestData();
        try {
            JKey pubkey = key.getCert().getPublicKey();
            JKey prikey = key.getKey();
            byte[] PKCS10Data = new PKCS10(theSession).generateCertificationRequestData_B64(
                    "SM3withSM2Encryption", subjectdn, pubkey, null, prikey);
            p10Requestdata.setCKID(new String(prikey.getKey()));
            p10Requestdata.setP10Request(new String(PKCS10Data));
        } catch (PKIException e) {
            MLog.e("getOldSM2P10BySubject", "PKIException", e);
            throw new PNXCertException("C0100107", e);
        }
        return p10Requestdata;
    }

    /**
     * <p>upgradeAllCertAdpter.()</p>
     * <p>Description:旧证书自动升级兼容函数</p>
     * <p>@param alias
     * <p>@param state
     * <p>@param mcsURL
     * <p>@param password
     * <p>@param gatewayPort
     * <p>@return
     * <p>@throws PNXCertException<p>
     */
    public boolean upgradeAllCertAdpter(String alias, String state, String mcsURL,
            String password, int gatewayPort) throws PNXCertException, NetException {
        boolean result = false;

        // The type comes from the full certificate list. An alias that is not present yields ""
        // and C0100114; "SM2" and "RSA" dispatch to the matching upgrade method.
        String certTyep = certType(getCertList(), alias);
        if (certTyep == null || certTyep.equals("")) {
            throw new PNXCertException("C0100114", "非RSA或SM2证书");
        } else if (certTyep.equals("SM2")) {
            MLog.i("CertManager",
                    "====>Adpter CALL upgradeSM2Cert ");
            result = upgradeSM2Cert(alias, "", state, mcsURL, password, gatewayPort);
        } else if (certTyep.equals("RSA")) {
            MLog.i("CertManager",
                    "====>Adpter CALL upgradeRSACert ");
            result = upgradeRSACert(alias, "'", state, mcsURL, password, gatewayPort);
        } else {
            throw new PNXCertException("C0100114", "非RSA或SM2证书");
        }
        return result;
    }

    /**
     * Requests an identify code by SMS. An empty certSn means a first application and a non-empty
     * one a renewal; that choice sets both the gateway service and the error code.
     */
    public void sendSmsWithIdentifyCode(String subjectDN, String mobile, String identifyCode,
            String mcs, int port, String certSn, Map<String, String> nameNuberInfo)
            throws PNXCertException, NetException {
        try {
            requestIdentifyCodeFromCA(subjectDN, mobile, identifyCode, mcs, port, certSn,
                    nameNuberInfo);
        } catch (PNXCertException e) {
            MLog.e("sendSmsWithIdentifyCode", "request get IdentifyCode PNXCertException", e);
            throw e;
        } catch (Exception e) {
            // NetException has no catch of its own, so it lands here and is rethrown unchanged
            // before any wrapping.
            if (e instanceof NetException) {
                throw (NetException) e;
            }
            MLog.e("sendSmsWithIdentifyCode", "request get IdentifyCode Exception", e);

            if (TextUtils.isEmpty(certSn)) {
                this.setErrorCode("C0100118");
                throw new PNXCertException("C0100118", e);
            } else {
                this.setErrorCode("C0100127");
                throw new PNXCertException("C0100127", e);
            }
        }
    }

    /**
     * <p>asySelfCertReq.(异步申请证书，获取请求报文)。</p>
     *
     * @param p1xml
     * @param mcsURL
     * 		网关地址
     * @param certreq
     * @param keypad
     * 		证书口令
     * @param nameNuberInfo
     * @return
     * @throws PNXCertException
     */
    public SelfCert asySelfCertReq(String p1xml, String mcsURL, String certreq, String keypad,
            Map<String, String> nameNuberInfo) throws PNXCertException {
        // Only builds the request through getselfCertReqXmlByAsy; the caller sends it and passes
        // the reply to asySelfCertParse. Failures other than PNXCertException become C0100127.
        try {
            return getselfCertReqXmlByAsy(p1xml, mcsURL, certreq, keypad, nameNuberInfo);
        } catch (PNXCertException e) {
            MLog.e("selfCertReqStep1ByAsy", "PNXCertException", e);
            throw e;
        } catch (Exception e) {
            MLog.e("selfCertReqStep1ByAsy", "Exception", e);
            throw new PNXCertException("C0100127", e);
        }
    }

    /**
     * <p>asySelfCertParse.(异步获取证书，获取验证码解析接口)。</p>
     * <p>Description:异步获取证书，获取验证码解析接口</p>
     * @param selfCert
     * @throws PNXCertException
     */
    public void asySelfCertParse(SelfCert selfCert) throws PNXCertException {
        // A missing reply is C0100133, and a non-"0" errorcode in the parsed reply is C0100127
        // with "code[msg]". Nothing is returned on success.
        if (selfCert == null || TextUtils.isEmpty(selfCert.getReponse())) {
            MLog.e("asySelfCertParse", "self:" + selfCert);
            throw new PNXCertException("C0100133");
        }
        MLog.i("asySelfCertParse", "self:" + selfCert);

        GetIdentifyCodeResponse idcodeRes = GwReponseParse
                .parserMCSIdentifyCodeResponse(selfCert.getReponse().getBytes());
        if (!idcodeRes.getErrorcode().equals("0")) {
            String errMessage = CommonUtil
                    .buildString(idcodeRes.getErrorcode(), "[", idcodeRes.getErrormsg(), "]");
            throw new PNXCertException("C0100127", errMessage);
        }
    }

    /**
     * Overload without the NO-authentication parameters.
     */
    public void sendSmsWithIdentifyCode(String subjectDN, String mobile, String identifyCode,
            String mcs, int port, String certSn) throws NetException, PNXCertException {
        this.sendSmsWithIdentifyCode(subjectDN, mobile, identifyCode, mcs, port, certSn, null);
    }

    /**
     * Overload for a first application: certSn is null, so the first-application service and error
     * code apply.
     */
    public void sendSmsWithIdentifyCode(String subjectDN, String mobile, String identifyCode,
            String mcs, int port) throws NetException, PNXCertException {
        this.sendSmsWithIdentifyCode(subjectDN, mobile, identifyCode, mcs, port, null, null);
    }

    /**
     * <p>getSmsAuthorizeCode.(非自动更新申请用户证书获取授权码接口)。</p>
     * <p>Description:非自动更新申请用户证书获取授权码接口</p>
     * @param subjectDN
     * @param mobile
     * @param identifyCode
     * @param mcs
     * @param port
     * @param certSn
     * @throws PNXCertException
     * @throws NetException
     */
    public void getSmsAuthorizeCode(String subjectDN, String mobile, String identifyCode,
            String mcs, int port, String certSn) throws PNXCertException, NetException {
        // Arguments pass by position into getSmsAuthorizeCodeDeal (appName, userID, mobile, url,
        // port, orgID), so mobile is the value checked for emptiness there. Unexpected failures
        // become C0100118.
        try {
            getSmsAuthorizeCodeDeal(subjectDN, mobile, identifyCode, mcs, port, certSn);
        } catch (NetException e) {
            MLog.e("getSmsAuthorizeCode", "request getSmsAuthorizeCode NetException", e);
            throw e;
        } catch (PNXCertException e) {
            MLog.e("getSmsAuthorizeCode", "request getSmsAuthorizeCode PNXCertException", e);
            throw e;
        } catch (Exception e) {
            MLog.e("getSmsAuthorizeCode", "request getSmsAuthorizeCode Exception", e);
            throw new PNXCertException("C0100118", e);
        }
    }

    /**
     * <p>asyGetSmsCode.(NO注册用户获取验证码接口)。</p>
     * <p>Description:NO注册用户获取验证码接口</p>
     * @param mobile
     * @param mcsURL
     * @param cafps
     * @param password
     * @return
     * @throws PNXCertException
     */
    public SelfCert asyGetSmsCode(String mobile, String mcsURL, String cafps, String password)
            throws PNXCertException {
        try {
            // Builds the request without sending it. The four arguments map in order onto
            // asyGetSmsCodeXml, whose second one must be non-empty. Unexpected failures become
            // C0100118.
            return asyGetSmsCodeXml(mobile, mcsURL, cafps, password);
        } catch (PNXCertException e) {
            MLog.e("asyGetSmsCode", "PNXCertException", e);
            throw e;
        } catch (Exception e) {
            MLog.e("asyGetSmsCode", "Exception", e);
            throw new PNXCertException("C0100118", e);
        }
    }

    public void asyParseSmsCode(SelfCert selfCert) throws PNXCertException {
        // A null selfCert, or one with no request or response text, is rejected with C0100126
        // before any parsing.
        if (selfCert == null || TextUtils.isEmpty(selfCert.getRequest())
                || TextUtils.isEmpty(selfCert.getReponse())) {
            MLog.e("asyParseSmsCode", "self:" + selfCert);
            throw new PNXCertException("C0100126");
        }
        MLog.i("asyParseSmsCode", "self:" + selfCert);

        // A non-"0" errorcode becomes C0100118; on success nothing is returned.
        GetIdentifyCodeResponse idcodeRes = GwReponseParse
                .parserMCSIdentifyCodeResponse(selfCert.getReponse().getBytes());
        if (!idcodeRes.getErrorcode().equals("0")) {
            String errMessage = CommonUtil
                    .buildString(idcodeRes.getErrorcode(), "[", idcodeRes.getErrormsg(), "]");
            throw new PNXCertException("C0100118", errMessage);
        }
    }

    //算法类型返回
    private String certType(List<CertEntry> certEntries, String ailas) {
        // Linear search by exact alias. Returns "" when the list is null, empty or has no match,
        // which callers treat as an unsupported certificate.
        if (certEntries != null && certEntries.size() != 0) {
            for (CertEntry certEntry : certEntries) {
                if (ailas.equals(certEntry.getAilas())) {
                    return certEntry.getKeyType();
                }
            }
        }
        return "";
    }

    /**
     *
     * <p>requestIdentifyCodeFromCA.(申请证书，获取验证码)。</p>
     * <p>Description:申请证书，获取验证码</p>
     *
     * @param subjectDN
     * 			请求主题
     * @param mobile
     * 		手机号码
     * @param identifyCode
     *      身份标识码
     * @param mcsURL
     * 		网关地址
     * @param gatewayPort
     * @param certSn
     * 		老证书标识，非自动升级为空
     * @param nameNuberInfo
     *      NO认证请求参数
     * @throws PNXCertException
     * @throws NetException
     */
    private void requestIdentifyCodeFromCA(String subjectDN, String mobile, String identifyCode,
            String mcsURL, int gatewayPort, String certSn, Map<String, String> nameNuberInfo)
            throws PNXCertException, NetException {
        // mobile is required in both formats (C0100126).
        if (TextUtils.isEmpty(mobile)) {
            throw new PNXCertException("C0100126");
        }

        if (TextUtils.isEmpty(CertUrlUtil.JSONMODEL_PATH)) {
            // The error code depends on certSn: C0100118 for a first application, C0100127 for a
            // renewal. The Service-Type header follows the same choice, while the XML path stays
            // CERTMAKEBYIDENTIFIER.
            String errCode = TextUtils.isEmpty(certSn) ? "C0100118" : "C0100127";
            StringBuffer inParam = MessageAssembly
                    .appendgetIdentifyCodeRequest(subjectDN, mobile, identifyCode, certSn, nameNuberInfo);
            MLog.i("requestIdentifyCodeFromCA",
                    "getIdentifyCodeRequest INPARAM : " + inParam.toString());

            Map<String, String> headerMap = new HashMap<String, String>();

            if (TextUtils.isEmpty(certSn)) {
                headerMap.put("Service-Type", "ACHIEVEIDENTIFIER");
            } else {
                headerMap.put("Service-Type", "APPLYUSERCERT");
            }

            ConnectParam connectParam = new ConnectParam(mcsURL, gatewayPort, "CERTMAKEBYIDENTIFIER", 1);
            connectParam.setHeaderParams(headerMap);
            connectParam.setBodyParams(inParam.toString());
            byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);
            GetIdentifyCodeResponse getIdentifyCodeResponse = GwReponseParse
                    .parserMCSIdentifyCodeResponse(returnData);
            if (!getIdentifyCodeResponse.getErrorcode().equals("0")) {
                String errMessage = CommonUtil
                        .buildString(getIdentifyCodeResponse.getErrorcode(), "[",
                                getIdentifyCodeResponse.getErrormsg(), "]");
                throw new PNXCertException(errCode, errMessage);
            }
        } else {
            String errCode = TextUtils.isEmpty(certSn) ? "C0100118" : "C0100127";
            String inParam = null;
            MLog.i("requestIdentifyCodeFromCA", "getIdentifyCodeRequest INPARAM : " + "");

            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Content-Type", "application/json");
            ConnectParam connectParam;
            String dataString;
            // In JSON mode the same choice also picks the endpoint and builder:
            // <path>/archive_identifier with makeSmsCodeRequest, or <path>/cert_apply with
            // makeCertApply, which adds subject and serial.
            if (TextUtils.isEmpty(certSn)) {
                connectParam = new ConnectParam(mcsURL, gatewayPort, CertUrlUtil.JSONMODEL_PATH + "/archive_identifier", 1);
                headerMap.put("Service-Type", "ACHIEVEIDENTIFIER");
                inParam = MakeRequest.makeSmsCodeRequest(identifyCode, mobile, nameNuberInfo);
            } else {
                connectParam = new ConnectParam(mcsURL, gatewayPort, CertUrlUtil.JSONMODEL_PATH + "/cert_apply", 1);
                headerMap.put("Service-Type", "APPLYUSERCERT");
                inParam = MakeRequest.makeCertApply(identifyCode, subjectDN, mobile, certSn, nameNuberInfo);
            }

            connectParam.setHeaderParams(headerMap);
            connectParam.setBodyParams(inParam.toString());
            byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);

            dataString = ResponseFactory.getInstance().getBodey(returnData);
            MLog.i("sendSms", dataString);
            ApplyResult applyResult = JSON.parseObject(dataString, ApplyResult.class);
            if (!applyResult.getErrCode().equals("0")) {
                String errMessage = !applyResult.getMessage()
                        .contains(applyResult.getErrCode()) ?
                        applyResult.getMessage() :
                        applyResult.getMessage().replace(applyResult.getErrCode(), "");
                errMessage = CommonUtil.buildString("[", applyResult.getErrCode(), "]", errMessage);
                throw new PNXCertException(errCode, errMessage);
            }
        }
    }

    /**
     * JSON-only identify-code request that returns the gateway's SendMessage. Errors become
     * C0100127 with the code in brackets.
     */
    public SendMessage archiveIdentifier(String mobile, String identifyCode, String gatewayIp, int gatewayPort, Map<String, String> nameNuberInfo) throws PNXCertException, NetException {
        if (TextUtils.isEmpty(mobile)) {
            throw new PNXCertException("C0100126");
        }

        MLog.i("requestIdentifyCodeFromCA", "getIdentifyCodeRequest INPARAM : " + "");

        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/json");
        ConnectParam connectParam;
        String dataString;
        connectParam = new ConnectParam(gatewayIp, gatewayPort, CertUrlUtil.JSONMODEL_PATH + "/archive_identifier", 1);
        headerMap.put("Service-Type", "ACHIEVEIDENTIFIER");
        String inParam = MakeRequest.makeSmsCodeRequest(identifyCode, mobile, nameNuberInfo);

        connectParam.setHeaderParams(headerMap);
        connectParam.setBodyParams(inParam.toString());
        byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);

        dataString = ResponseFactory.getInstance().getBodey(returnData);
        MLog.i("sendSms", dataString);
        SendResult sendResult = JSON.parseObject(dataString, SendResult.class);
        if (!sendResult.getErrCode().equals("0")) {
            String errMessage = !sendResult.getMessage()
                    .contains(sendResult.getErrCode()) ?
                    sendResult.getMessage() :
                    sendResult.getMessage().replace(sendResult.getErrCode(), "");
            errMessage = CommonUtil.buildString("[", sendResult.getErrCode(), "]", errMessage);
            throw new PNXCertException("C0100127", errMessage);
        }

        SendMessage sendMessage = sendResult.getData();
        // 配置了标签时隐藏手机号中间四位
        if (!TextUtils.isEmpty(NetPropertiesUtil.getTag())) {
            // The pattern masks the four digits after the first three of an eleven-digit run:
            // 12345678901 becomes 123****8901. Shorter numbers are left unchanged.
            sendMessage.setPhoneNum(sendMessage.getPhoneNum().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        return sendMessage;
    }

	/**
	 * 申请证书的报文
	 * 
	 */
	@SuppressWarnings("unused")
	private SelfCert getselfCertReqXmlByAsy(String appName, String userID, String userName,
			String userCredentials, Map<String, String> paramCertMap) throws Exception {

		// userID, the second argument, must be non-empty (C0100126). The body is built but not
		// sent; the SelfCert carries it with the APPLYUSERCERT header for the caller to transmit.
		if (TextUtils.isEmpty(userID)) {
			MLog.e("getselfCertReqXmlByAsy", CertExceptionCodeDec.getDec("C0100126"));
			throw new PNXCertException("C0100126");
		}

		String inparam = MessageAssembly.appendgetIdentifyCodeRequest(appName, userID, userName, userCredentials,
				paramCertMap).toString();

		SelfCert selfCert = new SelfCert("APPLYUSERCERT");
		selfCert.setHeaderByKey("Service-Type", "APPLYUSERCERT");
		selfCert.setRequest(inparam);
		MLog.i("getselfCertReqXmlByAsy", "getselfCertReqXmlByAsy INPARAM : " + selfCert);

		return selfCert;
	}

	private void getSmsAuthorizeCodeDeal(String appName, String userID, String mobile,
										 String url, int port, String orgID) throws PNXCertException, NetException {

		// Sends the XML request synchronously with service type ACHIEVEIDENTIFIER to path
		// CERTMAKEBYIDENTIFIER. A non-"0" errorcode becomes C0100118.
		if (TextUtils.isEmpty(userID)) {
			throw new PNXCertException("C0100126");
		}

		String inparam = MessageAssembly.appendgetSmsAuthizeCodeRequest(appName, userID, mobile, orgID)
				.toString();
		MLog.i("getSmsAuthorizeCodeDeal", "getSmsAuthorizeCode INPARAM : " + inparam);
		Map<String, String> header = new HashMap<>();
		header.put("Service-Type", "ACHIEVEIDENTIFIER");
		ConnectParam packageInfo = new ConnectParam(url, port, "CERTMAKEBYIDENTIFIER", 1);
		packageInfo.setHeaderParams(header);
		packageInfo.setBodyParams(inparam);
		GetIdentifyCodeResponse parserReps = GwReponseParse
				.parserMCSIdentifyCodeResponse(NetExecutors.getHttpExecutor().execute(packageInfo));

		if (!parserReps.getErrorcode().equals("0")) {
			throw new PNXCertException("C0100118",CommonUtil.buildString(parserReps.getErrorcode(),"["
					,parserReps.getErrormsg(),"]"));
		}
	}
	/**
	 * 异步获取短信验证码的报文
	 * 
	 */
	private SelfCert asyGetSmsCodeXml(String appName, String userID, String mobile,
			String userCredentials) throws PNXCertException {
		// userID must be non-empty. The SelfCert is built with CERTMAKEBYIDENTIFIER while its
		// Service-Type header is ACHIEVEIDENTIFIER, the same pair the synchronous
		// getSmsAuthorizeCodeDeal sends.
		if (TextUtils.isEmpty(userID)) {
			throw new PNXCertException("C0100126");
		}

		String inparam = MessageAssembly.appendgetSmsAuthizeCodeRequest(appName, userID, mobile, userCredentials)
				.toString();
		MLog.i("asyGetSmsCodeXml", "asyGetSmsCodeXml INPARAM : " + inparam);
		
		SelfCert selfCert = new SelfCert("CERTMAKEBYIDENTIFIER");
		selfCert.setHeaderByKey("Service-Type", "ACHIEVEIDENTIFIER");
		selfCert.setRequest(inparam);
		return selfCert;
	}
	/**
	 * The entry, taken from the .p12, split files or key store, is re-encoded as an SM2 key file
	 * protected by keystorePWD and written to filePath, replacing any existing file.
	 */
	public boolean exportSm2P12File(String alias, String filePath, String keystorePWD)
			throws PNXCertException {
		reset();
		try {
			KeyEntry entry = queryKeyEntry(alias,keystorePWD);
			byte[] sm2File = SMFileTool.genSM2FileFromJIT(keystorePWD,entry.getCert(),entry.getKey());
			FileOutputStream fos = new FileOutputStream(filePath);
			try {
				fos.write(sm2File);
			} finally {
				fos.close();
			}
			return true;
		}  catch(PNXCertException e){
			MLog.e("exportSm2P12File", "PNXCertException", e);
			setErrorCode(e.getErrorCode());
			throw e;
		}catch (Exception e) {
			setErrorCode("C0100106");
			MLog.e("exportSm2P12File",
					CommonUtil.buildString("create pfx cert file exception[",
							"C0100106","]"), e);
			throw new PNXCertException("C0100106", e);
		}
	}


	/**
	 * Same encoding as exportSm2P12File, returned in memory instead of written to disk.
	 */
	protected byte[] exportSm2P12Byte(String alias, String keystorePWD)
			throws PNXCertException {
		reset();
		try {
			KeyEntry entry = queryKeyEntry(alias,keystorePWD);
			byte[] sm2File = SMFileTool.genSM2FileFromJIT(keystorePWD,entry.getCert(),entry.getKey());
			return sm2File;
		} catch (PNXCertException e) {
			MLog.e("exportSm2P12Byte", "PNXCertException", e);
			setErrorCode(e.getErrorCode());
			throw e;
		}catch (Exception e) {
			setErrorCode("C0100106");
			MLog.e("exportSm2P12Byte",
					CommonUtil.buildString("create pfx cert file exception[",
							"C0100106","]"), e);
			throw new PNXCertException("C0100106", e);
		}
	}

	/**
	 * Four cases in order. A double .p12 store or a fully split double store gives a zip holding
	 * <alias>.sm2 and <alias>_dle.sm2, with suffix "doublesm2". Without split files, the single
	 * entry comes from exportSm2P12Byte; with only single split files, it is read from them.
	 * Single results have suffix "sm2".
	 */
	public CertExportEntry exportsm2CertData(String alias, String keystorePWD)throws PNXCertException {
		reset();
		CertExportEntry certExportEntry = new CertExportEntry();
		try{
			if(CertFileUtil.isSm2DoubleCert(alias)){
				String zipEntryFileName = "";
				String zipDoubleEntryFileName = "";
				ByteArrayOutputStream baos = null;
				ZipOutputStream zipout = null;
				zipEntryFileName = String.format("%s%s", alias, ".sm2");
				zipDoubleEntryFileName = String.format("%s%s%s",alias, "_dle",".sm2");
				byte[] sm2FileSignCert = null;
				byte[] sm2FileEncCert = null;
				KeyEntry sm2SignKeyEntry = queryKeyEntry(alias,keystorePWD);
				sm2FileSignCert = SMFileTool.genSM2FileFromJIT(keystorePWD,
						sm2SignKeyEntry.getCert(),sm2SignKeyEntry.getKey());
				KeyEntry sm2EncKeyEntry = CertFileUtil.loadSM2KeyEntry(keystorePWD,
						FileUtil.buildFilePathByChdir(alias,".doublep12"),context,bind);
				sm2FileEncCert = SMFileTool.genSM2FileFromJIT(keystorePWD,
						sm2EncKeyEntry.getCert(),sm2EncKeyEntry.getKey());

				baos = new ByteArrayOutputStream();
				zipout = new ZipOutputStream(baos);
				zipout.putNextEntry(new ZipEntry(zipEntryFileName));
				zipout.write(sm2FileSignCert);
				zipout.putNextEntry(new ZipEntry(
						zipDoubleEntryFileName));
				zipout.write(sm2FileEncCert);
				// Closing the ZipOutputStream writes the end of the last entry and the central
				// directory into baos, so it must happen before toByteArray; otherwise the archive
				// would be incomplete.
				zipout.close();
				certExportEntry.setData(baos.toByteArray());
				baos.close();

				certExportEntry.setSuffix("doublesm2");
			}else if(CertFileUtil.isSm2AllSplitFileExists(alias)){
				String zipEntryFileName = "";
				String zipDoubleEntryFileName = "";
				ByteArrayOutputStream baos = null;
				ZipOutputStream zipout = null;
				zipEntryFileName = String.format("%s%s", alias, ".sm2");
				zipDoubleEntryFileName = String.format("%s%s%s",alias, "_dle",".sm2");
				byte[] sm2FileSignCert = null;
				byte[] sm2FileEncCert = null;
				KeyEntry sm2SignKeyEntry = CertFileUtil.loadSM2SplitFile(alias
						,keystorePWD,context,bind);
				sm2FileSignCert = SMFileTool.genSM2FileFromJIT(keystorePWD,
						sm2SignKeyEntry.getCert(),sm2SignKeyEntry.getKey());
				KeyEntry sm2EncKeyEntry = CertFileUtil.loadSM2SplitFile(alias
						,keystorePWD,context,bind ,".doublejit");
				sm2FileEncCert = SMFileTool.genSM2FileFromJIT(keystorePWD,
						sm2EncKeyEntry.getCert(),sm2EncKeyEntry.getKey());
				baos = new ByteArrayOutputStream();
				zipout = new ZipOutputStream(baos);
				zipout.putNextEntry(new ZipEntry(zipEntryFileName));
				zipout.write(sm2FileSignCert);
				zipout.putNextEntry(new ZipEntry(
						zipDoubleEntryFileName));
				zipout.write(sm2FileEncCert);
				zipout.close();
				certExportEntry.setData(baos.toByteArray());
				baos.close();

				certExportEntry.setSuffix("doublesm2");

			}else if(!CertFileUtil.isSm2SplitFileExists(alias)){
				certExportEntry.setData(exportSm2P12Byte(alias,keystorePWD));
				certExportEntry.setSuffix("sm2");
			}else{
				try {
					KeyEntry sm2SignKeyEntry = CertFileUtil.loadSM2SplitFile(alias
							,keystorePWD,context,bind);
					certExportEntry.setData(SMFileTool.genSM2FileFromJIT(keystorePWD,
							sm2SignKeyEntry.getCert(),sm2SignKeyEntry.getKey()));
					certExportEntry.setSuffix("sm2");
				}catch (PNXCertException e){
					setErrorCode(e.getErrorCode());
					MLog.e("exportsm2CertData",
							CommonUtil.buildString("create pfx cert file PNXCertException[",
									"C0100106","]"), e);
					throw e;
				}catch (Exception e) {
					setErrorCode("C0100106");
					MLog.e("exportsm2CertData",
							CommonUtil.buildString("create pfx cert file exception[",
									"C0100106","]"), e);
					throw new PNXCertException("C0100106", e);
				}
			}

		}catch (PNXCertException e){
			MLog.e("exportsm2CertData", "PNXCertException", e);
			setErrorCode(e.getErrorCode());
			throw e;
		}catch (Exception e) {
			setErrorCode("C0100106");
			MLog.e("exportsm2CertData",
					CommonUtil.buildString("create pfx cert file exception[",
							"C0100106","]"), e);
			throw new PNXCertException("C0100106", e);
		}
		return certExportEntry;
	}

	public CertExportEntry exportRsaCertData(String alias, String keystorePWD)throws PNXCertException {
		reset();
		CertExportEntry certExportEntry = new CertExportEntry();
		try{
			KeyEntry rsaDoubleEntry = null;
			try {
				 // The encryption half is optional. A failed lookup of alias + "_dle" is only
				 // logged, which leaves rsaDoubleEntry null and selects the single .pfx path.
				 rsaDoubleEntry = queryKeyEntry(alias + "_dle",keystorePWD);
			}catch (Exception e){
				MLog.e("exportRsaCertData","exportRsaCertData queryKeyEntry",e);
			}
			KeyEntry rsaSingleEntry = queryKeyEntry(alias,keystorePWD);
			if (rsaSingleEntry == null) {
				throw new PNXCertException("C0100106","单证解析失败");
			}
			PKCS12 pkcs12 = new PKCS12();
			// Both halves use keystorePWD as the PFX password. The zip holds <alias>.pfx and
			// <alias>.doublepfx, and any failure becomes C0100106.
			if(rsaDoubleEntry != null && rsaSingleEntry != null){
                String zipEntryFileName = "";
                String zipDoubleEntryFileName = "";
                ByteArrayOutputStream baos = null;
                ZipOutputStream zipout = null;
                zipEntryFileName = String.format("%s%s", alias, ".pfx");
                zipDoubleEntryFileName = String.format("%s%s",alias, ".doublepfx");
                byte[] pfxFileSignCert = null;
                byte[] pfxFileEncCert = null;
                pfxFileSignCert = pkcs12.generatePfxData(rsaSingleEntry.getKey(),
                        rsaSingleEntry.getCert(),keystorePWD.toCharArray());
                pfxFileEncCert = pkcs12.generatePfxData(rsaDoubleEntry.getKey(),
                        rsaDoubleEntry.getCert(), keystorePWD.toCharArray());
                baos = new ByteArrayOutputStream();
                zipout = new ZipOutputStream(baos);
                zipout.putNextEntry(new ZipEntry(zipEntryFileName));
                zipout.write(pfxFileSignCert);
                zipout.putNextEntry(new ZipEntry(zipDoubleEntryFileName));
                zipout.write(pfxFileEncCert);
                zipout.close();
                certExportEntry.setData(baos.toByteArray());
                baos.close();
                certExportEntry.setSuffix("doublepfx");
            }else{
                certExportEntry.setData(pkcs12.generatePfxData(rsaSingleEntry.getKey(),
                        rsaSingleEntry.getCert(),keystorePWD.toCharArray()));
                certExportEntry.setSuffix("pfx");
            }
		} catch (Exception e) {
			MLog.e("exportRsaCertData","Exception",e);
			setErrorCode("C0100106");
			throw new PNXCertException("C0100106", e);
		}
		return certExportEntry;
	}

	/**输入流解析证书
	 *rsa 双证
	 * @throws Exception
	 * */
	private void importRsaDoubleCertByZip(ZipEntry zipSignEntry,
										  ZipEntry zipEncEntry,ZipFile zipInFile,String alias, String keystorePWD)
			throws Exception {
		// Opens both zip entries and hands them to importDoubleP12, with alias and keystorePWD in
		// its p12Pwd and keyPwd positions. The streams are closed after the import returns.
		InputStream signFileInput = zipInFile.getInputStream(zipSignEntry);
		InputStream encFileInput = zipInFile.getInputStream(zipEncEntry);
		importDoubleP12(signFileInput, encFileInput, alias,keystorePWD) ;
		signFileInput.close();
		encFileInput.close();
	}

	private void importSm2DoubleCertByZip(ZipEntry zipSignEntry,
										  ZipEntry zipEncEntry,ZipFile zipInFile,String alias, String keystorePWD)
			throws Exception {
		// Order matters. The signing entry is parsed first, and SMFileTool.getCert() takes no
		// argument, so before the encryption entry it returns the certificate parsed last, the
		// signing one. Its digest becomes sm2Alias, which stores the encryption files under the
		// signing certificate's name with type 2.
		int importType = 1;
		String sm2Alias = null;
		if(zipSignEntry != null){
			InputStream signFileInput = zipInFile.getInputStream(zipSignEntry);
			setSm2P12(signFileInput,alias,keystorePWD,importType,sm2Alias);
			signFileInput.close();
		}

		if (zipEncEntry != null){
			importType = 2;
			sm2Alias = getAlias(SMFileTool.getCert().getPublicKey());
			InputStream encFileInput = zipInFile.getInputStream(zipEncEntry);
			setSm2P12(encFileInput,alias,keystorePWD,importType,sm2Alias);
		}
	}
	/**
	 * Parses the SM2 file into SMFileTool, then imports it. An empty sm2Alias falls back to the
	 * parsed certificate's own digest.
	 */
	private void setSm2P12(InputStream zipInputStream,String alias,String keystorePWD,int importType,String sm2Alias) throws Exception {
		SMFileTool.parseSMFile(zipInputStream,alias);
		X509Cert cert = SMFileTool.getCert();
		if(sm2Alias == null || sm2Alias.isEmpty()){
			sm2Alias = getAlias(cert.getPublicKey());
		}
		importSm2P12(importType ,sm2Alias,keystorePWD);
	}
	/**
	 * Writes the SM2 key and certificate just parsed into SMFileTool. When bind is "1", the
	 * password is first transformed by CommonUtil.genPassWord with the context, so the files are
	 * protected with the derived value; a transformation failure is C0100137. Type 1 writes .jit
	 * and .cer, type 2 writes .doublejit and .doublecer, and other values leave both suffixes
	 * empty. The alias is recorded as SM2 before it is converted for the file name.
	 */
	private void importSm2P12(int importType,String alias, String keystorePWD) throws PNXCertException {
		if("1".equals(bind)){
			try {
				keystorePWD = CommonUtil.genPassWord(context, keystorePWD);
			} catch (PNXClientException e) {
				MLog.e("importSm2P12", "PNXClientException", e);
				throw new PNXCertException("C0100137");
			}
		}
		try {
			JKey sm2PrvKey = SMFileTool.getPrvKey();
			X509Cert cert = SMFileTool.getCert();
			String sm2P12FilePath = "";
			String sm2P12CertPath = "";
			CertFileUtil.recordCertAlias(alias,"SM2");
			alias = FileUtil.convertBase64Biagonal(alias);
			String fileSuffix ="";
			String certSuffix = "";
			switch (importType){
				case 1:
					fileSuffix = ".jit";
					certSuffix = ".cer";
					break;
				case 2:
					fileSuffix = ".doublejit";
					certSuffix = ".doublecer";
					break;
				default:
					break;
			}
			sm2P12FilePath = FileUtil.buildFilePathByChdir(alias,fileSuffix);
			sm2P12CertPath = FileUtil.buildFilePathByChdir(alias, certSuffix);
			generateSmFile(sm2PrvKey, cert, keystorePWD, sm2P12FilePath);
			generateCertFile(sm2P12CertPath, cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0100111");
			MLog.e("importSm2P12",
					CommonUtil.buildString("import P12 exception[",
							"C0100111","]"), e);
			throw new PNXCertException("C0100111", e);
		}
	}
	/**
	 * Stream variant: parses the input itself and writes .p12/.cer or .doublep12/.doublecer, the
	 * names the .p12 lookups elsewhere test for. It does not record the alias. Every failure,
	 * including the password transformation, becomes C0100111.
	 */
	private void importSm2P12(InputStream zipInputStream, String alias, String keystorePWD,
							  int importType, String sm2Alias) throws PNXCertException {
		try {
			if("1".equals(bind)){
				keystorePWD = CommonUtil.genPassWord(context, keystorePWD);
			}
			SMFileTool.parseSMFile(zipInputStream,alias);
			JKey sm2PrvKey = SMFileTool.getPrvKey();
			X509Cert cert = SMFileTool.getCert();
			String sm2P12FilePath = "";
			String sm2P12CertPath = "";
			if(sm2Alias == null || sm2Alias.isEmpty()){
				sm2Alias = getAlias(cert.getPublicKey());
			}
			alias = FileUtil.convertBase64Biagonal(sm2Alias);
			String fileSuffix ="";
			String certSuffix = "";
			switch (importType){
				case 1:
					fileSuffix = ".p12";
					certSuffix = ".cer";
					break;
				case 2:
					fileSuffix = ".doublep12";
					certSuffix = ".doublecer";
					break;
				default:
					break;
			}
			sm2P12FilePath = FileUtil.buildFilePathByChdir(alias, fileSuffix);
			sm2P12CertPath = FileUtil.buildFilePathByChdir(alias, certSuffix);
			generateSmFile(sm2PrvKey, cert, keystorePWD, sm2P12FilePath);
			generateCertFile(sm2P12CertPath, cert.getEncoded());
		} catch (Exception e) {
			MLog.e("importSm2P12", "Exception", e);
			throw new PNXCertException("C0100111", e);
		}
	}
	
	/**
	 * Path variant producing .jit/.cer or .doublejit/.doublecer and recording the alias as SM2;
	 * failures become C0100111.
	 */
	private void importSm2P12(String sm2FilePath,String alias,String keystorePWD,
							  int importType,String sm2Alias) throws PNXCertException {
		try {
			if("1".equals(bind)){
				keystorePWD = CommonUtil.genPassWord(context, keystorePWD);
			}
			SMFileTool.parseSMFile(sm2FilePath,alias);
			JKey sm2PrvKey = SMFileTool.getPrvKey();
			X509Cert cert = SMFileTool.getCert();
			String sm2P12FilePath = "";
			String sm2P12CertPath = "";
			if(sm2Alias == null || sm2Alias.isEmpty()){
				sm2Alias = getAlias(cert.getPublicKey());
			}
			CertFileUtil.recordCertAlias(sm2Alias,"SM2");
			alias = FileUtil.convertBase64Biagonal(sm2Alias);
			String fileSuffix ="";
			String certSuffix = "";
			switch (importType){
				case 1:
					fileSuffix = ".jit";
					certSuffix = ".cer";
					break;
				case 2:
					fileSuffix = ".doublejit";
					certSuffix = ".doublecer";
					break;
				default:
					break;
			}
			sm2P12FilePath = FileUtil.buildFilePathByChdir(alias, fileSuffix);
			sm2P12CertPath = FileUtil.buildFilePathByChdir(alias, certSuffix);
			generateSmFile(sm2PrvKey,cert,keystorePWD,sm2P12FilePath);
			generateCertFile(sm2P12CertPath,cert.getEncoded());
		}catch (Exception e) {
			MLog.e("importSm2P12", "Exception", e);
			throw new PNXCertException("C0100111", e);
		}
	}
	/**
	 * Imports a single signing SM2 file as type 1, with an alias derived from its certificate.
	 */
	protected void importSm2P12(String sm2FilePath,String alias,String keystorePWD) throws PNXCertException {
		int importType = 1;
		String sm2Alias = null;
		importSm2P12(sm2FilePath,alias,keystorePWD,importType ,sm2Alias);
	}
	/**
	 * 验证密码
	 */
	public boolean verifyPwd(String alias,String pwd) throws PNXCertException {
		// On a HardHandler the check is setPrivateKeyPassWord itself: true is returned unless that
		// call throws, and then the error surfaces as PNXCertException. Otherwise the store is
		// opened in the usual order (.p12, split files, key store), and any failure or a null
		// entry gives false instead of an exception.
		String p12Path  ="";
		KeyEntry keyEntry =null;
		if(this.certHandler instanceof HardHandler) {
			try {
				this.certHandler.setPrivateKeyPassWord(pwd);
				return true;
			} catch (PNXClientException e) {
				MLog.e("verifyPwd", "PNXCertException", e);
				throw new PNXCertException(e.getErrorCode(), e.getErrorDesc(), e);
			}
		}
		p12Path = FileUtil.buildFilePathByChdir(alias,".p12");
		try{
			if(FileUtil.isFileExist(p12Path)) {
				keyEntry = CertFileUtil.loadSM2KeyEntry(pwd,p12Path,context,bind);
			} else {
				if (CertFileUtil.isSm2SplitFileExists(alias)) {
					keyEntry = CertFileUtil.loadSM2SplitFile(alias, pwd, context, bind);
				} else {
					keyEntry = certHandler.getKeyEntry(alias, pwd);
				}
			}
		}catch(PNXCertException pe){
			MLog.e("verifyPwd","certManger verifyPwd",pe);
			return false;
		}catch(Exception e){
			MLog.e("verifyPwd","certManger verifyPwd",e);
			return false;
		}

		return keyEntry != null;
	}
	/**
	 * Dispatches on keyType. "RSA" uses keyLength, "SM2" does not use it, and any other value is
	 * C0100114. The returned P10 stays pending, and its key identifier is available afterwards
	 * from getRsaCKID or getCKID.
	 */
	public String requestP10WitchCredential(String alias, String keystorePWD, int keyLength, String keyType)
			throws PNXCertException {
		String p10XmlString = "";
		if("RSA".equals(keyType)){
			p10XmlString = getRsaP10WitchCredential(alias,keystorePWD,keyLength);
		}else if("SM2".equals(keyType)){
			p10XmlString = getSM2P10WitchCredential(alias,keystorePWD);
		}else{
			throw new PNXCertException("C0100114");
		}
		return p10XmlString;
	}

	/**
	 * 获取p10请求包
	 * @param keyID 证书别名
	 * @param password 密码
	 */
	protected String getSM2P10WitchCredential(String keyID, String password) throws PNXCertException {
		reset();
		// Cleared first so that a failure leaves no stale identifier.
		ckID = "";
		P10RequestData p10RequestData = null;
		String p10Request = null;
		String p10alias = null;
		boolean success = false;
		try {
			// Key size 0 is passed for SM2; keyID and password go to genSM2P10's first and third
			// positions.
			p10RequestData = genSM2P10(keyID, 0, password);
			p10Request = p10RequestData.getP10Request();
			p10alias = genP10Alias(p10Request);
			MLog.i("getSM2P10WitchCredential p10alias before", p10alias);
			// The identifier kept for the pending key depends on the handler: a HardHandler's
			// CKID, or the digest alias with '/' replaced by '-' so it can name a file ("ab/cd="
			// becomes "ab-cd=").
			if(certHandler instanceof HardHandler) {
				p10alias = p10RequestData.getCKID();
				MLog.i("getSM2P10WitchCredential p10alias after", p10alias);
			}else {
				p10alias = p10alias.replaceAll("/", "-");
				MLog.i("getSM2P10WitchCredential p10alias after", p10alias);
			}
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
				// On failure, a HardHandler's generated key is deleted, and for both handlers the
				// temp files named by the identifier are removed.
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
		// After success every other pending temp request is cleared, so only the newest one
		// remains.
		if(!TextUtils.isEmpty(p10alias)) {
			delAllTmpFile(p10alias);
		}
		return p10Request;
	}

	/**
	 * Identifier of the last pending SM2 request. It is empty if the last call failed or none has
	 * run.
	 */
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
		// Lists temp files with the handler's extension (.hardpub or .softpub) in the cache
		// directory. For every name other than currentRealAlias, its temp files are removed; on a
		// HardHandler the key is also deleted unless a certificate with that alias is already
		// listed. hasKeyCertByAlias rebuilds the certificate list for each name, so the cost grows
		// with the number of stale requests.
		String ext = ".softpub";
		if(certHandler instanceof HardHandler) {
			 ext = ".hardpub";
		}
		List<String> list = FileUtil.findFileName(PNXConfigConstant.CACHEDIR, ext);
		for(String alias : list) {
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
		// RSA counterpart of getSM2P10WitchCredential, using cerSize as the key size and rsaCkID
		// as the result field. Unlike the SM2 form, it does not set the error code on failure.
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
		// A HardHandler leaves only a .hardpub file; soft handlers leave .softpub and .softpri.
		if(certHandler instanceof HardHandler) {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".hardpub"));
		}else {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpub"));
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpri"));
		}
	}

	private boolean hasKeyCertByAlias(String alias) {
		// Compares against the trimmed aliases from getCertList; a listing failure counts as no
		// match.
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
		// bizType 0 sends null in the third (keytype) position of the six-argument request, and
		// any other value repeats password there. protectField and modulus take the host and port
		// positions. The raw response is returned without verifying or saving.
		try {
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
		// Rebuilds a CertResponse from the separate parts so the usual verification applies. A
		// failure is C0100124, and an unparsable p7b is C0100111.
		CertResponse certResponse = new CertResponse();
		certResponse.setP7b(p7b);
		certResponse.setDoubleP7b(doubleP7b);
		certResponse.setDoubleEncryptedPrivateKey(doubleEncKEK);
		certResponse.setDoubleEncryptedSessionKey(doubleEncSymmkey);
		certResponse.setSessionKeyAlg(symmAlg);
		if (verfiyCertResponseFail(certResponse, certType, true)) {
			throw new PNXCertException("C0100124");
		}
		X509Cert[] x509Certs;
		try {
			x509Certs = getP7bCert(certResponse, false);
		} catch (PKIException e) {
			throw new PNXCertException("C0100111", "P7b解析失败");
		}
		// The handler locates the pending public-key file matching these certificates and the
		// user, and its private-key path is derived by swapping .softpub for .softpri. replaceAll
		// treats the pattern as a regular expression, so its leading dot matches any character.
		PubFileVo signPubFile = certHandler.getPubCertFileWithP7b(x509Certs, userID);
		//由pub文件路径得到对应pri文件路径
		String signAbsPubFilePath = signPubFile.getPath().replaceAll(".softpub", ".softpri");

		// Only "RSA" selects the RSA import; every other type goes to the SM2 import.
		if ("RSA".equals(certType)) {
			return importRsaCertWithP7b(signAbsPubFilePath, signPubFile, certResponse, userID);
		}
		return importSm2CertWithP7b(signAbsPubFilePath, signPubFile, certResponse, userID);
	}

	/**
	 * 导入单证书
	 */
	public boolean importCertWithP7b(String userID, String certType, String singlePub) throws PNXCertException {
		// Wraps a single certificate: singlePub must parse as a certificate or C0100001 is thrown.
		// No double-cert data is involved.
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
		// A HardHandler stores the certificate under the key-table alias from the pub file; other
		// handlers store it under the private-key file path.
		boolean success = false;
		String realAlias = priPath;
		if (certHandler instanceof HardHandler) {
			// 获取证书在key表中的别名
			realAlias = pubFileVo.getAlias();
		}
		try {
			try {
				// With a double p7b, the encryption certificate is paired by subject. No match
				// throws C0100111, so the catch below deletes the pending key.
				if (!TextUtils.isEmpty(certResponse.getDoubleP7b())) {
					X509Cert[] dx509Certs = getP7bCert(certResponse, true);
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
			// A HardHandler's pending key is deleted only if a certificate with that alias is
			// listed; soft handlers delete it unconditionally. Temp files are removed only after
			// success.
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
		// Single-certificate form of the RSA import, with the same alias choice and cleanup.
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
		// SM2 import: the handler receives the pub file's replaced alias and the private-key path
		// instead of an alias chosen by handler type. Double-cert pairing, cleanup and temp-file
		// removal match the RSA import.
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
		// Single-certificate SM2 import with the same cleanup rules.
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
		// Converts enum keys to their attribute names. deviceType is mandatory (C0100125).
		// deviceID is always set from CommonUtil.genDeviceId, replacing any caller value and
		// falling back to "" if generation throws. Example: {deviceType: phone} becomes
		// {deviceType: phone, deviceID: <id>}. A null map returns null, so no attributes are sent.
		if (attrMap != null) {
			Map<String, String> map = new HashMap<String, String>();
			Set<Entry<CertAndroidAttrEnum, String>> set = attrMap.entrySet();
			for (Entry<CertAndroidAttrEnum, String> entry : set) {
				map.put(entry.getKey().getAttr(), entry.getValue());
			}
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
		// Plain enum-to-name conversion without the device checks; a null map returns null.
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
		// Parses the SM2 file with p12Password and writes .jit and .cer files named by the
		// converted public-key digest, protected with the same password. Unlike the other SM2
		// imports, it neither applies the bind password transformation nor records the alias.
		try {
			SMFileTool.parseSMFile(p12Content, p12Password);
			JKey prvKey = SMFileTool.getPrvKey();
			X509Cert Cert = SMFileTool.getCert();
			String dgPubKey = getAlias(Cert.getPublicKey());
			dgPubKey = FileUtil.convertBase64Biagonal(dgPubKey);// 特殊字符转码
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
			// Rebuilds the full list and deletes the first entry whose serial matches
			// case-insensitively ("0A1B" matches "0a1b"). Listing errors are only logged, so
			// renewals still report success when the old certificate cannot be removed.
			certList = getCertList();
			if (certList != null) {
				for (CertEntry certEntry : certList) {
					MLog.d("delOldCert", "serialNumber1：" + certEntry.getStringSerialNumber() + ",serialNumber2:"
							+ serialNumber);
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
		// "sha1" in any letter case selects SHA1; every other value, including an unknown name,
		// selects SHA256.
		JCrypto jCrypto = JCrypto.getInstance();
		try {
			jCrypto.initialize("JSOFT_LIB", null);
			Session session = jCrypto.openSession("JSOFT_LIB");
			Mechanism mechanism = null;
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
		// Checks that certDer's signature verifies with authCertDer's public key and returns that
		// result. Parse or library failures are C0100109.
		JCrypto jCrypto = JCrypto.getInstance();
		try {
			jCrypto.initialize("JSOFT_LIB", null);
			Session session = jCrypto.openSession("JSOFT_LIB");
			X509Cert userCert = new X509Cert(certDer);
			X509Cert authCert = new X509Cert(authCertDer);
			res = userCert.verify(authCert.getPublicKey(), session);
		} catch (PKIException e1) {
			MLog.e("verifyCert", "PKIException", e1);
			throw new PNXCertException("C0100109", e1);
		}
		return res;
	}

	/**
	 * 
	 * 证书状态变更
	 * <p>证书管理 -> 证书状态变更</p>
	 * @param certAlias 证书别名
	 * @param info 需变更到的状态,如挂起，恢复，作废
	 * @param reason 证书状态变更原因
	 * @param userid 用户ID
	 * @return 无返回值
	 */
	public void certStatusChange(String certAlias, String keypwd, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{
		//重置状态
		reset() ;
		try
		{
			// The key is loaded with getSm2KeyEntry, and the gateway's random for its serial is
			// signed as PKCS#7. That signature, not the serial, is sent as the first request
			// field, in XML or JSON depending on JSONMODEL_PATH.
			certHandler.setPrivateKeyPassWord( keypwd ) ;
			KeyEntry keyEntry = certHandler.getSm2KeyEntry( certAlias, keypwd ) ;
			if(keyEntry == null)
			{
				MLog.e("certStatusChange", "keyentry is empty"  ) ;
				// Plain RuntimeExceptions thrown here are wrapped by the last catch as C0100130.
				throw new RuntimeException( "获取证书密钥信息错误" ) ;
			}

			//需要用到证书序列号，请求napi获取随机数时，需带证书序列号
			String serialNumber = keyEntry.getCert().getStringSerialNumber() ;
			String srcData = requestSignData( serialNumber, ipAddress, port ) ;
			if(CommonUtil.isEmpty(srcData)){
				MLog.e("certStatusChange", "srcData is empty"  ) ;
				throw new RuntimeException( "获取随机数失败" ) ;
			}
			byte[] p7byte = getP7SignData(certAlias, srcData, keypwd, keyEntry) ;
			String p7 = new String( Base64.encode( p7byte ) ) ;
			MLog.i( "TAG_p7", "P7 : " + p7 ) ;
			if (CertUrlUtil.JSONMODEL_PATH.isEmpty())
			{
				certStatusChangeXml( p7, info, reason, userid, ipAddress, port ) ;
			}
			else
			{
				changeCertStatus( p7, info, reason, userid, ipAddress, port ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("certStatusChange", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("certStatusChange", "NetException ", netExcption) ;
			throw netExcption ;
		}
		catch(PNXClientException pnxException)
		{
			String errorCode = pnxException.getErrorCode();     
			MLog.e("certStatusChange", "PNXClientException", pnxException) ;
			throw new PNXCertException(errorCode, pnxException.getErrorDesc()) ;
		}
		catch(Exception exception)
		{
			MLog.e("certStatusChange", "Exception ", exception) ;
			throw new PNXCertException("C0100130", exception ) ;
		}
		//如果是作废，将本地的证书删除
		if(CertChange.Status.REVOKE==info){
			// The local copy is deleted only after the gateway accepted a revocation; other status
			// changes keep it.
			deleteExistCert(certAlias) ;
		}
	}





	/**
	 * 证书状态变更
	 * <p>证书管理 -> 证书状态变更</p>
	 * @return 无返回值
	 */
	public void certRevoke(String cNo, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{
		//重置状态
		reset() ;
		// Status change by certificate number without a signature, always in JSON. Only
		// PNXCertException and NetException are caught, so other runtime failures propagate
		// unwrapped.
		try{
			String inparam = MakeRequest.makeCertRevoke(cNo, info.getStatus(), userid, reason.getCause()) ;
			//头信息
			Map<String, String> headers = new HashMap<String, String>() ;
			headers.put( "Service-Type", "UpdateCertStatus" ) ;
			headers.put( "Content-Type", "application/json" ) ;
			//请求链接
			ConnectParam connectParam = new ConnectParam( ipAddress, port, CertUrlUtil.JSONMODEL_PATH + "/cert_status_update", 1 ) ;
			connectParam.setHeaderParams( headers ) ;
			connectParam.setBodyParams( inparam ) ;
			byte[] outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			
			IResponseFilter factory = ResponseFactory.getInstance();
			String body = factory.getBodey(outbyte);
			if(TextUtils.isEmpty(body) ){
				throw new PNXCertException("C0100133" ) ;
			}
			CertChangeReponse certResponse = JSON.parseObject(body, CertChangeReponse.class) ;
			if(!certResponse.getErrCode().equals( "0" )){
				String zn_msg = certResponse.getMessage() ;
				if(zn_msg.contains(certResponse.getErrCode()))
				{
					zn_msg = zn_msg.replace(certResponse.getErrCode(), "");
				}
				String sysMsginfo = CommonUtil.buildString("[", certResponse.getErrCode(), "]", zn_msg) ;
				throw new PNXCertException("C0100130", sysMsginfo ) ;
			}
		}catch(PNXCertException exception)
		{
			MLog.e("certStatusChange", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("certStatusChange", "NetException ", netExcption) ;
			throw netExcption ;
		}

	}
	/**
	 * 证书状态变更 xml报文
	 * <p>证书管理 -> 证书状态变更</p>
	 */
	private CertChangeReponse certStatusChangeXml(String cNo, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{

		// XML form sent to path CERTUPDATE with service type UpdateCertStatus; a non-"0" errorcode
		// becomes C0100130.
		String inparam = MessageAssembly.appendCertChangeRequest( cNo, info.getStatus(), userid, reason.getCause() ).toString() ; //转换待发送的xml文件
		MLog.i("certStatusChange", "INPARAM:" + inparam ) ;
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "UpdateCertStatus" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "CERTUPDATE", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
		//转换返回值-解析xml文档
		CertChangeReponse certResponse = GwReponseParse.parserCertChangeResponse( outbyte ) ;
		if(!certResponse.getErrorcode().equals( "0" ))
		{
			String sysMsginfo = CommonUtil.buildString(certResponse.getErrorcode(), "[", certResponse.getErrormsg(), "]") ;
			throw new PNXCertException("C0100130", sysMsginfo ) ;
		}

		return certResponse ;
	}

	/**
	 * 证书状态变更 json报文
	 * <p>证书管理 -> 证书状态变更</p>
	 * @throws PNXCertException
	 * @throws NetException 
	 */
	private CertChangeReponse changeCertStatus(String cNo, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{

		// JSON form sent to <path>/cert_status_update. An empty body is C0100133, and an error
		// reply C0100130 with the code in brackets.
		String inparam = MakeRequest.makeCertStatusChange(cNo, info.getStatus(), userid, reason.getCause()); //转换待发送的Json报文
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "UpdateCertStatus" ) ;
		headers.put( "Content-Type", "application/json" ) ;

		// 得到接口返回的json串
		ConnectParam connectParam = new ConnectParam( ipAddress, port, CertUrlUtil.JSONMODEL_PATH + "/cert_status_update", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = NetExecutors.getHttpExecutor().execute(connectParam);

		IResponseFilter factory = ResponseFactory.getInstance() ;
		String body = factory.getBodey( outbyte ) ;
		if(TextUtils.isEmpty(body) )
		{
			throw new PNXCertException("C0100133" ) ;
		}
		CertChangeReponse certResponse = JSON.parseObject(body, CertChangeReponse.class) ;
		if(!certResponse.getErrCode().equals( "0" ))
		{
			String zn_msg = certResponse.getMessage() ;
			if(zn_msg.contains(certResponse.getErrCode()))
			{
				zn_msg = zn_msg.replace(certResponse.getErrCode(), "") ;
			}
			String sysMsginfo = CommonUtil.buildString("[", certResponse.getErrCode(), "]", zn_msg) ;
			throw new PNXCertException("C0100130", sysMsginfo ) ;
		}
		return certResponse ;
	}


	/**
	 * 加载证书密钥：优先读取本地p12文件，其次读取SM2分离文件，否则通过证书处理类获取
	 * 
	 * @param certAlias
	 * @param keyPassword
	 * @return
	 * @throws Exception
	 */
	protected KeyEntry queryKeyEntry(String certAlias, String keyPassword) throws Exception
	{
		// Lookup order is the .p12 file, then split SM2 files, then the handler's key store.
		KeyEntry keyEntry = null ;
		String p12Filepath = FileUtil.buildFilePathByChdir( certAlias, ".p12" ) ;
		if(FileUtil.isFileExist( p12Filepath ))
		{
			keyEntry = CertFileUtil.loadSM2File( p12Filepath, keyPassword, context, bind ) ;
		}
		else
		{
			if(CertFileUtil.isSm2SplitFileExists( certAlias ))
			{
				keyEntry = CertFileUtil.loadSM2SplitFile( certAlias, keyPassword, context, bind ) ;
			}
			else
			{
				// bind and context are pushed into the handler again before the key-store lookup,
				// so a handler installed before they changed still sees the current values.
				certHandler.setBind( bind ) ;
				certHandler.setContext( context ) ;
				keyEntry = certHandler.getKeyEntry( certAlias, keyPassword ) ;
			}
		}

		return keyEntry ;
	}





	/**
	 * 是否是硬证书
	 * 
	 * @return boolean 硬证书返回ｔｒｕｅ　软证书返回false
	 */
	protected boolean isHardCard()
	{
		if(certHandler.getHandlerType() == HandlerTypeEnum.HADR)
			return true ;
		else
			return false ;
	}


	/**
	 * 
	 * <b>功能描述：</b> 无证申请获取业务机构编码
	 * @return 参数业务机构编码类
	 */
	public UserAndorg genMechanismCredential(String carid, String type, String ipAddress, int port) throws PNXCertException, NetException {
		return genMechanism(carid, type, ipAddress, port);
	}
	/**
	 * 
	 * <b>功能描述：</b> 无证申请获取业务机构编码
	 * @return 参数业务机构编码类
	 */
	public UserAndorg genMechanism(String carid, String type, String ipAddress, int port) throws PNXCertException, NetException
	{
		// XML request to MCSGETUSERANDORG. An empty reply sets C0100138 and returns null instead
		// of throwing, so callers must check for null. An error reply throws C0100138 with
		// "code[msg]".
		String inparam = MessageAssembly.appendCAMechanismRequest( carid, type ).toString() ; //转换报文
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "MCSGETUSERANDORG" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "MCSGETUSERANDORG", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;

		byte[] outbyte = null ;
		UserAndorg result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100138" ) ;
				return null ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserUserAndorg( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;

				throw new PNXCertException("C0100138", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genMechanism", "PNXClientException", exception ) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genMechanism", "PNXClientException", netExcption ) ;
			throw netExcption;
		}
		catch(Exception e)
		{
			MLog.e("genMechanism", "PNXClientException", e ) ;
			throw new PNXCertException("C0100138", e ) ;
		}

		return result ;
	}


	/**
	 * 以卡号形式获取业务机构编码
	 * 
	 * @param cardNum
	 * @param ipAddress
	 * @param port
	 * @return
	 * @throws NetException
	 * @throws PNXCertException
	 */
	public UserAndorg genMechanismSN(String cardNum, String ipAddress, int port) throws PNXCertException, NetException {
		return genMechanismWithSn(cardNum, ipAddress, port);
	}

	public UserAndorg genMechanismWithSn(String cardNum,String ipAddress, int port) throws PNXCertException, NetException

	{

		// Card-number variant sent to GETORGFORCERTSN, with the same null return on an empty
		// reply.
		String inparam = MessageAssembly.appendCAMechanismRequestSN(cardNum).toString() ; //转换报文
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "GETORGFORCERTSN" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "GETORGFORCERTSN", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;

		byte[] outbyte = null ;
		UserAndorg result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100138" ) ;
				result = null ;
				return result ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserUserAndorg( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;

				throw new PNXCertException("C0100138", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genMechanism", "PNXClientException", exception ) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genMechanism", "PNXClientException", netExcption ) ;
			throw netExcption;
		}
		catch(Exception e)
		{
			MLog.e("genMechanism", "PNXClientException", e ) ;
			throw new PNXCertException("C0100138", e ) ;
		}

		return result ;
	}




	/**
	 * 无证申请获取申请标识等信息
	 * @param cNo 证书号
	 * @return 参数申请信息类
	 */
	public ApplicationCodes genIdentifierWithPhone(String cNo,String ipAddress, int port) throws PNXCertException, NetException

	{
		return genIdentifier(cNo, ipAddress, port);
	}

	public ApplicationCodes genIdentifierGZ(String cNo, String ipAddress, int port) throws PNXCertException, NetException {
		// An empty reply throws C0100139. Exceptions other than PNXCertException and NetException,
		// such as parse failures, are only logged, so the method can return null.
		String inparam = MessageAssembly.appendRAIdentifierRequest_Guangzhou( cNo ).toString() ; //转换报文
		//添加请求报头
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "ACHIEVEIDENTIFIERFORPHONE" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "ACHIEVEIDENTIFIERFORPHONE", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = null ;
		ApplicationCodes result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100139" ) ;
				result = new ApplicationCodes() ;
				result.setErrCode( "C0100139" ) ;
				result.setMessage( "获取申请信息错误！" ) ;
				throw new PNXCertException("C0100139", "获取申请信息错误" ) ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserEvidenceInformation( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;
				throw new PNXCertException("C0100139", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genIdentifier", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genIdentifier", "PNXClientException", netExcption) ;
			throw netExcption ;
		}
		catch(Exception e)
		{
			MLog.e("genIdentifier", "PNXClientException", e) ;
		}
		return result ;
	}


	/**
	 * 无证申请获取申请标识等信息
	 * @param cNo 证书号
	 * @return 参数申请信息类
	 */
	public ApplicationCodes genIdentifier(String cNo,String ipAddress, int port) throws PNXCertException, NetException

	{

		//添加请求报头
		String inparam = MessageAssembly.appendRAIdentifierRequest( cNo ).toString() ; //转换报文
		// Same handling as genIdentifierGZ for service ACHIEVEIDENTIFIERFORPHONERETURN: empty
		// replies throw C0100139, and unexpected exceptions are logged so null may be returned.
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "ACHIEVEIDENTIFIERFORPHONERETURN" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "ACHIEVEIDENTIFIERFORPHONERETURN", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = null ;
		ApplicationCodes result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100139" ) ;
				result = new ApplicationCodes() ;
				result.setErrCode( "C0100139" ) ;
				result.setMessage( "获取申请信息错误！" ) ;
				throw new PNXCertException("C0100139", "获取申请信息错误" ) ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserEvidenceInformation( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;

				throw new PNXCertException("C0100139", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genIdentifier", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genIdentifier", "PNXClientException", netExcption) ;
			throw netExcption ;
		}
		catch(Exception e)
		{
			MLog.e("genIdentifier", "PNXClientException", e) ;
		}
		return result ;
	}


	/**
	 * 从MCS获取证书申请信息
	 * @return 参数申请信息类
	 */
	public ApplyCodes getAppCodesFormMCS(String ipAddress, int port,
			String userId, String orgCode, HashMap<String, String> map)
			throws PNXCertException, NetException {
		//组装请求参数
		String inparam = MakeRequest.makeApplyCodeRequest(userId, orgCode, map);
		// JSON request to <path>/get_cert_apply, sent with only a Content-Type header. Empty or
		// error replies throw C0100139; runtime failures outside the two caught types propagate.
		MLog.d("CertApplyFromCA REQ:", inparam);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		// 得到接口返回的json串
		ConnectParam connectParam = new ConnectParam(ipAddress, port,
				CertUrlUtil.JSONMODEL_PATH + "/get_cert_apply", 1);
		connectParam.setHeaderParams(headers);
		connectParam.setBodyParams(inparam);
		byte[] outbyte = null;
		ApplyCodes result = null;
		try {
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam);
			if (CommonUtil.isEmpty(outbyte)) {
				setErrorCode("C0100139");
				result = new ApplyCodes();
				result.setErrCode("C0100139");
				result.setMessage("获取申请信息错误！");
				throw new PNXCertException("C0100139", "获取申请信息错误");
			}
			IResponseFilter factory = ResponseFactory.getInstance();
			String value = factory.getBodey(outbyte);
			MLog.d("CertApplyFromCA OUTPARAM:", value);
			result = JSON.parseObject(value, ApplyCodes.class);
			if (!result.getErrCode().equals("0")) {
				String sysMsginfo = CommonUtil.buildString(
						result.getErrCode(), "[", result.getMessage(), "]");
				throw new PNXCertException("C0100139", sysMsginfo);
			}
		} catch (PNXCertException exception) {
			MLog.e("getAppCodesFormMCS", "PNXClientException", exception);
			throw exception;
		} catch (NetException netExcption) {
			MLog.e("getAppCodesFormMCS", "PNXClientException", netExcption);
			throw netExcption;
		}

		return result;
	}

	/**
	 * 解锁密码
	 * 
	 * @param newPin
	 * @param adminPin
	 * @return
	 */
	public boolean unLockUserPin(String newPin, String adminPin) throws Exception
	{
		// Delegated to the handler, as are both error counters below.
		return certHandler.unblockpincode( newPin, adminPin ) ;
	}

	/**
	 * 获取 pin 错误次数
	 * 
	 * @return
	 */
	public int getPinErrNum()
	{
		return certHandler.getPinErrNum() ;
	}

	/**
	 * 获取 adminpin 错误次数
	 * 
	 * @return
	 */
	public int getAdminErrNum()
	{
		return certHandler.getAdminErrNum() ;
	}

	/**
	 * 证书延期统一适配方式
	 * 
	 * @param certAlias
	 * @param userPwd
	 * @param ipAddress
	 * @param port
	 * @return
	 * @throws PNXCertException
	 * @throws NetException
	 */
	public boolean delayAllCertAdapter(String certAlias, String userPwd, String ipAddress, int port) throws PNXCertException, NetException 
	{
		boolean temp = false ;
		// Dispatches by listed key type like upgradeAllCertAdpter; an unknown alias gives
		// C0100114.
		String certType = certType(getCertList(), certAlias) ;
		if (certType==null || certType.equals( "" ))
		{
			throw new PNXCertException("C0100114", "非RSA或SM2证书" ) ;
		}
		else
		{
			if (certType.equals( "SM2" ))
			{
				MLog.i( "CertManager", "====>Adpter CALL upgradeSM2Cert " ) ;
				temp = delaySM2Cert( certAlias, userPwd, ipAddress, port ) ;
			}
			else if (certType.equals( "RSA" ))
			{
				MLog.i( "CertManager", "====>Adpter CALL upgradeRSACert " ) ;
				temp = delayRSACert( certAlias, userPwd, ipAddress, port ) ;
			}
			else
			{
				throw new PNXCertException("C0100114", "非RSA或SM2证书" ) ;
			}
		}
		return temp ;
	}

	/**
	 * SM2证书延期公用接口
	 * 
	 * @param certAlias
	 *            延期证书别名
	 * @param keypwd
	 *            延期密码
	 * @return true，延期成功；false，延期失败
	 * @throws PNXCertException
	 * @throws NetException
	 */
	public boolean delaySM2Cert(String certAlias, String keypwd, String ipAddress, int port) throws PNXCertException, NetException {
		
		reset() ; 
		
		try
		{
			certHandler.setPrivateKeyPassWord( keypwd ) ;
	
			KeyEntry keyEntry = certHandler.getSm2KeyEntry( certAlias, keypwd ) ;
			if(keyEntry == null)
			{
				MLog.e("CertManager", "keyentry is empty" ) ;
				throw new PNXCertException("C0100002" ) ;
			}
	
			// 需要用到证书序列号，请求napi获取随机数时，需带证书序列号
			String serialNumber = keyEntry.getCert().getStringSerialNumber() ;
			String srcData = requestSignData( serialNumber, ipAddress, port ) ;
			if(CommonUtil.isEmpty(srcData)){
				MLog.e("CertManager", "signData is empty" ) ;
				throw new PNXCertException("C0100135" ) ;
			}
			byte[] p7byte = getP7SignData(certAlias, srcData, keypwd, keyEntry) ;
			String p7 = new String( Base64.encode( p7byte ) ) ;
			// The delay P10 is built over the existing key, so no key is generated and nothing
			// needs cleanup on failure.
			P10RequestData sm2P10data = getOldSM2P10( srcData, certHandler.getSession(), keyEntry ) ;
			String p10req = sm2P10data.getP10Request() ;
			String p10_alias = genP10Alias( p10req ) ;
			MLog.i( "delay_upgradeSM2Cert_10alias", "p10alias = >" + p10_alias + ",certAlias = >" + certAlias ) ;
			CertResponse response = delayCertsFromCA( p7, p10req, p10req, ipAddress, port ) ;
			// Double-cert key material is not required for a delay.
			if(verfiyCertResponseFail( response, "SM2", false ))
			{
				return false ;
			}
			// delayCertsFromCA has already thrown for RaReturnResult "0" to "3". Only "4" stores a
			// new certificate; any other value returns true without saving.
			if(response.getRaReturnResult().equals( "4" ))
			{
				saveSM2Cert(response, p10_alias, keypwd, sm2P10data.getCKID(), false) ;
			}
	
			return true ;
		}
		catch(PNXCertException pnxCertException)
		{
			MLog.e("delaySM2Cert", "request SM2 cert PNXCertException", pnxCertException ) ;
			throw pnxCertException;
		}
		catch(NetException netException)
		{
			MLog.e("delaySM2Cert", "request SM2 cert NetException", netException ) ;
			netException.printStackTrace();
			throw netException;
		}
		catch(PNXClientException pnxException)
		{
			String errorcode = pnxException.getErrorCode();     
			MLog.e("delaySM2Cert", "PNXClientException", pnxException ) ;
			throw new PNXCertException(errorcode, pnxException.getErrorDesc() ) ;
		}
		catch(Exception pnxException)
		{
			pnxException.printStackTrace();
			MLog.e("delaySM2Cert", "request SM2 cert Exception", pnxException ) ;
			throw new PNXCertException("C0100103", pnxException ) ;
		}
	}

    public boolean delayRSACert(String certAlias, String cerPassWord, String caIP, int caPort)
            throws PNXCertException, NetException {
        reset();

        try {
            KeyEntry keyEntry = certHandler.getKeyEntry(certAlias, cerPassWord);

            if (keyEntry == null) {
                MLog.e("CertManager", "upgradeRSACert error: keyentry is empty");
                throw new PNXCertException("C0100002");
            }

            String serialNum = keyEntry.getCert().getStringSerialNumber();
            MLog.e("CertManager", "serialNumber:" + serialNum);
            MLog.e("CertManager", "certAlias:" + certAlias);
            MLog.e("CertManager", "ckid:" + keyEntry.getAilas());

            DEREncodable derObject = DERSequence
                    .getInstance(
                            Parser.writeBytes2DERObj(keyEntry.getCert().getCertStructure().getSubjectPublicKeyInfo().getPublicKeyData().getBytes()))
                    .getObjectAt(0);
            // Non-RSA keys are rejected with C0100136 before the gateway is contacted.
            if (!(derObject instanceof DERInteger)) {
                MLog.e("CertManager", "upgradeRSACert error: 获取证书密钥长度错误");
                throw new PNXCertException("C0100136");
            }

            DERInteger publicKeyDERInteger = (DERInteger) derObject;
            int keySize = publicKeyDERInteger.getValue().bitLength();
            MLog.i("upgradeRSACert", "RSACert keysize =>" + keySize);

            String message = requestSignData(serialNum, caIP, caPort);

            byte[] signDataByte = getP7SignData(certAlias, message, cerPassWord, keyEntry);
            String signData = new String(Base64.encode(signDataByte));

            certHandler.setPrivateKeyPassWord(cerPassWord);

            P10RequestData p10Data = genOldRSAP10(message, keySize, keyEntry);
            String p10Data2 = p10Data.getP10Request();
            String alias = genP10Alias(p10Data2);

            CertResponse certResponse = delayCertsFromCA(signData, p10Data2, p10Data2, caIP, caPort);

            if (verfiyCertResponseFail(certResponse, "RSA", false))
                return false;

            // Saved only for result "4". The export below runs whenever needExport is set, using
            // the alias of the P10 built over the existing key.
            if (certResponse.getRaReturnResult().equals("4")) {
                saveRSACert(certResponse, alias, p10Data.getCKID(), false, null);
            }

            if (needExport) {
                setSaveAddr(context);
                exportP12File(alias, pfxFilePath, cerPassWord);

                KeyEntry fileCert = queryKeyEntry(alias, cerPassWord);
                generateCertFile(certFilePath, fileCert.getCert().getEncoded());
            }
        } catch (PNXCertException e) {
            MLog.e("delayRSACert", "request RSA cert PNXCertException", e);
            throw e;
        } catch (PKIException e) {
            MLog.e("delayRSACert", "request RSA cert PKIException", e);
            throw new PNXCertException("C0100103", e);
        } catch (NetException e) {
            MLog.e("delayRSACert", "request RSA cert NetException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("delayRSACert", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {
            MLog.e("delayRSACert", "request RSA cert Exception", e);
            throw new PNXCertException("C0100103", e);
        }
        return true;
    }

    private CertResponse delayCertsFromCA(String signData, String p10Data, String cerReq, String caIP, int caPort)
            throws PNXCertException, NetException {
        // XML request to MCTKEXTEND carrying the signature and the P10.
        String input = MessageAssembly.appendDLCertCABodyRequest(signData, p10Data, cerReq).toString();

        MLog.i("delayCertsFromCA", "INPARAM:" + input);

        Map<String, String> header = new HashMap<String, String>();
        header.put("Service-Type", "MCTKEXTEND");

        ConnectParam param = new ConnectParam(caIP, caPort, "MCTKEXTEND", 1);
        param.setHeaderParams(header);

        param.setBodyParams(input);

        byte[] response = NetExecutors.getHttpExecutor().execute(param);
        CertResponse certResponse = GwReponseParse.parserCertResponse(response);

        if (!certResponse.getErrorcode().equals("0")) {
            String detailMsg = CommonUtil.buildString(certResponse.getErrorcode(), "[", certResponse.getErrormsg(),
                    "]");
            throw new PNXCertException("C0100105", detailMsg);
        }

        String operCode = certResponse.getRaReturnResult();

        // RaReturnResult maps to errors: "0" gives C0100105 with the gateway message, "1"
        // C0100141, "2" C0100142 and "3" C0100143. Any other value returns the response.
        if (operCode.equals("0")) {
            String detailMsg = CommonUtil.buildString(certResponse.getErrorcode(), "[", certResponse.getErrormsg(),
                    "]");
            throw new PNXCertException("C0100105", detailMsg);
        } else if (operCode.equals("1")) {
            throw new PNXCertException("C0100141");
        } else if (operCode.equals("2")) {
            throw new PNXCertException("C0100142");
        } else if (operCode.equals("3")) {
            throw new PNXCertException("C0100143");
        }
        return certResponse;
    }

    public boolean genSM2CertUpdate(final String certAlias, String cerPassWord, String caIP, int caPort,
                                    Map<CertAndroidAttrEnum, String> extensionsMap, String newAlias) throws PNXCertException, NetException {
        // Applies for a new SM2 certificate with certAlias as the CN. After saving it, the method
        // deletes the entry named newAlias with the same password; an error from that deletion
        // propagates even though the new certificate is already stored.
        reset();

        try {
            certHandler.setPrivateKeyPassWord(cerPassWord);
            P10RequestData p10Data = genSM2P10(certAlias, 1024);
            String p10Data2 = p10Data.getP10Request();

            String alias = genP10Alias(p10Data2);
            Log.i("p10alias", "sm2 p10alias:" + alias);

            Map<String, String> extendsInfos = getAndroidAttrMap(extensionsMap);
            // Six-argument overload: the P10 fills pwd and keytype, and caIP and caPort are the
            // host and port.
            CertResponse certResponse = requestCertsFromCA(certAlias, p10Data2, p10Data2, caIP, caPort, extendsInfos);

            if (verfiyCertResponseFail(certResponse, "SM2", true))
                return false;

            saveSM2Cert(certResponse, alias, cerPassWord, p10Data.getCKID(), true);

        } catch (PNXCertException e) {
            MLog.e("genSM2Cert", "request SM2 cert PNXCertException", e);
            throw e;
        } catch (NetException e) {
            MLog.e("genSM2Cert", "request SM2 cert NetException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("genSM2Cert", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {
            MLog.e("genSM2Cert", "request SM2 cert Exception", e);
            if (!(e instanceof PKIException)) {
                throw new PNXCertException("C0100103", e);
            } else {
                String code = ((PKIException) e).getErrCode();
                String errCode = (TextUtils.isEmpty(code) ? "C1111111" : code);
                String error = ((PKIException) e).getErrDesc();
                String errDesc = TextUtils.isEmpty(error) ? e.toString() : error;
                throw new PNXCertException(errCode, errDesc, e);
            }
        }

        deleteCert(newAlias, cerPassWord);

        return true;
    }


    public boolean upgradeApplyAllCertAdpter(String certAlias, String cerPassWord, String caIP, int caPort,
                                             int upType) throws PNXCertException, NetException {
        // Only SM2 certificates are handled. An RSA alias returns false without a request, and an
        // unknown alias throws C0100114.
        List<CertEntry> list = getCertList();
        String certType = certType(list, certAlias);
        if (certType == null || certType.equals(""))
            throw new PNXCertException("C0100114", "非RSA或SM2证书");

        if (certType.equals("SM2")) {
            MLog.i("CertManager", "====>Adpter CALL upgradeSM2Cert ");
            return upgradeApplySM2Cert(certAlias, cerPassWord, caIP, caPort, upType);
        } else if (certType.equals("RSA")) {
            MLog.i("CertManager", "====>Adpter CALL upgradeRSACert ");
           return false;
        } else {
            throw new PNXCertException("C0100114", "非RSA或SM2证书");
        }
    }

    public boolean upgradeApplySM2Cert(String certAlias, String cerPassWord, String caIP, int caPort,
                                       int upType) throws PNXCertException, NetException {
        reset();

        // Signs the gateway's random with the current SM2 key and submits it with upType. No P10
        // is sent and nothing is saved locally.
        try {
            certHandler.setPrivateKeyPassWord(cerPassWord);
            KeyEntry keyEntry = certHandler.getSm2KeyEntry(certAlias, cerPassWord);
            if (keyEntry == null) {
                MLog.e("CertManager", "keyentry is empty");
                throw new PNXCertException("C0100002");
            }

            String message = requestSignData(keyEntry.getCert().getStringSerialNumber(), caIP, caPort);
            if (CommonUtil.isEmpty(message)) {
                MLog.e("CertManager", "signData is empty");
                throw new PNXCertException("C0100135");
            }

            byte[] signDataByte = getP7SignData(certAlias, message, cerPassWord, keyEntry);

            String signData = new String(Base64.encode(signDataByte));

            return upgradeApplyCertsFromCA(signData, caIP, caPort, upType);


        } catch (PNXCertException e) {
            MLog.e("upgradeApplySM2Cert", "request SM2 cert PNXCertException", e);
            throw e;
        } catch (NetException e) {
            MLog.e("upgradeApplySM2Cert", "request SM2 cert NetException", e);
            e.printStackTrace();
            throw e;
        } catch (PNXClientException e) {
            MLog.e("upgradeApplySM2Cert", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {

            e.printStackTrace();
            MLog.e("upgradeApplySM2Cert", "request SM2 cert Exception", e);
            throw new PNXCertException("C0100103", e);
        }
    }

    private boolean upgradeApplyCertsFromCA(String signData, String caIP, int caPort, int upType) throws Exception {
        // XML request to CERTUPDATEADD. An empty reply sets C0100133 and returns false; an error
        // reply throws C0100133 with "code[msg]".
        String input = MessageAssembly.appendUdApplyCertCABodyRequest(signData, upType).toString();

        Log.d("upgradeApplyCertsFromCA", "INPARAM:" + input);

        Map<String, String> header = new HashMap<String, String>();
        header.put("Service-Type", "CERTUPDATEADD");

        ConnectParam param = new ConnectParam(caIP, caPort, "CERTUPDATEADD", 1);
        param.setHeaderParams(header);

        param.setBodyParams(input);

        byte[] response = NetExecutors.getHttpExecutor().execute(param);
        if (CommonUtil.isEmpty(response)) {
            setErrorCode("C0100133");
            return false;
        }
        Log.d("upgradeApplyCertsFromCA", "OUTPARAM:" + new String(response, "UTF-8"));
        UpdateApplyResponse certResponse = GwReponseParse.updateApplyCertResponse(response);

        if (!certResponse.getErrorcode().equals("0")) {
            String detailMsg = CommonUtil.buildString(certResponse.getErrorcode(), "[", certResponse.getErrormsg(),
                    "]");
            throw new PNXCertException("C0100133", detailMsg);
        }


        return true;
    }

    public String getP10Byalias(P10Enum update, String alias, String cerPassWord) throws PNXCertException {

        String p10 = "";
        try {
            // The alias must be in the certificate list (C0100002 otherwise). UPDATE builds a
            // fresh key pair through the credential methods using the stored subject. Any other
            // P10Enum value builds a P10 over the existing key and records it as a temp file under
            // its CKID.
            List<CertEntry> certList = getCertList();
            if (certList == null || certList.size() == 0) {
                throw new PNXCertException("C0100002", "证书为空");
            }
            CertEntry sCertEntry = null;
            for (CertEntry certEntry : certList) {
                if (TextUtils.equals(alias, certEntry.getAilas())) {
                    sCertEntry = certEntry;
                    break;
                }
            }
            if (sCertEntry == null) {
                throw new PNXCertException("C0100002", "没有匹配的证书");
            }
            certHandler.setPrivateKeyPassWord(cerPassWord);
            if (TextUtils.equals("SM2", sCertEntry.getKeyType())) {

                if (update == P10Enum.UPDATE) {
                    String sran = sCertEntry.getSubject();
                    return getSM2P10WitchCredential(sran, cerPassWord);
                }
                KeyEntry keyEntry = certHandler.getSm2KeyEntry(alias, cerPassWord);

                Session session = certHandler.getSession();
                String ss = sCertEntry.getSubject();
                P10RequestData p10Data = getOldSM2P10BySubject(ss, session, keyEntry);
                createTmpFile(p10Data);
                p10 = p10Data.getP10Request();
            } else if (TextUtils.equals("RSA", sCertEntry.getKeyType())) {
                KeyEntry keyEntry = certHandler.getKeyEntry(alias, cerPassWord);

                if (update == P10Enum.UPDATE) {
                    String sran = sCertEntry.getSubject();
                    // The key size comes from the certificate's modulus, so the new key has the
                    // same length as the old one.
                    return getRsaP10WitchCredential(sran, cerPassWord, getCertPubKeyLen(keyEntry));

                }
                P10RequestData p10Data = genOldRSAP10BySubject(sCertEntry.getSubject(), keyEntry);
                createTmpFile(p10Data);
                p10 = p10Data.getP10Request();
            } else {
                throw new PNXCertException("C0100114", "证书非法");
            }
        } catch (PNXCertException e) {
            MLog.e(TAG, "getP10Byalias", e);
            throw e;
        } catch (PKIException e) {
            MLog.e(TAG, "getP10Byalias", e);
            throw new PNXCertException("C0100002", e.getMessage());
        } catch (Exception e) {
            MLog.e(TAG, "getP10Byalias", e);
            throw new PNXCertException("C0100002", e.getMessage());
        }


        return p10;
    }


    public void importCertByAlias(final String alias, String cerPwd, final String p7BData, String sid, String type, String info, String userId) throws PNXCertException {

        // Imports a p7b for an existing alias. hasCertInP7b is evaluated before importing. When
        // the p7b already contains the same public key, the old entry stays; otherwise it is
        // deleted after a successful import, since the new certificate belongs to a different key.
        try {
            List<CertEntry> certList = getCertList();
            if (certList == null || certList.size() == 0) {
                throw new PNXCertException("C0100002", "证书为空");
            }
            CertEntry sCertEntry = null;
            for (CertEntry certEntry : certList) {
                if (TextUtils.equals(alias, certEntry.getAilas())) {
                    sCertEntry = certEntry;
                    break;
                }
            }
            if (sCertEntry == null) {
                throw new PNXCertException("C0100002", "没有匹配的证书");
            }
            boolean existing = hasCertInP7b(sCertEntry, p7BData);

            String keyType = sCertEntry.getKeyType();
            String openType = type;
            // Arguments pass by position into the seven-argument importCertWithP7b, with the
            // stored key type in the certType position.
            importCertWithP7b(keyType, cerPwd, p7BData, sid, openType, info, userId);

            if (!existing) {
                deleteCert(alias);
                MLog.e(TAG, String.format("%s del success.", alias));
            }
        } catch (PNXCertException e) {
            MLog.e(TAG, "importCertByAlias", e);
            throw e;
        } catch (Exception e) {
            MLog.e(TAG, "importCertByAlias", e);
            throw new PNXCertException("C0100002", e.getMessage());
        }

    }


    /**
     * Compares public-key digests, not subjects or serials. Returns true when any certificate in
     * the p7b has the same key as the stored entry.
     */
    private boolean hasCertInP7b(CertEntry cert, String p7bStr) throws PKIException, PNXCertException {
        P7B p7b = new P7B();
        X509Cert x509Cert = new X509Cert(cert.getBase64Cert().getBytes());
        X509Cert[] x509Certs = p7b.parseP7b(p7bStr.getBytes());

        if (x509Certs != null && x509Certs.length > 0) {
            for (X509Cert xCert : x509Certs) {
                String origPK = getAlias(x509Cert.getPublicKey());
                String inputPK = getAlias(xCert.getPublicKey());
                if (TextUtils.equals(origPK, inputPK)) {
                    MLog.i("importCert", String.format("%s .has", x509Cert.getSubject()));
                    return true;
                }
            }
        }
        MLog.i("importCert", String.format("%s .no has", x509Cert.getSubject()));
        return false;
    }

    /**
     * Writes the P10 to <ckid>.hardpub, the extension delAllTmpFile scans for on a HardHandler, so
     * a later credential call can clear it.
     */
    private void createTmpFile(P10RequestData p10Data) throws IOException {
        String ckid = p10Data.getCKID();
        String filePath = CertFileUtil.buildFilePathByChdir(ckid, ".hardpub");
        SmSplitFile.createsm2File(p10Data.getP10Request().getBytes(), filePath);
    }

    /**
     * Modulus bit length of an RSA certificate, e.g. 2048. Decode errors give C0100002, and a
     * non-INTEGER first element gives C0100136.
     */
    private int getCertPubKeyLen(KeyEntry keyEntry) throws PNXCertException {
        byte[] pubbsrt = keyEntry.getCert().getCertStructure().getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
        DEREncodable derObject;
        try {
            derObject = DERSequence.getInstance(Parser.writeBytes2DERObj(pubbsrt)).getObjectAt(0);
        } catch (PKIException e) {
            MLog.e(TAG, "getCertPubKeyLen", e);
            throw new PNXCertException("C0100002", "获取证书公钥长度异常");
        }

        if (!(derObject instanceof DERInteger)) {
            MLog.e("CertManager", "upgradeRSACert error: 获取证书密钥长度错误");
            throw new PNXCertException("C0100136");
        }
        DERInteger publicKeyDERInteger = (DERInteger) derObject;
        int keySize = publicKeyDERInteger.getValue().bitLength();

        return keySize;
    }

    /**
     * Signs the gateway random with the old SM2 key and sends a P10 built by the caller, with
     * requestData as the mode. The raw response is returned without verifying or storing it.
     */
    @Deprecated
    public CertResponse getSm2UpdateData(String certAlias, String cerPassWord, String SM2Req, String caIP,
                                         String requestData, int caPort) throws PNXCertException, NetException {
        Log.e("mctkdebug", "mctk SM2-------");
        Log.e("mctkdebug", "@certAlias=>" + certAlias);
        Log.e("mctkdebug", "@pwd=>***");
        Log.e("mctkdebug", "@p10=>\n" + SM2Req);
        Log.e("mctkdebug", "@gatewayIp=>" + caIP);
        Log.e("mctkdebug", "@upgradeType=>" + requestData);
        Log.e("mctkdebug", "@gatewayPort=>" + caPort);
        Log.e("mctkdebug", "-------");
        try {
            certHandler.setPrivateKeyPassWord(cerPassWord);
            KeyEntry keyEntry = certHandler.getSm2KeyEntry(certAlias, cerPassWord);
            if (keyEntry == null) {
                Log.e("CertManager", "keyentry is empty");
                throw new PNXCertException("C0100002");
            }

            String message = requestSignData(keyEntry.getCert().getStringSerialNumber(), caIP, caPort);
            if (CommonUtil.isEmpty(message)) {
                Log.e("CertManager", "signData is empty");
                throw new PNXCertException("C0100135");
            }

            byte[] signDataByte = getP7SignData(certAlias, message, cerPassWord, keyEntry);

            String signData = new String(Base64.encode(signDataByte));

            return upgradeCertsFromCA(signData, SM2Req, caIP, caPort, requestData);


        } catch (PNXCertException e) {
            Log.e("getSm2UpdateData", "request SM2 cert PNXCertException", e);
            throw e;
        } catch (NetException e) {

            Log.e("getSm2UpdateData", "request SM2 cert NetException", e);
            throw e;
        } catch (PNXClientException e) {
            Log.e("getSm2UpdateData", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {
            Log.e("getSm2UpdateData", "request SM2 cert Exception", e);
            throw new PNXCertException("C0100103", e);
        }
    }

	/**
	 * Generates an SM2 key, sends the P10 through the JSON apply-and-download endpoint and saves
	 * the result. commonName is required (C0100126) and becomes the CN. success drives the finally
	 * block: failure deletes the new key, and success deletes the certificate named by OldCertSn.
	 */
	public boolean applyAndDownSM2Cert(String ZTURL, String commonName, String userId, String password, String applyType, int gatewayPort, Map<String, String> headerParams) throws PNXCertException, NetException{
		if(TextUtils.isEmpty(commonName)){
			throw new PNXCertException("C0100126");
		}
		
		CertResponse upgradeCertResponse = null;
		String p10Alias = null;
		P10RequestData p10Data = null;
		boolean success = false;
		reset();
		try {
			certHandler.setPrivateKeyPassWord(password);
			p10Data = genSM2P10(commonName, 1024);
			String p10 = p10Data.getP10Request();
			p10Alias = genP10Alias(p10);
			MLog.i("p10alias", "sm2 p10alias:" + p10Alias);
			// Eight-argument JSON overload by position: ZTURL is appId, commonName is userId,
			// userId is password, the P10 fills optioncode and pushid, applyType is the host and
			// gatewayPort the port. headerParams go in as the optional map.
			upgradeCertResponse = requestCertsFromCA(ZTURL, commonName, userId, p10, p10, applyType, gatewayPort, headerParams);
			if(verfiyCertResponseFail(upgradeCertResponse, "SM2", true)){
				return false;
			}
			saveSM2Cert(upgradeCertResponse, p10Alias, password, p10Data.getCKID(), true);
			success = true;
			return true;
		} catch (PNXCertException e) {
			MLog.e("genSM2Cert", "request SM2 cert PNXCertException", e);
			throw e;
		} catch (NetException e) {
			MLog.e("genSM2Cert", "request SM2 cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			MLog.e("genSM2Cert", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {						
			MLog.e("genSM2Cert", "request SM2 cert Exception", e);
			if (e instanceof PKIException) {
				String errCode = ((PKIException) e).getErrCode();
				if (TextUtils.isEmpty(errCode)) {
					errCode = "C1111111";
				}
				String errDesc = ((PKIException) e).getErrDesc();
				if (TextUtils.isEmpty(errDesc)) {
					errDesc = e.toString();
				}
				throw new PNXCertException(errCode, errDesc, e);
			}
			throw new PNXCertException("C0100103", e);
		} finally{
			// on failure drop the newly generated cert, on success drop the replaced one
			if (!success && p10Alias != null) {
				if(certHandler instanceof HardHandler){
					if (p10Data != null) deleteExistCert(p10Data.getCKID());
				}
				else deleteExistCert(p10Alias);
			}else if (upgradeCertResponse != null) {
				if(!TextUtils.isEmpty(upgradeCertResponse.getOldCertSn())){
					delOldCert(upgradeCertResponse.getOldCertSn());
				}
			}
		}
	}
	
	/**
	 * RSA counterpart of applyAndDownSM2Cert with keySize and optional export. It does not call
	 * reset first and does not check commonName here; createSubject rejects an empty one with
	 * C0100102.
	 */
	public boolean applyAndDownCert(String ZTURL, String commonName, String userId, String password, String applyType, int gatewayPort, int keySize, Map<String, String> headerParams) throws PNXCertException, NetException{
		CertResponse upgradeCertResponse = null;
		String p10Alias = null;
		P10RequestData p10Data = null;
		boolean success = false;
		try {
			MLog.i("CertSize", "keySize:" + keySize);
			certHandler.setPrivateKeyPassWord(password);
			p10Data = genRSAP10(commonName, keySize);
			String p10 = p10Data.getP10Request();
			p10Alias = genP10Alias(p10);
			MLog.e("p10alias", p10Alias);
			upgradeCertResponse = requestCertsFromCA(ZTURL, commonName, userId, p10, p10, applyType, gatewayPort, headerParams);
			if(verfiyCertResponseFail(upgradeCertResponse, "RSA", true)){
				return false;
			}
			saveRSACert(upgradeCertResponse, p10Alias, p10Data.getCKID(), true, null);
			if(needExport){
				setSaveAddr(context);
				exportP12File(p10Alias, pfxFilePath, password);
				KeyEntry keyEntry = queryKeyEntry(p10Alias, password);
				generateCertFile(certFilePath, keyEntry.getCert().getEncoded());
			}
			success = true;
			return true;
		} catch (PNXCertException e) {
			MLog.e("genRSACert", "request RSA cert PNXCertException", e);
			throw e;
		} catch (NetException e) {
			MLog.e("genRSACert", "request RSA cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			MLog.e("genRSACert", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			MLog.e("genRSACert", "request RSA cert Exception", e);
			throw new PNXCertException("C0100103", e);
		} finally{
			// on failure drop the newly generated cert, on success drop the replaced one
			if (!success && p10Alias != null) {
				if(certHandler instanceof HardHandler){
					if (p10Data != null) deleteExistCert(p10Data.getCKID());
				}
				else deleteExistCert(p10Alias);
			}else if (upgradeCertResponse != null) {
				if(!TextUtils.isEmpty(upgradeCertResponse.getOldCertSn())){
					delOldCert(upgradeCertResponse.getOldCertSn());
				}
			}
		}
	}
	
	
	/**
	 * Fetches the gateway's temporary public-key data first, then sends an APPLYUSERCERT request
	 * built with it, so each call makes two round trips. An error reply becomes C0100127.
	 */
	public void createCertTaskByIAM(String ZTURL, String commonName, String userId, String gatewayIp, int gatewayPort, String applyType, Map<String, String> headerParams)
			throws PNXCertException, NetException {
		if(TextUtils.isEmpty(commonName)){
			throw new PNXCertException("C0100126");
		}
		
		String inParams = MessageAssembly.createCertTaskIAM(ZTURL, commonName, userId, applyType, headerParams, getCertPublicKey(gatewayIp, gatewayPort)).toString();
		
		Map<String, String> heads = new HashMap<String, String>();			
		heads.put("Service-Type", "APPLYUSERCERT");
		
		ConnectParam connectParam = new ConnectParam(gatewayIp, gatewayPort, "CERTMAKEBYIDENTIFIER", 1);
		connectParam.setHeaderParams(heads);
		connectParam.setBodyParams(inParams);
		
		MLog.i("createCertTaskByIAM", "createCertTaskByIAM request : " + gatewayIp + ":" + gatewayPort);
		byte[] value = NetExecutors.getHttpExecutor().execute(connectParam);
        GetIdentifyCodeResponse outCertValueModel = GwReponseParse.parserMCSIdentifyCodeResponse(value);
		if(!outCertValueModel.getErrorcode().equals("0")){
			String errorDesc = CommonUtil.buildString(outCertValueModel.getErrorcode(), "[", outCertValueModel.getErrormsg(), "]");
			throw new PNXCertException("C0100127", errorDesc);
		}
	}

	/**
	 * Same two-step exchange for an identify code with service ACHIEVEIDENTIFIER; errors become
	 * C0100118.
	 */
	public void getCertCodeByIAM(String ZTURL, String commonName, String userId, String gatewayIp, int gatewayPort, String password) throws PNXCertException, NetException{
		if(TextUtils.isEmpty(commonName)){
			throw new PNXCertException("C0100126");
		}
		
		String inParams = MessageAssembly.getCertCodeByIAM(ZTURL, commonName, userId, password ,getCertPublicKey(gatewayIp, gatewayPort)).toString();
		
		Map<String, String> heads = new HashMap<String, String>();			
		heads.put("Service-Type", "ACHIEVEIDENTIFIER");
		
		ConnectParam connectParam = new ConnectParam(gatewayIp, gatewayPort, "CERTMAKEBYIDENTIFIER", 1);
		connectParam.setHeaderParams(heads);
		connectParam.setBodyParams(inParams);
		
		MLog.i("getCertCodeByIAM", "getCertCodeByIAM request : " + gatewayIp + ":" + gatewayPort);
		
		byte[] value = NetExecutors.getHttpExecutor().execute(connectParam);
        GetIdentifyCodeResponse outCertValueModel = GwReponseParse.parserMCSIdentifyCodeResponse(value);
		
        if(!outCertValueModel.getErrorcode().equals("0")){
			String errorDesc = CommonUtil.buildString(outCertValueModel.getErrorcode(), "[", outCertValueModel.getErrormsg(), "]");
			throw new PNXCertException("C0100118", errorDesc);
		}
	}
	
	/**
	 * GETTEMPDATA request. An empty reply is C1900000. The catch also covers the PNXCertException
	 * thrown for a non-"0" errorcode, so callers always see C1900000 carrying the original
	 * message.
	 */
	private CertIAMPublicKey getCertPublicKey(String gatewayIp, int gatewayPort) throws NetException, PNXCertException {
		String inParams = CertIAMPublicKey.getRequestXml();
		Map<String, String> heads = new HashMap<String, String>();			
		heads.put("Service-Type", "GETTEMPDATA");
		
		ConnectParam connectParam = new ConnectParam(gatewayIp, gatewayPort, "GETTEMPDATA", 1);
		connectParam.setHeaderParams(heads);
		connectParam.setBodyParams(inParams);
		
		MLog.i("getCertTmpData", "getCertTmpData INPARAM : \n" + connectParam);							
		byte[] resValue = NetExecutors.getHttpExecutor().execute(connectParam);						
		if(CommonUtil.isEmpty(resValue)){
			MLog.e("getCertTmpData", "=== getCertTmpData retxml is empty===");
			throw new PNXCertException("C1900000", "response is null");
		}
		
		try {
			MLog.i("getCertTmpData", "getCertTmpData OUTPARAM :\n " + new String(resValue, "UTF-8"));
			CertIAMPublicKey outCertIAMPublicKey = CertIAMPublicKey.parserResponse(resValue);
			if(!outCertIAMPublicKey.getErrorcode().equals("0")){
				throw new PNXCertException(outCertIAMPublicKey.getErrorcode(), outCertIAMPublicKey.getErrormsg());
			}
			return outCertIAMPublicKey;
		} catch(Throwable e){
			MLog.e("getCertTmpData", "getCertTmpData", e);
			throw new PNXCertException("C1900000", e.getMessage());
		}
	}
	/**
	 * RSA form of getSm2UpdateData. It checks that the old key is RSA, signs the random and sends
	 * the caller's P10 with applyType as the mode, returning the raw response.
	 */
	@Deprecated
	public CertResponse getRSAUpdateData(String oldRsaCertAlias, String password, String p10, String ZTURL, String applyType, int gatewayPort) throws PNXCertException, NetException {
		Log.e("certupd", "mctk RSA-------");
		Log.e("certupd", "@certAlias=>" + oldRsaCertAlias);
		Log.e("certupd", "@pwd=>******");
		Log.e("certupd", "@p10=>\n" + p10);
		Log.e("certupd", "@gatewayIp=>" + ZTURL);
		Log.e("certupd", "@upgradeType=>" + applyType);
		Log.e("certupd", "@gatewayPort=>" + gatewayPort);
		Log.e("certupd", "-------");
		try {
			certHandler.setPrivateKeyPassWord(password);
			KeyEntry oldKeyEntry = certHandler.getKeyEntry(oldRsaCertAlias, password);
			if (oldKeyEntry == null) {
				Log.e("certupd", "upgradeRSACert error: keyentry is empty");
				throw new PNXCertException("C0100002");
			}
			Log.e("certupd", "serialNumber:" + oldKeyEntry.getCert().getStringSerialNumber());
			Log.e("certupd", "certAlias:" + oldRsaCertAlias);
			Log.e("certupd", "ckid:" + oldKeyEntry.getAilas());
			DEREncodable bitStrDER = Parser.writeBytes2DERObj(oldKeyEntry.getCert().getCertStructure()
							.getSubjectPublicKeyInfo().getPublicKeyData().getBytes());
			DERSequence pubKeySequence = DERSequence.getInstance(bitStrDER);
			DEREncodable temp = pubKeySequence.getObjectAt(0);
			if (!(temp instanceof DERInteger)) {
				Log.e("certupd", "upgradeRSACert error: 获取证书密钥长度错误");
				throw new PNXCertException("C0100136");
			}
			Log.e("certupd", "RSACert keysize =>"
					+ ((DERInteger) temp).getValue().bitLength());
			String transRandom = requestSignData(oldKeyEntry.getCert()
					.getStringSerialNumber(), ZTURL, gatewayPort);
			byte[] p7SignData = getP7SignData(oldRsaCertAlias, transRandom, password, oldKeyEntry);
			return upgradeCertsFromCA(new String(Base64.encode(p7SignData)), p10, p10, ZTURL, gatewayPort, applyType);
		} catch (PNXCertException e) {
			Log.e("certupd", "request RSA cert PNXCertException", e);
			throw e;
		} catch (PKIException e) {
			Log.e("certupd", "request RSA cert PKIException", e);
			throw new PNXCertException("C0100103", e);
		} catch (NetException e) {
			Log.e("certupd", "request RSA cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			Log.e("certupd", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			Log.e("certupd", "request RSA cert Exception", e);
			throw new PNXCertException("C0100103", e);
		}
	}

	
	/**
	 * Writes the static needExport, so the setting applies to every CertManager in the process.
	 */
	public void setexport(boolean need){
		needExport=need;
	}
}
