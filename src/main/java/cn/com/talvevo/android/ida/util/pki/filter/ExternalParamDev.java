/*
 * Returns a device ID set from outside through the static setter. The value is shared by all
 * instances and starts as the empty string.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import cn.com.talvevo.mctk.log.config.MLog;

public class ExternalParamDev implements DevInf {
    private static String devID = "";

    public static void setDevID(String devID) {
        ExternalParamDev.devID = devID;
    }

    @Override
    public String getDevID() {
        MLog.i(TAG, "External ID=>" + devID);
        return this.devID;
    }
}
