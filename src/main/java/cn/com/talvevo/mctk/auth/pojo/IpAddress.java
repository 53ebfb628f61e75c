/*
 * Data holder for one address range inside AppAddress: a start and an end value plus an isdomain
 * flag. All three are Strings, the flag included, so readers interpret them.
 */
package cn.com.talvevo.mctk.auth.pojo;

public class IpAddress {
	private String startAddre;
	private String endAddre;
	private String isdomain;

	public String getStartAddre() {
		return startAddre;
	}

	public void setStartAddre(String startAddre) {
		this.startAddre = startAddre;
	}

	public String getEndAddre() {
		return endAddre;
	}

	public void setEndAddre(String endAddre) {
		this.endAddre = endAddre;
	}

	public String getIsdomain() {
		return isdomain;
	}

	public void setIsdomain(String isdomain) {
		this.isdomain = isdomain;
	}
}
