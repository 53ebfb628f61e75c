/*
 * Produces a device ID by asking sources in a fixed order: an external parameter, the properties
 * file, an Android-level source, then a default. getDevIDFilter runs these as a filter chain,
 * stores the result in the properties file only when no ID is stored yet, and returns the stored
 * value. The deprecated genDeviceId walks a plain list and returns the first non-empty ID.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.filter.AndroidLevelDev;
import cn.com.talvevo.android.ida.util.pki.filter.AndroidLevelDevFilter;
import cn.com.talvevo.android.ida.util.pki.filter.DefaultDev;
import cn.com.talvevo.android.ida.util.pki.filter.DefaultDevFilter;
import cn.com.talvevo.android.ida.util.pki.filter.DevInf;
import cn.com.talvevo.android.ida.util.pki.filter.ExternalParamDev;
import cn.com.talvevo.android.ida.util.pki.filter.ExternalParamDevFilter;
import cn.com.talvevo.android.ida.util.pki.filter.FileDev;
import cn.com.talvevo.android.ida.util.pki.filter.FileDevFilter;
import cn.com.talvevo.mctk.log.config.MLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按顺序从多个来源获取设备id,并将结果保存到属性文件中
 */

public class DevUtil {
	/**
	 * 按优先级创建设备id来源列表
	 * 
	 * @param context
	 *            上下文环境
	 * @return 设备id来源列表
	 */
	@Deprecated
	private static final List<DevInf> init(Context context,
			PropertiesUtil proper) {
		// List order is priority order; the iteration in genDeviceId stops at the first source
		// giving a non-empty ID.
		List<DevInf> list = new ArrayList<DevInf>();
		list.add(new ExternalParamDev());
		list.add(new FileDev(proper));
		list.add(new AndroidLevelDev(context));
		list.add(new DefaultDev());
		return list;

	}

	@Deprecated
	public static final String genDeviceId(Context context) {
		PropertiesUtil proper = new PropertiesUtil();
		Iterator<DevInf> iterator = init(context, proper).iterator();
		// If every source yields empty, the last source's value is returned as is, which may be
		// null or empty.
		String did = "";
		while (iterator.hasNext()) {
			did = iterator.next().getDevID();
			if (!TextUtils.isEmpty(did)) {
				if (TextUtils.isEmpty(proper.getDevID()))
					proper.setDevID(did);
				MLog.e("NEW-DEV", "deviceId=>" + did);
				return did;
			}
		}
		return did;
	}

	/**
	 * 获取设备id
	 * 
	 * @param context
	 * @return 设备id
	 */
	public static final String getDevIDFilter(Context context) {
		DevFilterChainImpl devIdArrs = new DevFilterChainImpl();
		final PropertiesUtil proper = new PropertiesUtil();
		devIdArrs.add(new ExternalParamDevFilter());
		devIdArrs.add(new FileDevFilter(proper));
		devIdArrs.add(new AndroidLevelDevFilter(context));
		devIdArrs.add(new DefaultDevFilter());
		// The chain starts with the first filter added; what happens next depends on each filter's
		// doFilter.
		String did = devIdArrs.execute();
		// An ID already in the file wins: it is not overwritten, and re-reading returns the stored
		// ID even if the chain produced a different one.
		if (TextUtils.isEmpty(proper.getDevID()))
			proper.setDevID(did);
		did = proper.getDevID();
		MLog.e("DEVLOG", "DEVID=>" + did);
		return did;
	}
}
