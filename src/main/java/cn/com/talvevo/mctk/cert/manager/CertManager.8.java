package cn.com.talvevo.mctk.cert.manager;
import android.text.TextUtils;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS12;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.mctk.cert.constant.CertExceptionCodeDec;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.net.GwReponseParse;
import cn.com.talvevo.mctk.cert.net.MessageAssembly;
import cn.com.talvevo.mctk.cert.net.reponse.GetIdentifyCodeResponse;
import cn.com.talvevo.mctk.cert.pojo.CertExportEntry;
import cn.com.talvevo.mctk.cert.pojo.SelfCert;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 证书管理
 */
public class CertManager extends BaseManager {


	ICertHandler certHandler = null;

	/**
	 * 申请证书的报文
	 * 
	 */
	@SuppressWarnings("unused")
	private SelfCert getselfCertReqXmlByAsy(String appName, String userID, String userName,
			String userCredentials, Map<String, String> paramCertMap) throws Exception {

		// An empty userID is rejected with C0100126 before any message is built. The SMS methods
		// below apply the same check.
		if (TextUtils.isEmpty(userID)) {
			MLog.e("getselfCertReqXmlByAsy", CertExceptionCodeDec.getDec("C0100126"));
			throw new PNXCertException("C0100126");
		}

		String inparam = MessageAssembly.appendgetIdentifyCodeRequest(appName, userID, userName, userCredentials,
				paramCertMap).toString();

		// The request is only packaged here and not sent. The caller sends the returned SelfCert.
		SelfCert selfCert = new SelfCert("APPLYUSERCERT");
		selfCert.setHeaderByKey("Service-Type", "APPLYUSERCERT");
		selfCert.setRequest(inparam);
		MLog.i("getselfCertReqXmlByAsy", "getselfCertReqXmlByAsy INPARAM : " + selfCert);

		return selfCert;
	}

	private void getSmsAuthorizeCodeDeal(String appName, String userID, String mobile,
										 String url, int port, String orgID) throws PNXCertException, NetException {

		if (TextUtils.isEmpty(userID)) {
			throw new PNXCertException("C0100126");
		}

		// orgID goes in the slot where asyGetSmsCodeXml passes userCredentials.
		String inparam = MessageAssembly.appendgetSmsAuthizeCodeRequest(appName, userID, mobile, orgID)
				.toString();
		MLog.i("getSmsAuthorizeCodeDeal", "getSmsAuthorizeCode INPARAM : " + inparam);
		Map<String, String> header = new HashMap<>();
		header.put("Service-Type", "ACHIEVEIDENTIFIER");
		// The request is sent to service CERTMAKEBYIDENTIFIER with Service-Type ACHIEVEIDENTIFIER,
		// the same pair asyGetSmsCodeXml puts into its SelfCert.
		ConnectParam packageInfo = new ConnectParam(url, port, "CERTMAKEBYIDENTIFIER", 1);
		packageInfo.setHeaderParams(header);
		packageInfo.setBodyParams(inparam);
		GetIdentifyCodeResponse parserReps = GwReponseParse
				.parserMCSIdentifyCodeResponse(NetExecutors.getHttpExecutor().execute(packageInfo));

		// Only error code "0" counts as success. Anything else is thrown as C0100118 with the
		// detail "code[message]".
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
	public boolean exportSm2P12File(String alias, String filePath, String keystorePWD)
			throws PNXCertException {
		// reset() runs first so the error code left by an earlier call does not survive a
		// successful export.
		reset();
		try {
			KeyEntry entry = queryKeyEntry(alias,keystorePWD);
			byte[] sm2File = SMFileTool.genSM2FileFromJIT(keystorePWD,entry.getCert(),entry.getKey());
			FileOutputStream fos = new FileOutputStream(filePath);
			fos.write(sm2File);
			fos.close();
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

	public CertExportEntry exportsm2CertData(String alias, String keystorePWD)throws PNXCertException {
		reset();
		CertExportEntry certExportEntry = new CertExportEntry();
		try{
			// Sources are tried in this order: a keystore signing pair plus a .doublep12
			// encryption file, then both split files, then a keystore-only single cert, and last a
			// single split file. Only the first two produce a zip.
			if(CertFileUtil.isSm2DoubleCert(alias)){
				String zipEntryFileName = "";
				String zipDoubleEntryFileName = "";
				ByteArrayOutputStream baos = null;
				ZipOutputStream zipout = null;
				// For alias "abc" the zip holds "abc.sm2" for signing and "abc_dle.sm2" for
				// encryption.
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
				// The zip must be closed before toByteArray(), because closing writes the final
				// entry data and the central directory.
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
					// A PNXCertException keeps its own code, and every other failure becomes
					// C0100106. The outer catch applies the same rule again.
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
			// A failed lookup of the "<alias>_dle" encryption entry is only logged, so the export
			// falls back to a single pfx.
			try {
				 rsaDoubleEntry = queryKeyEntry(alias + "_dle",keystorePWD);
			}catch (Exception e){
				MLog.e("exportRsaCertData","exportRsaCertData queryKeyEntry",e);
			}
			KeyEntry rsaSingleEntry = queryKeyEntry(alias,keystorePWD);
			if (rsaSingleEntry == null) {
				// This falls into the catch below, so any failure here, including this one,
				// surfaces as C0100106 with the original exception as cause.
				throw new PNXCertException("C0100106","单证解析失败");
			}
			PKCS12 pkcs12 = new PKCS12();
			if(rsaDoubleEntry != null && rsaSingleEntry != null){
                String zipEntryFileName = "";
                String zipDoubleEntryFileName = "";
                ByteArrayOutputStream baos = null;
                ZipOutputStream zipout = null;
                // For alias "abc" the zip holds "abc.pfx" and "abc.doublepfx". Both files are
                // protected with keystorePWD.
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
		// Both entries are opened before importDoubleP12 runs, which receives the signing and
		// encryption streams in that order.
		InputStream signFileInput = zipInFile.getInputStream(zipSignEntry);
		InputStream encFileInput = zipInFile.getInputStream(zipEncEntry);
		importDoubleP12(signFileInput, encFileInput, alias,keystorePWD) ;
		signFileInput.close();
		encFileInput.close();
	}

	private void importSm2DoubleCertByZip(ZipEntry zipSignEntry,
										  ZipEntry zipEncEntry,ZipFile zipInFile,String alias, String keystorePWD)
			throws Exception {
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
			// SMFileTool.getCert() still holds the signing cert parsed in the block above, so the
			// encryption pair is stored under the alias derived from the signing cert's public
			// key. The signing entry must therefore be parsed before this point.
			InputStream encFileInput = zipInFile.getInputStream(zipEncEntry);
			setSm2P12(encFileInput,alias,keystorePWD,importType,sm2Alias);
		}
	}
	private void setSm2P12(InputStream zipInputStream,String alias,String keystorePWD,int importType,String sm2Alias) throws Exception {
		// parseSMFile loads the key and cert that SMFileTool.getPrvKey() and getCert() return, so
		// it must run before importSm2P12 reads them.
		SMFileTool.parseSMFile(zipInputStream,alias);
		X509Cert cert = SMFileTool.getCert();
		// A passed-in alias wins. Only a null or empty one falls back to the alias derived from
		// the parsed cert's public key.
		if(sm2Alias == null || sm2Alias.isEmpty()){
			sm2Alias = getAlias(cert.getPublicKey());
		}
		importSm2P12(importType ,sm2Alias,keystorePWD);
	}
	private void importSm2P12(int importType,String alias, String keystorePWD) throws PNXCertException {
		// With bind set to "1", the stored file is protected with a password derived from the
		// context and the user password, not the raw user password.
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
			// The alias is recorded as SM2 before it is converted for the file name, so the record
			// keeps the unconverted form.
			CertFileUtil.recordCertAlias(alias,"SM2");
			alias = FileUtil.convertBase64Biagonal(alias);
			String fileSuffix ="";
			String certSuffix = "";
			// Type 1 writes the signing pair (.jit/.cer) and type 2 the encryption pair
			// (.doublejit/.doublecer). Any other value leaves both suffixes empty.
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
			// The alias argument is used only for parsing. File names come from sm2Alias or the
			// cert-derived alias, and this overload records no alias.
			alias = FileUtil.convertBase64Biagonal(sm2Alias);
			String fileSuffix ="";
			String certSuffix = "";
			switch (importType){
				case 1:
					// This overload writes .p12/.doublep12, while the other overloads write
					// .jit/.doublejit for the same import types.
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
	 * A single-file import is always stored as the signing pair, under the alias derived from the
	 * cert's public key.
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
		String p12Path  ="";
		KeyEntry keyEntry =null;
		// For a hard handler, the password counts as correct when it is accepted. A rejection is
		// thrown, not returned as false.
		if(this.certHandler instanceof HardHandler) {
			try {
				this.certHandler.setPrivateKeyPassWord(pwd);
				return true;
			} catch (PNXClientException e) {
				MLog.e("verifyPwd", "PNXCertException", e);
				throw new PNXCertException(e.getErrorCode(), e.getErrorDesc(), e);
			}
		}
		// Soft certs are looked up in this order: the .p12 file, then the split files, then the
		// handler.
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

		// The result is true only when an entry was actually loaded.
		return keyEntry != null;
	}
	public String requestP10WitchCredential(String alias, String keystorePWD, int keyLength, String keyType)
			throws PNXCertException {
		String p10XmlString = "";
		// The key type match is case-sensitive. keyLength is used only for RSA, and any other type
		// fails with C0100114.
		if("RSA".equals(keyType)){
			p10XmlString = getRsaP10WitchCredential(alias,keystorePWD,keyLength);
		}else if("SM2".equals(keyType)){
			p10XmlString = getSM2P10WitchCredential(alias,keystorePWD);
		}else{
			throw new PNXCertException("C0100114");
		}
		return p10XmlString;
	}
}
