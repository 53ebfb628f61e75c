/*
 * Builds the request for encrypted temporary data and reads the server's reply. getRequestXml
 * produces a fixed XML body. parserResponse turns the reply bytes into an instance holding the
 * error code, error message, temp id and Base64 temp data, and getDecTempData then yields the
 * decoded bytes. A reply whose error code is not "0" comes back with its error fields filled, and
 * data fields only from elements that came before head.
 */
package cn.com.talvevo.mctk.cert.pojo;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.common.pojo.SimpleElement;
import cn.com.talvevo.mctk.common.util.parse.SimpleDOMParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

/**
 * 加密临时数据对象类<br>
 * 可用工具方法：<br>
 * {@link #getDecTempData()} 获取解码后的加密临时数据<br>
 * {@link #getRequestXml()}获取申请临时加密数据的xml<br>
 * {@link #parserResponse(byte[])}解析服务端返回的xml<br>
 */
public class CertIAMPublicKey implements Serializable
{
	/** 请求错误码 */
	private String errorcode = null;
	/** 请求错误信息 */
	private String errormsg = null;
	/** 临时数据编号 */
	private String tempid = null;
	/** Base64编码的加密临时数据 */
	private String tempData = null;
	
	/**
	 * 获取解码后的加密临时数据
	 * @return 加密临时数据
	 */
	public byte[] getDecTempData(){
		// tempData is null unless set by setTempData or by a reply that carried a TempData
		// element.
		return Base64.decode(tempData);
	}
	
	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public String getTempid() {
		return tempid;
	}

	public void setTempid(String tempid) {
		this.tempid = tempid;
	}

	public String getTempData() {
		return tempData;
	}

	public void setTempData(String tempData) {
		this.tempData = tempData;
	}
	
	/**
	 * 获取申请临时加密数据的xml
	 * @return 获取申请临时加密数据的xml
	 */
	public static String getRequestXml(){
		// The body never varies: it holds only the request type GETTEMPDATA inside a head element.
		StringBuffer xmlDoc = new StringBuffer();
        xmlDoc.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlDoc.append("<GetTempDataRequest>");
        xmlDoc.append("<head><reqType>").append("GETTEMPDATA").append("</reqType></head>");
        xmlDoc.append("</GetTempDataRequest>");
		return xmlDoc.toString();
	}
	
	/**
	 * 解析服务端返回的xml
	 * @param xmlContent 服务端返回的xml
	 * @return 服务端返回的xml封装对象
	 * @throws Exception 解析xml格式错误或者服务端返回的xml数据有误时抛出异常
	 */
	public static CertIAMPublicKey parserResponse(byte[] xmlContent) throws Exception{
		// Null or zero-length input is rejected before any parsing.
		if(xmlContent == null || xmlContent.length == 0){
			throw new Exception("return xml is null");
		}
		CertIAMPublicKey certIAMPublicKey = new CertIAMPublicKey();
		SimpleDOMParser parser = new SimpleDOMParser();
		// Reply bytes are always read as UTF-8, whatever encoding the XML itself declares.
		BufferedReader br =  new BufferedReader(new InputStreamReader(new ByteArrayInputStream(xmlContent),"UTF-8"));
	    SimpleElement root = parser.parse(br);
	    // A null root returns an instance with every field still null, and no exception is thrown.
	    if(root != null){
	        Object[] elArray = root.getChildElements();
	        if(elArray == null)
	        {
	        	throw new Exception("xml content is null"); 
	        }
	        // Walks only the root's direct children. Tags are compared case-insensitively, unknown
	        // tags are skipped, and a repeated TempId or TempData overwrites the earlier value.
	        for(int i = 0 ; i < elArray.length; i++)
	        {
	            SimpleElement el = (SimpleElement)elArray[i];
	            if(el.getTagName().equalsIgnoreCase("head")){
	            	// head must have at least two children, taken by position. The first must be
	            	// errCode; the second is used as the message without its tag being checked.
	            	// Fewer than two children throws an index exception.
	            	Object[] childElement = el.getChildElements();
	            	//errCode
	            	SimpleElement errCode = (SimpleElement)childElement[0];
	            	//errMsg
	            	SimpleElement errMsg = (SimpleElement)childElement[1];
	            	if(!errCode.getTagName().equalsIgnoreCase("errCode")){
	            		throw new PNXCertException("XML that come from The CA SERVER format error.");
	            	}
	            	certIAMPublicKey.setErrorcode(errCode.getText());
	            	certIAMPublicKey.setErrormsg(errMsg.getText());
	            	// Example: errCode 5 returns at once, so TempId and TempData placed after head
	            	// stay unset, while values from elements before head are kept. A reply with no
	            	// head at all leaves errorcode null but still fills the data fields.
	            	if(!"0".equals(certIAMPublicKey.getErrorcode())){
	            		return certIAMPublicKey;
	            	}
	            }
	            if(el.getTagName().equalsIgnoreCase("TempId")){
	            	certIAMPublicKey.setTempid(el.getText());
	            }
	            if(el.getTagName().equalsIgnoreCase("TempData")){
	            	certIAMPublicKey.setTempData(el.getText());
	            }
	        }
	    }
		return certIAMPublicKey;
	}

	@Override
	public String toString() {
		// Prints the full Base64 temp data under the label CertTmpData.
		return "CertTmpData{" +
				"errorcode='" + errorcode + '\'' +
				", errormsg='" + errormsg + '\'' +
				", tempid='" + tempid + '\'' +
				", tempData='" + tempData + '\'' +
				'}';
	}
}
