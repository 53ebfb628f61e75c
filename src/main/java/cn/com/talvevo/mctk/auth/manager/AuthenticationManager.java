/*
 * Produces a PKCS#7 signature over a credential string with the handler's certificate and key. It
 * reuses AuthAskManager's mechanism choice and crypto session.
 */
package cn.com.talvevo.mctk.auth.manager;

import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.mctk.auth.constant.PNXClientSignMechanism;
import cn.com.talvevo.mctk.auth.handler.IAuthHandler;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.log.config.MLog;

/** 认证凭据：以认证证书对 uniqueMark|authID[|version] 做带原文与证书的PKCS7签名 */
public class AuthenticationManager extends BaseManager {
	private IAuthHandler authHandler;
	PNXClientSignMechanism clientAuthSignMethod;
	PNXClientSignMechanism certSignMethod;

	public void setHandler(IAuthHandler authHandler) {
		this.authHandler = authHandler;
	}

	public void setSignMechanism(PNXClientSignMechanism clientAuthSignMethod, PNXClientSignMechanism certSignMethod) {
		this.clientAuthSignMethod = clientAuthSignMethod;
		this.certSignMethod = certSignMethod;
	}

	/** 失败时返回null */
	public byte[] getCertSignData(String uniqueMark, String authID, String version) {
		try {
			// A null PIN lets the handler use its own. A missing handler or entry throws inside
			// the try, so that case also yields null.
			KeyEntry entry = authHandler.getKeyEntry(null);
			PNXClientSignMechanism mech = AuthAskManager.mechanism(certSignMethod, entry);
			P7Param param = new P7Param();
			param.SetSignParam(entry.getKey(), new Mechanism(mech.getMechanism()), new X509Cert[] { entry.getCert() }, null, null, null);
			PKCS7 pkcs7 = new PKCS7(AuthAskManager.session());
			// The SM-format PKCS#7 is chosen only when the resolved mechanism is SM3withSM2.
			pkcs7.setIsSMP7(mech == PNXClientSignMechanism.SM3_SM2);
			// For m1, a2 and no version the signed text is m1|a2; with version 3 it is m1|a2|3.
			String data = uniqueMark + "|" + authID + (version == null || version.length() == 0 ? "" : "|" + version);
			return pkcs7.genP7_Sign(data.getBytes("UTF-8"), new P7Param[] { param }, true);
		} catch (Exception e) {
			MLog.e("AuthenticationManager", "getCertSignData", e);
			return null;
		}
	}
}
