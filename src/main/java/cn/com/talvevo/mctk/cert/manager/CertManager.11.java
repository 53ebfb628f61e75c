package cn.com.talvevo.mctk.cert.manager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.P7B;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.net.GwReponseParse;
import cn.com.talvevo.mctk.cert.net.MessageAssembly;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.P10Enum;
import cn.com.talvevo.mctk.cert.pojo.UpdateApplyResponse;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives certificate extension, SM2 re-issue, update applications, P10 generation and P7B import
 * against a CA gateway, using certHandler for key access. Each public operation wraps failures as
 * PNXCertException, except NetException, which is passed through.
 */
public class CertManager extends BaseManager {

    private String TAG = getClass().getSimpleName();
    ICertHandler certHandler = null;
    private String pfxFilePath = "";
    private String certFilePath = "";
    /**
     * Static and shared by all instances.
     */
    static boolean needExport = false;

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

            // The key size is read from the DER body of the subject public key. For an RSA key
            // that is a SEQUENCE whose first element is the modulus INTEGER. A 2048-bit modulus
            // gives bitLength() 2048.
            DEREncodable derObject = DERSequence
                    .getInstance(
                            Parser.writeBytes2DERObj(keyEntry.getCert().getCertStructure().getSubjectPublicKeyInfo().getPublicKeyData().getBytes()))
                    .getObjectAt(0);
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

            // The handler password is set before the P10 is generated from the existing key entry.
            // The signing step above receives the password directly instead.
            certHandler.setPrivateKeyPassWord(cerPassWord);

            P10RequestData p10Data = genOldRSAP10(message, keySize, keyEntry);
            String p10Data2 = p10Data.getP10Request();
            String alias = genP10Alias(p10Data2);

            // The same P10 string is sent as both the P10 data and the certificate request field.
            CertResponse certResponse = delayCertsFromCA(signData, p10Data2, p10Data2, caIP, caPort);

            // A response rejected by the verifier returns false rather than throwing.
            if (verfiyCertResponseFail(certResponse, "RSA", false))
                return false;

            // Only a result of "4" stores the new certificate. delayCertsFromCA has already thrown
            // for "0" to "3", so any other value returns true with nothing saved.
            if (certResponse.getRaReturnResult().equals("4")) {
                saveRSACert(certResponse, alias, p10Data.getCKID(), false, null);
            }

            // needExport is static, so setting it changes the behaviour of every CertManager
            // instance. The export paths are filled in by setSaveAddr just before use.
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
        String input = MessageAssembly.appendDLCertCABodyRequest(signData, p10Data, cerReq).toString();

        MLog.i("delayCertsFromCA", "INPARAM:" + input);

        Map<String, String> header = new HashMap<String, String>();
        header.put("Service-Type", "MCTKEXTEND");

        // Service type MCTKEXTEND is sent both as a header and in the connection parameters.
        ConnectParam param = new ConnectParam(caIP, caPort, "MCTKEXTEND", 1);
        param.setHeaderParams(header);

        param.setBodyParams(input);

        byte[] response = NetExecutors.getHttpExecutor().execute(param);
        CertResponse certResponse = GwReponseParse.parserCertResponse(response);

        // An errorcode other than "0" is a gateway-level failure. It is reported as C0100105 with
        // "code[message]" as the detail.
        if (!certResponse.getErrorcode().equals("0")) {
            String detailMsg = CommonUtil.buildString(certResponse.getErrorcode(), "[", certResponse.getErrormsg(),
                    "]");
            throw new PNXCertException("C0100105", detailMsg);
        }

        String operCode = certResponse.getRaReturnResult();

        // RA results "0" to "3" each map to their own error code. Any other value is handed back
        // to the caller for checking.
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
        reset();

        try {
            certHandler.setPrivateKeyPassWord(cerPassWord);
            P10RequestData p10Data = genSM2P10(certAlias, 1024);
            String p10Data2 = p10Data.getP10Request();

            String alias = genP10Alias(p10Data2);
            Log.i("p10alias", "sm2 p10alias:" + alias);

            Map<String, String> extendsInfos = getAndroidAttrMap(extensionsMap);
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

        // The entry under newAlias is removed only after the new SM2 certificate is saved. A false
        // return or any exception leaves it in place.
        deleteCert(newAlias, cerPassWord);

        return true;
    }


    public boolean upgradeApplyAllCertAdpter(String certAlias, String cerPassWord, String caIP, int caPort,
                                             int upType) throws PNXCertException, NetException {
        List<CertEntry> list = getCertList();
        String certType = certType(list, certAlias);
        // A null or empty type means the alias was not found among the RSA or SM2 entries.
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

        try {
            certHandler.setPrivateKeyPassWord(cerPassWord);
            KeyEntry keyEntry = certHandler.getSm2KeyEntry(certAlias, cerPassWord);
            if (keyEntry == null) {
                MLog.e("CertManager", "keyentry is empty");
                throw new PNXCertException("C0100002");
            }

            String message = requestSignData(keyEntry.getCert().getStringSerialNumber(), caIP, caPort);
            // An empty challenge from the gateway is rejected before anything is signed.
            if (CommonUtil.isEmpty(message)) {
                MLog.e("CertManager", "signData is empty");
                throw new PNXCertException("C0100135");
            }

            byte[] signDataByte = getP7SignData(certAlias, message, cerPassWord, keyEntry);

            String signData = new String(Base64.encode(signDataByte));

            // This returns false only when the gateway sends an empty response. In that case the
            // error code is left on the manager.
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
        String input = MessageAssembly.appendUdApplyCertCABodyRequest(signData, upType).toString();

        Log.d("upgradeApplyCertsFromCA", "INPARAM:" + input);

        Map<String, String> header = new HashMap<String, String>();
        // Service type CERTUPDATEADD is sent both as a header and in the connection parameters.
        header.put("Service-Type", "CERTUPDATEADD");

        ConnectParam param = new ConnectParam(caIP, caPort, "CERTUPDATEADD", 1);
        param.setHeaderParams(header);

        param.setBodyParams(input);

        byte[] response = NetExecutors.getHttpExecutor().execute(param);
        // An empty response is not an exception here. It sets C0100133 on the manager and returns
        // false, so callers must check the result.
        if (CommonUtil.isEmpty(response)) {
            setErrorCode("C0100133");
            return false;
        }
        // The response is decoded as UTF-8 only for this log line. Parsing works on the raw bytes.
        Log.d("upgradeApplyCertsFromCA", "OUTPARAM:" + new String(response, "UTF-8"));
        UpdateApplyResponse certResponse = GwReponseParse.updateApplyCertResponse(response);

        // A response that parses but has a non-zero errorcode throws instead, with the same
        // C0100133 and "code[message]" detail.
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
            List<CertEntry> certList = getCertList();
            // An empty or null store and an unmatched alias both fail with C0100002, but with
            // different detail text.
            if (certList == null || certList.size() == 0) {
                throw new PNXCertException("C0100002", "证书为空");
            }
            CertEntry sCertEntry = null;
            // Aliases are compared with TextUtils.equals, so a null alias matches only a null
            // entry alias. The first match wins.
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

                // UPDATE requests return a P10 built from the subject and password straight away.
                // No temporary file is written for them.
                if (update == P10Enum.UPDATE) {
                    String sran = sCertEntry.getSubject();
                    return getSM2P10WitchCredential(sran, cerPassWord);
                }
                KeyEntry keyEntry = certHandler.getSm2KeyEntry(alias, cerPassWord);

                Session session = certHandler.getSession();
                String ss = sCertEntry.getSubject();
                P10RequestData p10Data = getOldSM2P10BySubject(ss, session, keyEntry);
                // The P10 is also written to a ".hardpub" file named after its CKID before it is
                // returned.
                createTmpFile(p10Data);
                p10 = p10Data.getP10Request();
            } else if (TextUtils.equals("RSA", sCertEntry.getKeyType())) {
                // The RSA key entry is fetched before the UPDATE check because the update path
                // needs its public key length.
                KeyEntry keyEntry = certHandler.getKeyEntry(alias, cerPassWord);

                if (update == P10Enum.UPDATE) {
                    String sran = sCertEntry.getSubject();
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
            // This must be worked out before importCertWithP7b runs, because it compares against
            // the certificate still stored under this alias.
            boolean existing = hasCertInP7b(sCertEntry, p7BData);

            String keyType = sCertEntry.getKeyType();
            String openType = type;
            importCertWithP7b(keyType, cerPwd, p7BData, sid, openType, info, userId);

            // The existing entry is deleted only when no certificate in the P7B has the same
            // public key, and only after the import has succeeded. If the import throws, the old
            // entry is kept.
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
     * Certificates are matched by the alias derived from each public key, not by subject or
     * serial. An empty or unparsable certificate list in the P7B counts as no match.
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
     * The file path is derived from the P10's CKID, so two requests with the same CKID resolve to
     * the same file.
     */
    private void createTmpFile(P10RequestData p10Data) throws IOException {
        String ckid = p10Data.getCKID();
        String filePath = CertFileUtil.buildFilePathByChdir(ckid, ".hardpub");
        SmSplitFile.createsm2File(p10Data.getP10Request().getBytes(), filePath);
    }

    /**
     * Reads the key size the same way as delayRSACert. A parse failure gives C0100002, and a first
     * element that is not an INTEGER gives C0100136.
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
     * Same challenge-and-sign flow as upgradeApplySM2Cert, but it returns the gateway response
     * from upgradeCertsFromCA to the caller. It does not call reset() first.
     */
    @Deprecated
    public CertResponse getSm2UpdateData(String certAlias, String cerPassWord, String SM2Req, String caIP,
                                         String requestData, int caPort) throws PNXCertException, NetException {
        Log.e("mctkdebug", "mctk SM2-------");
        Log.e("mctkdebug", "@certAlias=>" + certAlias);
        // The password is masked in the log, while the other arguments are written as given.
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

}
