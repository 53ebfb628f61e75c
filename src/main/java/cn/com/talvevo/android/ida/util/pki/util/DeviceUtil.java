package cn.com.talvevo.android.ida.util.pki.util;

import android.content.Context;

public class DeviceUtil {
    /** The app's private files directory. */
    public static String getFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** Copies an asset into the files directory and returns its path. */
    public static String copyFileFromAssets(Context context, String fileName) {
        return CopyFileFromAssets.copy(context, fileName, getFilePath(context), fileName);
    }
}
