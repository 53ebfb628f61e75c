/*
 * Plain bean pairing an error code and message with a list of EvidenceInformation entries.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.List;

public class ApplicationCodes {
	private String errCode;
	private String message;
	/**
	 * Stored and returned as the same reference that setList received, and null until it is
	 * called.
	 */
	private List<EvidenceInformation> list;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<EvidenceInformation> getList() {
		return list;
	}

	public void setList(List<EvidenceInformation> list) {
		this.list = list;
	}
}
