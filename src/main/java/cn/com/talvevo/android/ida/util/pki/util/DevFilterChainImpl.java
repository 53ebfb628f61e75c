/*
 * Holds device-ID filters in insertion order; execute pops the next filter and passes it this
 * chain, so each filter runs at most once.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import java.util.LinkedList;

/**
 * 用于处理过滤器链的实现类
 * 
 */
class DevFilterChainImpl implements DevFilterChain {
	LinkedList<DeviceIDFilter> listfilter = new LinkedList<DeviceIDFilter>();

	public void add(DeviceIDFilter filter) {
		listfilter.add(filter);
	}

	@Override
	public String execute() {
		return hasNextFilter()?getNextFilter().doFilter(this):null;
	}
	public boolean hasNextFilter(){
		return listfilter.size()>0;
	}
	public DeviceIDFilter getNextFilter(){
		return listfilter.pop();
	}

}
