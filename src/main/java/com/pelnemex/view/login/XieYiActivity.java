/*
 * Shows a titled web page whose address and title arrive as the "url" and "title" intent extras,
 * which LoginActivity sets for its policy and agreement links. The back row finishes the activity,
 * and the screen has no presenter.
 */
package com.pelnemex.view.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class XieYiActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_layout)
    TextView titleLayout;
    @BindView(R.id.web)
    WebView web;


    @Override
    protected int getLayout() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void initView() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleLayout.setText(title);
        web.loadUrl(url);
        web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        // Null means this screen works without a presenter.
        return null;
    }


}
