package com.pelnemex.utils;

public class StringUtils {
    /**A count for display: from 10000 on in units of ten thousand ("1.2w")*/
    public static String getFriendNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(java.util.Locale.US, "%.1fw", num / 10000.0);
    }
}
