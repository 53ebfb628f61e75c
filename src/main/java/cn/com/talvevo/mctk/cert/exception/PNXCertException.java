/*
 * Certificate-layer exception extending PNXClientException. The constructors without a description
 * look the text up with CertExceptionCodeDec.getDec(errorCode), the others pass the caller's text
 * through, and two of them keep a cause.
 */
package cn.com.talvevo.mctk.cert.exception;

import cn.com.talvevo.mctk.cert.constant.CertExceptionCodeDec;
import cn.com.talvevo.mctk.common.exception.PNXClientException;

public class PNXCertException extends PNXClientException {

	public PNXCertException(String errorCode) {
		super(errorCode, CertExceptionCodeDec.getDec(errorCode));
	}

	public PNXCertException(String errorCode, String errorDesc) {
		super(errorCode, errorDesc);
	}

	public PNXCertException(String errorCode, Throwable cause) {
		super(errorCode, CertExceptionCodeDec.getDec(errorCode), cause);
	}

	public PNXCertException(String errorCode, String errorDesc, Throwable cause) {
		super(errorCode, errorDesc, cause);
	}
}
