package cn.com.talvevo.mctk.cert.manager;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.handler.SoftHandler;
import cn.com.talvevo.mctk.cert.net.CertUrlUtil;
import cn.com.talvevo.mctk.cert.net.GwReponseParse;
import cn.com.talvevo.mctk.cert.net.MakeRequest;
import cn.com.talvevo.mctk.cert.net.MessageAssembly;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.SelfCertAlias;
import cn.com.talvevo.mctk.cert.util.ResponseFactory;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Applies for, imports and lists certificates through a software or hardware handler. Failed
 * imports remove the key material they created.
 */
public class CertManager extends BaseManager {
	ICertHandler certHandler = null;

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
				// The handler needs the password before the response is parsed and the certificate
				// is saved.
				certHandler.setPrivateKeyPassWord(selfAlias.getPwd());

				certResponse = asyParseImportCertXml(selfAlias);

				// A response that fails verification for the key type is reported as C0100105 and
				// then triggers the cleanup below.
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
				// PKI errors keep their own code and description. An empty code becomes C1111111
				// and an empty description becomes the exception text.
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
			// Rethrowing the Throwable compiles because the inner block can only raise
			// PNXCertException or unchecked errors, so the method still declares just
			// PNXCertException.
			throw t;
		}
		// The previous certificate is removed only after the new one was saved, so a failed import
		// leaves the old certificate in place.
		if (certResponse != null) {
			if (!TextUtils.isEmpty(certResponse.getOldCertSn())) {
				delOldCert(certResponse.getOldCertSn());
				MLog.e("asyImportSM2Cert",
						"del sn:" + certResponse.getOldCertSn());
			}
		}
	}

	public SelfCertAlias asyGenRsaCert(String p10Subject, String pwd,
			int keySize, Map<CertAndroidAttrEnum, String> attrMap)
			throws PNXCertException {
		String p10Alias = null;
		P10RequestData requestData = null;
		try {
			try {
				MLog.i("CertSize", "keySize:" + keySize);
				// The private key password goes to the handler before key generation so the new
				// key is protected with it.
				certHandler.setPrivateKeyPassWord(pwd);
				requestData = genRSAP10(p10Subject, keySize);

				String p10Req = requestData.getP10Request();
				p10Alias = genP10Alias(p10Req);
				MLog.e("-+-+-+-+ p10alias", "sm2 p10alias:" + p10Alias + ",ckid:"
						+ requestData.getCKID() + "-+-+-+-+");
				SelfCertAlias selfAlias = asyGetImportCertInfo(p10Subject, p10Req,
						p10Req, getAndroidAttrMap(attrMap));
				selfAlias.setAlias(p10Alias);
				selfAlias.setCkid(requestData.getCKID());
				selfAlias.setType("RSA");
				// The password is carried in the returned object because the import step rejects
				// an empty password.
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
				// Hardware handlers address keys by CKID and the software store by alias, so the
				// delete key depends on the handler type.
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

	private void saveSM2Cert(CertResponse certResponse, String p10Alias,
			String pwd, String oldCkid, boolean isP7b) throws Exception {
		X509Cert[] certs = getP7bCert(certResponse, false);
		for (Iterator<X509Cert> it = Arrays.asList(certs).iterator(); it
				.hasNext();) {
			X509Cert x509Cert = (X509Cert) it.next();
			// Only the certificate whose public-key alias equals p10Alias is stored; if none
			// matches, the method returns without saving or failing. p10Alias must be non-null.
			if (p10Alias.equals(getSoftAlias(x509Cert.getPublicKey()))) {
				// With a double P7B, the signing certificate is paired with the encryption
				// certificate that has the same subject. If no subject matches, nothing is saved.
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
							// The encrypted private key is decoded only for P7B input; otherwise
							// null is passed to the handler.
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

	private void savePfxCert(JKey rsaPrivateKey, String pin,
			X509Cert pfxCert, String exportPath) throws PKIException,
			IOException {
		savePfxCert(rsaPrivateKey, pin, pfxCert, exportPath, 1);
	}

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

	private CertResponse requestCertsFromCA(String identifier, String pwd,
			String keytype, String ip, int port, Map<String, String> optional)
			throws PNXCertException, NetException {
		CertResponse response = null;
		// An empty JSON model path selects the gateway message format. Otherwise a JSON request is
		// posted under that path.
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
	
			// In the gateway format a non-"0" code fails with the code first and the message in
			// brackets, for example "5[fail]". The JSON branch uses the reverse order.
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
			// An empty response body is rejected before parsing, so it reports C0100133 rather
			// than a parse error.
			if (responseBytes.length == 0) {
				throw new PNXCertException("C0100133");
			}
			String jsonRep = ResponseFactory.getInstance().getBodey(responseBytes);
			MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:"
					+ jsonRep);
			response = JSON.parseObject(jsonRep, CertResponse.class);
	
			if (!response.getErrCode().equals("0")) {
				String message = response.getMessage();
				// The error code is stripped from the message so it is not repeated. For example,
				// code "E12" and message "E12: bad" give "[E12]: bad".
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

	private CertResponse asyParseImportCertXml(SelfCertAlias selfAlias)
			throws PNXCertException {
		// A missing alias object or an empty gateway response is reported as C0100126 before
		// parsing.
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

	public List<CertEntry> getCertList() throws PNXCertException {
		List<KeyEntry> keys = getKeyEntryList();
		List<CertEntry> certList = new ArrayList<CertEntry>();
		if (keys != null) {
			for (KeyEntry keyEntry : keys) {
				if (certHandler instanceof SoftHandler) {
					// For the software store, aliases that contain "_dle" are left out of the
					// list. Hardware entries are all listed, and entries under any other handler
					// type are never added.
					if (keyEntry.getAilas().lastIndexOf("_dle") == -1) {
						certList.add(tranceKeyEntry(keyEntry));
					}
				} else if (certHandler instanceof HardHandler) {
					certList.add(tranceKeyEntry(keyEntry));
				}
			}
		}
		// The software store also lists SM2 certificates read from ".cer" files in the cache
		// directory.
		if (certHandler instanceof SoftHandler) {
			certList.addAll(loadSM2Certs());
		}

		return certList;
	}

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

	private List<CertEntry> loadSM2Certs() throws PNXCertException {
		List<CertEntry> certEntryList = new ArrayList<CertEntry>();
		File[] files = FileUtil.loadFilesByEXT(PNXConfigConstant.CACHEDIR,
				".cer");
		CertEntry certEntry = null;
		InputStream inStream = null;
		try {
			for (File file : files) {
				inStream = new FileInputStream(file);
				X509Cert x509Cert = new X509Cert(inStream);
				// Only SM2 certificates are listed; any other certificate in the cache is skipped.
				if (CommonUtil.isSM2Cert(x509Cert)) {
					certEntry = new CertEntry();
					certEntry.setAilas(FileUtil
							.convertBase64Biagonal(getAlias(x509Cert
									.getPublicKey())));
					setCertEntry(certEntry, x509Cert);
					certEntry.setKeyType("SM2");
					// The companion encryption certificate comes from the same path with ".cer"
					// replaced, for example "/d/a.cer" becomes "/d/a.doublecer". It is attached
					// only if that file exists.
					String doublePath = file.getAbsolutePath().replace(
							".cer", ".doublecer");
					File doubleFile = new File(doublePath);
					if (doubleFile.exists()) {
						InputStream doubleStream = new FileInputStream(
								doubleFile);
						X509Cert doubleCert = new X509Cert(doubleStream);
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

}
