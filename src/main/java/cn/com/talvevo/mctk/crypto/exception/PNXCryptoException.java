/*
 * Exception for the crypto module that carries an error code. Constructors that take no
 * description look it up in CryptoExceptionCodeDec, which gives an empty string for codes it does
 * not hold.
 */
package cn.com.talvevo.mctk.crypto.exception;

import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.crypto.constant.CryptoExceptionCodeDec;

public class PNXCryptoException extends PNXClientException {

	public PNXCryptoException(String errorCode) {
		super(errorCode, CryptoExceptionCodeDec.getDec(errorCode));
	}

	public PNXCryptoException(String errorCode, String errorDesc) {
		super(errorCode, errorDesc);
	}

	public PNXCryptoException(String errorCode, Throwable cause) {
		super(errorCode, CryptoExceptionCodeDec.getDec(errorCode), cause);
	}
}
