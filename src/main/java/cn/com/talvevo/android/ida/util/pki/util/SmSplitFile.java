/*
 * Writes a byte array to a file path, creating missing parent directories and replacing any
 * existing file; genAllSm2File passes straight through to createsm2File.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes SM2 key files (SMFileTool format) and companion data to their paths. */
public class SmSplitFile {
    public static void genAllSm2File(byte[] sm2File, String path) throws IOException {
        createsm2File(sm2File, path);
    }

    public static void createsm2File(byte[] data, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            // Closed in finally so that a failed write still releases the file handle.
            out.close();
        }
    }
}
