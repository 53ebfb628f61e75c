/*
 * Keeps a single license context whose license is stored in a local file and bound to this
 * device's hardware ID. If a stored license exists, it is parsed and signature-checked. Otherwise
 * an XML request is posted to the gateway or platform service, and the reply must carry result
 * "true" and pass verifySign before it is written to the file. verifySign is the gate for both
 * paths: it tries each public key in turn, and one matching signature is enough.
 */
package cn.com.talvevo.mctk.lincense;

import android.content.Context;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.lincense.bean.Lic;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.signure.CheckerFactory;
import cn.com.talvevo.mctk.lincense.signure.CheckerInf;
import cn.com.talvevo.mctk.lincense.util.AsniUtil;
import cn.com.talvevo.mctk.lincense.util.JsonUtil;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授权
 * 
 */
public class LicContext extends BaseLic {
	private String TAG = LicUtil.TAG;

	private Context mContext;

	private static LicContext lincenseContext;

	private static final String licName = "mctk.lic";

	private static final String RESULT_SUCESS_CODE = "true";

	private static final String GATEWAY_LIC_SERVNAME = "mctkService";

	private static final String PLATFORM_LIC_SERVNAME = "api/JabQueryService/v1/jab/mctkService";

	private LicContext() {
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance; each later call replaces
	 * the stored Context, so every user works with the last caller's Context.
	 */
	public synchronized static LicContext getLincenseContext(Context ctx) {
		if (ctx == null) {
			throw new NullPointerException("ctx is null");
		}
		if (lincenseContext != null) {
			if (ctx != null) {
				lincenseContext.mContext = ctx;
			}
			return lincenseContext;
		}
		lincenseContext = new LicContext();
		lincenseContext.mContext = ctx;
		return lincenseContext;
	}

	@Override
	boolean isExistLic() {
		try {
			LicUtil.isExistAsniFile(mContext);
			return true;
		} catch (PNXLicException e) {
			MLog.e(TAG, "isExistLic", e);
			return false;
		}

	}

	@Override
	void verifyLic() throws PNXLicException {
		Lic gatewayLic = AsniUtil.parseAsni(mContext);
		
		verifySign(gatewayLic);
		
	}

	@Override
	void verifyParam(String ip, int port) throws PNXLicException {
		if (TextUtils.isEmpty(ip)) {
			throw new PNXLicException("C0400000");
		}
		if (port <= 0) {
			throw new PNXLicException("C0400001");
		}
	}

	/**
	 * 
	 * 从网关下载授权
	 * 
	 * @param ip
	 * @param port
	 * @throws NetException
	 * @throws PNXLicException
	 */
	@Override
	void downLoadLic(String ip, int port) throws NetException, PNXLicException {
		String sendData = LicUtil.requestXml(mContext);
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("User-Agent",
				"Jilin University Http Client/Android");
		String servName = GATEWAY_LIC_SERVNAME;
		// Platform mode changes both the service path and the Content-Type to application/xml;
		// gateway mode uses the short name with text/xml.
		if (PropertiesUtil.isPlatForm()) {
			servName = PLATFORM_LIC_SERVNAME;
			headerParams.put("Content-Type", "application/xml;charset=UTF-8");
		} else {
			headerParams.put("Content-Type", "text/xml;charset=UTF-8");
		}
		ConnectParam connectionParam = new ConnectParam(ip, port,
				servName, 1);
		connectionParam.setHeaderParams(headerParams);
		connectionParam.setBodyParams(sendData);
		byte[] response = NetExecutors.getHttpExecutor().execute(
				connectionParam);
		JsonUtil.parseJson(response);
		Lic lic = LicUtil.parseXml(response);
		// Rejects a null parse with C0400002 and any result other than "true" with C0400004, which
		// carries the server's message.
		LicContext.this.isAuthPass(lic);
		List<JKey> pub = new ArrayList<JKey>();
		// Replaces any keys in the reply with a one-element list, so the downloaded license is
		// checked only against AsniUtil.getCert().
		pub.add(AsniUtil.getCert());
		lic.setPubkeyList(pub);
		verifySign(lic);
		// Written only after every check passes, so a rejected reply leaves no file and the next
		// check downloads again.
		createAsniFile(lic);
	}

	/**
	 * 依次执行各检查项
	 * 
	 * @return 无检查项时返回true
	 * @throws PNXLicException
	 */
	@Override
	boolean verifyLicSingure2Date() throws PNXLicException {
		// Returns true only when the factory returns null; a non-null list, even an empty one,
		// gives false once every checker has run, and a failing checker throws.
		List<CheckerInf> checkerList = CheckerFactory.getCheckerList();
		if (checkerList != null) {
			for (CheckerInf checker : checkerList) {
				checker.check();
			}
		}else {
			return true;
		}
		return false;
	}

	/**
	 * 是否认证通过
	 * 
	 * @param lic
	 * @throws PNXLicException
	 */
	private final boolean isAuthPass(Lic lic) throws PNXLicException {
		if (lic == null) {
			throw new PNXLicException("C0400002");
		}
		if (!RESULT_SUCESS_CODE.equals(lic.getResult())) {
			throw new PNXLicException("C0400004",
					lic.getErrorMessage());
		}
		return true;
	}

	/**
	 * 验签
	 * 
	 * @param lic
	 * @throws PNXLicException
	 */
	private void verifySign(Lic lic) throws PNXLicException {
		 
		/**
		 * 签名串、公钥非空性验证
		 */
		if(TextUtils.isEmpty(lic.getSignature())){
			throw new PNXLicException("C0400007");
		}
		if (lic.getPubkeyList() == null || lic.getPubkeyList().size() == 0) {
			throw new PNXLicException("C0400008");
		}
		/**
		 * 硬件唯一标识
		 */
		String hardId = lic.getHardId();
		if (TextUtils.isEmpty(hardId)) {
			throw new PNXLicException("C0400009");
		}
		
		// A license issued for another device fails here with C0400011, before any cryptographic
		// work.
		if(!DevUtil.getDevIDFilter(mContext).equals(hardId)){
			throw new PNXLicException("C0400011");
		}
		
		
		
		JCrypto jCrypto = JCrypto.getInstance();
		Session session = null;
		try {
			jCrypto.initialize("JSOFT_LIB", null);
			session = jCrypto.openSession("JSOFT_LIB");
		} catch (PKIException e) {
			MLog.e(TAG, "verifySign", e);
			throw new PNXLicException("C0400006");
		}
		
		boolean isSign = false;
		// RSA_Public keys (the match ignores case) use SHA1withRSA and all other key types use
		// SM3withSM2, both over the hardware ID bytes. A PKIException leaves isSign false, and the
		// loop stops at the first key that verifies.
		for (JKey pub : lic.getPubkeyList()) {
			try {
				if("RSA_Public".equalsIgnoreCase(pub.getKeyType())){
					isSign = session.verifySign(new Mechanism(
							"SHA1withRSAEncryption"), pub, hardId
							.getBytes(), Base64.decode(lic.getSignature()));
				}else{
					isSign = session.verifySign(new Mechanism(
							"SM3withSM2Encryption"), pub, hardId
							.getBytes(), Base64.decode(lic.getSignature()));
				}
				
			} catch (PKIException e) {
				MLog.e(TAG, String.format("verifySign[%s]",pub.getKeyType()), e);
			}
			if (!isSign) {
				MLog.e(TAG, String.format("verifySign is fail[%s]",pub.getKeyType()));
			}else{
				MLog.e(TAG, String.format("verifySign is success[%s]",pub.getKeyType()));
				break;
			}
		}
		if (!isSign) {
			MLog.e(TAG, "all verifySign is fail =>C0400005");
			throw new PNXLicException("C0400005");
		}
		
	}

	/**
	 * 生成asni文件
	 * 
	 * @param lic
	 */
	private void createAsniFile(Lic lic) {
		// Once the file exists, isExistLic finds it and later checks take the verifyLic path.
		AsniUtil.createAsniFile(lic, mContext);
	}
}
