/*
 * Data holder wrapping a single string named original, carried inside AskInfo.
 */
package cn.com.talvevo.mctk.auth.pojo;

public class CertPlugin {
	private String original;

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}
}
