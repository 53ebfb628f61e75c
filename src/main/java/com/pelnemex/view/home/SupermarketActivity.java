/*
 * Hosts a bridge-enabled WebView that opens one of several shop pages, chosen by the "type" intent
 * extra and carrying the stored token. The page talks back through two bridge handlers: "goBack"
 * closes the activity, and "gopay" saves an order number in order_code and asks the UnionPersenter
 * for that order's details. The reply reaches getorderDetails, which reads the order_code saved
 * earlier and starts PayActivity with the total fee, so the gopay handler has to run before that
 * callback is useful. The back key steps through web history before leaving.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.UnionConstract;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.OrderDetailsBean;
import com.pelnemex.model.bean.PriceBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.model.bean.YearsBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.mine.UnionPersenter;

import org.json.JSONException;
import org.json.JSONObject;

public class SupermarketActivity extends BaseActivity implements UnionConstract.View {


    @BindView(R.id.supme_webview)
    BridgeWebView mWebView;
    /**
     * Written by the "gopay" handler and read later in getorderDetails; a second gopay before the
     * first reply arrives replaces it.
     */
    private String order_code;
    private boolean blockLoadingNetworkImage = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_supermarket;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // JavaScript must be on for the loaded page, and for the bridge handlers registered below,
        // to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //设置优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置加载进来的页面自适应手机屏幕
        mWebView.getSettings().setSupportZoom(true);       //支持缩放(适配到当前屏幕)
        mWebView.getSettings().setBuiltInZoomControls(false);//关闭内置缩放控件
        mWebView.getSettings().setDisplayZoomControls(false);  //隐藏缩放控件
        mWebView.getSettings().setLoadsImagesAutomatically(true);        //支持自动加载图片
        mWebView.getSettings().setUseWideViewPort(true);      //支持viewport
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        blockLoadingNetworkImage = true;
        // Bridge messages sent without a registered handler name are passed to DefaultHandler.
        mWebView.setDefaultHandler(new DefaultHandler());

        //选择文件
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
            }
        });


        // "type" defaults to -1 when absent, and any value other than 1, 4, 5 or 6 leaves the
        // WebView with no page loaded; "bookid" defaults to 0 and is used only by type 6.
        int type = getIntent().getIntExtra("type", -1);
        int bookId = getIntent().getIntExtra("bookid", 0);

        // The stored token goes into the query string of every page loaded below, while url itself
        // is only logged.
        String token = RXSPTool.getString(this, "token");
        String url = "https://mall.example/index.php/hotel/list";
        Log.e("TAG", "initView222222: " + url);
        Log.i("TAG", "initView: type"+type);
        if (type == 1) {

            mWebView.loadUrl("https://mall.example/h5/#/?token=" + token);
            Log.e("TAG", "initView3333: https://mall.example/h5/#/");

        } else if (type == 4) {//酒店

            // Only type 4 also sends the stored user_id, read as an int, as the uid parameter; the
            // logged URLs leave the token out.
            int userId = RXSPTool.getInt(this, "user_id");
            mWebView.loadUrl("https://mall.example/h5/#/pages/hotel/list?token=" + token + "&uid=" + userId);
            Log.e("TAG", "initView44444: https://mall.example/h5/#/pages/hotel/list?uid=" + userId);
        } else if (type == 5) {
            mWebView.loadUrl("https://mall.example/h5/#/pages/index/category?id=11&token=" + token);
            Log.e("TAG", "initView55555: https://mall.example/h5/#/pages/index/category?id=19");
        } else if (type == 6) {
            // Type 6 opens a goods detail page whose id is the "bookid" extra, so bookid 42 loads
            // id=42 followed by the token.
            mWebView.loadUrl("https://mall.example/h5/#/pages/goods/detail/index?id=" + bookId + "&token=" + token);
            Log.e("TAG", "initView66666: https://mall.example/h5/#/pages/goods/detail/index?id=" + bookId);
        }


        //在这里设置 与js交互的协议名称以及结果的回调值
        mWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();

            }
        });
        mWebView.registerHandler("gopay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Log.e("TAG", "handler: 11111");
                    // The data must be a JSON object with an "orderSn" field; a parse failure is
                    // only printed, and then no details request is sent.
                    JSONObject jsonObject = new JSONObject(data);
                    Object object = jsonObject.get("orderSn");
                    order_code = (String) object;
                    Log.e("TAG", "handler: "+ order_code);
                    ((UnionPersenter) persenter).getorderDetails(RXSPTool.getString(SupermarketActivity.this,"token"),order_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Holds the most recent upload callback handed to openFileChooser.
     */
    ValueCallback<Uri> mUploadMessage;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history, and falls through to the default handling
        // only when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected IPersenter initPersenter() {
        // The gopay handler casts the presenter to UnionPersenter, so this has to keep returning
        // that type.
        return new UnionPersenter();
    }
    /**
     * The remaining UnionConstract.View callbacks are left empty; only getorderDetails acts on its
     * result.
     */
    @Override
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getArtic(ArticListBean bean) {

    }

    @Override
    public void getVlog(VlogListBean bean) {

    }

    @Override
    public void getVideo(VideoListBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {
        // Code 1 counts as success, and a non-empty total fee then opens PayActivity with the fee,
        // the order_code saved by the gopay handler and "SupermarketActivity" as inType; an empty
        // fee does nothing, and other codes are only logged.
        if (bean.getCode()==1) {
            String money = bean.getData().getTotal_fee();
            Log.i("TAG", "getorderDetails: " + money);
            if (!TextUtils.isEmpty(money)) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("order_code", order_code);
                intent.putExtra("inType", "SupermarketActivity");
                startActivity(intent);
            }
        }
        else {
            Log.i("TAG", "getorderDetails: "+bean.getCode()+bean.getMsg());
        }
    }
}
