/*
 * Shows a remote web page in a BridgeWebView. initView configures the WebView settings, installs a
 * chrome client, and loads the page with the stored token and user_id as query parameters. It also
 * registers a goBack bridge handler that closes the activity when the page calls it. Views are
 * bound in onCreate, and this screen uses no presenter and no data-loading step.
 */
package com.pelnemex.view.mine;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class MyReserveActivity extends BaseActivity {
    @BindView(R.id.car_webview)
    BridgeWebView mWebView;
    ValueCallback<Uri> mUploadMessage;
    private boolean blockLoadingNetworkImage = false;

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        blockLoadingNetworkImage = true;

        // The default handler receives bridge messages that do not name a registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());
        // Only the openFileChooser overloads are provided; the two longer ones delegate to the
        // one-argument version, which stores the callback in mUploadMessage.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
            }
        });

        // Both values are read from preferences each time initView runs, so the page gets whatever
        // login is currently stored.
        String token = RXSPTool.getString(this, "token");
        int user_id = RXSPTool.getInt(this, "user_id");
        mWebView.loadUrl("https://app.example/h5/#/pages/hotel/yuding?token=" + token+"&uid="+user_id);
        // The logged URL includes only uid and omits the token parameter that the loaded URL
        // carries.
        Log.i("TAG", "initView: "+"https://app.example/h5/#/pages/hotel/yuding?uid="+user_id);

        // The page triggers this by sending goBack over the bridge; the data and the callback are
        // ignored, and the activity finishes.
        mWebView.registerHandler("goBack", new BridgeHandler() {//js调用java事件
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    @Override
    protected IPersenter initPersenter() {
        // Null because this screen has no presenter.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reserve;
    }
}
