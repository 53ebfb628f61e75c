package com.pelnemex.apps;

import android.app.Application;
import android.content.Context;

import com.pelnemex.utils.SPF;

public class MyApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**Runs once the user has agreed to the privacy terms: the dialog is not shown again*/
    public static void init() {
        SPF.setFirstIn(false);
    }
}
