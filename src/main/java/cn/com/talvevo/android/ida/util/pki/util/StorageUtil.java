/*
 * Builds paths of the form storage/Android/data/package/files on external storage. The two
 * getExternalStorageAppFilesFile overloads return null for a null context or filename, or when
 * storage is not mounted. The one-argument form also creates the directory, while the filename
 * form only builds the path. All methods are static synchronized, so callers are serialized on the
 * StorageUtil class.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import android.content.Context;
import android.os.Environment;

import cn.com.talvevo.mctk.log.config.MLog;

import java.io.File;

public final class StorageUtil {

	private static String TAG = StorageUtil.class.getSimpleName();

	public final static String DIR_ANDROID = "Android";
	private final static String DIR_CACHE = "cache";
	private final static String DIR_FILES = "files";
	private final static String DIR_DATA = "data";

	/**
	 * 获取指定文件在存储卡Android/data/{package_name}/files目录下的位置
	 * 
	 * @param context
	 * @param filename
	 * @return 文件,存储卡未挂载或参数为空时为null
	 */
	public static synchronized File getExternalStorageAppFilesFile(
			Context context, String filename) {
		if (context == null) {
			return null;
		}
		if (filename == null) {
			return null;
		}
		// Only the mounted state counts; read-only or any other state yields null.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dirs = buildExternalStorageAppFilesDirs(
					Environment.getExternalStorageDirectory().getAbsolutePath(),
					context.getPackageName());
			// Neither the directory nor the file is created here.
			return new File(dirs, filename);
		}
		return null;
	}

	/**
	 * 获取Android/data/{package_name}/files目录,不存在时创建
	 * 
	 * @param context
	 * @return 目录,存储卡未挂载或context为空时为null
	 */
	public static synchronized File getExternalStorageAppFilesFile(
			Context context) {
		if (context == null) {
			return null;
		}
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dirs = buildExternalStorageAppFilesDirs(
					Environment.getExternalStorageDirectory().getAbsolutePath(),
					context.getPackageName());
			if (dirs != null) {
				MLog.i(TAG, "dirs_absolutepath:" + dirs.getAbsolutePath()
						+ ",exists:" + dirs.exists());
				if (!dirs.exists()) {
					MLog.e(TAG, "dirs_absolutepath:" + dirs.getAbsolutePath()
							+ ",create success");
					// mkdirs creates every missing level; its result is not checked, so the
					// returned directory may still not exist.
					dirs.mkdirs();
				}

				return dirs;
			}

		}
		return null;
	}

	/**
	 * 返回 存储位置/Android/data/{package_name}/files
	 * 
	 * @param storage
	 * @param packageName
	 * @return 目录
	 */
	public static synchronized File buildExternalStorageAppFilesDirs(
			String storage, String packageName) {
		return buildPath(storage, DIR_ANDROID, DIR_DATA, packageName, DIR_FILES);
	}

	/**
	 * 拼路径
	 * 
	 * @param base
	 * @param segments
	 * @return 拼接后的文件
	 */
	public static synchronized File buildPath(String base, String... segments) {
		// Each segment is appended in order, e.g. base /sdcard with Android, data, com.x, files
		// gives /sdcard/Android/data/com.x/files; with no segments the base alone is returned.
		File ret = new File(base);
		for (String segment : segments) {
			ret = new File(ret, segment);
		}

		return ret;
	}

}
