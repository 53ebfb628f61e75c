/*
 * A device-ID filter link that reads an identifier picked by API level, either ANDROID_ID or the
 * telephony device ID. It logs under "DEVLOG". doFilter returns that identifier when it is
 * non-empty and otherwise calls chain.execute() so the next filter in the DevFilterChain can
 * supply one.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.util.DevFilterChain;
import cn.com.talvevo.android.ida.util.pki.util.DeviceIDFilter;
import cn.com.talvevo.mctk.log.config.MLog;

/**
 * Android系统设备ID过滤器.
 * <p>Description: AndroidLevelDevFilter.java. </p>
 */

public class AndroidLevelDevFilter implements DeviceIDFilter {
    private Context mContext;

    public AndroidLevelDevFilter(Context context){
        this.mContext=context;
    }
    
    public String getDevID() {
        int current=Build.VERSION.SDK_INT;
        MLog.e("DEVLOG","Build.VERSION.SDK_INT:"+current);
        String imei_1=null;
        // API 26 to 28 uses only the telephony ID and API 29 and above only ANDROID_ID. Below 26,
        // ANDROID_ID is tried first and the telephony ID is used when it is null or empty. For
        // example, API 28 calls getImei and API 24 calls getAndroid, then getImei if that is
        // empty.
        if(Build.VERSION.SDK_INT >=26 && Build.VERSION.SDK_INT < 29){
            imei_1 = getImei(mContext);
        }else if(Build.VERSION.SDK_INT >= 29) {
            imei_1=getAndroid(mContext);//getAndroidID
        }else{
            imei_1 = getAndroid(mContext);//getAndroidID
            if (TextUtils.isEmpty(imei_1)) {
                MLog.e("DEVLOG", "===>android_ID:" + imei_1 + " is empty..");
                imei_1 = getImei(mContext);
            }
        }
        MLog.i("DEVLOG","AndroidDev ID=>"+imei_1);
        return imei_1;
    }

    /**
     * 取得设备android_ID
     *
     * @param context
     * @return
     */
    private final String getAndroid(Context context) {
        // Any Throwable is logged and mapped to null, which doFilter treats as no ID.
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
        // A SecurityException or other Throwable from the telephony lookup becomes null rather
        // than propagating.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Throwable e) {
            MLog.e("getImei", "getImei", e);
        }
        return null;
    }

    @Override
    public String doFilter(DevFilterChain chain) {
    	String devStr = getDevID();
    	// TextUtils.isEmpty counts both null and "" as missing, so a failed lookup hands control
    	// to the chain instead of being returned.
    	if(!TextUtils.isEmpty(devStr)){
    		return devStr;
    	}else{
    		return chain.execute();
    	}
    }
}
