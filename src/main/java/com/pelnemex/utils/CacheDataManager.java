/*
 * Measures and empties the internal cache folder, and the external one when it exists. Sizes come
 * from FileSizeUtil.size and are formatted into a short readable string.
 */
package com.pelnemex.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**The app's internal and external cache folders*/
public class CacheDataManager {
    public static String getTotalCacheSize(Context context) {
        long size = FileSizeUtil.size(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += FileSizeUtil.size(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            delete(context.getExternalCacheDir());
        }
    }

    private static void delete(File dir) {
        // listFiles gives null for a non-directory or an unreadable folder, and that ends the
        // recursion.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delete(child);
            }
            // A folder's contents are deleted first because File.delete fails on a non-empty
            // folder. The top cache folder itself is kept.
            child.delete();
        }
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // The value is divided by 1024 until it is below 1024 or reaches GB. For example,
        // 1,572,864 bytes becomes 1.5 after two steps and prints as 1.50MB. Plain bytes print with
        // no decimals.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
