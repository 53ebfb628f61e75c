/*
 * Loads /assets/mctk.properties from the classpath into one static Properties on the first
 * getProperties call, then answers typed lookups with fixed defaults. It also reads the bundled
 * license resource as a byte array.
 */
package cn.com.talvevo.mctk.lincense.util;

import cn.com.talvevo.mctk.log.config.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 处理配置文件
 */
public class PropertiesUtil {
	private static final String LIC = "mctk-license.lce";
	private static Properties properties;

	/**
	 * 读取参数
	 */
	private static void readProperties() {
		// If the resource is missing, is is null and load throws; the exception is caught after
		// properties was already assigned, leaving it empty.
		try (InputStream is = PropertiesUtil.class.getResourceAsStream("/assets/mctk.properties")) {
			properties = new Properties();
			properties.load(is);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取参数
	 */
	public static Properties getProperties() {
		// Loads only while properties is null, so after a failed load the same empty object is
		// returned and no retry happens.
		if (properties == null)
			readProperties();
		return properties;
	}

	/**
	 * 获取是否是L版本
	 */
	public static final boolean isL() {
		// An absent key means true; a present value is true only if it equals "true" ignoring
		// case, so "yes" gives false.
		if (getProperties().get("isL") != null)
			return Boolean.parseBoolean((String) getProperties().get("isL"));
		return true;
	}

	/**
	 * 获取是否是平台应用
	 */
	public static final boolean isPlatForm() {
		if (getProperties().get("isp") != null)
			return Boolean.parseBoolean((String) getProperties().get("isp"));
		return true;
	}

	/**
	 * 获取服务器的IP
	 */
	public static final String getIP() {
		if (getProperties().get("lic.servip") != null)
			return getProperties().getProperty("lic.servip", "");
		return "";
	}

	/**
	 * 获取服务器的连接端口号
	 */
	public static final String getPort() {
		if (getProperties().get("lic.servport") != null)
			return getProperties().getProperty("lic.servport", "");
		// An absent port key yields "0", whereas the other string getters fall back to "".
		return "0";
	}

	/**
	 * 获取服务器的发送的签名
	 */
	public static final String getSignature() {
		if (getProperties().get("lic.signature") != null)
			return getProperties().getProperty("lic.signature", "");
		return "";
	}

	/**
	 * 获取lic的有效期限
	 */
	public static final String getvalidDate() {
		if (getProperties().get("lic.validDate") != null)
			return getProperties().getProperty("lic.validDate", "");
		return "";
	}
	
	/**
	 * 获取证书数据
	 */
	public static final byte[] getLicData(){
		try {
			// A missing resource reaches toByteArray as null and returns null; read errors are
			// logged and also give null.
			return toByteArray(PropertiesUtil.class.getResourceAsStream("/assets/lic/"+LIC));
		} catch (Throwable e) {
			MLog.e(LicUtil.TAG,"getLicData",e);
			return null;
		}
    }
	
    private static byte[] toByteArray(InputStream is) throws IOException {
	   if (is == null) {
	     return null;
	   }
	   ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	   byte[] buffer = new byte[4096];
	   int n = 0;
	   // 循环读取
	   try {
	     // Copies in 4096-byte chunks until read returns -1; the finally closes the stream even
	     // when a read throws.
	     while (-1 != (n = is.read(buffer))) {
	       byteArrayOutputStream.write(buffer, 0, n);
	     }
	   } finally {
	     is.close();
	   }
	   return byteArrayOutputStream.toByteArray();
    }
}
