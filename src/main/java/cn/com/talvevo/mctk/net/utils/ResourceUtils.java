/*
 * Reads Android asset files for the network utilities. The two-argument constructor checks that a
 * named file exists at the assets root and, if it does, loads it as Java properties into the
 * string map used by get, add and getSuffixMap. The boolean constructor instead records a file
 * list for getFiles: either the contents of the jitcert asset directory or a single fixed name.
 * getDataByFileName opens any asset path as a stream, which the caller must close.
 */
package cn.com.talvevo.mctk.net.utils;

import android.content.res.Resources;

import cn.com.talvevo.mctk.log.config.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

/**
 * @description:文件读取
 */
public class ResourceUtils {
	public static final String JIT_CERT = "jitcert";
	private Map<String, String> map = null;
	private boolean isReader = false;// true 读取到文件
	private String[] files = null;

	/**
	 * @param resources
	 * @param propertyName
	 */
	public ResourceUtils(Resources resources, String propertyName) {
		map = new HashMap<String, String>();
		Properties properties = new Properties();
		InputStream inputStream = null;
		try {
			// setIsRead sets isReader only when the file is listed at the assets root, so a
			// missing file leaves the map empty instead of throwing.
			this.setIsRead(resources, propertyName);
			if (isReader) {
				inputStream = resources.getAssets().open(propertyName);
				properties.load(new BufferedReader(new InputStreamReader(
						inputStream)));
				Iterator<Object> it = properties.keySet().iterator();
				while (it.hasNext()) {
					Object key = it.next();
					Object temp = key;
					// Properties loaded from a file hold only string keys and values, so these
					// casts hold.
					this.map.put((String) temp, (String) properties.get(temp));
				}
			}
		} catch (IOException e) {
			MLog.e("ProReader", "strut method =>" + e.toString());
			// Opening or parsing fails before any entry is copied, so a failure leaves the map
			// empty and isReader false.
			this.isReader = false;

		} finally {
			// This runs in finally, so the found or not-found message is printed on both paths.
			this.printReader(propertyName);
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					MLog.e("ProReader", "strut method =>" + e.toString());
				}
			}
		}
	}

	/**
	 * @param resources
	 * @param propertyName
	 */
	public ResourceUtils(Resources resources, String propertyName, boolean flag) {
		// This constructor leaves map null, so get and add throw NullPointerException on such an
		// instance. getSuffixMap checks map for null and returns an empty map. If listing the
		// directory fails, the exception is printed and files stays null.
		if (flag) { // jitcert证书的位置
			try {
				files = resources.getAssets().list(JIT_CERT);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else { // 配置文件所在的位置
			files = new String[1];
			files[0] = "proName";
		}
	}

	/**
	 * @param resources
	 *            默认属性配置key=value
	 */
	public ResourceUtils(Resources resources) {
		this(resources, "keyalg.properties");
	}

	/**
	 * @param fileName
	 *            文件名称是否文件
	 */
	private void printReader(String fileName) {
		if (this.isReader) {
			System.out.println("file:" + fileName + " is exist and read....");
		} else {
			System.out.println("file:" + fileName
					+ " is not exist and read....");

		}

	}

	/**
	 * @param fileName
	 *            在 assets 根目录中查找的文件名称，找到则标记为可读取
	 * @throws IOException
	 *             void 返回类型
	 */

	public void setIsRead(Resources resources, String fileName)
			throws IOException {
		// Only the assets root is listed, so a name that includes a directory never matches.
		String[] fileArray = resources.getAssets().list("");
		for (String name : fileArray) {
			if (name.equals(fileName)) {
				this.isReader = true;
				return;
			}
		}

	}

	public Object get(String key) {
		return this.map.get(key);

	}

	public void add(String key, String value) {
		this.map.put(key, value);
	}

	/**
	 * @param prefix
	 * @param suffix
	 * @return Map<String,String> 返回类型
	 */
	public Map<String, String> getSuffixMap(String prefix, String suffix) {
		if (null == prefix || null == suffix) {
			// A null prefix or suffix returns null, not an empty map.
			return null;
		}
		Map<String, String> facMap = new HashMap<String, String>();
		// Keys are matched by containing prefix.suffix. anywhere, and that text is removed. For
		// example, with prefix a and suffix b, the key a.b.c maps to c and x.a.b.y maps to x.y.
		String factory = new StringBuffer().append(prefix).append(".")
				.append(suffix).append(".").toString();
		if (null != this.map) {
			for (Entry<String, String> entry : this.map.entrySet()) {
				if (entry.getKey().indexOf(factory) != -1) {
					facMap.put(entry.getKey().replace(factory, ""), entry
							.getValue());
				}
			}
		}
		return facMap;
	}

	/**
	 * @return the isReader
	 */
	public boolean isReader() {
		return isReader;
	}

	public String[] getFiles() {
		return files;
	}

	public InputStream getDataByFileName(Resources resources, String fileName)
			throws IOException {
		MLog.e("getDataByFileName", "getDataByFileName filename = > " + fileName);
		return resources.getAssets().open(fileName);
	}
}
