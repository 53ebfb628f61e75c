/*
 * Shows a web listing page in a bridge-enabled WebView and turns calls from the page into
 * navigation. The page is chosen by the "type" extra and the stored user id. initView wires the
 * close and toolbar taps, sets up the WebView and loads the category index. It then registers four
 * named JS handlers: two open detail screens with a built URL in the "mUrl" extra, and two reload
 * this same WebView with another listing. Page alerts appear in a one-button dialog that confirms
 * the JS result when tapped.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.pelnemex.widget.OneButtonDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class NewActivity extends BaseActivity {
    @BindView(R.id.chine_webview)
    BridgeWebView mWebView;
    @BindView(R.id.close_id)
    ImageView closeId;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    private boolean blockLoadingNetworkImage = false;

    @Override
    protected void initView() {
        // Tapping close finishes the activity at once, however far the list handlers below have
        // navigated the WebView.
        closeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any tap on the toolbar area opens the search screen, and this activity stays on the back
        // stack underneath it.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewActivity.this, ZiXunSearchActivity.class);
                startActivity(intent);
            }
        });

        // JavaScript must be on for the bridge handlers below to receive page calls. Wide viewport
        // plus overview mode fit the page width to the screen, and gesture zoom works with the
        // on-screen controls hidden.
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
        // Bridge messages sent without a handler name go to this default handler.
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient() {
            // All three openFileChooser overloads funnel into the one-argument form, which stores
            // the callback in mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
            }

            // Returning true tells the WebView the alert is handled here, so the page script stays
            // paused until result.confirm() runs from the dialog button.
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
        // type picks the category and falls back to 0 when the extra is absent. user_id is read
        // once here and captured by the js-zx_detail handler, so a later change to the stored id
        // is not seen there.
        Intent intent = NewActivity.this.getIntent();
        int type = intent.getIntExtra("type", 0);
        final int user_id = RXSPTool.getInt(NewActivity.this, "user_id");
        // The listing URL always carries the uid segment, even when user_id is 0, unlike the
        // detail URLs built in the handlers.
        mWebView.loadUrl("http://portal.example/index.php/index/newss/index/catid/" + type + "/uid/" + user_id);
        Log.i("TAG", "initView: 1111http://portal.example/index.php/index/newss/index/catid/" + type + "/uid/" + user_id);

        /**详情页*/
        mWebView.registerHandler("js-zx_detail", new BridgeHandler() {
            // data is JSON whose "key" is a slash-separated path, and parts 1 and 3 are parsed as
            // integers. So key needs at least four parts, with numbers in those slots. For a key
            // like newid/12/cattype/3 the split gives [newid, 12, cattype, 3], so newid is 12 and
            // cattype is 3.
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
                        // The uid segment is appended only for a nonzero user id, and the catch
                        // falls back to the URL without it.
                        if (user_id != 0) {
                            mUrl = "http://portal.example/index.php/index/newss/detail/" + key + "/uid/" + user_id;
                        } else {
                            mUrl = "http://portal.example/index.php/index/newss/detail/" + key;
                        }
                    } catch (Exception e) {
                        mUrl = "http://portal.example/index.php/index/newss/detail/" + key;
                    }
                    // NewssInforActivity reads newid and cattype back with getIntExtra and builds
                    // its own detail URL from them.
                    Intent detailIntent = new Intent(NewActivity.this, NewssInforActivity.class);
                    detailIntent.putExtra("newid", Integer.valueOf(newie[1]));
                    detailIntent.putExtra("cattype", Integer.valueOf(newie[3]));
                    detailIntent.putExtra("mUrl", mUrl);
                    startActivity(detailIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /**详情页*/
        mWebView.registerHandler("js-food_detail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Unlike js-zx_detail, this handler rereads the stored user id on each call, so it
                // reflects the current value.
                int user_id1 = RXSPTool.getInt(NewActivity.this, "user_id");
                try {
                    JSONObject jObject = new JSONObject(data);
                    String key = (String) jObject.get("key");
                    Log.e("TAG", "handler: " + key);
                    String mUrl = "";
                    try {
                        if (user_id1 != 0) {
                            mUrl = "http://portal.example/index.php/index/newss/fooddetail/" + key + "/uid/" + user_id1;
                        } else {
                            mUrl = "http://portal.example/index.php/index/newss/fooddetail/" + key;
                        }
                    } catch (Exception e) {
                        mUrl = "http://portal.example/index.php/index/newss/fooddetail/" + key;
                    }
                    // Only the built URL is passed, and NewsParticularsActivity gets no parsed
                    // ids.
                    Intent detailIntent = new Intent(NewActivity.this, NewsParticularsActivity.class);
                    detailIntent.putExtra("mUrl", mUrl);
                    startActivity(detailIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /**一级页*/
        mWebView.registerHandler("js-food_tjlist", new BridgeHandler() {
            // Loads the category index for key into this same WebView instead of opening a new
            // screen, so the close button still finishes the whole activity.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jObject = new JSONObject(data);
                    String key = (String) jObject.get("key");
                    Log.e("TAG", "handler: " + key);
                    mWebView.loadUrl("http://portal.example/index.php/index/newss/cat_index/" + key);
                    Log.i("TAG", "initView: 222222http://portal.example/index.php/index/newss/cat_index/" + key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /**二级页*/
        mWebView.registerHandler("js-food_list", new BridgeHandler() {
            // Loads a listing for key into the same WebView. The key follows the index path
            // directly, without the catid or uid segments of the first load.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jObject = new JSONObject(data);
                    String key = (String) jObject.get("key");
                    Log.e("TAG", "handler: " + key);
                    mWebView.loadUrl("http://portal.example/index.php/index/newss/index/" + key);
                    Log.i("TAG", "initView: 3333http://portal.example/index.php/index/newss/index/" + key);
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
        return R.layout.activity_china;
    }

    /**
     * Returns no presenter, since the screen's work is done by the WebView setup and bridge
     * handlers in initView.
     */
    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    /**
     * Holds the latest file-chooser callback from the page, and each chooser request replaces it.
     */
    ValueCallback<Uri> mUploadMessage;

    /**
     * ButterKnife.bind fills mWebView, closeId and toolbar by their ids once the base class's
     * onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
