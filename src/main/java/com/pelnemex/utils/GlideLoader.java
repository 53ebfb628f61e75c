/*
 * Implements the image picker's loader with Glide. Grid thumbnails are centre-cropped, previews
 * load uncropped, and clearing drops only Glide's memory cache through the application context,
 * leaving the disk cache in place.
 */
package com.pelnemex.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.pelnemex.apps.MyApp;

/**The image picker's thumbnails and previews, loaded by Glide*/
public class GlideLoader implements ImageLoader {
    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApp.getContext()).clearMemory();
    }
}
