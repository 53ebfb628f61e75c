/*
 * Shows the shop's H5 order list filtered to type "nocomment" in a JS-bridge WebView, with the
 * stored login token in the URL. A ProgressDialog follows the load progress, and the "goBack"
 * bridge handler lets the page finish this activity. If the dialog is still showing when the
 * activity is destroyed, onDestroy dismisses it. No native presenter or data request is used.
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

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.evaluate_webview)
    BridgeWebView mWebView;



    /**
     * Receives the upload callback from whichever openFileChooser overload the WebView calls. The
     * two- and three-argument forms forward to the one-argument form.
     */
    ValueCallback<Uri> mUploadMessage;

    public ProgressDialog mProgressDialog;
    /**
     * When true, the 100% branch turns network image loading back on and resets this flag.
     */
    private boolean blockLoadingNetworkImage = false;
    /**
     * Reset to false once a load reaches 100%.
     */
    private boolean isRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, so the lookups run against the layout that is already in
        // place.
        ButterKnife.bind(this);

    }


    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置允许执行JS 脚本
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 设置允许JS弹窗
        //设置编码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");


        //提高渲染的优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // webview 放大缩小操作
        //设置支持缩放
        mWebView.getSettings().setSupportZoom(true);
        //关闭内置缩放控件
        mWebView.getSettings().setBuiltInZoomControls(false);
        //不显示webview缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);

        mWebView.getSettings().setLoadsImagesAutomatically(true); //设置允许加载图片


        mWebView.getSettings().setUseWideViewPort(true);// 关键点

        mWebView.getSettings().setLoadWithOverviewMode(true);


        mWebView.setDefaultHandler(new DefaultHandler());

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The dialog is built only while the field is null. At 100% it is dismissed, but
                // the reference stays, so later page loads reuse the dismissed dialog and do not
                // show it again.
                if (newProgress == 100) {
                    // 网页加载完成
                    System.out.println("=======================" + "newProgress==" + newProgress +
                            "==" + "首页加载完成 ");
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (isRefresh) {
                        isRefresh = false;
                    }
                    if (blockLoadingNetworkImage) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        blockLoadingNetworkImage = false;
                    }
                } else {
                    // 加载中
                    if (mProgressDialog==null){
                        mProgressDialog = new ProgressDialog(EvaluateActivity.this);
                        mProgressDialog.setMessage("加载中...");
                        mProgressDialog.show();
                    }
                }
            }
        });


        // The token comes from shared preferences key "token" and is appended raw to the
        // hash-route query.
        String token = RXSPTool.getString(this, "token");
        mWebView.loadUrl("https://shop.example/h5/#/pages/order/list?type=nocomment&token="+token);
        // Unlike the drop-shipping screen, this handler finishes without dismissing the dialog;
        // onDestroy covers that case.
        mWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // This checks isShowing because a load may already have dismissed the dialog at 100%.
        // Dismissing here, before super.onDestroy, detaches the dialog window while the activity
        // still exists.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }


}
