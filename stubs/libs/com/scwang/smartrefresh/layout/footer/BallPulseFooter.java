// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter: the layout draws no footer of its own.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter implements RefreshFooter {
    public BallPulseFooter(Context context) {
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
