/*
 * Supplies a device identifier picked by API level, either ANDROID_ID from secure settings or the
 * telephony device ID. The result can be null when the chosen lookup fails or returns nothing. TAG
 * comes from DevInf.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.talvevo.mctk.log.config.MLog;

public class AndroidLevelDev implements DevInf {
    private Context mContext;

    public AndroidLevelDev(Context context){
        this.mContext=context;
    }
    @Override
    public String getDevID() {
        int current=Build.VERSION.SDK_INT;
        MLog.e(TAG,"Build.VERSION.SDK_INT:"+current);
        String imei_1=null;
        // On API 26 to 28 only the telephony ID is tried, and on 29 and above only ANDROID_ID.
        // Below 26, ANDROID_ID is tried first, with the telephony ID as fallback when it is null
        // or empty. For example, API 27 calls getImei and API 30 calls getAndroid.
        if(Build.VERSION.SDK_INT >=26 && Build.VERSION.SDK_INT < 29){
            imei_1 = getImei(mContext);
        }else if(Build.VERSION.SDK_INT >= 29) {
            imei_1=getAndroid(mContext);//getAndroidID
        }else{
            imei_1 = getAndroid(mContext);//getAndroidID
            if (TextUtils.isEmpty(imei_1)) {
                MLog.e(TAG, "===>android_ID:" + imei_1 + " is empty..");
                imei_1 = getImei(mContext);
            }
        }
        MLog.i(TAG,"AndroidDev ID=>"+imei_1);
        return imei_1;
    }

    /**
     * 取得设备android_ID
     *
     * @param context
     * @return
     */
    private final String getAndroid(Context context) {
        // Any Throwable is logged and turned into null, so callers get null rather than an
        // exception.
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings
                    .Secure.ANDROID_ID);
        } catch (Throwable e) {
            MLog.e("getAndroid", "getAndroid", e);

        }
        return null;
    }

    /**
     * 取得设备imei
     *
     * @param context
     * @return
     */
    private final String getImei(Context context) {
        // A SecurityException from getDeviceId, or any other Throwable, is logged and becomes
        // null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Throwable e) {
            MLog.e("getImei", "getImei", e);
        }
        return null;
    }
}
