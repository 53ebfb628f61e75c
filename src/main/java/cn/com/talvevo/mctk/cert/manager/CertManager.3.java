package cn.com.talvevo.mctk.cert.manager;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.SelfCertAlias;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Drives SM2 certificate enrolment through certHandler. It generates a key and P10 request,
 * requests the certificate from the CA, then stores the certificate under an alias derived from
 * the request.
 */
public class CertManager extends BaseManager {
    /**
     * Must be assigned before any gen method is called. If it is still null, the first dereference
     * throws inside the try and surfaces as PNXCertException "C0100103". The finally block then
     * deletes nothing, because no alias exists yet.
     */
    ICertHandler certHandler = null;

    /**
     * Returns false when the CA response fails verification and true once the certificate is
     * saved. Any path that reaches the alias but not the save deletes the generated key.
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
            // Returning here leaves p10Alias set, so the finally block still deletes the key
            // generated for this request.
            if (verfiyCertResponseFail(response, "SM2", true)) {
                return false;
            }
            // p10Alias is cleared only after this succeeds. A throw from the save itself still
            // triggers deletion of the new key in finally.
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
            // A PKIException keeps its own code and description. An empty code falls back to
            // "C1111111" and an empty description to the exception's toString().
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
            // Any other exception, including a runtime one, is reported under the generic code
            // "C0100103".
            throw new PNXCertException("C0100103", exception);
        } finally {
            // A non-null alias means the certificate was not saved. Hardware handlers identify the
            // key by CKID, others by the P10 alias. Only after a successful save does a renewal
            // response with an old certificate serial cause that old certificate to be removed.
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
     * Same flow as genSM2Cert, but the attribute map is passed to requestCertsFromCA as is,
     * without getAndroidAttrMap. len goes where genSM2Cert passes threadCount.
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
     * Returns the alias the certificate was saved under. Unlike genSM2Cert, a failed verification
     * throws instead of returning false.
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
            // The first catch rethrows this unchanged, and finally still removes the new key.
            if (verfiyCertResponseFail(certResponse, "SM2", true)) {
                throw new PNXCertException("C0100105");
            }
            saveSM2Cert(certResponse, p10Alias, password, result.getCKID(), true);
            // Copied before p10Alias is cleared, since clearing it is what tells finally to keep
            // the key.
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
            // There is no PKIException mapping here, so every other exception becomes "C0100103"
            // and any PKI error code is dropped.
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
        // No certificate is saved here. On success the key is kept so the caller can use the
        // returned CKID, alias and password later; the CKID identifies the key for deletion.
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

            // These fields are filled only after asyGetImportCertInfo returns. A throw from that
            // call leaves the alias set, so finally deletes the key.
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
            // Unlike the synchronous methods, there is no old-certificate removal here.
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

}
