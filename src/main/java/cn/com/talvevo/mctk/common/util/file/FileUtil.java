/*
 * File helpers for the certificate store directory. They list files by extension, turn file names
 * into alias names, test for and delete files, and build a store path from an alias with '/'
 * replaced by '_'.
 */
package cn.com.talvevo.mctk.common.util.file;

import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 证书库目录(PNXConfigConstant.CACHEDIR)下的文件操作
 */
public class FileUtil {

	public static File[] loadFilesByEXT(String dir, final String ext) {
		File[] files = new File(dir).listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.isFile() && file.getName().endsWith(ext);
			}
		});
		// listFiles returns null when dir is missing or is not a directory, so callers get an
		// empty array instead.
		return files == null ? new File[0] : files;
	}

	/** 目录下扩展名为ext的文件名(去掉扩展名) */
	public static List<String> findFileName(String dir, String ext) {
		List<String> names = new ArrayList<String>();
		for (File file : loadFilesByEXT(dir, ext)) {
			// The extension length is cut from the end, so "a_b.cer" with ".cer" gives "a_b". The
			// names keep the '_' substitution.
			names.add(file.getName().substring(0, file.getName().length() - ext.length()));
		}
		return names;
	}

	public static boolean isFileExist(String path) {
		return path != null && new File(path).isFile();
	}

	public static boolean deleteFile(String path) {
		return path != null && new File(path).delete();
	}

	/** 别名在证书库目录下的文件路径 */
	public static String buildFilePathByChdir(String alias, String ext) {
		// For example, alias "a/b" with ".cer" becomes CACHEDIR/a_b.cer.
		return new File(PNXConfigConstant.CACHEDIR, convertBase64Biagonal(alias) + ext).getAbsolutePath();
	}

	/** Base64别名中的'/'不能作文件名，换成'_' */
	public static String convertBase64Biagonal(String alias) {
		return alias.replace('/', '_');
	}
}
