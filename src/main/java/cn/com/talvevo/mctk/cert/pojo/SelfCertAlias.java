/*
 * Extends SelfCert with alias, ckid, pwd and type strings; the service still goes through the
 * parent constructor and cannot change afterwards.
 */
package cn.com.talvevo.mctk.cert.pojo;

/** 异步申请证书：另带证书别名、密钥标识、口令与证书类型 */
public class SelfCertAlias extends SelfCert {
	private String alias;
	private String ckid;
	private String pwd;
	private String type;

	public SelfCertAlias(String service) {
		super(service);
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCkid() {
		return ckid;
	}

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Appends alias, ckid and type to the parent's text but leaves pwd out, so the password
		// never appears in the string.
		return super.toString() + ", alias=" + alias + ", ckid=" + ckid + ", type=" + type;
	}
}
