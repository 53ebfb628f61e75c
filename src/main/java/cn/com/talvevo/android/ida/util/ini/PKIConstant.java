/*
 * Holds process-wide static settings for the safe model: a model path that callers set and read,
 * plus an app path and an Android context exposed through getters alone.
 */
package cn.com.talvevo.android.ida.util.ini;

import android.content.Context;

/** Process-wide settings of the safe model. */
public class PKIConstant {
    private static String jitModelPath;
    private static String jitModelAppPath;
    private static Context androidContext;

    public static String getJitModelPath() {
        return jitModelPath;
    }

    public static void setJitModelPath(String path) {
        jitModelPath = path;
    }

    public static String getJitModelAppPath() {
        return jitModelAppPath;
    }

    public static Context getAndroidContext() {
        return androidContext;
    }
}
