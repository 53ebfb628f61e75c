/*
 * Plain bean holding two alias strings, a file path and a parsed X509Cert, each set and read
 * independently.
 */
package cn.com.talvevo.mctk.cert.pojo;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;

/** 待导入证书对应的本地公钥文件(.softpub)及其证书 */
public class PubFileVo {
	private String alias;
	/**
	 * Spelled repacleAlias, and the accessors follow that spelling, so callers use getRepacleAlias
	 * and setRepacleAlias.
	 */
	private String repacleAlias;
	private String path;
	private X509Cert cert;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getRepacleAlias() {
		return repacleAlias;
	}

	public void setRepacleAlias(String repacleAlias) {
		this.repacleAlias = repacleAlias;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public X509Cert getCert() {
		return cert;
	}

	public void setCert(X509Cert cert) {
		this.cert = cert;
	}
}
