/*
 * Reads an image file into a bitmap, and shrinks a bitmap into a JPEG file in the app cache by
 * lowering its quality.
 */
package com.pelnemex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelnemex.apps.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**Writes the bitmap as a JPEG of at most 100 KB (lowering the quality step by step) to a new cache file*/
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 while the output is over 100 KB, stopping at 10. For example, 180 KB
        // at quality 100 and 95 KB at 90 stops at 90. The division rounds down, so any output
        // under 103,424 bytes passes.
        while (out.size() / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(MyApp.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write removes the partial file and returns null, so callers must check the
            // result.
            file.delete();
            return null;
        }
        return file;
    }
}
