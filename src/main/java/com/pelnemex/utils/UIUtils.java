/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.pelnemex.utils;

import android.widget.Toast;

import com.pelnemex.apps.MyApp;

public class UIUtils {
    public static void showToast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
