/*
 * Loads mctk.properties from the class path on every call. A missing or unreadable file gives an
 * empty Properties.
 */
package cn.com.talvevo.mctk.common.util.porperties;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取类路径/assets/mctk.properties中的配置
 */
public class PropertiesUtils {

	public static Properties getProperties() {
		Properties properties = new Properties();
		try {
			InputStream is = PropertiesUtils.class.getResourceAsStream("/assets/mctk.properties");
			if (is != null) {
				properties.load(is);
				is.close();
			}
		} catch (Exception ignored) {
		}
		return properties;
	}

	/** 网关连接模式：1为https，0为http */
	public static int getSSLMode() {
		// A missing key means 1. A non-numeric value throws NumberFormatException.
		return Integer.parseInt(getProperties().getProperty("sslmode", "1").trim());
	}
}
