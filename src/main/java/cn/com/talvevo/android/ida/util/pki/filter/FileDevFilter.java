/*
 * A filter link that returns the device ID stored through the PropertiesUtil given to its
 * constructor. When that lookup is empty, it defers to the next filter in the chain.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.util.DevFilterChain;
import cn.com.talvevo.android.ida.util.pki.util.DeviceIDFilter;
import cn.com.talvevo.android.ida.util.pki.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

/**
 * 文件存储过滤器(code:本地存储)
 * <p>Description: FileDevFilter.java. </p>
 */
public class FileDevFilter implements DeviceIDFilter {
    PropertiesUtil util = null;

    public FileDevFilter(PropertiesUtil util) {
        this.util = util;
    }

    public String getDevID() {
        String id = util.getDevID();
        MLog.i("DEVLOG", "FileDev ID=>" + id);
        return id;
    }

	@Override
	public String doFilter(DevFilterChain chain) {
		String devStr = getDevID();
    	// A null or empty stored ID counts as absent and passes control to chain.execute(); the
    	// util itself must be non-null.
    	if(!TextUtils.isEmpty(devStr)){
    		return devStr;
    	}else{
    		return chain.execute();
    	}
	}
}
