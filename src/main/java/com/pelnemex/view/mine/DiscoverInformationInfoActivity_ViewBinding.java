/*
 * Binds the news-detail screen's BridgeWebView and title TextView into a
 * DiscoverInformationInfoActivity, and nulls them on unbind. The one-argument constructor searches
 * the activity's decor view; the other searches the given root.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class DiscoverInformationInfoActivity_ViewBinding implements Unbinder {
    private DiscoverInformationInfoActivity target;

    public DiscoverInformationInfoActivity_ViewBinding(DiscoverInformationInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscoverInformationInfoActivity_ViewBinding(DiscoverInformationInfoActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.new_particulars_webview, "field 'mWebView'", BridgeWebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscoverInformationInfoActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.title = null;
    }
}
