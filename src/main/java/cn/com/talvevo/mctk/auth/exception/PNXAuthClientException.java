/*
 * Error carrying a code and a description. Constructors without a description look it up in
 * MessageCodeDesc, so an unlisted code gets an empty description.
 */
package cn.com.talvevo.mctk.auth.exception;

import cn.com.talvevo.mctk.auth.constant.MessageCodeDesc;
import cn.com.talvevo.mctk.common.exception.PNXClientException;

public class PNXAuthClientException extends PNXClientException {

	public PNXAuthClientException(String errorCode) {
		super(errorCode, MessageCodeDesc.getDesc(errorCode));
	}

	public PNXAuthClientException(String errorCode, String errorDesc) {
		super(errorCode, errorDesc);
	}

	public PNXAuthClientException(String errorCode, Throwable cause) {
		super(errorCode, MessageCodeDesc.getDesc(errorCode), cause);
	}
}
