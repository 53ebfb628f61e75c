/*
 * Thin accessor over the shared PropertiesUtils properties; each call looks the key up again
 * instead of caching it.
 */
package cn.com.talvevo.mctk.net.utils;

import cn.com.talvevo.mctk.common.util.porperties.PropertiesUtils;

public class NetPropertiesUtil {

	/** 报文加密标签(/assets/mctk.properties的tag)，未配置为空串 */
	public static String getTag() {
		return PropertiesUtils.getProperties().getProperty("tag", "");
	}
}
