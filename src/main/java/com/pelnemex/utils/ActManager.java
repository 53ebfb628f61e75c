/*
 * Two static helpers: one starts a screen from another and can finish the caller, and the other
 * shows a short toast through the application context.
 */
package com.pelnemex.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.pelnemex.apps.MyApp;

public class ActManager {
    /**Opens cls; with finish the current screen closes*/
    public static void startActivity(Activity activity, Class<?> cls, boolean finish) {
        activity.startActivity(new Intent(activity, cls));
        if (finish) {
            activity.finish();
        }
    }

    public static void toast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
