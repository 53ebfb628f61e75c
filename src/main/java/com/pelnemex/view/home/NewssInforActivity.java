/*
 * Shows one news detail page in a bridge-enabled WebView, with the URL built from the newid and
 * cattype extras and the stored user id. initView sets up the WebView as the listing screen does,
 * loads the page, and registers a js-zx_detail handler. That handler opens another instance of
 * this same activity for a linked article, so detail pages stack up. Page alerts go to a
 * one-button dialog that confirms the JS result.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.widget.OneButtonDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class NewssInforActivity extends BaseActivity {
    @BindView(R.id.newinfor_webview)
    BridgeWebView mWebView;

    private boolean blockLoadingNetworkImage = false;

    @Override
    protected void initView() {
        // JavaScript is needed for the registered bridge handler to receive page calls, and the
        // view settings fit the page width to the screen.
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
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Each overload ends in the one-argument form, which keeps the callback in
            // mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
            }

            // Returning true stops the WebView from showing its own alert, and the script waits
            // until the dialog button calls confirm.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new OneButtonDialog(mContext, "确定", message, new OneButtonDialog.onClick() {
                    @Override
                    public void onClickButton() {
                        result.confirm();
                    }
                }).show();

                return true;
            }
        });

        // Missing id extras fall back to -1 and still go into the URL. The uid segment is always
        // included here, even when the id is 0.
        Intent intent = NewssInforActivity.this.getIntent();
        int newid = intent.getIntExtra("newid", -1);
        int cattype = intent.getIntExtra("cattype", -1);
        final int user_id = RXSPTool.getInt(NewssInforActivity.this, "user_id");

        mWebView.loadUrl("http://portal.example/index.php/index/newss/detail/newid/" + newid + "/cattype/" + cattype + "/uid/" + user_id);
        Log.i("TAG", "initView: 详情1: http://portal.example/index.php/index/newss/detail/newid/" + newid + "/cattype/" + cattype + "/uid/" + user_id);

        /**详情页*/
        mWebView.registerHandler("js-zx_detail", new BridgeHandler() {
            // key is split on '/' and parts 1 and 3 are parsed as integers, so it needs at least
            // four parts with numbers there. For example, newid/7/cattype/2 gives newid 7 and
            // cattype 2, and the new instance uses them to load detail/newid/7/cattype/2/uid/ with
            // the stored id.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jObject = new JSONObject(data);
                    String key = (String) jObject.get("key");
                    String newie[] = key.split("/");
                    Log.e("TAG", "新闻页handler: " + newie[1]);
                    Log.e("TAG", "handler: " + newie[3]);
                    String mUrl = "";
                    try {
                        // mUrl gets the uid segment only for a nonzero user id.
                        if (user_id != 0) {
                            mUrl = "http://portal.example/index.php/index/newss/detail/" + key + "/uid/" + user_id;
                        } else {
                            mUrl = "http://portal.example/index.php/index/newss/detail/" + key;
                        }
                    } catch (Exception e) {
                        mUrl = "http://portal.example/index.php/index/newss/detail/" + key;
                    }
                    // Starting this same class again pushes a new detail screen over the current
                    // one, so back returns to the previous article.
                    Intent detailIntent = new Intent(mContext, NewssInforActivity.class);
                    detailIntent.putExtra("newid", Integer.valueOf(newie[1]));
                    detailIntent.putExtra("cattype", Integer.valueOf(newie[3]));
                    detailIntent.putExtra("mUrl", mUrl);
                    startActivity(detailIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newss_infor;
    }

    /**
     * No presenter is used; the page work happens in initView.
     */
    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    /**
     * Stores the most recent file-chooser callback from the page.
     */
    ValueCallback<Uri> mUploadMessage;
}
