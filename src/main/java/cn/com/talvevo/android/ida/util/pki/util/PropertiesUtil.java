/*
 * Keeps key/value settings in a properties file, by default dev.properties under a jit folder on
 * external storage, and exposes the device ID under the key dev. Both constructors create the file
 * when missing and load it into a static Properties shared by all instances, so the static
 * getProperty sees whatever any instance loaded or set. setProperty updates that shared map and
 * rewrites all of it to this instance's file.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import android.os.Environment;
import android.util.Log;

import cn.com.talvevo.mctk.log.config.MLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 对Properties文件基本的读写操作
 * 
 */
public class PropertiesUtil {
	private static String TAG = PropertiesUtil.class.getSimpleName();
	/**
	 * Shared by every instance; each constructor loads more entries into the same map instead of
	 * replacing it.
	 */
	private static Properties env = new Properties();
	private File file = null;
	public static String KEY = "dev";
	private static String baseDir = "jit";

	public PropertiesUtil() {
		try {
			String full = this.getFilePath() + File.separator
					+ "dev.properties";
			file = new File(full);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			InputStream in = new BufferedInputStream(new FileInputStream(full));
			// Any load error is only logged, leaving env with whatever it held before.
			env.load(in);
			in.close();
		} catch (Throwable e) {
			Log.e(TAG, "PropertiesUtil", e);
		}
	}

	/**
	 * 从filename文件中读取配置信息
	 * 
	 * @param filename
	 *            属性配置文件名(含路径,如:c:/jit.properties
	 */
	public PropertiesUtil(String filename) {
		try {
			file = new File(filename);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					Log.e(TAG, "createNewFile", e);
				}
			}
			InputStream in = new BufferedInputStream(new FileInputStream(
					filename));
			env.load(in);
			in.close();
		} catch (Throwable e) {
			Log.e(TAG, "PropertiesUtil", e);
		}
	}

	/**
	 * 设置文件中属性(如不存在,则添加该记录)
	 * 
	 * @param key
	 * @param value
	 */
	public void setProperty(String key, String value) {
		FileOutputStream out = null;
		try {
			// Opening the stream truncates the file, so the whole shared map is rewritten, not
			// just the one key.
			out = new FileOutputStream(file);
			env.setProperty(key, value);
			env.store(out, null);
		} catch (Throwable e) {
			Log.e(TAG, "setProperty", e);
			// Write failures are rethrown unchecked, so callers such as setDevID see the error.
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "close", e);
				}
			}
		}
	}

	/**
	 * 获取属性值
	 * 
	 * @param key
	 *            属性名
	 * @return 属性值
	 */
	public static String getProperty(String key) {
		return env.getProperty(key);
	}

	public final String getDevID() {
		return getProperty(KEY);
	}

	public final void setDevID(String id) {
		MLog.e("NEW-DEV", "deviceID=>" + id + ",import success.");
		setProperty(KEY, id);
	}

	private final String getFilePath() {
		// getSDCardPath already ends with a separator, so the result is the storage root plus jit.
		File f = new File(getSDCardPath() + baseDir);
		if (!f.exists()) {
			// Creates only the jit level; a failure is not checked here and surfaces later when
			// the file is created.
			f.mkdir();
		}
		return f.getAbsolutePath();
	}

	public String getSDCardPath() {
		return Environment.getExternalStorageDirectory() + File.separator;
	}
}
