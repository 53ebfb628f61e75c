/*
 * Bean with a service string fixed at construction, a mutable header map, and request and reponse
 * strings; toString joins all four into one line.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.util.HashMap;
import java.util.Map;

/** 异步申请：调用方自行发送request(带header)到service，再把应答放入reponse */
public class SelfCert {
	private String service;
	/**
	 * Created empty with each instance, so getHeader never returns null; setHeaderByKey overwrites
	 * any earlier value stored under the same key.
	 */
	private Map<String, String> header = new HashMap<String, String>();
	private String request;
	private String reponse;

	public SelfCert(String service) {
		this.service = service;
	}

	public String getService() {
		return service;
	}

	public Map<String, String> getHeader() {
		return header;
	}

	public void setHeaderByKey(String key, String value) {
		header.put(key, value);
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public String getReponse() {
		return reponse;
	}

	public void setReponse(String reponse) {
		this.reponse = reponse;
	}

	@Override
	public String toString() {
		return "service=" + service + ", header=" + header + ", request=" + request + ", reponse=" + reponse;
	}
}
