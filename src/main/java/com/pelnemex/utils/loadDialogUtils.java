/*
 * Builds and shows a modal progress dialog whose view is made in code: a padded, rounded,
 * semi-transparent dark panel with a spinner above a white message. The caller keeps the returned
 * dialog and dismisses it.
 */
package com.pelnemex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**Loading dialog shown while a request runs; the screen dismisses it when the reply arrives*/
public class loadDialogUtils {
    public static Dialog createLoadingDialog(Activity activity, String msg) {
        // 20 dp in pixels. At density 3 this is 60 px, which gives a 30 px corner radius and a 30
        // px gap above the text.
        int pad = (int) (activity.getResources().getDisplayMetrics().density * 20);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha 0xCC, about 80%, over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(pad / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);

        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Transparent window background, so only the rounded panel shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back can cancel the dialog, but a tap outside cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
