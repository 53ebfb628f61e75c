/*
 * Base class for managers. At construction it copies the Android context and the bind value from
 * the PNXClientContext singleton. It also keeps an error code that setErrorCode stores and reset
 * clears.
 */
package cn.com.talvevo.mctk.common.manager;

import android.content.Context;

import cn.com.talvevo.mctk.common.init.PNXClientContext;

public class BaseManager {
	protected String bind;
	protected Context context;
	private String errorCode;

	public BaseManager() {
		// If the client context has not been initialized when a manager is built, context and bind
		// stay null for the whole life of that instance.
		PNXClientContext clientContext = PNXClientContext.getInstance();
		if (clientContext != null) {
			context = clientContext.getContext();
			bind = clientContext.getBind();
		}
	}

	public void reset() {
		errorCode = null;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
