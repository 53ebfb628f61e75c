/*
 * Shows a web page in a JavaScript-bridge web view, or a no-data message when no address was
 * passed. initView sets up the web view before initData loads into it, and the screen has no
 * presenter.
 */
package com.pelnemex.view.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

/**
 * Shows the news or recipe page whose address comes in "mUrl"; without one it shows the no-data
 * text.
 */
public class NewsParticularsActivity extends BaseActivity {
    BridgeWebView mWebView;
    TextView noDataTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_particulars;
    }

    @Override
    protected void initView() {
        // JavaScript on, UTF-8 as the default encoding, and a wide viewport with overview mode, so
        // the page is scaled to fit the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Messages from the page with no named handler go to the library's DefaultHandler.
        mWebView.setDefaultHandler(new DefaultHandler());
    }

    @Override
    protected void initData() {
        String mUrl = getIntent().getStringExtra("mUrl");
        // A null address and an empty one both count as missing.
        if (TextUtils.isEmpty(mUrl)) {
            mWebView.setVisibility(View.GONE);
            noDataTV.setVisibility(View.VISIBLE);
        } else {
            noDataTV.setVisibility(View.GONE);
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }
}
