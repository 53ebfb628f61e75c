/*
 * Shows one news item: the title comes from the launching intent's "mTitle" extra, and the
 * "mContent" extra is rendered as HTML in a JS-bridge WebView. All work happens in initView, which
 * configures the WebView, installs the chrome client and then loads the content. No presenter or
 * data request is involved, since initData is empty and initPersenter returns null.
 */
package com.pelnemex.view.mine;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class DiscoverInformationInfoActivity extends BaseActivity {
    @BindView(R.id.new_particulars_webview)
    BridgeWebView mWebView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Receives the upload callback from any of the three openFileChooser overloads, because the
     * two- and three-argument forms pass it on to the one-argument form.
     */
    ValueCallback<Uri> mUploadMessage;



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


        // A wide viewport together with overview mode lays the page out at its full width, then
        // zooms it out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);// 关键点

        mWebView.getSettings().setLoadWithOverviewMode(true);


        // Bridge messages from the page that name no registered handler go to this DefaultHandler.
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
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
            }
        });


        String mTitle = getIntent().getStringExtra("mTitle");
        Log.e("TAG","资讯详情页title: "+mTitle);
        title.setText(mTitle);

        String mContent = getIntent().getStringExtra("mContent");
        Log.e("TAG","资讯详情页:" +mContent);
        // A null base URL makes the content load against about:blank. The HTML string is decoded
        // as UTF-8, matching the default encoding set above.
        mWebView.loadDataWithBaseURL(null,mContent,"text/html","utf-8",null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_discover_information_info;
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }
}
