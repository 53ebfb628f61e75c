// Stand-in for ImageViewer's GlideImageLoader: loads through Glide.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Hands the data to Glide, which loads it into the view.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, Object data, ImageView imageView) {
        Glide.with(context).load(data).into(imageView);
    }
}
