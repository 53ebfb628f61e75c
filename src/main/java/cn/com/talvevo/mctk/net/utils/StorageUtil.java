/*
 * Builds paths to the app's files directory on external storage, <external
 * root>/Android/data/<package>/files, and returns null when the context is null or external
 * storage is not mounted. One getter appends a file name and creates nothing; the other returns
 * the directory itself and creates it if it is missing. Every method is static synchronized, so
 * calls serialize on the class.
 */
package cn.com.talvevo.mctk.net.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public final class StorageUtil {

	private static String TAG = StorageUtil.class.getSimpleName();

	public static final String DIR_ANDROID = "Android";
	private static final String DIR_CACHE = "cache";
	private static final String DIR_DATA = "data";
	private static final String DIR_FILES = "files";

	// /sdcard/Android/data/<application package>/files/<file.name>
	public static synchronized File getExternalStorageAppFilesFile(Context context, String fileName) {

		if (context == null) {
			return null;
		}
		// A null file name returns null before the storage state is checked.
		if (fileName == null) {
			return null;
		}

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dirs = buildExternalStorageAppFilesDirs(Environment.getExternalStorageDirectory().getAbsolutePath(), context.getPackageName());
			// The directory is not created here, so the returned file's parent may not exist.
			return new File(dirs, fileName);
		} else
			return null;
	}

	// /sdcard/Android/data/<application package>/files
	public static synchronized File getExternalStorageAppFilesFile(Context context) {

		if (context == null) {
			return null;
		}

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dirs = buildExternalStorageAppFilesDirs(Environment.getExternalStorageDirectory().getAbsolutePath(), context.getPackageName());
			if (dirs != null) {
				Log.e(TAG, "dirs_absolutepath:" + dirs.getAbsolutePath() + ",exists:" + dirs.exists());
				if (dirs.exists() == false) {
					Log.e(TAG, "dirs_absolutepath:" + dirs.getAbsolutePath() + ",create success");
					// The boolean result of mkdirs is not checked, so callers cannot assume the
					// returned directory exists.
					dirs.mkdirs();
				}
			}
			return dirs;
		} else
			return null;
	}

	public static synchronized File buildExternalStorageAppFilesDirs(String path, String packageName) {
		File dataDirs = buildPath(path, DIR_ANDROID, DIR_DATA, packageName, DIR_FILES);

		return dataDirs;
	}

	public static synchronized File buildPath(String base, String... segments) {
		File cur = new File(base);
		for (String segment : segments) {
			// Each segment nests under the one before, e.g. base /sdcard with Android, data, p,
			// files gives /sdcard/Android/data/p/files.
			cur = new File(cur, segment);
		}
		return cur;
	}

}
