/*
 * Groups two string-backed enums; Status offers the single constant REVOKE, whose getStatus
 * returns the same text as its name.
 */
package cn.com.talvevo.mctk.cert.pojo;

/** 证书状态变更：目标状态与原因 */
public class CertChange {

	public enum Status {
		REVOKE("REVOKE");

		private final String status;

		Status(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}
	}

	public enum Reason {
		;

		private final String cause;

		Reason(String cause) {
			this.cause = cause;
		}

		public String getCause() {
			return cause;
		}
	}
}
