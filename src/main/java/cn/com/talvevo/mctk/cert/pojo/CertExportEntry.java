/*
 * Plain bean pairing raw bytes with a suffix string; the array is stored and returned by
 * reference.
 */
package cn.com.talvevo.mctk.cert.pojo;

public class CertExportEntry {
	private byte[] data;
	private String suffix;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
