/*
 * Lists, deletes, re-passwords and enrolls device certificates through a pluggable ICertHandler,
 * which is either a SoftHandler or a HardHandler. Listing merges the handler's key entries with
 * SM2 certificate files found in the cache directory. Deletion and password changes first look for
 * SM2 file sets named after the alias (a .p12, split pieces, double-cert variants) and fall back
 * to the handler only when none exist. Enrollment builds a PKCS#10 request through the handler and
 * takes as alias the Base64 SHA1 digest of its public key. It posts the request as a form body to
 * the server, matches the returned P7B certificates back to that alias and saves them; a finally
 * block then removes the new key on failure or deletes the certificate the server marks as old.
 * setCertHandler must run before any method that touches certHandler.
 */
package cn.com.talvevo.mctk.cert.manager;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.P7B;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.handler.SoftHandler;
import cn.com.talvevo.mctk.cert.pojo.ApplyResult;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.CertReturnResult;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIASCertManager extends BaseManager {
	/**
	 * Taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private String              TAG         = this.getClass().getSimpleName();
	/**
	 * Null until setCertHandler runs. Its concrete type (SoftHandler or HardHandler) selects the
	 * filtering, encryption-certificate lookup and cleanup branches below; a handler of neither
	 * type contributes no entries to getCertList.
	 */
	ICertHandler                certHandler = null;
	
	//设置证书处理类
	public void setCertHandler(ICertHandler certHandler) {
		// The inherited bind and context fields are passed to the handler with whatever values
		// they hold at this call, so they must be populated before the handler is set.
		this.certHandler = certHandler;
		this.certHandler.setBind(bind);
		this.certHandler.setContext(context);
	}

	//获取证书列表
	public List<CertEntry> getCertList() throws PNXCertException {
		List<KeyEntry> kes = getKeyEntryList();
		List<CertEntry> certEntryArray = new ArrayList<CertEntry>();
		if (null != kes) {
			for (KeyEntry keyEntry : kes) {
				// For a soft handler, any alias containing "_dle" is skipped here, because
				// tranceKeyEntry attaches that entry to its base alias as the encryption
				// certificate. For example, entries "abc" and "abc_dle" yield one CertEntry "abc"
				// whose Base64EncCert comes from "abc_dle".
				if(certHandler instanceof SoftHandler){//过滤掉软证书加密证书
					if(keyEntry.getAilas().lastIndexOf("_dle")==-1){
						certEntryArray.add(tranceKeyEntry(keyEntry));
					}
				}else if(certHandler instanceof HardHandler){
					certEntryArray.add(tranceKeyEntry(keyEntry));
				}
			}
		}if(certHandler instanceof SoftHandler){
			certEntryArray.addAll(loadSM2Certs());
		}
		return certEntryArray;
	}
	
	//获取证书条目列表
	private List<KeyEntry> getKeyEntryList() throws PNXCertException{
		this.reset();//设置结果标志为成功
		// IOException and every other failure map to two distinct codes, and the original
		// exception is kept as the cause.
		try{
			return certHandler.getKeyEntryList();
		}catch (IOException e) {
			MLog.e("getKeyEntryList", "IOException", e) ;
			throw new PNXCertException("C0100001", e) ;
		}catch (Exception e) {
			MLog.e("getKeyEntryList", "Exception", e);
			throw new PNXCertException("C0100002", e) ;
		}
	}
	
	//将key条目转为证书对象
	private CertEntry tranceKeyEntry(KeyEntry keyEntry) {
		// The paired encryption certificate is looked up under the same alias for a hard handler
		// and under alias + "_dle" for a soft one. Any failure in that lookup is logged and leaves
		// Base64EncCert unset, so listing still succeeds.
		CertEntry certEntry = new CertEntry();
			certEntry.setAilas(keyEntry.getAilas());
			setCertEntry(certEntry, keyEntry.getCert());
			if(certHandler instanceof HardHandler){
				try {
					KeyEntry keyEntry2 = certHandler.getPublicEncKeyEntry(certEntry.getAilas()) ;
					if(keyEntry2 != null){
						certEntry.setBase64EncCert(new String(Base64.encode(keyEntry2.getCert().getEncoded()))) ;
					}
				} catch (Throwable e) {
					MLog.e(TAG, "HardHandler tranceKeyEntry", e);
				}
			}else if(certHandler instanceof SoftHandler){
				try{
					KeyEntry keyEntry2=certHandler.getPublicEncKeyEntry(certEntry.getAilas()+"_dle");
					if(keyEntry2!=null && keyEntry2.getCert()!=null){
						certEntry.setBase64EncCert(new String(Base64.encode(keyEntry2.getCert().getEncoded()))) ;
					}
				}catch (Throwable e) {
					MLog.e(TAG, "SoftHandler tranceKeyEntry", e);
				}
			}
			try {
				// A key type starting with "SM" is reported as SM2 and any other type as RSA; if
				// reading the key type throws, keyType stays as CertEntry initialised it.
				if(keyEntry.getCert().getPublicKey().getKeyType().startsWith("SM")){
					certEntry.setKeyType("SM2");
				}else{
					certEntry.setKeyType("RSA");
				}
			} catch (Exception e) {
				MLog.e(TAG, "tranceKeyEntry",e);
			} 
		return certEntry ;
	}
	
	//加载SM2证书列表
	private List<CertEntry> loadSM2Certs() throws PNXCertException{
		List<CertEntry> certEntryArray = new ArrayList<CertEntry>() ;
		// Each ".cer" file in the cache directory is parsed, and only files CommonUtil.isSM2Cert
		// accepts become entries. A single unreadable file aborts the scan with C0100001.
		File[] files = FileUtil.loadFilesByEXT(PNXConfigConstant.CACHEDIR , ".cer") ;
		try {
			for (File file : files) {
				// The stream is closed in finally, so a parse failure does not leave the file
				// open.
				FileInputStream in = new FileInputStream(file) ;
				X509Cert x509Cert ;
				try {
					x509Cert = new X509Cert(in) ;
				} finally {
					in.close() ;
				}
				if(CommonUtil.isSM2Cert(x509Cert)){
					CertEntry certEntry = new CertEntry() ;
					// The alias uses the same SHA1-then-Base64 public-key digest that genP10Alias
					// computes at enrollment, passed through FileUtil.convertBase64Biagonal.
					certEntry.setAilas(FileUtil.convertBase64Biagonal(getAlias(x509Cert.getPublicKey()))) ;
					setCertEntry(certEntry, x509Cert) ;
					certEntry.setKeyType("SM2") ;
					String dt=file.getAbsolutePath();
					// The companion file path swaps the ".cer" suffix for ".doublecer"; for
					// example, /cache/abc.cer becomes /cache/abc.doublecer. When that file exists,
					// its certificate becomes the entry's encryption certificate.
					dt=dt.substring(0, dt.length()-".cer".length())+".doublecer";
					File f=new File(dt);
					if(f.exists()){
						FileInputStream din=new FileInputStream(f);
						X509Cert c;
						try{
							c=new X509Cert(din);
						}finally{
							din.close();
						}
						certEntry.setBase64EncCert(new String(Base64.encode(c.getEncoded()))) ;//双证书中的加密证书
					}
					certEntryArray.add(certEntry) ;
				}
			}
		} catch (Exception e) {
			MLog.e("loadSM2Certs", "Exception", e);
			throw new PNXCertException("C0100001", e) ;
		}
		MLog.d("SM2 Certs num", certEntryArray.size()+" ");
		return certEntryArray ;
	}
	
	//设置证书相关信息
	private void setCertEntry(CertEntry certEntry , X509Cert x509Cert) {
		certEntry.setIssuer(x509Cert.getIssuer());
		certEntry.setNotAfter(x509Cert.getNotAfter());
		certEntry.setNotBefore(x509Cert.getNotBefore());
		certEntry.setSerialNumber(x509Cert.getSerialNumber());
		certEntry.setSubject(x509Cert.getSubject());
		certEntry.setVersion(x509Cert.getVersion());
		certEntry.setSignalGid(x509Cert.getSignatureAlgName());
		certEntry.setStringSerialNumber(x509Cert.getStringSerialNumber());
		// The expiry flag is computed against the current clock each time an entry is built, so
		// the same certificate can report different flags on later listings.
		certEntry.setExpireFlag(differentDaysByMillisecond(certEntry.getNotAfter()));
		// An encoding failure is only logged; the entry is still returned without Base64Cert.
		try{
			certEntry.setBase64Cert(new String(Base64.encode(x509Cert.getEncoded()))) ;
		}catch (PKIException e) {
			MLog.e("setCertEntry", "PKIException", e);
		}
	}

	// gen public key digest
	private String getAlias(JKey pubkey) throws PNXCertException {
		try {
			JCrypto.getInstance().initialize("JSOFT_LIB", null);
			Session session = JCrypto.getInstance().openSession("JSOFT_LIB");
			byte[] dbuf = session.digest(new Mechanism("SHA1"), pubkey.getKey());
			String alias = new String(Base64.encode(dbuf));
			return alias;
		} catch (PKIException e) {
			MLog.e("getAlias", "generate Cert pubkey digest PKIException" , e);
			throw new PNXCertException("C0100109", e);
		}
	}
		
	// 计算证书有效期到期状态1:未到期，2：已到期，3：证书在一个月内到期
	public String differentDaysByMillisecond(Date date2) {
		if(date2 == null){
			return "";
		}
		Date date1 = new Date();// 系统当前时间
		long timeDistance = date2.getTime() - date1.getTime();
		if (timeDistance < 0) {
			return "2";
		}
		if (timeDistance <= 30L * 24L * 60L * 60L * 1000L) {
			return "3";
		}
		return "1";
	}
	
	//删除证书
	public boolean deleteCert(String alias) throws PNXCertException{
		this.reset();//设置结果标志为成功
		try {
			if(deleteSM2Cert(alias))
				return true;
			return certHandler.delKeyEntry(alias);
		} catch (PNXCertException e) {
			MLog.e("deleteCert", "deleteCert PNXCertException",e);
			throw e;
		} catch(PNXClientException  pnxClientException){
			MLog.e("deleteCert", "PNXClientException", pnxClientException);
			throw new PNXCertException(pnxClientException.getErrorCode(),pnxClientException.getErrorDesc());
		} catch (Exception e) {
			MLog.e("deleteCert", "deleteCert exception", e);
			throw new PNXCertException("C0100301", e);
		}
	}
	
	//删除SM2证书
	private boolean deleteSM2Cert(String alias) throws PNXCertException{
		// Applies when either the .p12 file or the split file set exists, and then returns true
		// whatever the individual deletions did. The .cer is removed first, then the .p12 or the
		// single split pieces. After that the .doublecer is always removed, followed by the
		// .doublep12 when present, or the double split pieces otherwise.
		boolean flag = false ;
		String path = FileUtil.buildFilePathByChdir(alias,".p12") ;
		boolean pd=FileUtil.isFileExist(path);
		if(pd || CertFileUtil.isSm2SplitFileExists(alias)){
			flag = true ;
			String cerPath = FileUtil.buildFilePathByChdir(alias,".cer") ;
			FileUtil.deleteFile(cerPath) ;

			if(pd){
				FileUtil.deleteFile(path) ;
				MLog.i("SM2Cert", "rm p alias:"+alias);
			}else{
				MLog.i("Split singleSM2Cert", "rm p alias:"+alias);
				CertFileUtil.deleteSignleSplitFile(alias);
			}

			boolean dbpd;
			String dbpath = FileUtil.buildFilePathByChdir(alias,".doublep12") ;
			String dbCerPath = FileUtil.buildFilePathByChdir(alias,".doublecer") ;
			FileUtil.deleteFile(dbCerPath);
			dbpd=FileUtil.isFileExist(dbpath);
			if(dbpd){
				FileUtil.deleteFile(dbpath);
				MLog.i("SM2Cert", "rm dp alias:"+alias);
			}else{
				MLog.i("Split doubleSM2Cert", "rm p alias:"+alias);
				CertFileUtil.deleteDoubleSplitFile(alias);
			}
		}
		return flag ;
	}
	
	//修改证书密码
	public boolean changeCertPwd(String alias , String oldpwd , String newpwd) throws PNXCertException{
		this.reset();//设置结果标志为成功
		try {
			boolean changeFlag = false ;
			String p12path = FileUtil.buildFilePathByChdir(alias,".p12") ;
			boolean pd=FileUtil.isFileExist(p12path);
			if(pd){
				KeyEntry key;
				// A load failure leaves before any file is rewritten; the outer catches map
				// PKIException to C0100401 and other exceptions to C0100402.
				try {
					key = CertFileUtil.loadSM2KeyEntry(oldpwd,p12path , context , bind);
				} catch (Exception e) {
					throw e;
				}
				changeFlag = certHandler.updateSM2Pwd(key, p12path, newpwd);
				if(changeFlag){
					String dbpath = FileUtil.buildFilePathByChdir(alias,".doublep12") ;
					pd=FileUtil.isFileExist(dbpath);
					if(pd){
						KeyEntry key2 = CertFileUtil.loadSM2KeyEntry(oldpwd,dbpath , context , bind);
						if(key2!=null){
							changeFlag = certHandler.updateSM2Pwd(key2, dbpath, newpwd);
							MLog.i("changeCertPwd","...dle success");
						}
					}
				}
			}else if(CertFileUtil.isSm2SplitFileExists(alias)){//分片造法
				KeyEntry keyEntry ;
				try {
					keyEntry = CertFileUtil.loadSM2SplitFile(alias, oldpwd,context, bind);
				} catch (Exception e) {
					throw e;
				}
				// Split stores use ".jit" for the main key and ".doublejit" for the double-cert
				// key, each spread over three pieces.
				changeFlag=updateSM2Pwd(alias, ".jit", newpwd, keyEntry);
				if(changeFlag &&CertFileUtil.isSm2SplitFileExists(alias, ".doublejit")){
					KeyEntry keyEntry2=CertFileUtil.loadSM2SplitFile(alias, oldpwd, context, bind,".doublejit");
					if(keyEntry2!=null){
						changeFlag=updateSM2Pwd(alias, ".doublejit", newpwd, keyEntry2);
						MLog.i("changeCertPwd","sm2doubleSplitpwdcert...dle success");
						}
				}
			}else{
				changeFlag = certHandler.changePassword(alias, oldpwd, newpwd);
			}
			return changeFlag;
		} catch (PNXCertException e) {
			MLog.e("changeCertPwd", "PNXCertException", e);
			throw e;
		} catch(PKIException  pkiException){
			MLog.e("changeCertPwd", "changeCertPwd PKIException", pkiException);
			throw new PNXCertException("C0100401", pkiException);
		} catch (Exception e) {
			MLog.e("changeCertPwd", "changeCertPwd exception", e);
			throw new PNXCertException("C0100402", e);
		}
	}
	
	//修改sm2 证书密码分片处理方法
	private boolean updateSM2Pwd(String alias, String suffix, String pwd,KeyEntry keyEntry )
			throws Exception {

		// Rewrites the three pieces alias_1, alias_2 and alias_3 with the same key entry. For
		// alias "abc" and suffix ".jit", that is the paths built from "abc_1", "abc_2" and "abc_3"
		// with ".jit". All three calls run before the results are combined, so a failed first
		// piece does not stop the others, and true requires all three.
		String a1 = FileUtil.buildFilePathByChdir(alias+"_1",suffix);
		boolean change1=certHandler.updateSM2Pwd(keyEntry, a1, pwd);
		String a2 = FileUtil.buildFilePathByChdir(alias+"_2",suffix);
		boolean change2=certHandler.updateSM2Pwd(keyEntry, a2, pwd);
		String a3 = FileUtil.buildFilePathByChdir(alias+"_3",suffix);
		boolean change3=certHandler.updateSM2Pwd(keyEntry, a3, pwd);
		return change1&&change2&&change3;
	}
	
	//发送手机验证码
	public ApplyResult sendSmsWithIdentifyCode(String mId , String address , int port) throws PNXCertException, NetException{
		// Rejects an empty mId with C0100126 before any network call.
		if(TextUtils.isEmpty(mId)){
			throw new PNXCertException("C0100126");
		}
		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-Type", "application/x-www-form-urlencoded");
		String url = "mbl/toApply.do" ;
		ConnectParam connectParam = new ConnectParam(address, port, url, 0);
		connectParam.setHeaderParams(header);
		connectParam.setBodyParams("mId="+mId);
		// Posts the form body to mbl/toApply.do on the given host and port. An empty or null reply
		// raises C0100133.
		byte[] result = NetExecutors.getHttpExecutor().execute(connectParam);
		if (result == null || result.length == 0) {
			throw new PNXCertException("C0100133");
		}
		String returnStr = null;
		try {
			returnStr = new String(result, "UTF-8");
			MLog.i("parserResponse", "parserCertResponse OUTPARAM:" + returnStr);						
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		//[SMS:C0100127]短信发送失败
		ApplyResult applyResult = JSON.parseObject(returnStr,ApplyResult.class);
		if(!applyResult.isSuccess()){
			throw new PNXCertException("C0100127",applyResult.getMessage());
		}
		return applyResult ;
	}
	
	//生成SM2证书
	public boolean genSM2Cert(String mcode , String certPwd , String address , int port) throws PNXCertException, NetException{
		this.reset();//设置结果标志为成功
		P10RequestData requestData = null ;
		CertResponse certResponse = null ; 
		String alias = null ;
		boolean success = false ;
		try {
			// The password is handed to the handler before the request is generated.
			certHandler.setPrivateKeyPassWord(certPwd);
			// gen p10 request from ida
			requestData = genSM2P10(mcode, 1024);
			String p10 = requestData.getP10Request() ;
			alias = genP10Alias(p10);
			MLog.i("p10alias","sm2 p10alias:"+ alias);
			//request and get all certs from ida
			CertReturnResult result = requestCertsFromCA(mcode , p10 , p10 , address , port) ;
			for (CertResponse certResp : result.getArray()) {
				certResponse = certResp ;
				// 如果验错失败
				if(this.verfiyCertResponseFail(certResp, "SM2", true)){
					return false ;
				}
				// 证书验证通过, 保存该证书
				saveSM2Cert(certResp , alias, certPwd , requestData.getCKID(),true );
			}
			success = true ;
			return true ;
		}catch (PNXCertException e) {
			MLog.e("genSM2Cert", "request SM2 cert PNXCertException", e) ;
			throw e ;
		} catch (NetException e) {
			MLog.e("genSM2Cert", "request SM2 cert NetException",e) ;
			throw e ;
		}catch (PNXClientException e) {
			MLog.e("genSM2Cert", "PNXClientException",e) ;
			throw new PNXCertException(e.getErrorCode() , e.getErrorDesc()) ;
		}catch(Exception e){
			MLog.e("genSM2Cert", "request SM2 cert Exception",e) ;
			if(e instanceof PKIException){
				String errCode = ((PKIException)e).getErrCode() ;
				if (TextUtils.isEmpty(errCode)) {
					errCode = "C1111111" ;
				}
				String errMsg = ((PKIException)e).getErrDesc() ;
				if(TextUtils.isEmpty(errMsg)){
					errMsg = e.toString() ;
				}
				throw new PNXCertException(errCode ,errMsg ,e) ;
			}else{
				throw new PNXCertException("C0100103", e);
			}
		}finally{
			// certResponse is assigned only after alias, so the else branch sees a non-null
			// certResponse only on success. A failure before alias exists does nothing. On
			// failure, a hard handler deletes by the request's CKID and a soft one by the alias.
			// On success, the old certificate named by the last response's getOldCertSn is
			// removed.
			if(!success && null != alias){
				// 失败时删除本次生成的临时 alias 对应的证书
				if(certHandler instanceof HardHandler){
					if(null != requestData)
						deleteExistCert(requestData.getCKID());
				}else{
					deleteExistCert(alias);
				}
			}else if(null != certResponse && !TextUtils.isEmpty(certResponse.getOldCertSn())){
				// 删除服务器返回序列号对应的旧证书
				delOldCert(certResponse.getOldCertSn());
			}
		}
	}
	
	//生成RSA证书
	public boolean genRSACert(String mcode , String certPwd , String address , int port , int rsaKeySize) throws PNXCertException, NetException{
		// No reset() runs here, so the inherited result flag keeps its earlier state unless
		// verfiyCertResponseFail sets an error code.
		P10RequestData requestData = null ;
		CertResponse certResponse = null ; 
		String alias = null ;
		boolean success = false ;
		try {
			// gen p10 request from ida
			MLog.i("CertSize", "keySize:"+rsaKeySize);
			certHandler.setPrivateKeyPassWord(certPwd);
			// The RSA key size is caller-supplied and passed unchanged to the handler.
			requestData = genRSAP10(mcode, rsaKeySize);
			String p10 = requestData.getP10Request() ;
			alias = genP10Alias(p10);
			MLog.e("p10alias", alias);
			//request and get all certs from ida
			CertReturnResult result = requestCertsFromCA(mcode , p10 , p10 , address , port) ;
			for (CertResponse certResp : result.getArray()) {
				certResponse = certResp ;
				// 如果验错失败
				if(this.verfiyCertResponseFail(certResp, "RSA", true)){
					return false ;
				}
				// 证书验证通过, 保存该证书
				saveRSACert(certResp , alias , requestData.getCKID(),true,null);
			}
			success = true ;
			return true ;
	
		}catch (PNXCertException e) {
			MLog.e("genRSACert", "request RSA cert PNXCertException", e) ;
			throw e ;
		} catch (NetException e) {
			MLog.e("genRSACert", "request RSA cert NetException",e) ;
			throw e ;
		}catch (PNXClientException e) {
			MLog.e("genRSACert", "PNXClientException",e) ;
			throw new PNXCertException(e.getErrorCode() , e.getErrorDesc()) ;
		}catch(Exception e){
			MLog.e("genRSACert", "request RSA cert Exception",e) ;
			// Unlike genSM2Cert, a PKIException here is not unpacked; every remaining exception
			// becomes C0100103.
			throw new PNXCertException("C0100103", e);
		}finally{
			if(!success && null != alias){
				// 失败时删除本次生成的临时 alias 对应的证书
				if(certHandler instanceof HardHandler){
					if(null != requestData)
						deleteExistCert(requestData.getCKID());
				}else{
					deleteExistCert(alias);
				}
			}else if(null != certResponse && !TextUtils.isEmpty(certResponse.getOldCertSn())){
				// 删除服务器返回序列号对应的旧证书
				delOldCert(certResponse.getOldCertSn());
			}
		}
	
		
	}
	//生成SM2 P10
	private P10RequestData genSM2P10(String credential,int keySize) throws PNXCertException{
		// createSubject runs outside the try, so an empty credential surfaces directly as C0100102
		// rather than C0100107.
		String subject = createSubject(credential);
		try{
			return certHandler.genP10Request(subject, "SM2",keySize);
		}catch(PNXCertException e){
			MLog.e("genSM2P10", "generate SM2 P10 requestData PNXCertException",e);
			throw e;
		}catch(Exception e){
			MLog.e("genSM2P10", "generate SM2 P10 requestData Exception",e);
			throw new PNXCertException("C0100107", e);
		}		
	}

	//保存RSA证书
	private void saveRSACert(CertResponse certResponse , String alias , String ckid,boolean isHard,JKeyPair encKeyPair) throws Exception{
		//encKeyPair生成双证书的密钥对
		//isHard,硬件操作双证书标记
		X509Cert[] x509Certs = getP7bCert(certResponse, false) ;
		// Searches the main P7B for the certificate whose public-key digest equals the request
		// alias. A reply without a double P7B saves it through saveCert under the CKID. Otherwise
		// the double certificate with the same subject is saved with the server's encrypted
		// session key and private key. When the match or subject search fails at the last index,
		// C0100113 is thrown. For example, with two certificates, a match at index 0 but no
		// subject match moves on to index 1, which differs and is last, so it throws. An empty
		// array saves nothing and throws nothing.
		if(x509Certs!=null && x509Certs.length>0){
			for(int i=0 ;i < x509Certs.length ; i++){
				String tmpAlias = getSoftAlias(x509Certs[i].getPublicKey());
				if(alias.equals(tmpAlias)){
					if(certResponse.getDoubleP7b()==null || certResponse.getDoubleP7b().isEmpty()){
						certHandler.saveCert(ckid,x509Certs[i]);
						return;
					}
					X509Cert[] dx509Certs = getP7bCert(certResponse, true) ;//判断是否双证书
					for(int j=0;j< dx509Certs.length;j++){
						if(x509Certs[i].getSubject().equals(dx509Certs[j].getSubject())){
							//保存双证书
							certHandler.saveDoubleCert(ckid, x509Certs[i], dx509Certs[j], certResponse.getDoubleEncryptedSessionKey(),  certResponse.getSessionKeyAlg()
									,certResponse.getDoubleEncryptedPrivateKey(),isHard,encKeyPair);
							return;
						}
					}
				}
				if(i==x509Certs.length-1){
					throw new PNXCertException("C0100113", new Exception());
				}
			}
		}
	}
	//生成RSA P10
	private P10RequestData genRSAP10(String credential,int keySize) throws PNXCertException{
		// Same as genSM2P10 but with key type "RSA", and generation failures map to C0100108.
		String subject = createSubject(credential);
		try{
			return certHandler.genP10Request(subject, "RSA",keySize);
		}catch(PNXCertException e){
			MLog.e("genRSAP10", "PNXCertException",e);
			throw e;
		}catch(Exception e){
			MLog.e("genRSAP10", "generate RSA P10 requestData Exception",e);
			throw new PNXCertException("C0100108", e);
		}
	}
	private P10RequestData genRSAP10(String credential,int keySize,String subject) throws PNXCertException{
		try{
			// Unlike the two-argument form, this one skips createSubject and passes the credential
			// and an explicit subject to genP10RequestWithSubject.
			return certHandler.genP10RequestWithSubject(credential, "RSA",keySize,subject);
		}catch(PNXCertException e){
			MLog.e("genRSAP10", "genRSAP10 RSA P10 requestData PNXCertException",e);
			throw e;
		}catch(Exception e){
			MLog.e("genRSAP10", "genRSAP10 RSA P10 requestData Exception",e);
			throw new PNXCertException("C0100108", e);
		}

	}
	
	//生成P10 alias
	private String genP10Alias(String p10) throws PNXCertException{
		try {
			// Loads the P10 text and digests its public key the same way getSoftAlias digests an
			// issued certificate's key. That is how the save methods recognise which returned
			// certificate belongs to this request.
			Session sess = JCrypto.getInstance().openSession("JSOFT_LIB", null);
			PKCS10 pkcs10 = new PKCS10(sess);
			pkcs10.load(p10.getBytes());
			JKey key = pkcs10.getPubKey();
			byte[] dbuf = sess.digest(new Mechanism("SHA1"), key.getKey());
			String alias = new String(Base64.encode(dbuf));
			return alias;
		} catch (PKIException e) {
			MLog.e("genP10Alias", "generate P10 pubkey digest PKIException",e);
			throw new PNXCertException("C0100109", e);
		}
	}
	
	//创建证书 subject
	private String createSubject(String credential) throws PNXCertException{
		// Builds "CN=<credential>,C=CN"; for example, credential "123" gives "CN=123,C=CN".
		if(CommonUtil.isEmpty(credential)){
			throw new PNXCertException("C0100102") ;
		}
		MLog.i("cert Credential",credential);
		return CommonUtil.buildString("CN=",credential,",C=CN");
	}
	
	//删除证书
	public void deleteExistCert(String alias) {
		// Follows the same order as deleteCert but logs and swallows every exception, so a cleanup
		// call inside a finally block cannot replace the exception already being thrown.
		try {
			if(deleteSM2Cert(alias)){
				MLog.i("deleteCert", "alias:" + alias + ",del sm2 soft cert success") ;
			}else{
				certHandler.delKeyEntry(alias);
				MLog.i("deleteCert", "alias:" + alias + ",del hard cert success") ;
			}
		} catch (Exception e) {
			MLog.e(TAG, "deleteCert exception",e);
		}
	}
	
	private Map<String,String> getAndroidAttrMap(Map<CertAndroidAttrEnum, String> androidAttrs)throws PNXCertException {
		// Converts enum keys to their attribute names and requires "deviceType", otherwise
		// C0100125. It always writes deviceID from CommonUtil.genDeviceId, replacing any supplied
		// value, and falls back to "" if generation throws. A null input returns null.
		if(androidAttrs != null){
			Map<String,String> attrMap = new HashMap<String, String>() ;
			for (Map.Entry<CertAndroidAttrEnum, String> entry : androidAttrs.entrySet()) {
				attrMap.put(entry.getKey().getAttr(), entry.getValue()) ;
			}
			if(!attrMap.containsKey("deviceType")){
				throw new PNXCertException("C0100125") ;
			}
			try {
				attrMap.put("deviceID", CommonUtil.genDeviceId(context)) ;
			} catch (Exception e) {
				MLog.e("getAndroidAttrMap", "getAndroidAttrMap exception", e);
				attrMap.put("deviceID", "") ;
			}
			return attrMap ;
		}
		return null ;
	}
	
	private void delOldCert(String certSn) {
		try {
			// getCertList resets the inherited result flag through getKeyEntryList, so this
			// cleanup clears any error code set earlier in the call.
			List<CertEntry> certEntrys = getCertList();
			if (certEntrys != null) {
				for (CertEntry certEntry : certEntrys) {
					MLog.d("delOldCert", "serialNumber1："
							+ certEntry.getStringSerialNumber()
							+ ",serialNumber2:" + certSn);
					// Serials are compared case-insensitively, and only the first matching entry
					// is deleted.
					if (certEntry.getStringSerialNumber().equalsIgnoreCase(
							certSn)) {
						MLog.e("delOldCert",
								"alias:" + certEntry.getAilas() + ",success...");
						deleteExistCert(certEntry.getAilas());
						break;
					}
				}
			}
		} catch (PNXCertException e1) {
			MLog.e("delOldCert", "PNXCertException",e1);
		}
	}
	
	// 请求并获取证书
	private CertReturnResult requestCertsFromCA(String mCode , String p10 , String double10 ,String address , int port) throws PNXCertException, NetException{
		// Builds "mCode=...&p10=...&double10=..." with the values appended as given, and posts it
		// to mbl/applyAndDownload.do.
		StringBuilder builder = new StringBuilder() ;
		builder.append("mCode=").append(mCode) ;
		builder.append("&p10=").append(p10) ;
		builder.append("&double10=").append(double10) ;
		MLog.i("requestCertsFromCA", "RequestCertsFromCA INPARAM:" + builder.toString());
		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-Type", "application/x-www-form-urlencoded");
		ConnectParam connectParam = new ConnectParam(address,port,"mbl/applyAndDownload.do",0) ;
		connectParam.setHeaderParams(header);
		connectParam.setBodyParams(builder.toString());
		byte[] result = NetExecutors.getHttpExecutor().execute(connectParam);

		if (result == null || result.length == 0) {
			throw new PNXCertException("C0100133");
		}
		String returnStr = null;
		try {
			returnStr = new String(result, "UTF-8");
			MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:" + returnStr);						
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		// The UTF-8 reply is parsed as a CertReturnResult; a reply reporting failure raises
		// C0100103 with the server's message.
		CertReturnResult certReturnResult = JSON.parseObject(returnStr,CertReturnResult.class);
		if(!certReturnResult.isSuccess()){
			throw new PNXCertException("C0100103",certReturnResult.getMessage());
		}
		return certReturnResult ;
	}
	
	// 验证证书
	public	boolean verfiyCertResponseFail(CertResponse certResponse, String certType,boolean isHard){
		// Returns true, meaning failure, and sets C0100105 when the main P7B is empty. When a
		// double P7B is present and isHard is true, an RSA response must also carry the encrypted
		// session key, its algorithm and the encrypted private key. Any other type needs only the
		// encrypted private key. With isHard false those checks are skipped, and false is
		// returned.
		String sm2p7b = certResponse.getP7b() ;
		String sm2DoubleP7b = certResponse.getDoubleP7b() ;		
		
		if(CommonUtil.isEmpty(sm2p7b)){
			this.setErrorCode("C0100105") ;
			return true ;
		}
		if(!CommonUtil.isEmpty(sm2DoubleP7b)){
		
			if("RSA".equals(certType))
			{	
				if(isHard){
				if(CommonUtil.isEmpty(certResponse.getDoubleEncryptedSessionKey()) ||
						CommonUtil.isEmpty(certResponse.getSessionKeyAlg()) ||
						CommonUtil.isEmpty(certResponse.getDoubleEncryptedPrivateKey())){
					this.setErrorCode("C0100105") ;
					return true ;
				}
				}
			}
			else
			{	
				if(isHard){
				if(CommonUtil.isEmpty(certResponse.getDoubleEncryptedPrivateKey())){
					this.setErrorCode("C0100105") ;
					return true ;
				}
				}
			}
		
			}
		
		return false ;
		}
	//保存证书
	private void saveSM2Cert(CertResponse certResponse, String alias, String certPwd, String ckid,boolean isHard)
			throws Exception{
		// Saves only the first certificate whose public-key digest equals the alias. If a double
		// P7B exists, the double certificate with the same subject is saved as a pair, and the
		// encrypted private key is Base64-decoded only when isHard is true. Without a match,
		// nothing is saved and, unlike saveRSACert, no exception is raised.
		X509Cert[] x509Certs = getP7bCert(certResponse, false) ;
		for(X509Cert x509Cert : x509Certs){
			//比对alias一致性
			String tmpAlias = getSoftAlias(x509Cert.getPublicKey()) ;
			if(alias.equals(tmpAlias)){
				//服务器返回证书有双证书
				if(certResponse.getDoubleP7b()!=null && !certResponse.getDoubleP7b().isEmpty()){
					X509Cert[] dx509Certs = getP7bCert(certResponse, true) ;//判断是否双证书
					for(X509Cert dx509Cert : dx509Certs){
						//证书主体比对
						if(x509Cert.getSubject().equals(dx509Cert.getSubject())){
							MLog.i("DoubleCert", "create subject=>"+x509Cert.getSubject()+",cert ing");
							byte[] doubleEncryptedPrivateKey =null;
							if(isHard)
								doubleEncryptedPrivateKey = Base64.decode(certResponse.getDoubleEncryptedPrivateKey());
							certHandler.saveSM2DoubleCert(ckid, x509Cert, dx509Cert, doubleEncryptedPrivateKey, certPwd, alias,isHard);
							break ;
						}
					}
				}else{
					MLog.i("signleCert", "create subject=>"+x509Cert.getSubject()+",cert ing");
					certHandler.saveSM2Cert(ckid,x509Cert, certPwd , alias,isHard);
				}
				break;
			}	
		}
	}
	
	private X509Cert[] getP7bCert(CertResponse certResponse, boolean isDouble) throws PKIException{
		// Picks the double or main P7B string and parses the certificates from its bytes in the
		// platform default charset.
		String p7bStr = isDouble ? certResponse.getDoubleP7b() : certResponse.getP7b() ;
		P7B p7b = new P7B() ;
		return p7b.parseP7b(p7bStr.getBytes()) ;
	}
	
	private String getSoftAlias(JKey pubkey) throws Exception {
		try {
			// Uses the same SHA1-then-Base64 digest as getAlias, but opens the session without
			// calling initialize first.
			Session sess = JCrypto.getInstance().openSession("JSOFT_LIB", null);
			byte[] dbuf = sess.digest(new Mechanism("SHA1"), pubkey.getKey());
			String alias = new String(Base64.encode(dbuf));
			return alias;
		} catch (PKIException e) {
			MLog.e("getSoftAlias", "generate Cert pubkey digest PKIException",e);
			throw new PNXCertException("C0100109", e);
		}
	}
	
	//生成证书
	public boolean genCerts(String mcode, String certPwd, String address,int port, int rsaKeySize,String type) throws PNXCertException, NetException {
		// Both an SM2 request (key size 256) and an RSA request are always generated. type then
		// chooses which are sent: "RSA-SM2" sends both, "RSA" or "SM2" sends one, and any other
		// value iterates the locally constructed CertReturnResult instead of a server reply. Each
		// response is saved by its own getType, "SM2" or "RSA", and others are ignored. No
		// verfiyCertResponseFail check runs here.
		P10RequestData sm2data = null;
		P10RequestData rsadata = null;
		CertResponse certResponse = null;
		String sm2alias = null;
		String rsaalias = null;
		boolean success = false;
		try {
			this.reset();//设置结果标志为成功
			certHandler.setPrivateKeyPassWord(certPwd);
			// gen p10 request from ida
			sm2data = genSM2P10(mcode, 256);
			String sm2p10 = sm2data.getP10Request();
			sm2alias = genP10Alias(sm2p10);
			MLog.i("p10alias","sm2 p10alias:"+ sm2alias);
			rsadata = genRSAP10(mcode, rsaKeySize);
			String p10 = rsadata.getP10Request();
			rsaalias = genP10Alias(p10);
			MLog.e("p10alias", sm2alias);
			// request and get all certs from ida
			CertReturnResult result = new CertReturnResult();
			if(type.equals("RSA-SM2")){
				// RSA fields come before SM2 fields in this overload's arguments, while the form
				// body lists SM2 first.
				result = requestCertsFromCA(mcode, p10, p10, sm2p10, sm2p10,
						address, port);
			}else if(type.equals("RSA")){
				result = requestRSACertsFromCA(mcode, p10, p10, address, port);
			}else if(type.equals("SM2")){
				result = requestSM2CertsFromCA(mcode, sm2p10, sm2p10, address, port);
			}
			for (CertResponse certResp : result.getArray()) {
				certResponse = certResp;
				if(certResp.getType().equals("SM2")){
					saveSM2Cert(certResp, sm2alias, certPwd, sm2data.getCKID(),true);
				}else if(certResp.getType().equals("RSA")){
					saveRSACert(certResp, rsaalias, rsadata.getCKID(),true,null);
				}
			}
			success = true;
			return true;
		} catch (PNXCertException e) {
			MLog.e("RSA-SM2", "request SM2 cert PNXCertException", e);
			throw e;
		} catch (NetException e) {
			MLog.e("RSA-SM2", "request SM2 cert NetException", e);
			throw e;
		} catch (PNXClientException e) {
			MLog.e("RSA-SM2", "PNXClientException", e);
			throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
		} catch (Exception e) {
			MLog.e("RSA-SM2", "request SM2 cert Exception", e);
			if (e instanceof PKIException) {
				String errCode = ((PKIException) e).getErrCode();
				if (TextUtils.isEmpty(errCode)) {
					errCode = "C1111111";
				}
				String errMsg = ((PKIException) e).getErrDesc();
				if (TextUtils.isEmpty(errMsg)) {
					errMsg = e.toString();
				}
				throw new PNXCertException(errCode, errMsg, e);
			} else {
				throw new PNXCertException("C0100103", e);
			}
		} finally {
			// Partial results are deleted once the SM2 alias exists. The RSA result is deleted
			// only if it was created.
			if (!success && null != sm2alias) {
				// 失败时删除本次生成的临时 alias 对应的证书
				if (certHandler instanceof HardHandler) {
					// sm2alias is set before RSA generation starts, so a failure in genRSAP10
					// still removes the SM2 key. A hard handler deletes by each CKID present, and
					// a soft handler deletes by each alias present.
					if (null != sm2data)
						deleteExistCert(sm2data.getCKID());
					if (null != rsadata)
						deleteExistCert(rsadata.getCKID());
				} else {
					deleteExistCert(sm2alias);
					if (null != rsaalias)
						deleteExistCert(rsaalias);
				}
			}  else if (null != certResponse
					&& !TextUtils.isEmpty(certResponse.getOldCertSn())) {
				// 删除服务器返回序列号对应的旧证书
				delOldCert(certResponse.getOldCertSn());
			}
		}
	}
		
	// 请求并获取证书
   private CertReturnResult requestCertsFromCA(String mCode , String rsa_p10 , String rsa_double10, String sm2_p10,	String sm2_double10 ,String address , int port) throws PNXCertException, NetException{
	    // Posts mCode, sm2_p10, sm2_double10, rsa_p10 and rsa_double10 to the same endpoint as the
	    // single-request overload, with values appended as given; empty and failed replies are
	    // handled the same way.
	    StringBuilder builder = new StringBuilder() ;
	    builder.append("mCode=").append(mCode) ;
  	    builder.append("&sm2_p10=").append(sm2_p10) ;
 	    builder.append("&sm2_double10=").append(sm2_double10) ;
		builder.append("&rsa_p10=").append(rsa_p10) ;
 	    builder.append("&rsa_double10=").append(rsa_double10) ; 
	    MLog.i("requestCertsFromCA", "RequestCertsFromCA INPARAM:" + builder.toString());
		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-Type", "application/x-www-form-urlencoded");
		ConnectParam connectParam = new ConnectParam(address,port,"mbl/applyAndDownload.do",0) ;
		connectParam.setHeaderParams(header);
		connectParam.setBodyParams(builder.toString());
		byte[] result = NetExecutors.getHttpExecutor().execute(connectParam);

		if (result == null || result.length == 0) {
			throw new PNXCertException("C0100133");
		}
		String returnStr = null;
		try {
			returnStr = new String(result, "UTF-8");
			MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:" + returnStr);						
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		CertReturnResult certReturnResult = JSON.parseObject(returnStr,CertReturnResult.class);
		if(!certReturnResult.isSuccess()){
			throw new PNXCertException("C0100103",certReturnResult.getMessage());
		}
		return certReturnResult ;
	}
   // 请求并获取SM2证书
   private CertReturnResult requestSM2CertsFromCA(String mCode , String sm2_p10, String sm2_double10 ,String address , int port) throws PNXCertException, NetException{
	    // Sends only the SM2 fields to mbl/applyAndDownload.do, with the same empty-reply and
	    // failure handling.
	    StringBuilder builder = new StringBuilder() ;
	    builder.append("mCode=").append(mCode) ;
  	    builder.append("&sm2_p10=").append(sm2_p10) ;
 	    builder.append("&sm2_double10=").append(sm2_double10) ;
	    MLog.i("requestCertsFromCA", "RequestCertsFromCA INPARAM:" + builder.toString());
		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-Type", "application/x-www-form-urlencoded");
		ConnectParam connectParam = new ConnectParam(address,port,"mbl/applyAndDownload.do",0) ;
		connectParam.setHeaderParams(header);
		connectParam.setBodyParams(builder.toString());
		byte[] result = NetExecutors.getHttpExecutor().execute(connectParam);

		if (result == null || result.length == 0) {
			throw new PNXCertException("C0100133");
		}
		String returnStr = null;
		try {
			returnStr = new String(result, "UTF-8");
			MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:" + returnStr);						
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		CertReturnResult certReturnResult = JSON.parseObject(returnStr,CertReturnResult.class);
		if(!certReturnResult.isSuccess()){
			throw new PNXCertException("C0100103",certReturnResult.getMessage());
		}
		return certReturnResult ;
	}
   // 请求并获取RSA证书
   private CertReturnResult requestRSACertsFromCA(String mCode , String rsa_p10 , String rsa_double10,	String address , int port) throws PNXCertException, NetException{
	    // Sends only the RSA fields to mbl/applyAndDownload.do, with the same empty-reply and
	    // failure handling.
	    StringBuilder builder = new StringBuilder() ;
	    builder.append("mCode=").append(mCode) ;
		builder.append("&rsa_p10=").append(rsa_p10) ;
 	    builder.append("&rsa_double10=").append(rsa_double10) ; 
	    MLog.i("requestCertsFromCA", "RequestCertsFromCA INPARAM:" + builder.toString());
		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-Type", "application/x-www-form-urlencoded");
		ConnectParam connectParam = new ConnectParam(address,port,"mbl/applyAndDownload.do",0) ;
		connectParam.setHeaderParams(header);
		connectParam.setBodyParams(builder.toString());
		byte[] result = NetExecutors.getHttpExecutor().execute(connectParam);

		if (result == null || result.length == 0) {
			throw new PNXCertException("C0100133");
		}
		String returnStr = null;
		try {
			returnStr = new String(result, "UTF-8");
			MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:" + returnStr);						
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		CertReturnResult certReturnResult = JSON.parseObject(returnStr,CertReturnResult.class);
		if(!certReturnResult.isSuccess()){
			throw new PNXCertException("C0100103",certReturnResult.getMessage());
		}
		return certReturnResult ;
	}

}
