/*
 * Base class for client wrappers. It holds a manager of type T and requires each subclass to turn
 * an error code into its message.
 */
package cn.com.talvevo.mctk.common.support;

public abstract class PNXClientSupport<T> {
	protected T pnxManager;

	public PNXClientSupport(T pnxManager) {
		this.pnxManager = pnxManager;
	}

	protected abstract String getErrorInfo(String errorCode);
}
