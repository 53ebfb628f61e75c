package cn.com.talvevo.mctk.cert.support;

import android.app.Activity;

import cn.com.talvevo.mctk.cert.constant.CertExceptionCodeDec;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.manager.UIASCertManager;
import cn.com.talvevo.mctk.cert.pojo.ApplyResult;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.common.support.PNXClientSupport;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.net.exception.NetException;

import java.util.List;

/**
 * @说明 安全证书MDTK的SDK工具类。<br/>
 *       用于对外提供安全证书MDTK的各种能力。通过 API 管理证书
 */
public class UIASCertSupport extends PNXClientSupport<UIASCertManager> {

    /**
     * <strong>此构造方法负责初始化接口类，开发者【无需】使用。</strong>
     */
    public UIASCertSupport() {
        super(new UIASCertManager());
    }

    @Override
    public String getErrorInfo(String errorCode) {
        return CertExceptionCodeDec.getDec(errorCode);
    }


    /**
     * @param handle
     * @说明 设置证书的初始化句柄，用于初始化证书handle。<br/>
     *     1.usbkey的购买者,需要用此方法设置自己的接口回调，用以进行usbkey层级的认证 2.虚拟或者云的购买者,可以不设置此回调，遇到验证的情况，随机生成密钥进行验证
     */
    public void setCertHandler(ICertHandler handle) {
        this.pnxManager.setCertHandler(handle);
    }

    /**
     * 获取证书列表
     *
     * @return
     * @throws PNXCertException
     */
    public List<CertEntry> getCertList() throws PNXCertException {
        List<CertEntry> certList = this.pnxManager.getCertList();
        return certList;
    }

    /**
     * 删除证书
     * @param certId
     * @return
     * @throws PNXCertException
     */
    protected boolean deleteCert(String certId) throws PNXCertException {
        return this.pnxManager.deleteCert(certId);
    }

    /**
     * 更改证书的pin密码
     *
     * @param oldPwd   原密码
     * @param newPwd   新密码
     * @return
     * @throws PNXCertException
     */
    public boolean changeJHardPin(String oldPwd, String newPwd) throws PNXCertException {
        return this.pnxManager.changeCertPwd("", oldPwd, newPwd);
    }

    /**
     * 修改证书密码
     * @param businessId 外部认证时CONTAINER_SM2_PRI、CONTAINER_RSAEX_PRI
     * @param oldPwd 原证书密码
     * @param newPwd 新证书密码
     * @return
     * @throws PNXCertException
     */
    public boolean changeCertPassword(String businessId,String oldPwd, String newPwd) throws PNXCertException {
        return this.pnxManager.changeCertPwd(businessId,oldPwd, newPwd);
    }
    
	/**生成deviceid*/
	public String getDeviceID(Activity act){
		String deviceid = CommonUtil.getLocalMacAddress(act);
		return deviceid;
	}

    /**
     * 发送短信验证码进行证书申请
     *
     * @param deviceID   设备ID
     * @param strToken   已获取的token
     * @param day        有效天数
     * @throws PNXCertException
     * @throws NetException
     */
    public ApplyResult sendSmsWithIdentifyCode(String deviceID, String strToken, int day) throws PNXCertException,
            NetException {
        return this.pnxManager.sendSmsWithIdentifyCode(deviceID, strToken, day);
    }

    /**
     * 申请SM2证书(需要提前申请短信验证码)
     *
     * @param deviceID   设备ID(包名)
     * @param strToken   已获取的token(业务发起方给的token)
     * @param indentCode 验证码
     * @param type       类型
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean requestSM2Cert(String deviceID, String strToken, String indentCode, int type) throws PNXCertException, NetException {
        return this.pnxManager.genSM2Cert(deviceID, strToken, indentCode, type);
    }

    /**
     * 申请RSA证书(需要提前申请短信验证码)
     *
     * @param deviceID   设备ID(包名)
     * @param strToken   已获取的token(业务发起方给的token)
     * @param indentCode 验证码
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean requestCert(String deviceID, String strToken, String indentCode, int cert_key, int type) throws PNXCertException, NetException {
        return this.pnxManager.genRSACert(deviceID, strToken, indentCode, cert_key, type);
    }
    
    
    /**
     * 申请RSA/SM2证书(需要提前申请短信验证码)
     *
     * @param deviceID   设备ID(包名)
     * @param strToken   已获取的token(业务发起方给的token)
     * @param indentCode 验证码
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean requestCerts(String deviceID, String strToken, String indentCode, int cert_key, int type, String pwd) throws PNXCertException, NetException {
        return this.pnxManager.genCerts(deviceID, strToken, indentCode, cert_key, type, pwd);
    }
}
