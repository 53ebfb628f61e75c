/*
 * Plain bean holding one entry's identifier, subject, key type and key length, all as strings.
 */
package cn.com.talvevo.mctk.cert.pojo;

public class EvidenceInformation {
	private String identifier;
	private String subject;
	private String keyType;
	/**
	 * Held as text, so any numeric use, such as comparing lengths, needs parsing by the caller.
	 */
	private String keyLength;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public String getKeyLength() {
		return keyLength;
	}

	public void setKeyLength(String keyLength) {
		this.keyLength = keyLength;
	}
}
