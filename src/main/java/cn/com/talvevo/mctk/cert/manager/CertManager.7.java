package cn.com.talvevo.mctk.cert.manager;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.net.CertUrlUtil;
import cn.com.talvevo.mctk.cert.net.GwReponseParse;
import cn.com.talvevo.mctk.cert.net.MakeRequest;
import cn.com.talvevo.mctk.cert.net.MessageAssembly;
import cn.com.talvevo.mctk.cert.net.reponse.GetIdentifyCodeResponse;
import cn.com.talvevo.mctk.cert.net.reponse.GetRandomResponse;
import cn.com.talvevo.mctk.cert.pojo.ApplyResult;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.SelfCert;
import cn.com.talvevo.mctk.cert.pojo.SendMessage;
import cn.com.talvevo.mctk.cert.pojo.SendResult;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.cert.util.ResponseFactory;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;
import cn.com.talvevo.mctk.net.utils.NetPropertiesUtil;

import com.alibaba.fastjson.JSON;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证书操作的API管理类。
 */
public class CertManager extends BaseManager {

    ICertHandler certHandler = null;

    /**
     * Two gateway protocols are supported: an empty CertUrlUtil.JSONMODEL_PATH selects the legacy
     * service "GETRANDOM", and anything else selects the JSON endpoint under that path. The same
     * choice is made in the other gateway calls of this class.
     */
    private String requestSignData(String identifyCode, String gatewayIp, int gatewayPort)
            throws PNXCertException, NetException {
        String sign = "";
        GetRandomResponse getRandomResponse = null;
        if (TextUtils.isEmpty(CertUrlUtil.JSONMODEL_PATH)) {
            StringBuilder inParam = MessageAssembly.appendCertSnBodyRequest(identifyCode);
            MLog.i("requestSignData", "INPARAM:" + inParam.toString());
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Service-Type", "GETRANDOM");
            headerMap.put("Content-Type", "application/json");
            ConnectParam connectParam = new ConnectParam(gatewayIp, gatewayPort, "GETRANDOM", 1);
            connectParam.setHeaderParams(headerMap);
            connectParam.setBodyParams(inParam.toString());
            byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);
            getRandomResponse = GwReponseParse.parserMCSUpdatedCertResponse(returnData);
            // A legacy reply counts as success only when errorcode is exactly "0". Any other code
            // becomes C0100102, with the gateway code and message kept in the text.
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
            // An empty body is rejected with C0100133 before JSON parsing, so the parse never runs
            // on empty input.
            if (dataString.equals("")) {
                throw new PNXCertException("C0100133");
            }
            getRandomResponse = JSON.parseObject(dataString, GetRandomResponse.class);
            if (!getRandomResponse.getErrCode().equals("0")) {
                // If the server message already contains the error code, it is removed so the code
                // is not shown twice. For example, errCode "12" with message "12 bad" becomes
                // "[12] bad". The legacy branch instead formats this as code, then message in
                // brackets.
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
     * Builds a PKCS#7 signature over origData. The key is looked up by alias and password when
     * none is passed in. certHandler must be set before this is called, because the session always
     * comes from it, even when a key is supplied.
     */
    protected byte[] getP7SignData(String ailas, String origData, String keypad, KeyEntry key)
            throws PNXCertException {
        // Clears the state inherited from BaseManager before signing, so an earlier error does not
        // carry over into this call.
        reset();
        try {
            if (key == null) {
                key = certHandler.getKeyEntry(ailas, keypad);
            }
            String MechName = "SHA1withRSAEncryption";
            boolean isSign = false;
            // An SM2 certificate needs SM3withSM2 and the SM-flavoured PKCS#7 layout. Every other
            // certificate is signed with SHA1withRSA and a standard PKCS#7.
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
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android. Any
            // verifier must hash the same bytes.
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
        // With a single subject, the old and new subject are sent as the same value, so the
        // renewed certificate keeps the current DN.
        return upgradeCertsFromCA(ailas, subject, subject, mcsURL, gatewayPort, password);
    }

    /**
     * Sends a certificate update request to the CA and returns the parsed response. Any error code
     * other than "0" becomes C0100105, in both protocols.
     */
    private CertResponse upgradeCertsFromCA(String ailas, String oldSubject, String newSubject,
            String mcsURL, int gatewayPort, String password) throws PNXCertException, NetException {
        CertResponse certUpdateResponse = null;

        if (TextUtils.isEmpty(CertUrlUtil.JSONMODEL_PATH)) {
            StringBuilder inparam = MessageAssembly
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
            StringBuilder inparam = MakeRequest
                    .makeUdCertCABodyRequest(ailas, oldSubject, newSubject, password);

            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Service-Type", "CERTUPDATE");
            headerMap.put("Content-Type", "application/json");
            ConnectParam connectParam = new ConnectParam(mcsURL, gatewayPort,
                    CertUrlUtil.JSONMODEL_PATH + "/cert_update_apply_and_down", 1);
            connectParam.setHeaderParams(headerMap);
            connectParam.setBodyParams(inparam.toString());

            byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);
            // A zero-length reply is rejected with C0100133 before the body is extracted and
            // parsed.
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
        // The key store is the alias with ".p12" appended, resolved through FileUtil. When no such
        // file exists, this returns null rather than throwing, so callers must check for null.
        String sm2key = FileUtil.buildFilePathByChdir(alias, ".p12");
        if (FileUtil.isFileExist(sm2key)) {
            KeyEntry entry = CertFileUtil.loadSM2KeyEntry(keypad, sm2key);
            return entry;
        }
        return null;
    }

    /**
     * The subject is passed through createSubject() here. getOldSM2P10BySubject takes a DN that is
     * already complete. Apart from that, the two build the same SM3withSM2 request from the
     * existing key pair.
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
            // The key bytes are turned into a String with the platform default charset.
            p10Requestdata.setCKID(new String(prikey.getKey()));
            p10Requestdata.setP10Request(new String(PKCS10Data));
        } catch (PKIException e) {
            MLog.e("getOldSM2P10", "PKIException", e);
            throw new PNXCertException("C0100107", e);
        }
        return p10Requestdata;
    }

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

        // certType returns "" when the alias is not in the list, so an unknown alias is reported
        // with the same C0100114 as an unsupported key type.
        String certTyep = certType(getCertList(), alias);
        // A null is also possible here if a matching entry has no key type.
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
     * A NetException is caught by the generic catch, so it has to be rethrown by an explicit type
     * check before the wrapping below.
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
            if (e instanceof NetException) {
                throw (NetException) e;
            }
            MLog.e("sendSmsWithIdentifyCode", "request get IdentifyCode Exception", e);

            // An empty certSn means a first-time application and maps to C0100118. A certSn means
            // an update of an existing certificate and maps to C0100127. The code is also recorded
            // through setErrorCode.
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
        // Any failure other than PNXCertException is reported as C0100127.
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
        // A null selfCert or an empty response is rejected with C0100133 before parsing.
        if (selfCert == null || TextUtils.isEmpty(selfCert.getReponse())) {
            MLog.e("asySelfCertParse", "self:" + selfCert);
            throw new PNXCertException("C0100133");
        }
        MLog.i("asySelfCertParse", "self:" + selfCert);

        GetIdentifyCodeResponse idcodeRes = GwReponseParse
                .parserMCSIdentifyCodeResponse(selfCert.getReponse().getBytes());
        // The gateway signals success only with errorcode "0". Anything else becomes C0100127.
        if (!idcodeRes.getErrorcode().equals("0")) {
            String errMessage = CommonUtil
                    .buildString(idcodeRes.getErrorcode(), "[", idcodeRes.getErrormsg(), "]");
            throw new PNXCertException("C0100127", errMessage);
        }
    }

    public void sendSmsWithIdentifyCode(String subjectDN, String mobile, String identifyCode,
            String mcs, int port, String certSn) throws NetException, PNXCertException {
        // A null certSn sends the request as a first-time application rather than an update.
        this.sendSmsWithIdentifyCode(subjectDN, mobile, identifyCode, mcs, port, certSn, null);
    }

    public void sendSmsWithIdentifyCode(String subjectDN, String mobile, String identifyCode,
            String mcs, int port) throws NetException, PNXCertException {
        // Passing null for both certSn and nameNuberInfo selects the first-time application path
        // without extra NO parameters.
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
        // NetException and PNXCertException pass through unchanged. Anything else is wrapped as
        // C0100118.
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
        // Any failure other than PNXCertException is reported as C0100118.
        try {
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
        // A null selfCert, or one with no request text, is rejected with C0100126 before any
        // parsing.
        if (selfCert == null || TextUtils.isEmpty(selfCert.getRequest())) {
            MLog.e("asyParseSmsCode", "self:" + selfCert);
            throw new PNXCertException("C0100126");
        }
        MLog.i("asyParseSmsCode", "self:" + selfCert);

        GetIdentifyCodeResponse idcodeRes = GwReponseParse
                .parserMCSIdentifyCodeResponse(selfCert.getReponse().getBytes());
        // A gateway error here is reported as C0100118, not the C0100127 used by asySelfCertParse.
        if (!idcodeRes.getErrorcode().equals("0")) {
            String errMessage = CommonUtil
                    .buildString(idcodeRes.getErrorcode(), "[", idcodeRes.getErrormsg(), "]");
            throw new PNXCertException("C0100118", errMessage);
        }
    }

    //算法类型返回
    private String certType(List<CertEntry> certEntries, String ailas) {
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
        // A mobile number is required, and it is checked before any network call, with C0100126.
        if (TextUtils.isEmpty(mobile)) {
            throw new PNXCertException("C0100126");
        }

        if (TextUtils.isEmpty(CertUrlUtil.JSONMODEL_PATH)) {
            // The caller-facing error code depends only on whether certSn is present, matching the
            // mapping in sendSmsWithIdentifyCode.
            String errCode = TextUtils.isEmpty(certSn) ? "C0100118" : "C0100127";
            StringBuilder inParam = MessageAssembly
                    .appendgetIdentifyCodeRequest(subjectDN, mobile, identifyCode, certSn, nameNuberInfo);
            MLog.i("requestIdentifyCodeFromCA",
                    "getIdentifyCodeRequest INPARAM : " + inParam.toString());

            Map<String, String> headerMap = new HashMap<String, String>();

            // The legacy service path is always "CERTMAKEBYIDENTIFIER". Only the Service-Type
            // header tells the gateway whether this is an identifier request or a user certificate
            // application.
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
            StringBuilder inParam = null;
            MLog.i("requestIdentifyCodeFromCA", "getIdentifyCodeRequest INPARAM : " + "");

            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Content-Type", "application/json");
            ConnectParam connectParam;
            String dataString;
            // In the JSON protocol, the two cases use different endpoints and different request
            // bodies. Here, certSn is only sent on the /cert_apply path.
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
            // The reply body is parsed without an emptiness check. A non-"0" errCode is formatted
            // as "[code]message", with any duplicate code taken out of the message.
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
     * Always uses the JSON protocol. CertUrlUtil.JSONMODEL_PATH is prefixed without checking
     * whether it is set. On success, the parsed SendMessage is returned.
     */
    public SendMessage archiveIdentifier(String mobile, String identifyCode, String gatewayIp, int gatewayPort, Map<String, String> nameNuberInfo) throws PNXCertException, NetException {
        // Rejected with C0100126 before any network call.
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
        StringBuilder inParam = MakeRequest.makeSmsCodeRequest(identifyCode, mobile, nameNuberInfo);

        connectParam.setHeaderParams(headerMap);
        connectParam.setBodyParams(inParam.toString());
        byte[] returnData = NetExecutors.getHttpExecutor().execute(connectParam);

        dataString = ResponseFactory.getInstance().getBodey(returnData);
        MLog.i("sendSms", dataString);
        SendResult sendResult = JSON.parseObject(dataString, SendResult.class);
        // Every gateway error here becomes C0100127.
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
            // Masks the middle four digits of each run of eleven digits. For example,
            // "12345678901" becomes "123****8901". Shorter numbers are returned unchanged.
            sendMessage.setPhoneNum(sendMessage.getPhoneNum().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        return sendMessage;
    }

}
