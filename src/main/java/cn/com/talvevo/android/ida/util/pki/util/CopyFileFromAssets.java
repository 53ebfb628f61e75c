/*
 * Copies an asset to path/name only when that target file does not already exist, streaming it in
 * 7 KB chunks, and returns the full target path, or null when any step throws. If an exception is
 * thrown after the output stream was opened, the partly written file is closed and deleted before
 * returning null. The finally block then closes whichever streams were opened, on both the success
 * and the failure path.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import android.content.Context;

import cn.com.talvevo.mctk.log.config.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyFileFromAssets {
	/**
	 * 复制文件 到 指定目录,如果指定文件名的文件在目标目录不存在则重新生成
	 * 
	 * @param context
	 * @param fileName
	 *            源文件,相对于Assets的相对路径
	 * @param path
	 *            目标文件的路径
	 * @param name
	 *            目标文件的文件名
	 * @return 目标文件的完整路径,复制失败时返回null
	 */
	public static String copy(Context context, String fileName, String path,
			String name) {
		InputStream in = null;
		FileOutputStream out = null;
		String full = path + File.separator + name;
		File dir = new File(path);
		if (!dir.exists()) {
			// mkdir creates only the last directory level, so the parent of path must already
			// exist.
			dir.mkdir();
		}
		try {
			File ff = new File(full);
			// An existing target is left untouched and its path is still returned, so a stale file
			// is never refreshed.
			if (!ff.exists()) {
				in = context.getResources().getAssets().open(fileName);
				out = new FileOutputStream(full);
				byte[] buf = new byte[7 * 1024];
				int len = 0;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		} catch (Throwable ioE) {
			MLog.e(CopyFileFromAssets.class.getSimpleName(), "copy", ioE);
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Only reached when output had started, so the asset-open failure leaves no file
				// to remove.
				new File(full).delete();
			}
			return null;
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return full;
	}
}
