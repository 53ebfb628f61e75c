/*
 * Runs the license check for a subclass that supplies the storage, verification and download
 * steps. check() asks a chain of SystemFilter and LocalTypeFilter whether a server check is
 * needed. Only if it is does servCheck read the host and port from PropertiesUtil and call
 * check(ip, port). That method verifies a stored license when one exists and otherwise validates
 * the address and downloads one.
 */
package cn.com.talvevo.mctk.lincense;

import android.os.Looper;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.signure.LicFilterChain;
import cn.com.talvevo.mctk.lincense.signure.LocalTypeFilter;
import cn.com.talvevo.mctk.lincense.signure.SystemFilter;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.exception.NetException;

public abstract class BaseLic {
	/**
	 * Set from PropertiesUtil.isL() in the constructor and cleared only after a pass with no
	 * exception, so a failed check runs again on the next call.
	 */
	private boolean isL = true;

	public BaseLic() {
		isL = PropertiesUtil.isL();
	}

	public final void check() throws PNXLicException, NetException {
		LicFilterChain licFilterChain = new LicFilterChain();
		licFilterChain.addFilter(new SystemFilter());
		licFilterChain.addFilter(new LocalTypeFilter());
		boolean isServCheck = licFilterChain.doFilter();
		MLog.e(LicUtil.TAG, "isServCheck=>" + isServCheck);
		if (isServCheck) {
			servCheck();
		}
	}

	public final void check(final String ip, final int port)
			throws PNXLicException, NetException {
		MLog.i(LicUtil.TAG, "isL:" + isL);
		if (isL) {
			// Stops a call made on the main thread before any file or network work begins.
			if (Looper.myLooper()== Looper.getMainLooper()){
				MLog.e(LicUtil.TAG,"------->C0400015");
				throw new PNXLicException("C0400015");
			}
			if (isExistLic()) {
				MLog.i(LicUtil.TAG, "-----L-----------");
				verifyLic();
			} else {
				MLog.i(LicUtil.TAG, "-----N-----------");
				verifyParam(ip, port);
				downLoadLic(ip, port);
			}
			isL = false;
		}
	}

	private void servCheck() throws PNXLicException,NetException{
		try {
			// Integer.parseInt throws an unchecked NumberFormatException for a non-numeric
			// configured port, and nothing here catches it.
			check(PropertiesUtil.getIP(),
					Integer.parseInt(PropertiesUtil.getPort()));
		} catch (PNXLicException e) {
			// The two address errors from verifyParam become C0400016; every other license error
			// passes through unchanged.
			if("C0400000".equals(e.getErrorCode()) || "C0400001".equals(e.getErrorCode())){
				throw new PNXLicException("C0400016");
			}
			throw e;
		} catch (NetException e) {
			throw e;
		}
	}


	abstract boolean isExistLic();

	abstract void verifyLic() throws PNXLicException;

	abstract void verifyParam(String ip, int port) throws PNXLicException;

	abstract void downLoadLic(String ip, int port) throws NetException,
			PNXLicException;

	abstract boolean verifyLicSingure2Date() throws PNXLicException;
}
