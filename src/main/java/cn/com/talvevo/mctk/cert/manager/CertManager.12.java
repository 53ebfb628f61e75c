package cn.com.talvevo.mctk.cert.manager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.net.GwReponseParse;
import cn.com.talvevo.mctk.cert.net.MessageAssembly;
import cn.com.talvevo.mctk.cert.net.reponse.GetIdentifyCodeResponse;
import cn.com.talvevo.mctk.cert.pojo.CertIAMPublicKey;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;
import java.util.HashMap;
import java.util.Map;

public class CertManager extends BaseManager {
	
	ICertHandler certHandler = null;
	private String pfxFilePath="";
	private String certFilePath="";
	
	/**
	 * Requires a non-empty commonName, or throws C0100126 before anything is touched. On success
	 * the replaced certificate, if any, is removed; a refused response returns false and the new
	 * key is dropped.
	 */
	public boolean applyAndDownSM2Cert(String ZTURL, String commonName, String userId, String password, String applyType, int gatewayPort, Map<String, String> headerParams) throws PNXCertException, NetException{
		if(TextUtils.isEmpty(commonName)){
			throw new PNXCertException("C0100126");
		}
		
		CertResponse upgradeCertResponse = null;
		String p10Alias = null;
		P10RequestData p10Data = null;
		boolean success = false;
		// Runs before the key is generated. A failure from here on still reaches the cleanup in
		// finally.
		reset();
		try {
			certHandler.setPrivateKeyPassWord(password);
			// The same request is passed twice to requestCertsFromCA, in both request positions.
			p10Data = genSM2P10(commonName, 1024);
			String p10 = p10Data.getP10Request();
			p10Alias = genP10Alias(p10);
			MLog.i("p10alias", "sm2 p10alias:" + p10Alias);
			upgradeCertResponse = requestCertsFromCA(ZTURL, commonName, userId, p10, p10, applyType, gatewayPort, headerParams);
			// Returning false here leaves success unset, so finally still deletes the key
			// generated above.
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
			// The CA error code is kept when present. An empty code becomes C1111111 and an empty
			// description becomes the exception's text.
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
				// A hardware handler stores the entry under its CKID rather than the alias derived
				// from the request, so cleanup has to use that id.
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
	 * Unlike the SM2 path, commonName is not checked and reset() is not called.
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
			// needExport is static, so setexport on any instance changes this for every instance.
			// An export failure throws before success is set, so the certificate just saved is
			// deleted again in finally.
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
	 * A "0" error code means success. Any other code throws C0100127 with the description
	 * "code[message]". The gateway public key is fetched by a separate request before the task is
	 * sent.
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
	 * Same exchange as createCertTaskByIAM but with service type ACHIEVEIDENTIFIER. A nonzero code
	 * throws C0100118.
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
	
	private CertIAMPublicKey getCertPublicKey(String gatewayIp, int gatewayPort) throws NetException, PNXCertException {
		String inParams = CertIAMPublicKey.getRequestXml();
		Map<String, String> heads = new HashMap<String, String>();			
		heads.put("Service-Type", "GETTEMPDATA");
		
		ConnectParam connectParam = new ConnectParam(gatewayIp, gatewayPort, "GETTEMPDATA", 1);
		connectParam.setHeaderParams(heads);
		connectParam.setBodyParams(inParams);
		
		MLog.i("getCertTmpData", "getCertTmpData INPARAM : \n" + connectParam);							
		byte[] resValue = NetExecutors.getHttpExecutor().execute(connectParam);						
		// An empty response is rejected before parsing, with its own "response is null" message.
		if(CommonUtil.isEmpty(resValue)){
			MLog.e("getCertTmpData", "=== getCertTmpData retxml is empty===");
			throw new PNXCertException("C1900000", "response is null");
		}
		
		// The PNXCertException thrown for a nonzero gateway code is also caught by the Throwable
		// handler below. It leaves as C1900000 carrying only its message.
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
	 * Update flow: fetch a random from the gateway for the old certificate's serial, sign it with
	 * the old key as PKCS#7, then send that signature with the new request to the CA.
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
			// The public key bits are parsed as a sequence whose first element must be an integer.
			// Its bit length is logged as the key size.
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
	 * Shared by all CertManager instances; false unless setexport(true) has been called.
	 */
	static boolean needExport=false;
	
	public void setexport(boolean need){
		needExport=need;
	}
	
}
