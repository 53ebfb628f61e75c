/*
 * A filter link that always yields a fresh random ID: a random UUID with its hyphens stripped, 32
 * lowercase hex characters, logged under "DEVLOG".
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.util.DevFilterChain;
import cn.com.talvevo.android.ida.util.pki.util.DeviceIDFilter;
import cn.com.talvevo.mctk.log.config.MLog;

import java.util.UUID;

public class DefaultDevFilter implements DeviceIDFilter {

    public String getDevID() {
        String uuid=getUUID();
        MLog.e("DEVLOG","default ID=>"+uuid);
        return uuid;
    }

    private String getUUID() {
        // 创建 GUID 对象
        UUID uuid = UUID.randomUUID();
        // 得到对象产生的ID
        String uuids = uuid.toString();
        // 替换 -
        uuids = uuids.replaceAll("-", "");
        return uuids;
    }

	@Override
	public String doFilter(DevFilterChain chain) {
		String devStr = getDevID();
    	// UUID.toString always gives 36 characters, 32 of them left after stripping hyphens, so
    	// this branch always returns and chain.execute() is never reached.
    	if(!TextUtils.isEmpty(devStr)){
    		return devStr;
    	}else{
    		return chain.execute();
    	}
	}
}
