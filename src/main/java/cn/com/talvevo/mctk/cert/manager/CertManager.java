package cn.com.talvevo.mctk.cert.manager;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;
import java.util.HashMap;
import java.util.Map;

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
    ICertHandler certHandler = null;
    /**
     * Static, so turning export on or off affects every CertManager instance at once.
     */
    static boolean needExport = false;//是否生成证书文件
    private String PUBLIC_CACHEDIR = "";
    public String       FILE_SAVE_URI = "platform";

    private String x509certFile = "cert_x509.cx";
    private String privKeyFile = "user_cert.p12";
    private String pfxFilePath = "";
    private String certFilePath = "";
    private String ckID = "";
    private String rsaCkID = "";

    /**
     * Passes the manager's bind and context on to the handler. Set a handler before any gen method
     * runs, or the first handler call fails inside the try and surfaces as PNXCertException
     * "C0100103".
     */
    public void setCertHandler(ICertHandler certHandler) {
        this.certHandler = certHandler;
        this.certHandler.setBind(bind);
        this.certHandler.setContext(context);
    }

    protected boolean genRSACert(String userName,String password,String requstUrl,int certType,int signatureAlgorithm)
            throws PNXCertException, NetException {
        // Passes a null attribute map through to the six-argument overload.
        return this.genRSACert(userName,password,requstUrl,certType,signatureAlgorithm,null);
    }

    public boolean genRSACertWithAttribute(String userName,String password,String requstUrl,int certType,int signatureAlgorithm,Map<String,String> attributeMap)
            throws PNXCertException, NetException {
        boolean result = false;
        CertResponse certResponse = null;
        String p10alias = null;
        P10RequestData p10RequestData = null;
        try {
            MLog.i("CertSize", "keySize:" + signatureAlgorithm);
            // The password is handed to the handler before the key pair and P10 are generated.
            certHandler.setPrivateKeyPassWord(password);
            p10RequestData = genRSAP10(userName,signatureAlgorithm);
            String p10 = p10RequestData.getP10Request();
            p10alias = this.genP10Alias(p10);
            MLog.e("p10alias",p10alias);
            // The same P10 string is passed for both request slots.
            certResponse = requestCertsFromCA(userName,p10,p10,requstUrl,certType,attributeMap);
            // Returning false here still runs the finally block with result false. The new key
            // entry is deleted and the old certificate is left in place.
            if(this.verfiyCertResponseFail(certResponse,"RSA",true)){
                return false;
            }

            saveRSACert(certResponse, p10alias, p10RequestData.getCKID(), true, null);
            if( this.needExport ) {
                // Called right before export because pfxFilePath and certFilePath start empty.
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
                    // A hardware handler keys the entry by its CKID; other handlers key it by the
                    // P10 alias.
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
        // Reached only on success, since an early return or an exception skips it. The previous
        // certificate is removed only after the new one has been saved.
        if(certResponse!=null&&!TextUtils.isEmpty(certResponse.getOldCertSn())){
            delOldCert(certResponse.getOldCertSn());
        }
        return result;
    }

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
            // Enum keys are converted to attribute names before the request.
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

    public boolean genRSACertWithSubject(String userName,String requstUrl,String password,int certType,String cn,
                                         int ouName, String ouValue,int signatureAlgorithm,String attributeName,Map<CertAndroidAttrEnum,String> attributeMap)
            throws PNXCertException, NetException {
        // The state is reset before each request.
        reset();
        boolean result = false;
        String p10alias = null;
        P10RequestData p10RequestData = null;
        try {
            MLog.i("CertSize", "keySize:" + signatureAlgorithm);
            certHandler.setPrivateKeyPassWord(password);
            // Unlike the other methods, the P10 subject comes from attributeName, not userName,
            // and the password is also passed in.
            p10RequestData = genRSAP10(attributeName,signatureAlgorithm,password);
            String p10 = p10RequestData.getP10Request();
            p10alias = this.genP10Alias(p10);
            MLog.i("p10alias",p10alias);
            Map<String,String> attributes = new HashMap<String,String>();
            // A null attributeMap throws here, after the key exists, so the finally block deletes
            // it. Enum keys that map to the same attribute name keep only the last value.
            for(Map.Entry<CertAndroidAttrEnum,String> entry:attributeMap.entrySet()){
                attributes.put(entry.getKey().getAttr(),entry.getValue());
            }
            // This overload takes requstUrl before the P10 strings, the reverse of the order used
            // in genRSACert.
            CertResponse certResponse = requestCertsFromCA(userName,requstUrl,p10,p10,certType,cn,ouName,ouValue, attributes);
            if(this.verfiyCertResponseFail(certResponse,"RSA",true)){
                return false;
            }

            // This method never deletes the old certificate, even when the response carries an old
            // serial number.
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
        // Reached only when every step succeeded, because all failures either return false earlier
        // or throw.
        return  true;
    }

}
