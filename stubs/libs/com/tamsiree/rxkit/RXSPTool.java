// Stand-in for RxTool's RXSPTool: one SharedPreferences file behind static getters/setters.
package com.tamsiree.rxkit;

import android.content.Context;
import android.content.SharedPreferences;

public class RXSPTool {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("RXSPTool", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static String getContent(Context context, String key) {
        return getString(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
