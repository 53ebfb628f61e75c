/*
 * Holds four text values: identifier, key length, key type and subject. Each is null until its
 * setter runs, and nothing is validated, so any parsing of key length or key type is left to
 * callers.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.io.Serializable;

public class ApplyCode implements Serializable
{
	private String identifier = null;
	
	private String keylength = null;
	
	private String keytype = null;
	
	private String subject = null;

	public String getIdentifier() {
		return identifier;
	}
	
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	
	public String getKeylength() {
		return keylength;
	}

	public void setKeylength(String keylength) {
		this.keylength = keylength;
	}

	public String getKeytype() {
		return keytype;
	}

	public void setKeytype(String keytype) {
		this.keytype = keytype;
	}
	
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
