/*
 * A filter link returning a device ID set from outside through the static setDevID. The value is
 * shared by every instance and starts empty.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.util.DevFilterChain;
import cn.com.talvevo.android.ida.util.pki.util.DeviceIDFilter;
import cn.com.talvevo.mctk.log.config.MLog;

/**
 * 外部参数过滤器
 * <p>Description: ExternalParamDevFilter.java. </p>
 */
public class ExternalParamDevFilter implements DeviceIDFilter {
    private static String devID = "";

    public static void setDevID(String devID) {
        ExternalParamDevFilter.devID = devID;
    }

    public String getDevID() {
        MLog.i("DEVLOG", "External ID=>" + devID);
        return this.devID;
    }

    @Override
	public String doFilter(DevFilterChain chain) {
		String devStr = getDevID();
    	// Until setDevID receives a non-empty value, the initial empty string makes doFilter hand
    	// over to the next filter in the chain.
    	if(!TextUtils.isEmpty(devStr)){
    		return devStr;
    	}else{
    		return chain.execute();
    	}
	}
}
