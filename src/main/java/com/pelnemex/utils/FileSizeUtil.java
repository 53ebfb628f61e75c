package com.pelnemex.utils;

import java.io.File;

public class FileSizeUtil {
    /**Size of a file, or of a folder with everything in it, in MB*/
    public static double getAutoFileOrFilesSizeMB(String path) {
        return size(new File(path)) / 1048576.0;
    }

    static long size(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
