// Stand-in for CameraView's JCameraView: tap takes a photo, long press records a video, both through the system camera.
package com.cjt2325.cameralibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lays a centered tip and a bottom bar of back, capture and album buttons over the frame; results
 * from the system camera come back through a one-off result launcher and go to the camera
 * listener, and failures go to the error listener.
 */
public class JCameraView extends FrameLayout {
    private final TextView tip;
    private String saveVideoPath;
    /**
     * Any value other than 258 allows the tap photo and any other than 257 allows the long-press
     * video, so the default enables both.
     */
    private int features = 259;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftListener, rightListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tip = new TextView(context);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        Button left = new Button(context), capture = new Button(context), right = new Button(context);
        left.setText("返回");
        capture.setText("●");
        right.setText("相册");
        bar.addView(left);
        bar.addView(capture);
        bar.addView(right);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        left.setOnClickListener(v -> {
            if (leftListener != null) leftListener.onClick();
        });
        right.setOnClickListener(v -> {
            if (rightListener != null) rightListener.onClick();
        });
        capture.setOnClickListener(v -> {
            if (features != 258) capture(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), this::photoTaken);
        });
        capture.setOnLongClickListener(v -> {
            if (features != 257) capture(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), this::videoRecorded);
            return true;
        });
    }

    /**
     * Registers a fresh launcher on the host activity's registry for a single result and
     * unregisters it when the answer arrives or when no camera app exists; the view's context must
     * be a ComponentActivity.
     */
    @SuppressWarnings("unchecked")
    private void capture(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) getContext()).getActivityResultRegistry().register("JCameraView" + hashCode(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) callback.onActivityResult(result);
                });
        try {
            launcher[0].launch(intent);
        } catch (ActivityNotFoundException e) {
            launcher[0].unregister();
            if (errorListener != null) errorListener.onError();
        }
    }

    private void photoTaken(ActivityResult result) {
        // Only the small thumbnail in the "data" extra is used, because no output file is passed
        // to the camera app.
        Bitmap bitmap = result.getData().getParcelableExtra("data");
        if (bitmap != null && cameraListener != null) cameraListener.captureSuccess(bitmap);
    }

    private void videoRecorded(ActivityResult result) {
        Uri uri = result.getData().getData();
        File folder = new File(saveVideoPath);
        folder.mkdirs();
        File file = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            retriever.setDataSource(file.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime();
            retriever.release();
            if (cameraListener != null) cameraListener.recordSuccess(file.getAbsolutePath(), frame);
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError();
        }
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    /**
     * Ignored here; the camera app chooses the quality.
     */
    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightListener = listener;
    }

    /**
     * Empty, since this view opens no camera, whereas the library starts and stops its camera
     * preview here.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
