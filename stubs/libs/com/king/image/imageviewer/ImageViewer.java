// Stand-in for ImageViewer: shows one image full screen in a dialog with the given theme; a tap closes it.
package com.king.image.imageviewer;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.king.image.imageviewer.loader.ImageLoader;

/**
 * Shows one image; the loader must be set before start, which calls it without a null check, and
 * orientation is ignored.
 */
public final class ImageViewer {
    private final Object data;
    private ImageLoader imageLoader;
    private int theme;

    private ImageViewer(Object data) {
        this.data = data;
    }

    public static ImageViewer load(String data) {
        return new ImageViewer(data);
    }

    public ImageViewer imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewer theme(int theme) {
        this.theme = theme;
        return this;
    }

    public ImageViewer orientation(int orientation) {
        return this;
    }

    public void start(Activity activity) {
        Dialog dialog = new Dialog(activity, theme);
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageLoader.loadImage(activity, data, view);
        dialog.show();
    }
}
