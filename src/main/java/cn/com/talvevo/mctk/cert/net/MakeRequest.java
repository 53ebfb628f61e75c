package cn.com.talvevo.mctk.cert.net;

import android.text.TextUtils;

import cn.com.talvevo.mctk.cert.pojo.ApplyCodeRequest;
import cn.com.talvevo.mctk.cert.pojo.CertApply;
import cn.com.talvevo.mctk.cert.pojo.CertApplyAndDown;
import cn.com.talvevo.mctk.cert.pojo.CertRequest;
import cn.com.talvevo.mctk.cert.pojo.SmsRequest;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds JSON request bodies with fastjson, either from request objects or from flat string maps.
 */
public class MakeRequest {

	/**
	 * @Method makeCertApply
	 * @Purpose 证书申请 json
	 * @param certType
	 * @param telNumber
	 * @param uniqueSign
	 * @param deviceId
	 * @param userMap
	 * @return String
	 */
	public static String makeCertApply(String certType, String telNumber,
			String uniqueSign, String deviceId, Map<String , String> userMap) {
		CertApply body = new CertApply();
		body.setCertType(certType);
		body.setUniqueSign(uniqueSign);
		// A null or empty phone number is left unset rather than set to an empty string. certType
		// and uniqueSign are always set, even when null.
		if (!TextUtils.isEmpty(telNumber)) {
			body.setTelNumber(telNumber);
		}
		if (!TextUtils.isEmpty(deviceId)) {
			body.setDeviceId(deviceId);
		}
		// A null userMap leaves the body's map at whatever CertApply defaults to.
		if(userMap != null){
			body.setUserMap(userMap);
		}
		return JSON.toJSONString(body);
	}

	/**
	 * @Method makeCertRequest
	 * @Purpose 证书申请获取P7B JSON
	 * @param identifier
	 * @param p10
	 * @param doubleP10
	 * @param userMap
	 * @return String
	 */
	public static String makeCertRequest(String identifier, String p10,
			String doubleP10, Map<String , String> userMap) {
		// identifier, p10 and doubleP10 are set as given, with no empty check.
		CertRequest request = new CertRequest();
		request.setIdentifier(identifier);
		request.setP10(p10);
		request.setDoubleP10(doubleP10);
		if(userMap != null){
			request.setUserMap(userMap);
		}
		return JSON.toJSONString(request);
	}
	
	/**
	 * @Method makeApplyCodeRequest
	 * @Purpose 证书申请 手机号、设备需要申请动态码
	 * @param certType
	 * @param uniqueSign
	 * @param userMap
	 * @return
	 */
	public static String makeApplyCodeRequest(String certType, String uniqueSign,
			HashMap<String , String> userMap) {
		ApplyCodeRequest request = new ApplyCodeRequest();
		request.setCertType(certType);
		request.setUniqueSign(uniqueSign);
		if(userMap != null){
			request.setUserMap(userMap);
		}
		return JSON.toJSONString(request);

	}
	
	/**
	 * @Method makeApplyAndDownRequest
	 * @Purpose 账号登陆制证
	 * @param certType
	 * @param uniqueSign
	 * @param telNumber
	 * @param p10
	 * @param doubleP10
	 * @param deviceId
	 * @param userMap
	 * @return
	 */
	public static String makeApplyAndDownRequest(String certType, String uniqueSign, String telNumber,
			String p10, String doubleP10, String deviceId, Map<String , String> userMap) {
		CertApplyAndDown request = new CertApplyAndDown();
		request.setCertType(certType);
		request.setP10(p10);
		request.setDoubleP10(doubleP10);
		request.setUniqueSign(uniqueSign);
		// deviceId is always set here, even when empty, unlike makeCertApply, which skips an empty
		// one.
		request.setDeviceID(deviceId);
		if(userMap != null){
			request.setUserMap(userMap);
		}
		// Only the phone number gets the empty check in this builder.
		if (!TextUtils.isEmpty(telNumber)) {
			request.setTelNumber(telNumber);
		}
		return JSON.toJSONString(request);
	}
	
	/**
	 * @Method makeRandomRequest
	 * @Purpose 申请系统证书更新 产生随机数
	 * @param certSn
	 * @return
	 */
	public static String makeRandomRequest(String certSn) {
		// Produces a single-key object, for example {"certSn":"<value>"}.
		Map<String , String> map = new HashMap<String,String>();
		map.put("certSn", certSn);
		return JSON.toJSONString(map);
	}
	
	/**
	 * @Method makeCertStatusChange
	 * @Purpose 更改证书状态
	 * @param signData
	 * @param type
	 * @param desc
	 * @param reason
	 * @return
	 */
	public static String makeCertStatusChange(String signData,String type, String desc, String reason) {
		// Key order in the JSON follows HashMap iteration, not the order of the put calls. Null
		// arguments are stored as null values.
		Map<String , String> map = new HashMap<String,String>();
		map.put("signData", signData);
		map.put("type", type);
		map.put("reason", reason);
		map.put("desc", desc);
		return JSON.toJSONString(map);
	}
	
	/**
	 * @Method makeCertRevoke
	 * @Purpose 吊销证书
	 * @param certSn
	 * @param type
	 * @param desc
	 * @param reason
	 * @return
	 */
	public static String makeCertRevoke(String certSn,String type, String desc, String reason) {
		// Same shape as makeCertStatusChange, but the certificate is named by certSn instead of
		// signData.
		Map<String , String> map = new HashMap<String,String>();
		map.put("certSn", certSn);
		map.put("type", type);
		map.put("reason", reason);
		map.put("desc", desc);
		return JSON.toJSONString(map);
	}
	
	/**
	 * @Method makeUdCertCABodyRequest
	 * @Purpose 申请云证书更新参数
	 * @param signData
	 * @param p10
	 * @param doubleP10
	 * @param updateType
	 * @return
	 */
	public static String makeUdCertCABodyRequest(String signData, String p10, String doubleP10, String updateType) {
		// All four values are put as given. updateType is a plain string and is passed on without
		// checking.
		Map<String , String> map = new HashMap<String,String>();
		map.put("signData", signData);
		map.put("updateType", updateType);
		map.put("p10", p10);
		map.put("doubleP10", doubleP10);
		return JSON.toJSONString(map);
	}
	
	/**
	 * @Method makeSmsCodeRequest
	 * @Purpose 申请获取短信验证码 json
	 * @param certType
	 * @param uniqueSign
	 * @param userMap
	 * @return
	 */
	public static String makeSmsCodeRequest(String certType, String uniqueSign, Map<String, String> userMap) {
		SmsRequest request = new SmsRequest();
		request.setCertType(certType);
		request.setUniqueSign(uniqueSign);
		// A null userMap is skipped, leaving SmsRequest's own default in place.
		if(userMap != null){
			request.setUserMap(userMap);
		}
		return JSON.toJSONString(request);
	}
}
