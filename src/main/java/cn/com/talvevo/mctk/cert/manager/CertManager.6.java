package cn.com.talvevo.mctk.cert.manager;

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
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;

/**
 * 证书服务
 */
public class CertManager extends BaseManager {

    /**
     * Both upgrade methods call through this handler, so it must be assigned before either runs.
     */
    ICertHandler certHandler = null;
    
    
    /**
     * Export targets for the P12 file and certificate, used right after setSaveAddr.
     */
    private String pfxFilePath = "";

    private String certFilePath = "";
    
    static boolean needExport = false;

    private P10RequestData genOldRSAP10(String sign, int keySize, KeyEntry keyEntry) throws PNXCertException {
        // The subject of the new request is derived from the server's sign data.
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
            // The first element of the encoded RSA public key is the modulus, so its bit length is
            // the key size. For example, a 2048-bit modulus gives 2048.
            if (_oo instanceof DERInteger) {
                keySize = ((DERInteger)_oo).getValue().bitLength();
                MLog.i("upgradeRSACert", "RSACert keysize =>"+keySize);
            } else {
                MLog.e("CertManager", "upgradeRSACert error: \u83b7\u53d6\u8bc1\u4e66\u5bc6\u94a5\u957f\u5ea6\u9519\u8bef");
                throw new PNXCertException("C0100136");
            }
            
            // The sign data fetched for the old certificate's serial number is both signed into
            // the P7 and used to build the new request.
            String signData = requestSignData(keyEntry.getCert().getStringSerialNumber(), url, timeout);
            byte[] p7Encode = getP7SignData(certAlias, signData, password, keyEntry);
            p7Data = new String(Base64.encode(p7Encode));
            certHandler.setPrivateKeyPassWord(password);
            // "delay" builds the request from the existing key entry and marks it not new. Every
            // other mode goes through genRSAP10 and counts as new.
            if ("delay".equals(mode)) {
                rsaProp = genOldRSAP10(signData, keySize, keyEntry);
                isNew = false;
            } else {
                rsaProp = genRSAP10(signData, keySize);
            }
            
            String rsaP10 = rsaProp.getP10Request();
            p10Alias = genP10Alias(rsaP10); 
            // Only new requests get their alias recorded.
            if (isNew) {
                CertFileUtil.recordCertAlias(p10Alias, "RSA");
                
                MLog.i("upgradeRSACert", "gen p10alias =>"+p10Alias);
            }
            
            CertResponse certResponse = upgradeCertsFromCA(p7Data, rsaP10,
                   rsaP10, url, timeout,mode);

            // A failed CA response returns false instead of throwing. The finally block still
            // rolls back in "update" mode.
            if (verfiyCertResponseFail(certResponse, "RSA", isNew)) {
                return false;
            }
            saveRSACert(certResponse, p10Alias, rsaProp.getCKID(), isNew,null);
            
            // needExport is static, so the setting is shared by every CertManager.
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
            // Cleanup runs only in "update" mode and also covers the false return from a rejected
            // CA response. On success the old entry under certAlias is removed; on any failure the
            // entry just created is removed instead.
            if("update".equals(mode)){
                // A null p10Alias means the request was never built, so there is no new entry to
                // roll back.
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
                
                // This export runs whether or not the upgrade succeeded. An exception thrown from
                // here replaces the one already leaving the try block.
                if(needExport){
                    setSaveAddr(context);
                    
                    // Exports whichever entry getCertList returns first.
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
            // An empty challenge is rejected with C0100135 before anything is signed.
            if(CommonUtil.isEmpty(signData)){
                MLog.e("CertManager", "signData is empty");
                throw new PNXCertException("C0100135");
            }
            byte[] p7Encode = getP7SignData(certAlias, signData, password, keyEntry);
            p7Data = new String(Base64.encode(p7Encode));

            // "delay" reuses the existing key entry and handler session for the request and marks
            // it not new.
            if ("delay".equals(mode)) {
                sm2Prop = getOldSM2P10(signData, certHandler.getSession(), keyEntry);
                isNew = false;
            } else {
                sm2Prop = genSM2P10(signData, 1024);
            }

            String sm2P10 = sm2Prop.getP10Request();
            p10Alias = genP10Alias(sm2P10); 
        
            // Delay-mode aliases are only logged, never recorded.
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
            // Same rollback as the RSA path: drop the old entry after success, otherwise drop the
            // one just created.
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

}
