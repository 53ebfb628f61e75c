/*
 * Data holder for one TCP port range inside AppAddress; both bounds are Strings, so parsing and
 * range checks fall to the reader.
 */
package cn.com.talvevo.mctk.auth.pojo;

public class PortScope {
	private String startPort;
	private String endPort;

	public String getStartPort() {
		return startPort;
	}

	public void setStartPort(String startPort) {
		this.startPort = startPort;
	}

	public String getEndPort() {
		return endPort;
	}

	public void setEndPort(String endPort) {
		this.endPort = endPort;
	}
}
