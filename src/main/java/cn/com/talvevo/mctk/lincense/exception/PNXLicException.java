/*
 * Exception for the license module that carries an error code. Constructors given no description
 * look it up in LicExceptionCodeDec, and the variants with a cause keep the underlying exception.
 */
package cn.com.talvevo.mctk.lincense.exception;

import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.lincense.config.LicExceptionCodeDec;

public class PNXLicException extends PNXClientException {

	public PNXLicException(String errorCode) {
		super(errorCode, LicExceptionCodeDec.getDec(errorCode));
	}

	public PNXLicException(String errorCode, String errorDesc) {
		super(errorCode, errorDesc);
	}

	public PNXLicException(String errorCode, Throwable cause) {
		super(errorCode, LicExceptionCodeDec.getDec(errorCode), cause);
	}

	public PNXLicException(String errorCode, String errorDesc, Throwable cause) {
		super(errorCode, errorDesc, cause);
	}
}
