package cn.com.talvevo.android.ida.util.pki.util;

/**
 * 生成DeviceID的过滤器接口
 * 
 */
public abstract interface DeviceIDFilter {
	final public String TAG = "DEVLOG";

	/**
	 * 生成DeviceId的具体逻辑实现
	 * 
	 * @param filterChain
	 *            过滤器链
	 * @return 设备id
	 */
	public abstract String doFilter(DevFilterChain filterChain);
}
