package com.pelnemex.utils;

import android.content.Context;

import com.pelnemex.apps.MyApp;

/**App flags in their own preferences file*/
public class SPF {
    private static final String FIRST_IN = "isFirstIn";

    /**True until the privacy terms have been agreed to*/
    public static boolean isFirstIn() {
        return MyApp.getContext().getSharedPreferences("SPF", Context.MODE_PRIVATE).getBoolean(FIRST_IN, true);
    }

    public static void setFirstIn(boolean firstIn) {
        MyApp.getContext().getSharedPreferences("SPF", Context.MODE_PRIVATE).edit().putBoolean(FIRST_IN, firstIn).apply();
    }
}
