package cn.com.talvevo.android.ida.util.pki.util;

/**
 * 用于处理过滤器链的类,设备id生成的逻辑,在该类的具体实现中该类的添加,顺序添加顺序决定了执行的优先级
 * 
 */
public abstract interface DevFilterChain {
	/**
	 * 执行链中的下一个过滤器并返回其结果
	 * 
	 * @return 生成的设备id,链中没有过滤器时为null
	 */
	public abstract String execute();
}
