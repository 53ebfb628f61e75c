/*
 * Runs a two-step unlock of the certificate user PIN. sendRequestForUnLock posts an unlock
 * application with a fresh random applyCode and keeps both that code and the server's returned
 * "data" value in the private "remoteKey" preferences. unLock later rebuilds a hex MAC from the
 * device ID and the unlock code the user supplies, compares it with the stored "data", and only on
 * a match asks CertSupport to unlock the PIN. It clears the stored values on success. Calling
 * unLock before any request leaves "data" empty, so the check fails.
 */
package cn.com.talvevo.mctk.cert.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Hex;
import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.executor.NetExecutors;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 证书用户PIN解锁工具类
 */
public class UnlockUtil {

    /**
     * Holds applyCode and the server's data between the request and the unlock call, and persists
     * across process restarts.
     */
    private SharedPreferences sharedPreferences;
    private CertSupport certSupport = null;
    private Context context = null;

    public UnlockUtil(PNXClientContext clientContext) throws PNXClientException {
        this.context = clientContext.getContext();
        sharedPreferences = this.context.getSharedPreferences("remoteKey", Context.MODE_PRIVATE);
        try {
            // Construction fails with PNXClientException when the certificate context or its
            // CertSupport cannot be created.
            PNXCertContext cc = PNXCertContext.getInstance(clientContext);
            certSupport = cc.createCertSupport();
        } catch (PNXClientException e) {
            throw e;
        }
    }

    /**
     * 给管理员发送解锁请求
     *
     * @param host       服务器,
     * @param port       端口,
     * @param applyName  申请用户名,
     * @param applyEmail 申请用户邮箱,
     * @param applyPhone 申请用户号码,
     * @param applyDesc  申请描述,
     * @param byPhone    是否以号码申请（否则以邮箱申请）
     * @throws Exception
     */
    public boolean sendRequestForUnLock(String host, int port, String applyName, String applyEmail, String applyPhone,
                                        String applyDesc, boolean byPhone) throws Exception {
        // Host and name are required, plus at least one of email or phone; port and description
        // are not checked.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(applyName)
                || ((TextUtils.isEmpty(applyEmail) && TextUtils.isEmpty(applyPhone)))) {
            throw new NullPointerException("参数为空");
        }
        Map<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Content-Type", "application/json");

        ConnectParam pp = new ConnectParam(host, port, "api/JabQueryService/v1/jab/unlockApply", 1);
        pp.setHeaderParams(headerParams);

        JSONObject param = new JSONObject();
        param.put("deviceId", DevUtil.genDeviceId(context));
        MLog.e("TAG_deviceId", DevUtil.genDeviceId(context));
        // getStringRandom also stores this code under "applyCode", replacing any earlier one.
        param.put("applyCode", getStringRandom(32));
        param.put("name", applyName);
        // Only one contact field is sent: phone when byPhone is true, otherwise email.
        if (byPhone == true) {
            param.put("phone", applyPhone);
        } else {
            param.put("email", applyEmail);
        }

        param.put("applyDesc", applyDesc);
        pp.setBodyParams(param.toString());
        byte[] rett = NetExecutors.getHttpExecutor().execute(pp);

        // A null reply maps to error C0100802. A reply whose "code" is not "0" becomes an
        // Exception with text "[code]message", for example code 5 with message x gives "[5]x".
        if (rett == null) {
            throw new Exception("[C0100802]获取解锁信息失败");
        }
        JSONObject jRet = new JSONObject(new String(rett));
        String re = jRet.getString("code");
        if (!"0".equals(re)) {
            String errMsg = "[" + re + "]" + jRet.getString("message");
            throw new Exception(errMsg);
        }

        // This stored "data" value is what checkToken later compares against the computed MAC.
        this.saveToken("data", jRet.getString("data"));

        return true;
    }

    /**
     * Phone-only variant of the request. Phone is mandatory, and the device ID sent comes from
     * DevUtil.getDevIDFilter; response handling and stored values match the seven-argument form.
     */
    public boolean sendRequestForUnLock(String host, int port, String applyName, String applyPhone, String applyDesc)
            throws Exception {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(applyName) || (TextUtils.isEmpty(applyPhone))) {
            throw new NullPointerException("参数为空");
        }
        Map<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Content-Type", "application/json");

        ConnectParam pp = new ConnectParam(host, port, "api/JabQueryService/v1/jab/unlockApply", 1);
        pp.setHeaderParams(headerParams);

        JSONObject param = new JSONObject();
        param.put("deviceId", DevUtil.getDevIDFilter(context));
        MLog.e("TAG_deviceId", DevUtil.getDevIDFilter(context));
        param.put("applyCode", getStringRandom(32));
        param.put("name", applyName);
        param.put("phone", applyPhone);

        param.put("applyDesc", applyDesc);
        pp.setBodyParams(param.toString());
        byte[] rett = NetExecutors.getHttpExecutor().execute(pp);

        if (rett == null) {
            throw new Exception("[C0100802]获取解锁信息失败");
        }
        JSONObject jRet = new JSONObject(new String(rett));
        String re = jRet.getString("code");
        if (!"0".equals(re)) {
            String errMsg = "[" + re + "]" + jRet.getString("message");
            throw new Exception(errMsg);
        }
        this.saveToken("data", jRet.getString("data"));

        return true;
    }

    /* 判断是否是邮箱的 */
    private boolean isEmail(String strEmail) {
        String strPattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return Pattern.matches(strPattern, strEmail);

    }

    /**
     * Recomputes the expected value from genDeviceId and the given unlock code, then compares it
     * as text with the stored "data". A missing entry reads as "" and cannot match the non-empty
     * hex text. A PKIException from the crypto layer is rethrown unchecked as
     * IllegalStateException.
     */
    private boolean checkToken(String unLockPin) {
        try {
            String data = this.getToken("data");
            byte[] tokenByte = calculateHmac(DevUtil.genDeviceId(context).getBytes(),
                    getToken("applyCode").getBytes(), unLockPin.getBytes());
            if (data.equals(new String(tokenByte))) {
                return true;
            }
        } catch (PKIException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }

        return false;
    }

    /**
     * Checks the unlock code first; a mismatch throws Exception C0100801 without touching the
     * certificate. Stored values are cleared only when CertSupport reports the PIN unlocked, so a
     * failed unlock can be retried with the same code.
     */
    public boolean unLock(String unLockPin, String password) throws Exception {
        boolean unlockUserPin = false;
        if (checkToken(unLockPin)) {
            unlockUserPin = certSupport.unLockUserPin(password);
            if (unlockUserPin) {
                this.deleteToken();
            }
        } else {
            throw new Exception("[C0100801]解锁码校验失败。");
        }
        return unlockUserPin;
    }
    
    
    /**
     * Same flow as unLock, but a failed code check throws PNXCertException with code C0100801
     * instead of a plain Exception.
     */
    public boolean unLockforShiYou(String unLockPin, String password) throws PNXCertException, Exception {
        boolean unlockUserPin = false;
        if (checkToken(unLockPin)) {
            unlockUserPin = certSupport.unLockUserPin(password);
            if (unlockUserPin) {
                this.deleteToken();
            }
        } else {
            throw new PNXCertException("C0100801", "解锁码校验失败。");
        }
        return unlockUserPin;
    }

    /**
     * Unlocks directly through CertSupport with no unlock-code check, and leaves the stored values
     * untouched.
     */
    public boolean unlock(String password) throws Exception {
        return certSupport.unLockUserPin(password);
    }

    private void saveToken(String key, String token) {
        // apply() writes to disk asynchronously, but the in-memory value is visible to getToken at
        // once.
        sharedPreferences.edit().putString(key, token).apply();
    }

    private void deleteToken() {
        // Removes every key in the preference file, both "data" and "applyCode", and commits
        // synchronously.
        sharedPreferences.edit().clear().commit();
    }

    private String getToken(String key) {
        // Missing keys read as an empty string, never null.
        return sharedPreferences.getString(key, "");
    }

    private byte[] calculateHmac(byte[] deviceIdBytes, byte[] applyCodeBytes, byte[] unlockCodeBytes)
            throws PKIException {
        byte[] optionalLeans = new byte[deviceIdBytes.length + applyCodeBytes.length + unlockCodeBytes.length + 2];

        System.arraycopy(deviceIdBytes, 0, optionalLeans, 0, deviceIdBytes.length);
        optionalLeans[deviceIdBytes.length] = '|';
        System.arraycopy(applyCodeBytes, 0, optionalLeans, deviceIdBytes.length + 1, applyCodeBytes.length);
        optionalLeans[deviceIdBytes.length + applyCodeBytes.length + 1] = '|';
        System.arraycopy(unlockCodeBytes, 0, optionalLeans, deviceIdBytes.length + applyCodeBytes.length + 2,
                unlockCodeBytes.length);

        JCrypto jcrypto = JCrypto.getInstance();
        jcrypto.initialize("JSOFT_LIB", null);
        Session session = jcrypto.openSession("JSOFT_LIB");

        // The MAC key is the SM3 digest of the unlock code, wrapped as a JKey labelled DES. The
        // MAC is HMac-SHA256 over the device ID bytes, and the result is returned hex-encoded.
        byte[] hashValue = session.digest(new Mechanism("SM3"), unlockCodeBytes);

        JKey key = new JKey("DES", hashValue);
        byte[] hmacData = session.mac(new Mechanism("HMac-SHA256"), key, deviceIdBytes);

        return Hex.encode(hmacData);
    }

    /**
     * 生成随机字符串 length是随机字符串的长度 例如:generateString(5)，生成的随机字符串是"kdApY"
     */
    private String getStringRandom(int length) {

        String val = "";
        Random random = new SecureRandom();
        // 参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {

            // Each position is a coin flip between a letter and a digit. Letters add 0..25 to 65
            // or 97, giving A–Z or a–z (for example 65+2 gives 'C'), and digits are 0..9.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            // 输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        // Saving here means each generated code becomes the stored applyCode, so every new request
        // replaces the previous one.
        saveToken("applyCode", val);
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;

    }

}
