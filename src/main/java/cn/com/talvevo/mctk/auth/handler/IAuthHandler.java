package cn.com.talvevo.mctk.auth.handler;

import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.auth.exception.PNXAuthClientException;

/** 认证所用的证书与私钥 */
public interface IAuthHandler {

	/** @param pin 私钥口令，为空时用处理者自己的口令 */
	KeyEntry getKeyEntry(String pin) throws PNXAuthClientException;
}
