/*
 * Plain bean holding an identifier, the p10 and doubleP10 strings, and a map of extra string
 * pairs, all set and read independently.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.Map;

public class CertRequest {
	private String identifier;
	private String p10;
	private String doubleP10;
	/**
	 * Shared by reference with the caller of setUserMap; getUserMap returns that same map, or null
	 * if never set.
	 */
	private Map<String, String> userMap;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getP10() {
		return p10;
	}

	public void setP10(String p10) {
		this.p10 = p10;
	}

	public String getDoubleP10() {
		return doubleP10;
	}

	public void setDoubleP10(String doubleP10) {
		this.doubleP10 = doubleP10;
	}

	public Map<String, String> getUserMap() {
		return userMap;
	}

	public void setUserMap(Map<String, String> userMap) {
		this.userMap = userMap;
	}
}
