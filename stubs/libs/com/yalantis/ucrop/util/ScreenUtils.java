// Stand-in for uCrop's ScreenUtils (the served uCrop copy in pictureselector has none).
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
