/*
 * Hosts a bridge-enabled WebView that loads an order-list web page for the signed-in user, with
 * the stored token added as a query parameter. The page can close the activity by calling the
 * registered "goBack" bridge handler. A progress dialog is created on a progress report below 100
 * while the field is still null, and dismissed when progress reaches 100. onDestroy dismisses it
 * if it is still showing. No presenter is created and initData does nothing.
 */
package com.pelnemex.view.mine;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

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

public class SalesreturnActivity extends BaseActivity {

    @BindView(R.id.salesreturn_webview)
    BridgeWebView mWebView;
    /**
     * When true, the 100% progress branch lifts the network-image block and resets this flag to
     * false.
     */
    private boolean         blockLoadingNetworkImage = false;
    /**
     * Reset to false when a page load reaches 100%.
     */
    private boolean         isRefresh                = false;
    public  ProgressDialog  mProgressDialog;
    /**
     * Holds the callback passed to whichever openFileChooser overload the WebView calls; all three
     * overloads funnel into the one-argument version.
     */
    ValueCallback<Uri> mUploadMessage;

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);                            //支持js
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);        //设置js可以直接打开窗口，如window.open()，默认为false
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);                    //支持自动加载图片
        mWebView.getSettings().setUseWideViewPort(true);                             //设置此属性，可任意比例缩放。大视图模式
        mWebView.getSettings().setLoadWithOverviewMode(true);                         //和setUseWideViewPort(true)一起解决网页自适应问题
        //设置本地调用对象及其接口
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient() {
            // These overloads are not in WebChromeClient's public API, hence no @Override; the
            // WebView finds them by signature.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The load is finished. Dismiss the dialog; dismissing does not reset the field to
                // null.
                if (newProgress == 100) {
                    System.out.println("=======================newProgress==" + newProgress + "==首页 url = " + mWebView.getUrl() + "加载完成 ");
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (isRefresh) {
                        isRefresh = false;
                    }
                    if (blockLoadingNetworkImage) {
                        // 恢复网络加载图片
                        mWebView.getSettings().setBlockNetworkImage(false);
                        blockLoadingNetworkImage = false;
                    }
                } else {
                    // A dialog is only built while the field is null, so progress steps below 100
                    // do not stack up dialogs.
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(SalesreturnActivity.this);
                        mProgressDialog.setMessage("加载中...");
                        mProgressDialog.show();
                    }
                }
            }
        });
        // Read from shared preferences under the key "token" and appended as the last query
        // parameter of the page address.
        String token = RXSPTool.getString(this, "token");
        mWebView.loadUrl("https://sjgj.example/h5/#/pages/order/list?type=nosend&token=" + token);
        // The page calls "goBack" through the bridge to close this activity; the data and the
        // callback are not used.
        mWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SalesreturnActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_salesreturn;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }
}
