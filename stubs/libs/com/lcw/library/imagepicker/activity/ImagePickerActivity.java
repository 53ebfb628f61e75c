// Stand-in for ImagePicker's picker screen: the system chooser (gallery, optionally camera); picks are copied to files and returned under "selectItems".
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lcw.library.imagepicker.provider.ImagePickerProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens a content chooser, optionally offering the camera with a file under Pictures as output,
 * then turns the returned URIs into file paths capped at the maximum count.
 */
public class ImagePickerActivity extends Activity {
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        photo = new File(Environment.getExternalStorageDirectory(), "Pictures/IMG_" + System.currentTimeMillis() + ".jpg");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(in.getStringExtra("type")).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra("max", 1) > 1);
        Intent chooser = Intent.createChooser(pick, in.getStringExtra("title"));
        if (in.getBooleanExtra("camera", false)) {
            photo.getParentFile().mkdirs();
            Uri out = FileProvider.getUriForFile(this, ImagePickerProvider.getFileProviderName(this), photo);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, out).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)});
        }
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (photo.length() > 0) {
                paths.add(photo.getAbsolutePath());
            }
            for (Uri uri : uris) {
                String path = paths.size() < getIntent().getIntExtra("max", 1) ? copy(uri, paths.size()) : null;
                if (path != null) paths.add(path);
            }
        }
        if (paths.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        finish();
    }

    private String copy(Uri uri, int index) {
        // File URIs are returned as their path, without copying.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
