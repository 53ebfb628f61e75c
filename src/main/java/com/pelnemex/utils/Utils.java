/*
 * Reports the current display width in pixels for a context.
 */
package com.pelnemex.utils;

import android.content.Context;

public class Utils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
