/*
 * Plain bean holding an error code, a message and a list of UserMap key and value entries, kept by
 * reference as set.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.List;
import java.util.Map;

public class UserAndorg {
	private String errCode;
	private String message;
	private List<UserMap> maps;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<UserMap> getMaps() {
		return maps;
	}

	public void setMaps(List<UserMap> maps) {
		this.maps = maps;
	}
}
