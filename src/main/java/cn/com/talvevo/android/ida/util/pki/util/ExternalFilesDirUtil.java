package cn.com.talvevo.android.ida.util.pki.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ExternalFilesDirUtil {
    /** Creates the "jit" directory on external storage, where dev.properties is kept. */
    public static File createJitDefaultDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "jit");
        dir.mkdirs();
        return dir;
    }
}
