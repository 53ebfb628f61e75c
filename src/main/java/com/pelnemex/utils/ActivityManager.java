package com.pelnemex.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**The open screens (BaseActivity registers each), so the app can close them all at once*/
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void closeAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
