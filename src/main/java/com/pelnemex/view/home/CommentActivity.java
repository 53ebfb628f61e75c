/*
 * Shows a comment thread in a BridgeWebView, appending the stored user_id to the page address. It
 * loads the video thread when a video_id extra is present and otherwise the dynamics thread for
 * the dynamics_id extra. JavaScript is enabled and a DefaultHandler receives bridge messages.
 * There is no presenter, and initData does nothing.
 */
package com.pelnemex.view.home;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.comment_webview)
    BridgeWebView mWebView;

    private boolean blockLoadingNetworkImage = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        // Both extras are read, but only one is used; video_id wins when it is non-empty.
        String dynamics_id = getIntent().getStringExtra("dynamics_id");
        String video_id = getIntent().getStringExtra("video_id");
        // The stored user id goes into the page address, so the page knows which user is viewing.
        int uid = RXSPTool.getInt(this, "user_id");
        WebSettings settings = mWebView.getSettings();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        blockLoadingNetworkImage = true;
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setDefaultHandler(new DefaultHandler());
        // The openFileChooser methods carry no @Override because older WebView versions called
        // these hidden methods by name; the two longer forms pass their callback on to the
        // one-argument form.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            // only keeps the callback; no chooser is opened
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
            }
        });
        // TextUtils.isEmpty treats both null and "" as empty, so a missing video_id falls through
        // to the dynamics thread.
        if (!TextUtils.isEmpty(video_id)) {
            mWebView.loadUrl("http://comments.example/index/video/commentList/video_id/" + video_id + "/uid/" + uid);
            Log.i("TAG", "initView: 视频"+"http://comments.example/index/video/commentList/video_id/" + video_id + "/uid/" + uid);
        } else {
            mWebView.loadUrl("http://comments.example/index/dynamic/dynamicsCommentList/dynamics_id/" + dynamics_id + "/uid/" + uid);
            Log.i("TAG", "initView: 朋友圈"+"http://comments.example/index/dynamic/dynamicsCommentList/dynamics_id/" + dynamics_id + "/uid/" + uid);
        }
    }

    /**
     * Holds the upload callback that the page passed to openFileChooser, kept here so the activity
     * can reach it.
     */
    ValueCallback<Uri> mUploadMessage;

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        // This screen needs no presenter; all its content comes from the loaded page.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
