/*
 * Hosts the order list web page in a BridgeWebView and links it to native payment. initView
 * configures the WebView, shows a progress dialog while loading, loads the page with the stored
 * token and registers two bridge handlers. goBack closes the screen. gopay saves the order number
 * and asks UnionPersenter for the order details, whose answer arrives in getorderDetails and opens
 * PayActivity. gopay must therefore run before that callback, because the intent reads the saved
 * order_code.
 */
package com.pelnemex.view.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelnemex.view.home.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 订单详情
* */
public class Order_Particulars_Activity extends BaseActivity implements UnionConstract.View {


    @BindView(R.id.particulars_webview)
    BridgeWebView mWebView;

    /**
     * Starts false. When set, network images are unblocked and the flag is cleared once the page
     * reaches 100 percent.
     */
    private boolean blockLoadingNetworkImage = false;
    /**
     * Created on the first progress update below 100 and kept afterwards; it is dismissed on
     * completion and in onDestroy.
     */
    public ProgressDialog mProgressDialog;
    private boolean isRefresh = false;
    ValueCallback<Uri> mUploadMessage;
    /**
     * Written by the gopay handler and read by getorderDetails to tag the payment intent.
     */
    private String order_code;

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);//支持与js交互
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的窗口
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染级别
        mWebView.getSettings().setSupportZoom(true);// 设置需要对我们的页面进行缩放
        mWebView.getSettings().setBuiltInZoomControls(false);// 设置内置的缩放控件
        mWebView.getSettings().setDisplayZoomControls(false);// 设置显示缩放按钮
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合WebView的大小
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // DefaultHandler answers bridge messages that are sent without a handler name.
        mWebView.setDefaultHandler(new DefaultHandler());

        mWebView.setWebChromeClient(new WebChromeClient(){

            // The two- and three-argument forms ignore the type and capture hints and delegate to
            // the one-argument form, which only stores the callback in mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                mUploadMessage = uploadFile;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 means loading is finished. Below that, the null check ensures that repeated
                // progress updates create and show only one dialog.
                if (newProgress == 100) {
                    //加载完成之后进行相关操作
                    System.out.println("=======================newProgress==" + newProgress + "==首页 加载完成 ");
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

                }else{
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(Order_Particulars_Activity.this);
                        mProgressDialog.setMessage("加载中...");
                        mProgressDialog.show();
                    }
                }
            }
        });
        // The token saved in preferences is appended to the loaded address as the token query
        // parameter.
        String token = RXSPTool.getString(Order_Particulars_Activity.this, "token");
        Log.e("TAG", "initView: Token loaded");
        mWebView.loadUrl("https://shop.example/h5/#/pages/order/list?type=nopay&token="+token);
        //返回
        mWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        //支付去支付
        mWebView.registerHandler("gopay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Log.e("TAG", "handler: 11111" );
                    // data must be a JSON object with a string orderSn. Bad JSON or a missing key
                    // raises JSONException, which is caught and printed, so no request is sent. A
                    // non-string orderSn throws ClassCastException, which is not caught here.
                    JSONObject jsonObject = new JSONObject(data);
                    order_code= (String) jsonObject.get("orderSn");
                    // The token is read from preferences again for the details request, and the
                    // result returns through getorderDetails.
                    Log.e("TAG", "handler: "+order_code );
                    ((UnionPersenter) persenter).getorderDetails(RXSPTool.getString(Order_Particulars_Activity.this, "token"),order_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_particulars;
    }

    /**
     * Of these result callbacks, only getorderDetails acts on its result; the rest are empty.
     */
    @Override
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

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
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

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
    public void getorderDetails(OrderDetailsBean bean) {
        //获取订单详情
        if (bean.getCode()==1){
            // Code 1 is success. If total_fee is null or empty, no payment screen opens and
            // nothing is shown.
            String total_fee = bean.getData().getTotal_fee();
            Log.i("TAG", "getorderDetails: "+total_fee);
            if (!TextUtils.isEmpty(total_fee)){
                // Example: total_fee "12.50" after gopay saved orderSn "A1" sends money=12.50 and
                // order_code=A1, with type "supermarket" and this class name as inType.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("money", total_fee);
                intent.putExtra("order_code",order_code);
                intent.putExtra("type","supermarket");
                intent.putExtra("inType","Order_Particulars_Activity");
                startActivity(intent);
            }

        }else {
            Log.i("TAG", "getorderDetails: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }


}
