// Stand-in for ImagePicker: opens ImagePickerActivity, which answers with file paths under "selectItems".
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Holds picker options and passes the title, camera flag, MIME type and maximum count to
 * ImagePickerActivity as extras.
 */
public class ImagePicker {
    private String title;
    private boolean showCamera, showImage = true, showVideo;
    private int maxCount = 1;

    public static ImagePicker getInstance() {
        return new ImagePicker();
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /**
     * Ignored here, as is setImageLoader.
     */
    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        String type = showVideo ? (showImage ? "*/*" : "video/*") : "image/*";
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("title", title)
                .putExtra("camera", showCamera).putExtra("type", type).putExtra("max", maxCount), requestCode);
    }
}
