/*
 * Static entry point that hands out the shared HttpExecutor instance.
 */
package cn.com.talvevo.mctk.net.executor;

public class NetExecutors {

	public static HttpExecutor getHttpExecutor() {
		return HttpExecutor.getInstance();
	}
}
