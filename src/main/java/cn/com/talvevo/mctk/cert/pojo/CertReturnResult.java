/*
 * Plain bean holding a success flag, a message and a list of CertResponse items.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.List;

public class CertReturnResult {
	private boolean success;
	private String message;
	/**
	 * Returned by reference exactly as set and null until setArray is called; success likewise
	 * stays false until set.
	 */
	private List<CertResponse> array;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<CertResponse> getArray() {
		return array;
	}

	public void setArray(List<CertResponse> array) {
		this.array = array;
	}
}
