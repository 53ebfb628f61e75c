// Stand-in for Umeng's ShareAction: sends the image with ACTION_SEND to the platform's app if installed, else through the chooser (no share platform is rebuilt).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage[] medias = new UMImage[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedias(UMImage... medias) {
        this.medias = medias;
        return this;
    }

    /**
     * Unlike Umeng's ShareAction, which shares through the platform's own SDK, this stub only
     * sends an ACTION_SEND intent, falling back to the system chooser.
     */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        for (UMImage image : medias) {
            String uri = image.bitmap == null ? null : MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.bitmap, "share", null);
            if (uri != null) send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        }
        if (platform != null && activity.getPackageManager().resolveActivity(new Intent(send).setPackage(platform.packageName), 0) != null) {
            activity.startActivity(send.setPackage(platform.packageName));
        } else {
            activity.startActivity(Intent.createChooser(send, null));
        }
    }
}
