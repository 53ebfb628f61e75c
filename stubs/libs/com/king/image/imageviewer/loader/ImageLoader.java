// Stand-in for ImageViewer's ImageLoader.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the given data into the view.
 */
public interface ImageLoader {
    void loadImage(Context context, Object data, ImageView imageView);
}
