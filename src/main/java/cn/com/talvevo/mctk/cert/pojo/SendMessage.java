/*
 * Holds a phone number, a user unique sign and a send status as plain strings. All are null until
 * set, and no field is checked or converted.
 */
package cn.com.talvevo.mctk.cert.pojo;

import java.io.Serializable;

public class SendMessage implements Serializable
{

	/** 手机号码 */
	private String phoneNum = null;	
	
	/** 用户唯一标识 */
	private String uniqueSign = null;
	
	/** 发送状态 */
	private String status = null;

	
	public String getPhoneNum() {
		return phoneNum;
	}

	
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	
	public String getUniqueSign() {
		return uniqueSign;
	}

	
	public void setUniqueSign(String uniqueSign) {
		this.uniqueSign = uniqueSign;
	}

	
	public String getStatus() {
		return status;
	}

	
	public void setStatus(String status) {
		this.status = status;
	}
}
