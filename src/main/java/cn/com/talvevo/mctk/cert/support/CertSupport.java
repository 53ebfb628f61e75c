/*
 * Exposes certificate operations for RSA and SM2 certificates: applying, upgrading, renewing,
 * revoking, importing, exporting, deleting, sending SMS codes and reading PIN counters. Many
 * methods forward to the CertManager that the constructor hands to the base class. Many overloads
 * only fill defaults before calling a fuller overload or the manager, such as port 50625, mode
 * 1024, empty strings or null attribute maps. A few do local work first: they reject empty OTPs,
 * aliases, PINs or p7b data with PNXCertException codes, check a phone identify code before
 * deleting, convert CertAttrEnum maps to string maps, or read a stored password from
 * SharedPreferences. Several forwards place arguments into differently named parameters, so
 * positions must be checked against the target signature when changing either side.
 */
package cn.com.talvevo.mctk.cert.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.talvevo.mctk.cert.constant.CertAndroidAttrEnum;
import cn.com.talvevo.mctk.cert.constant.CertAttrEnum;
import cn.com.talvevo.mctk.cert.constant.CertExceptionCodeDec;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.manager.CertManager;
import cn.com.talvevo.mctk.cert.pojo.ApplicationCodes;
import cn.com.talvevo.mctk.cert.pojo.ApplyCodes;
import cn.com.talvevo.mctk.cert.pojo.CertChange;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.pojo.CertExportEntry;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.P10Enum;
import cn.com.talvevo.mctk.cert.pojo.SelfCert;
import cn.com.talvevo.mctk.cert.pojo.SelfCertAlias;
import cn.com.talvevo.mctk.cert.pojo.SendMessage;
import cn.com.talvevo.mctk.cert.pojo.UserAndorg;
import cn.com.talvevo.mctk.common.support.PNXClientSupport;
import cn.com.talvevo.mctk.common.util.CodeUtil;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; every manager call goes through the inherited pnxManager, so all
 * methods on one instance act on the same CertManager.
 */
public class CertSupport
        extends PNXClientSupport<CertManager>
{
    public CertSupport()
    {
        // Each CertSupport builds its own CertManager and hands it to the base class, which
        // exposes it as pnxManager for every method below.
        super(new CertManager());
    }

    public void setCertHandler(ICertHandler certHandler)
    {
        // Forwards the handler to the manager; this class keeps no copy of it.
        pnxManager.setCertHandler(certHandler);
    }

    public String getIdentifyCode(int bits)
    {
        // Does not touch the manager: the code comes from CodeUtil.createIdentifyCode with the
        // given bits.
        return CodeUtil.createIdentifyCode(bits);
    }

    public List<CertEntry> getCertList() throws PNXCertException
    {
        // Returns whatever list the manager builds; its PNXCertException passes straight to the
        // caller.
        return pnxManager.getCertList();
    }

    /**
     * 从证书管理中心申请证书
     *
     * @param userName
     * @param identifyCode
     * @param cardID       证件号
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean requestCertFromCMS(String userName, String identifyCode, String cardID)
            throws PNXCertException, NetException
    {
        // Calls the five-argument requestCert whose parameters are userTyp, userName,
        // identifyCode, port and mode. By position, userName fills userTyp, identifyCode fills
        // userName and cardID fills identifyCode, with port fixed at 50625 and mode at 1024; that
        // overload then adds a null attribute map.
        return requestCert(userName, identifyCode, cardID, 50625,
                1024);
    }

    public boolean requestCertFromCMS(String userName, String identifyCode, String cardID,
                                      int mode) throws PNXCertException, NetException
    {
        // Positions follow the six-argument requestCert: userName fills its first slot,
        // identifyCode its second and cardID its identifyCode slot, with port 50625 and a null
        // attribute map.
        return requestCert(userName, identifyCode, cardID, 50625, mode, null);
    }

    public boolean requestCertFromCMS(String userName, String identifyCode, String cardID,
                                      int mode, EnumMap<CertAndroidAttrEnum, String> attrMap)
            throws PNXCertException, NetException
    {
        // Same mapping as the overload above, with the caller's attribute map passed on instead of
        // null.
        return requestCert(userName, identifyCode, cardID, 50625, mode, attrMap);
    }

    public boolean requestCert(String userTyp, String userName, String identifyCode, int port,
                               int mode) throws PNXCertException, NetException
    {
        // Adds a null attribute map and goes to the six-argument overload, the one that reaches
        // genRSACert.
        return requestCert(userTyp, userName, identifyCode, port, mode, null);
    }

    public boolean requestCert(String userUtselephone, String usertelephone, String identifyCode,
                               int port, int mode, EnumMap<CertAndroidAttrEnum, String> attrMap)
            throws PNXCertException, NetException
    {
        // Both requestCert overloads that take a mode end here in genRSACert; the boolean is the
        // manager's result, returned as is.
        return pnxManager.genRSACert(userUtselephone, usertelephone, identifyCode, port, mode,
                attrMap);
    }

    public boolean requestCertWithAttribute(String userUtselephone, String usertelephone,
                                            String identifyCode, int port, int mode, Map<String, String> certAttrMap)
            throws PNXCertException, NetException
    {
        // Takes a plain string-keyed attribute map instead of an EnumMap of CertAndroidAttrEnum
        // and sends it to genRSACertWithAttribute without conversion.
        return pnxManager.genRSACertWithAttribute(userUtselephone, usertelephone, identifyCode,
                port, mode, certAttrMap);
    }

    public boolean requestCert(String userTyp, String userName, String identifyCode, int port,
                               String orgAlias, int orgRz, String ouAlias, int ouRz, String certAlias,
                               EnumMap<CertAndroidAttrEnum, String> attrMap) throws PNXCertException, NetException
    {
        // Subject variant: organisation and unit aliases with their orgRz and ouRz ints, plus a
        // certificate alias, go to genRSACertWithSubject in the order received.
        return pnxManager.genRSACertWithSubject(userTyp, userName, identifyCode, port, orgAlias,
                orgRz, ouAlias, ouRz, certAlias, attrMap);
    }

    public boolean upgradeWMRSACert(String certSn, String utseLepno, String phoneIdentifyCode,
                                    int keyLen, String password, String usertelephone,
                                    int port, String certAlias,
                                    Map<CertAndroidAttrEnum, String> attrMap)
            throws PNXCertException, NetException
    {

        // Inserts an empty string as the manager's third argument, between utseLepno and
        // phoneIdentifyCode; the other arguments keep their order.
        return pnxManager.upgradeWMRSACert(certSn, utseLepno, "", phoneIdentifyCode, keyLen,
                password, usertelephone, port, certAlias, attrMap);
    }

    public String genRSACertWithAlias(String userName, String identifyCode, String orgName,
                                      int keySize, int port, EnumMap<CertAndroidAttrEnum, String> attrMap)
            throws PNXCertException, NetException
    {
        // Unlike the boolean request methods, returns the String that genRSACertWithAlias gives,
        // unchanged.
        return pnxManager.genRSACertWithAlias(userName, identifyCode, orgName, keySize, port,
                attrMap);
    }

    /**
     * 删除所有证书
     *
     * @param context
     * @param identifyCode
     * @param username
     * @throws PNXCertException
     */
    @Deprecated
    public boolean DeleteAllCert(Context context, String identifyCode, String username)
            throws PNXCertException
    {
        throw new RuntimeException("stub");
    }

    /**
     * 获取证书密码
     *
     * @param context
     * @param password
     * @throws PNXCertException
     */
    public String GetCertPassword(Context context, String password) throws PNXCertException
    {
        // Reads the preferences file named SP in MODE_PRIVATE; the key certpassword has to match
        // the key used wherever the value is written.
        SharedPreferences prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored, so a missing entry yields ""
        // rather than null.
        String param = prefs.getString("certpassword", "");
        return param;
    }

    public boolean requestSM2Cert(String userName, String identifyCode, String orgName, int port)
            throws PNXCertException, NetException
    {
        // Adds a null attribute map and defers to the five-argument overload.
        return requestSM2Cert(userName, identifyCode, orgName, port, null);
    }

    public boolean requestSM2Cert(String userName, String identifyCode, String orgName, int port,
                                  EnumMap<CertAndroidAttrEnum, String> attrMap)
            throws PNXCertException, NetException
    {
        // Forwards all five values, in order, to genSM2Cert; the attribute map may be null, as the
        // overload above passes.
        return pnxManager.genSM2Cert(userName, identifyCode, orgName, port, attrMap);
    }

    public boolean requestSM2CertWithAttribute(String userName, String identifyCode, String orgName,
                                               int port, Map<String, String> attrMap)
            throws PNXCertException, NetException
    {
        // String-keyed map variant, passed to genSM2CertWithAttribute unconverted.
        return pnxManager.genSM2CertWithAttribute(userName, identifyCode, orgName, port, attrMap);
    }

    public String requestSM2CertWitchAlias(String userName, String identifyCode, String orgName,
                                           int port, EnumMap<CertAndroidAttrEnum, String> attrMap) throws PNXCertException, NetException
    {
        // Returns the String from genSM2CertWithAlias as is, in the way genRSACertWithAlias is
        // used above.
        return pnxManager.genSM2CertWithAlias(userName, identifyCode, orgName, port, attrMap);
    }

    public boolean requestSM2CertFromMCS(String userName, String identifyCode, String orgName)
            throws PNXCertException, NetException
    {
        // Calls the manager's four-argument genSM2Cert directly with port 50625 rather than this
        // class's requestSM2Cert, so no attribute map argument is given.
        return pnxManager.genSM2Cert(userName, identifyCode, orgName, 50625);
    }

    /**
     * Protected: deletes by serial alone, with no identify code; the public route to it is
     * deleteCertWithIdentifyCode after a passing check.
     */
    protected boolean deleteCert(String certSn) throws PNXCertException
    {
        return pnxManager.deleteCert(certSn);
    }


    /**
     * 删除证书
     *
     * @param certSn
     * @param identifyCode
     * @return
     * @throws PNXCertException
     */
    public boolean deleteCert(String certSn, String identifyCode) throws PNXCertException
    {
        // Passes serial and identify code to the manager's two-argument deleteCert; nothing is
        // checked in this method.
        return pnxManager.deleteCert(certSn, identifyCode);
    }

    /**
     * 删除证书 通过手机验证码
     *
     * @param certSn
     * @param phoneIdentifyCode
     * @throws PNXCertException
     */
    public boolean deleteCertWithIdentifyCode(String certSn, String phoneIdentifyCode)
            throws PNXCertException
    {
        // Starts false, so a failed check returns false without touching the manager.
        boolean f = false;

        // The phone code is checked through CodeUtil before the manager is involved.
        f = CodeUtil.verifyIdentifyCode(phoneIdentifyCode);

        if (f)
        {
            // Only after a passing check does the serial-only deleteCert run; its result, not the
            // check's, is returned, so true here is the manager's report.
            return deleteCert(certSn);

        }
        // Reached only when the check failed, so this is always false.
        return f;
    }

    /**
     * 更新jHSM密码
     *
     * @param oldPwd
     * @param newPwd
     * @return
     * @throws PNXCertException
     */
    public boolean changeJHardPin(String oldPwd, String newPwd) throws PNXCertException
    {
        // Reuses changeCertPwd with an empty string in the certificate serial slot; the old and
        // new values are passed unchanged.
        return pnxManager.changeCertPwd("", oldPwd, newPwd);
    }

    /**
     * 修改证书密码
     *
     * @param certsn
     * @param password
     * @param newPasswor
     * @return
     * @throws PNXCertException
     */
    public boolean changeCertPassword(String certsn, String password, String newPasswor)
            throws PNXCertException
    {
        // Forwards serial, current password and new password in that order.
        return pnxManager.changeCertPwd(certsn, password, newPasswor);
    }

    /**
     * 获取证书文件绝对路径
     *
     * @param certSn
     * @param certPassword
     * @return
     * @throws PNXCertException
     */
    public String getCertFilePath(String certSn, String certPassword) throws PNXCertException
    {
        // The path comes from getCertPfxFilePath, which also takes the certificate password.
        return pnxManager.getCertPfxFilePath(certSn, certPassword);
    }

    public String getDeviceID(Activity context)
    {
        // Identifies the device by the local MAC address CommonUtil reads through the activity; no
        // manager call is made.
        return CommonUtil.getLocalMacAddress(context);
    }

    /**
     * 导出证书
     *
     * @param certSn
     * @param password
     * @param exportPassword
     * @return
     * @throws PNXCertException
     */
    @Deprecated
    public boolean exportCert(String certSn, String password, String exportPassword)
            throws PNXCertException
    {
        // Writes a P12 export through exportP12File using the certificate's password and a
        // separate export password.
        return pnxManager.exportP12File(certSn, password, exportPassword);
    }

    public boolean exportSm2Cert(String certSn, String password, String exportPassword)
            throws PNXCertException
    {
        // SM2 counterpart of exportCert, calling exportSm2P12File with the same three arguments.
        return pnxManager.exportSm2P12File(certSn, password, exportPassword);
    }

    public CertExportEntry exportsm2CertData(String certSn, String password)
            throws PNXCertException
    {
        // Returns the SM2 export as a CertExportEntry rather than a boolean, and needs only the
        // certificate password.
        return pnxManager.exportsm2CertData(certSn, password);
    }

    public CertExportEntry exportRsaCertData(String certSn, String password)
            throws PNXCertException
    {
        // RSA counterpart of exportsm2CertData, with the same two arguments.
        return pnxManager.exportRsaCertData(certSn, password);
    }

    /**
     * 升级rsa证书
     *
     * @param phoneNumber              手机号码
     * @param orgName                  组织机构名称
     * @param identifyCode             验证码
     * @param realname                 真实姓名
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean upgradeRSACert(String phoneNumber, String orgName, String identifyCode,
                                  String realname) throws PNXCertException, NetException
    {
        // Adds port 50625; the four values land in the five-argument overload as sealpath,
        // utselephno, phoneIdentifyCode and realname, so phoneNumber fills sealpath and orgName
        // fills utselephno.
        return upgradeRSACert(phoneNumber, orgName, identifyCode, realname, 50625);
    }

    /**
     * 指定端口升级rsa证书
     *
     * @param sealpath                 sealpath
     * @param utselephno               手机号码
     * @param phoneIdentifyCode        验证码
     * @param realname                 真实姓名
     * @param port                     端口号
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean upgradeRSACert(String sealpath, String utselephno,
                                  String phoneIdentifyCode, String realname, int port)
            throws PNXCertException, NetException
    {
        // Inserts an empty string as the manager's second argument, after sealpath; the rest keep
        // their order with port last.
        return pnxManager.upgradeRSACert(sealpath, "", utselephno, phoneIdentifyCode,
                realname, port);
    }

    /**
     * 升级SM2证书
     *
     * @param certsn                   certsn
     * @param utselephno               手机号码
     * @param phoneIdentifyCode        验证码
     * @param realname                 真实姓名
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean upgradeSM2Cert(String certsn, String utselephno,
                                  String phoneIdentifyCode, String realname)
            throws PNXCertException, NetException
    {
        // Adds port 50625 and keeps positions, so certsn fills the sealpath slot of the overload
        // below.
        return upgradeSM2Cert(certsn, utselephno, phoneIdentifyCode, realname,
                50625);
    }

    /**
     * 指定端口升级SM2证书
     *
     * @param sealpath                 sealpath
     * @param utselephno               手机号码
     * @param phoneIdentifyCode        验证码
     * @param realname                 真实姓名
     * @param port                     端口号
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean upgradeSM2Cert(String sealpath, String utselephno,
                                  String phoneIdentifyCode, String realname, int port)
            throws PNXCertException, NetException
    {
        // Mirrors upgradeRSACert: an empty string goes second and port last.
        return pnxManager.upgradeSM2Cert(sealpath, "", utselephno, phoneIdentifyCode,
                realname, port);
    }

    /**
     * 升级所有证书 rsa 和sm2
     *
     * @param certsn                   certsn
     * @param utselephno               手机号码
     * @param phoneIdentifyCode        验证码
     * @param realname                 真实姓名
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean upgradeAllCert(String certsn, String utselephno, String phoneIdentifyCode,
                                  String realname) throws PNXCertException, NetException
    {
        // Fixed port 50625; arguments reach upgradeAllCertAdpter in the same order, realname
        // before port.
        return pnxManager.upgradeAllCertAdpter(certsn, utselephno, phoneIdentifyCode, realname,
                50625);
    }

    /**
     * 升级所有证书 rsa 和sm2
     *
     * @param certsn                   certsn
     * @param utselephno               手机号码
     * @param phoneIdentifyCode        验证码
     * @param realname                 真实姓名
     * @param port                     端口号
     * @return
     * @throws PNXCertException
     * @throws NetException
     */
    public boolean upgradeAllCert(String certsn, String utselephno, String phoneIdentifyCode,
                                  int port, String realname) throws PNXCertException, NetException
    {
        // The public signature takes port before realname, but the manager call puts realname
        // before port; the two upgradeAllCert overloads differ only in whether an int sits fourth.
        return pnxManager.upgradeAllCertAdpter(certsn, utselephno, phoneIdentifyCode, realname,
                port);
    }

    public void sendSmsWithIdentifyCode(String userName, String identifyCode, String orgName,
                                        String urlPath)
            throws PNXCertException, NetException
    {
        // Adds port 50625 and calls the five-argument overload with an int port, which has no OTP
        // check.
        sendSmsWithIdentifyCode(userName, identifyCode, orgName, urlPath,
                50625);
    }

    public SendMessage sendSmsIdentifyCodeGN(String userName, String identifyCode, String orgName,
                                             int port, Map<String, String> certAttrMap)
            throws PNXCertException, NetException
    {
        // Returns the SendMessage that archiveIdentifier builds; the string-keyed map is passed
        // unconverted.
        return pnxManager.archiveIdentifier(userName, identifyCode, orgName, port, certAttrMap);
    }


    public void sendSmsWithIdentifyCode(String userName, String identifyCode, String orgName,
                                        String urlPath, int port) throws PNXCertException,
            NetException
    {
        // No validation: values go straight to the manager's five-argument
        // sendSmsWithIdentifyCode.
        pnxManager.sendSmsWithIdentifyCode(userName, identifyCode, orgName, urlPath, port);
    }

    /**
     * 根据identifyCode 获取手机验证码
     *
     * @param userName
     * @param identifyCode
     * @param orgName
     * @param urlPath
     * @param otpCode
     * @throws PNXCertException
     * @throws NetException
     */
    public void sendSmsWithIdentifyCode(String userName, String identifyCode, String orgName,
                                        String urlPath, String otpCode) throws PNXCertException,
            NetException
    {
        // The String otpCode after port 50625 selects the six-argument overload, so the OTP check
        // below applies here too.
        sendSmsWithIdentifyCode(userName, identifyCode, orgName, urlPath,
                50625, otpCode);
    }

    /**
     * 根据identifyCode 获取手机验证码
     *
     * @param userName
     * @param identifyCode
     * @param orgName
     * @param urlPath
     * @param port
     * @param otpCode
     * @throws PNXCertException
     * @throws NetException
     */
    public void sendSmsWithIdentifyCode(String userName, String identifyCode, String orgName,
                                        String urlPath, int port, String otpCode) throws PNXCertException,
            NetException
    {
        // TextUtils.isEmpty treats null and "" alike, so either one fails with C0100128 before any
        // manager call.
        if (!TextUtils.isEmpty(otpCode))
        {
            pnxManager.sendSmsWithIdentifyCode(userName, identifyCode, orgName, urlPath,
                    port, otpCode);
        }
        else
        {
            throw new PNXCertException("C0100128");
        }
    }

    public void sendSmsWithIdentifyCode(String userName, String identifyCode, String orgName,
                                        String urlPath, String otpCode,
                                        HashMap<String, String> certAttrMap)
            throws PNXCertException, NetException
    {
        // Resolves to the seven-argument overload that takes phone. By position, orgName fills
        // phone, urlPath fills orgName and otpCode fills urlPath, the manager's slots that the
        // otpCode overloads fill too. As there, a null or empty OTP fails with C0100128.
        if (TextUtils.isEmpty(otpCode))
        {
            throw new PNXCertException("C0100128");
        }
        sendSmsWithIdentifyCode(userName, identifyCode, orgName, urlPath, 50625, otpCode,
                certAttrMap);
    }

    /**
     * A literal null as the last argument cannot compile against this name with seven arguments,
     * since this HashMap overload and the EnumMap one below would both fit and neither is more
     * specific.
     */
    public void sendSmsWithIdentifyCode(String userName, String identifyCode, String phone,
                                        String orgName, int port, String urlPath,
                                        HashMap<String, String> certAttrMap)
            throws PNXCertException, NetException
    {
        // Forwards the seven values as given, with the HashMap passed straight through.
        pnxManager.sendSmsWithIdentifyCode(userName, identifyCode, phone, orgName, port, urlPath,
                certAttrMap);
    }

    public void sendSmsWithIdentifyCode(String userName, String identifyCode, String phone,
                                        String orgName, int port, String urlPath,
                                        EnumMap<CertAttrEnum, String> certAttrMap)
            throws PNXCertException, NetException
    {
        // Starts null so a null EnumMap reaches the manager as null rather than as a converted
        // map.
        Map<String, String> finalAttrMap = null;
        if (certAttrMap != null)
        {
            // getCertAttrMap turns the CertAttrEnum keys into the string-keyed map that the
            // manager's seven-argument call takes; the converted map, not the EnumMap, is what
            // gets sent.
            finalAttrMap = pnxManager.getCertAttrMap(certAttrMap);
        }

        pnxManager.sendSmsWithIdentifyCode(userName, identifyCode, phone, orgName, port, urlPath,
                finalAttrMap);
    }

    /**
     * 根据identifyCode 获取手机验证码
     *
     * @param userName
     * @param identifyCode
     * @param orgName
     * @param urlPath
     * @param port
     * @throws PNXCertException
     * @throws NetException
     */
    public void getSmsAuthorizeCode(String userName, String identifyCode, String orgName,
                                    String urlPath, int port, String realname) throws PNXCertException,
            NetException
    {
        // Forwards all six values, including realname, to getSmsAuthorizeCode; nothing is checked
        // here.
        pnxManager.getSmsAuthorizeCode(userName, identifyCode, orgName, urlPath, port, realname);
    }

    // ///////////////////////////////
    // 以下为自主申请证书接口
    // //////////////////////////////

    /**
     * 取得自签证书
     *
     * @param url         服务器地址
     * @param deviceChars 设备特征码
     * @param orgName     用户组织名
     * @param otpCode     动态密码
     * @param mapattr
     * @throws PNXCertException
     */
    public SelfCert asySelfCertReq(String url, String deviceChars, String orgName, String otpCode,
                                   HashMap<String, String> mapattr) throws PNXCertException
    {
        if (TextUtils.isEmpty(otpCode))
        {
            // An empty or null OTP is logged with its description from CertExceptionCodeDec as
            // well as thrown, where the SMS overloads only throw.
            MLog.e("asySelfCertReq", CertExceptionCodeDec.getDec("C0100128"));
            throw new PNXCertException("C0100128");
        }
        else
        {
            // URL, device characteristics, org name, OTP and attribute map go to the manager in
            // that order; the returned SelfCert is the type asySelfCertParse takes.
            return pnxManager.asySelfCertReq(url, deviceChars, orgName, otpCode,
                    mapattr);
        }
    }

    /**
     * 证书下载
     *
     * @throws PNXCertException
     */
    public void asySelfCertParse(SelfCert selfcert) throws PNXCertException
    {
        // Takes a SelfCert such as asySelfCertReq returns and hands it to the manager; the
        // trailing return has no effect.
        pnxManager.asySelfCertParse(selfcert);
        return;
    }

    /**
     * 根据存储标识申请自签证书
     *
     * @param userType  用户类型
     * @param budget    地址
     * @param requestID 序列号
     * @param userName  用户名
     * @return
     * @throws PNXCertException
     */
    public SelfCert asyGetSmsCode(String userType, String budget, String requestID,
                                  String userName) throws PNXCertException
    {
        SelfCert result;
        // Returns the manager's SelfCert without checks; it is the type asyParseSmsCode takes.
        result = pnxManager.asyGetSmsCode(userType, budget, requestID, userName);
        return result;
    }

    /**
     * 根据存储标识码接收ZIP证书包并解压
     *
     * @throws PNXCertException
     */

    public void asyParseSmsCode(SelfCert selfcert) throws PNXCertException
    {
        // Hands the SelfCert to the manager's asyParseSmsCode; nothing is returned, so failure
        // shows only as PNXCertException.
        pnxManager.asyParseSmsCode(selfcert);
        return;
    }

    /**
     * 证书自主申请 SM2
     *
     * @param certalieds
     * @param url        服务器地址
     * @param mapattr
     * @return
     * @throws PNXCertException
     */
    public SelfCertAlias asyGenSm2Cert(String certalieds, String url,
                                       EnumMap<CertAndroidAttrEnum, String> mapattr) throws PNXCertException
    {
        // Returns the SelfCertAlias the manager builds, the type asyImportSm2Cert takes.
        return pnxManager.asyGenSM2Cert(certalieds, url, mapattr);
    }


    public void asyImportSm2Cert(SelfCertAlias selfcertalias) throws PNXCertException
    {
        // Passes the alias object on to asyImportSM2Cert, after asyGenSm2Cert has produced it.
        pnxManager.asyImportSM2Cert(selfcertalias);
    }

    /**
     * 证书自主申请 
     *
     * @param certalieds
     * @param url        服务器地址
     * @param keyLength
     * @param mapattr
     * @return
     * @throws PNXCertException
     */
    public SelfCertAlias asyGenRsaCert(String certalieds, String url, int keyLength,
                                       EnumMap<CertAndroidAttrEnum, String> mapattr) throws PNXCertException
    {
        // RSA variant that also takes a keyLength; its SelfCertAlias is the type asyImportRsaCert
        // takes.
        return pnxManager.asyGenRsaCert(certalieds, url, keyLength, mapattr);
    }

    public void asyImportRsaCert(SelfCertAlias selfcertalias) throws PNXCertException
    {
        // Passes the alias object on to asyImportRSACert.
        pnxManager.asyImportRSACert(selfcertalias);
    }

    /**
     * 开始使用证书前调用,
     *
     * @param filePath
     * @param password
     * @throws PNXCertException
     */
    public void importCert(String filePath, String password) throws PNXCertException
    {
        // The single password is passed twice, filling both password arguments of importP12.
        pnxManager.importP12(filePath, password, password);
    }

    public void importSmCert(byte[] certdata, String password) throws PNXCertException
    {
        // Takes raw bytes instead of a file path and passes them with the password to
        // importSm2P12.
        pnxManager.importSm2P12(certdata, password);
    }

    public boolean verifyPwd(String certSn, String pwd) throws PNXCertException
    {
        // Returns the manager's verdict for that serial and password.
        return pnxManager.verifyPwd(certSn, pwd);
    }

    /**
     * 本地生成CKID，返回P10
     *
     * @param userName
     * @param identifyCode
     * @param keyLength
     * @param cardID
     * @return
     * @throws PNXCertException
     */
    public String requestP10WitchCredential(String userName, String identifyCode, int keyLength, String cardID)
            throws PNXCertException
    {
        // Returns the P10 text the manager builds from user name, identify code, key length and
        // card number.
        return pnxManager.requestP10WitchCredential(userName, identifyCode, keyLength, cardID);

    }

    /**
     * 获取证书
     *
     * @param userName     用户姓名
     * @param identifyCode 身份识别码
     * @param cardID       证件号码
     * @param port         申请证书的端口号
     * @param keyLength
     * @return
     * @throws Exception
     */
    @Deprecated
    public CertResponse getCertResponse(String userName, String identifyCode, String cardID,
                                        int port, int keyLength) throws Exception
    {
        // Returns the manager's CertResponse directly; the method declares a broad Exception
        // rather than the specific ones.
        CertResponse cert = pnxManager.getCertResponse(userName, identifyCode, cardID, port,
                keyLength);
        return cert;
    }

    /**
     * 导入证书
     *
     * @param username
     * @param identifyCode
     * @param cardID   证件号码
     * @param password 密码
     * @return
     * @throws PNXCertException
     */
    public boolean importCertWithP7b(String username, String identifyCode, String cardID,
                                     String password, String subject, String exPassword, String memo)
            throws PNXCertException
    {
        // Passes identifyCode first and username second, the reverse of this method's own order,
        // followed by the other five values unchanged.
        return pnxManager.importCertWithP7b(identifyCode, username, cardID, password, subject,
                exPassword, memo);

    }

    /**
     * 导入证书
     *
     * @param username
     * @param identifyCode 证件号码
     * @param password     密码
     * @return
     * @throws PNXCertException
     */

    public boolean importCertWithP7b(String username, String identifyCode, String password)
            throws PNXCertException
    {
        // The three-argument form keeps the caller's order.
        return pnxManager.importCertWithP7b(username, identifyCode, password);
    }

    /**
     * 获取摘要
     *
     * @param hashdata
     * @param certsn
     * @return
     * @throws PNXCertException
     */
    public byte[] getCertHashData(byte[] hashdata, String certsn) throws PNXCertException
    {
        // Forwards the data and serial; the returned bytes come from getCertHashData.
        return pnxManager.getCertHashData(hashdata, certsn);
    }

    public boolean verifyCert(byte[] fileData, byte[] signData) throws PNXCertException
    {
        // Passes fileData then signData to the manager and returns its verdict.
        return pnxManager.verifyCert(fileData, signData);
    }

    public String getCKID()
    {
        // Declares no checked exception; returns whatever getCKID gives.
        return pnxManager.getCKID();
    }

    public String getRsaCKID()
    {
        // RSA counterpart of getCKID, also with no checked exception.
        return pnxManager.getRsaCKID();
    }

    public void deleteCkID(String certSn)
    {
        // Calls deleteExistCert and returns nothing; unlike deleteCert it declares no checked
        // exception.
        pnxManager.deleteExistCert(certSn);
    }

    /**
     * 证书状态变更
     *
     * @param username
     * @param serialNo             唯一标识
     * @param status               信息变更的状态
     * @param reason               变更的原因
     * @param oldCudge
     * @param identifycode
     * @param port
     * @throws PNXCertException
     * @throws NetException
     */
    public void certStatusChange(String username, String serialNo, CertChange.Status status,
                                 CertChange.Reason reason, String oldCudge,
                                 String identifycode, int port)
            throws PNXCertException, NetException
    {
        // Forwards all seven values, in order, including the CertChange status and reason enums.
        pnxManager.certStatusChange(username, serialNo, status, reason, oldCudge, identifycode,
                port);
    }

    public void certRevokeWithSN(String certSn, CertChange.Status status, CertChange.Reason reason,
                                 String userName, String identifyCode, int mode)
            throws PNXCertException, NetException
    {
        // Maps to certRevoke in the same order; the last int is named mode here.
        pnxManager.certRevoke(certSn, status, reason, userName, identifyCode, mode);

    }


    @Override
    public String getErrorInfo(String errotCode)
    {
        // Turns an error code such as C0100128 into its description through CertExceptionCodeDec,
        // the same lookup asySelfCertReq logs with.
        return CertExceptionCodeDec.getDec(errotCode);
    }

    public UserAndorg genMechanismWithCertSN(String certSn, String identifyCode, int port)
            throws PNXCertException, NetException
    {
        // Calls genMechanismSN with serial, identify code and port in order.
        return pnxManager.genMechanismSN(certSn, identifyCode, port);
    }

    public UserAndorg genMechanismWithCredential(String identifyCode, String cardID,
                                                 String phoneUrl, int port) throws PNXCertException, NetException
    {
        // Passes identify code, card number, phone URL and port to genMechanismCredential.
        return pnxManager.genMechanismCredential(identifyCode, cardID, phoneUrl, port);
    }

    public ApplicationCodes getIdentifierWithPhone(String identifyCode, String urlpath,
                                                   int port) throws PNXCertException, NetException
    {
        // Returns the ApplicationCodes from genIdentifierWithPhone.
        return pnxManager.genIdentifierWithPhone(identifyCode, urlpath, port);
    }

    public ApplyCodes getCertApplyFromMCS508(String identifyCode, int port, String userName,
                                             String identifycodes, HashMap<String, String> attrMap)
            throws PNXCertException, NetException
    {
        // Two similar arguments travel apart: identifyCode goes first and identifycodes fourth,
        // matching the manager's order.
        return pnxManager.getAppCodesFormMCS(identifyCode, port, userName, identifycodes, attrMap);
    }

    public boolean unLockUserPin(String organizationUserPin) throws Exception
    {
        // Passes an empty string as the first argument of unLockUserPin, then the caller's PIN.
        return pnxManager.unLockUserPin("", organizationUserPin);
    }

    public boolean delayAllCert(String certsn, String utselephone, String identifyCode, int port)
            throws PNXCertException, NetException
    {
        // Calls delayAllCertAdapter with the arguments in order.
        return pnxManager.delayAllCertAdapter(certsn, utselephone, identifyCode, port);
    }

    public ApplicationCodes getIdentifierPowerGuangZhou(String identifyCode, String urlpath, int port)
            throws PNXCertException, NetException
    {
        // Returns the ApplicationCodes from genIdentifierGZ.
        return pnxManager.genIdentifierGZ(identifyCode, urlpath, port);
    }


    public boolean requestSM2CertUpdate(String userName, String identifyCode, String orgName,
                                        int port, String realname) throws PNXCertException, NetException
    {
        Map<CertAndroidAttrEnum, String> attrMap = null;

        // Always passes a null attribute map, with realname last.
        return pnxManager.genSM2CertUpdate(userName, identifyCode, orgName, port, attrMap, realname);
    }

    public boolean upgradeApplyAllCert(String certSn, String utselePhone, String billNo,
                                       int port, int type) throws PNXCertException, NetException
    {
        // type goes last, after port, as the manager expects.
        return pnxManager.upgradeApplyAllCertAdpter(certSn, utselePhone, billNo, port, type);
    }

    public final String getP10ByAlias(P10Enum p10, String certAlias, String PIN)
            throws PNXCertException
    {
        String P10 = null;
        // Alias is checked before PIN, both with code C0100108; only the message differs, so an
        // empty alias reports the alias message even when the PIN is empty too.
        if (TextUtils.isEmpty(certAlias))
        {
            throw new PNXCertException("C0100108", "证书别名为空");
        }
        else if (TextUtils.isEmpty(PIN))
        {
            throw new PNXCertException("C0100108", "密码为空");
        }
        else
        {
            // p10 is not checked here; it goes with alias and PIN to getP10Byalias, whose result
            // is returned.
            P10 = pnxManager.getP10Byalias(p10, certAlias, PIN);
        }
        return P10;
    }

    public final void importCertbyAlias(String alias, String PIN, String cert, String memo,
                                        String scert, String exKey, String certDate) throws PNXCertException
    {
        // Checks run alias, PIN, then cert, all with code C0100111; the first empty one decides
        // the message.
        if (TextUtils.isEmpty(alias))
        {
            throw new PNXCertException("C0100111", "证书别名为空");
        }
        else if (TextUtils.isEmpty(PIN))
        {
            throw new PNXCertException("C0100111", "密码为空");
        }
        else if (TextUtils.isEmpty(cert))
        {
            throw new PNXCertException("C0100111", "p7b为空");
        }
        else
        {
            // memo, scert, exKey and certDate are not checked and reach the manager as given.
            pnxManager.importCertByAlias(alias, PIN, cert, memo, scert, exKey, certDate);
        }
    }

    @Deprecated
    public CertResponse getSm2UpdateData(String username, String userTyp, String identifyCode,
                                         String sn, String algType, int port) throws PNXCertException, NetException
    {
        // Returns the manager's CertResponse for an SM2 update, arguments in order.
        return pnxManager.getSm2UpdateData(username, userTyp, identifyCode, sn, algType, port);
    }

    @Deprecated
    public CertResponse getRSAUpdateData(String username, String userTyp, String identifyCode,
                                         String sn, String algType, int port) throws PNXCertException, NetException
    {
        // RSA counterpart of getSm2UpdateData.
        return pnxManager.getRSAUpdateData(username, userTyp, identifyCode, sn, algType, port);
    }

    public boolean applyAndDownSM2Cert(String userName, String identifyCode, String orgName,
                                       String usertelephone, String billNo, int port, Map<String, String> mapattr)
            throws PNXCertException, NetException
    {
        // Seven values go to applyAndDownSM2Cert in order; this is the SM2 target that
        // requestCertByIdentification calls.
        return pnxManager.applyAndDownSM2Cert(userName, identifyCode, orgName, usertelephone,
                billNo, port, mapattr);
    }

    public boolean applyAndDownCert(String userName, String identifyCode, String orgName,
                                    String usertelephone, String billNo, int port, int mode,
                                    Map<String, String> mapattr) throws PNXCertException, NetException
    {
        // RSA counterpart, which also takes the mode before the map.
        return pnxManager.applyAndDownCert(userName, identifyCode, orgName, usertelephone, billNo,
                port, mode, mapattr);
    }

    public void requestCertByIdentification(String userName, String userTyp,
                                            String usertelephone, String billNo, int port, int mode,
                                            EnumMap<CertAttrEnum, String> attrMap)
            throws PNXCertException, NetException
    {
        // Converts only a non-null EnumMap; a null one stays null.
        Map<String, String> finalAttrMap = null;
        if (attrMap != null)
        {
            finalAttrMap = pnxManager.getCertAttrMap(attrMap);
        }

        // sm2 is tested before rsa, so a userTyp containing both goes only to SM2, one containing
        // neither makes no request and returns normally, and a null userTyp throws
        // NullPointerException.
        if (userTyp.contains("sm2"))
        {
            // By position userTyp fills userName, userName fills identifyCode and an empty string
            // fills orgName; usertelephone, billNo and port keep their slots.
            applyAndDownSM2Cert(userTyp, userName, "", usertelephone, billNo, port,
                    finalAttrMap);
        }
        else if (userTyp.contains("rsa"))
        {
            // Same mapping for RSA, with mode passed on.
            applyAndDownCert(userTyp, userName, "", usertelephone, billNo, port, mode,
                    finalAttrMap);
        }
    }

    /**
     * An EnumMap argument, or a literal null, selects this overload over the Map one below, since
     * EnumMap is the more specific type.
     */
    public void requestCertByIdentification(String userName, String userTyp,
                                            String usertelephone, int port, int mode,
                                            EnumMap<CertAttrEnum, String> attrMap)
            throws PNXCertException, NetException
    {
        Map<String, String> finalAttrMap = null;
        if (attrMap != null)
        {
            finalAttrMap = pnxManager.getCertAttrMap(attrMap);
        }

        // Positions shift against applyAndDownSM2Cert: a fixed string fills the first slot,
        // userName fills identifyCode, an empty string fills orgName, userTyp fills usertelephone
        // and usertelephone fills billNo. SM2 runs first; only an exception from it stops the RSA
        // request, as its boolean result is not read.
        applyAndDownSM2Cert("certApplyAndDown_sm2_double", userName, "", userTyp, usertelephone,
                port, finalAttrMap);
        // Only mode 1024 selects the 1024 string; any other value, for example 2048 or 4096,
        // selects the 2048 string while the actual mode is still passed on.
        if (mode == 1024)
        {
            applyAndDownCert("certApplyAndDown_rsa_double_1024", userName, "", userTyp,
                    usertelephone, port, mode, finalAttrMap);
        }
        else
        {
            applyAndDownCert("certApplyAndDown_rsa_double_2048", userName, "", userTyp,
                    usertelephone, port, mode, finalAttrMap);
        }
    }

    public void requestCertByIdentification(String userName, String userTyp,
                                            String usertelephone, int port, int mode, Map<String, String> finalAttrMap)
            throws PNXCertException, NetException
    {
        // Same SM2-then-RSA sequence and slot shift as the EnumMap overload, with the map used as
        // given.
        applyAndDownSM2Cert("certApplyAndDown_sm2_double", userName, "", userTyp, usertelephone,
                port, finalAttrMap);
        // Same choice: 1024 gives the 1024 string, every other mode the 2048 string.
        if (mode == 1024)
        {
            applyAndDownCert("certApplyAndDown_rsa_double_1024", userName, "", userTyp,
                    usertelephone, port, mode, finalAttrMap);
        }
        else
        {
            applyAndDownCert("certApplyAndDown_rsa_double_2048", userName, "", userTyp,
                    usertelephone, port, mode, finalAttrMap);
        }
    }

    public void requestCertByIdentification(String userName, String userTyp,
                                            String usertelephone, String billNo, int port, int mode, Map<String, String> mapattr)
            throws PNXCertException, NetException
    {
        // Here the slots line up differently: userName fills identifyCode, userTyp fills orgName,
        // and usertelephone and billNo keep their own slots.
        applyAndDownSM2Cert("certApplyAndDown_sm2_double", userName, userTyp, usertelephone, billNo,
                port, mapattr);
        // Mode 1024 picks the 1024 string and everything else the 2048 string, after the SM2
        // request has returned.
        if (mode == 1024)
        {
            applyAndDownCert("certApplyAndDown_rsa_double_1024", userName, userTyp, usertelephone,
                    billNo, port, mode, mapattr);
        }
        else
        {
            applyAndDownCert("certApplyAndDown_rsa_double_2048", userName, userTyp, usertelephone,
                    billNo, port, mode, mapattr);
        }
    }

    public void createCertTaskByIAM(String end_entity_name, String telephone,
                                    String organizationName, String mapattr, int port, String orgCode,
                                    Map<String, String> mapAttrList) throws PNXCertException, NetException
    {
        // Two attribute arguments travel together, mapattr as a String and mapAttrList as a map;
        // all seven pass in order, with port fifth and orgCode sixth.
        pnxManager.createCertTaskByIAM(end_entity_name, telephone, organizationName, mapattr, port,
                orgCode, mapAttrList);
    }

    public void getCertCodeByIAM(String ownerId, String username, String actionCode,
                                 String billNo, int port, String function) throws PNXCertException,
            NetException
    {
        // Forwards the six values in order, function last.
        pnxManager.getCertCodeByIAM(ownerId, username, actionCode, billNo, port, function);
    }

    /**
     * 剩余PIN码错误次数
     *
     * @return
     */
    public int getPinErrNum()
    {
        // Returns the remaining PIN tries as the manager counts them.
        return pnxManager.getPinErrNum();
    }

    /**
     * 剩余AMDPIN码错误次数
     *
     * @return
     */
    public int getAdminErrNum()
    {
        // Returns the remaining admin PIN tries as the manager counts them.
        return pnxManager.getAdminErrNum();
    }


    /**
     * 设置导出开关
     *
     * @param b
     */
    public void setexport(boolean b)
    {
        // Forwards the flag to the manager's setexport; this class keeps no copy.
        pnxManager.setexport(b);
    }


}
