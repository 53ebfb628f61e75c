/*
 * Creates CertSupport objects for one PNXClientContext. getInstance returns a new wrapper on each
 * call. createCertSupport first checks that the key store is ready, then gives the CertSupport a
 * SoftHandler in soft mode and a HardHandler otherwise.
 */
package cn.com.talvevo.mctk.cert;

import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.SoftHandler;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

public class PNXCertContext {
	private PNXClientContext clientContext;

	private PNXCertContext(PNXClientContext clientContext) {
		this.clientContext = clientContext;
	}

	public static PNXCertContext getInstance(PNXClientContext clientContext) {
		return new PNXCertContext(clientContext);
	}

	/** 证书库未初始化时抛出C0000004 */
	public CertSupport createCertSupport() throws PNXClientException {
		// A key store that is not ready yields exception code C0000004 before any handler is
		// built.
		if (!clientContext.isKeyStoreReady()) {
			throw new PNXClientException("C0000004", "key store is not initialized");
		}
		CertSupport certSupport = new CertSupport();
		// The mode is read on each call, so each CertSupport gets the handler that matches the
		// mode at the moment it is created.
		certSupport.setCertHandler(clientContext.isSoftModel() ? new SoftHandler() : new HardHandler());
		return certSupport;
	}
}
