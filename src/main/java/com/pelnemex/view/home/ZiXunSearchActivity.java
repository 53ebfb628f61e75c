/*
 * Screen for searching news. A SearchView sits with two RecyclerViews, one for the user's past
 * searches and one for hot terms, and a BridgeWebView shows the results. SearchPersenter fetches
 * the search log for the stored user id, and getsearchlog refills both lists in place so the
 * adapters pick up the change. Submitting a query or tapping a history entry stores the keyword in
 * content and calls sousuo. sousuo sets up the WebView, loads the result page and registers a
 * JavaScript handler. That handler turns a tapped result's path into a detail URL and opens
 * NewssInforActivity.
 */
package com.pelnemex.view.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.HistoryAdapter;
import com.pelnemex.adapter.HotAdapter;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.video.SearchConstract;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.ZiXunSearchBean;
import com.pelnemex.persenter.video.SearchPersenter;
import com.pelnemex.widget.OneButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯搜索
 */
public class ZiXunSearchActivity extends BaseActivity implements SearchConstract.View {

    /**
     * These backing lists are shared with the adapters built in initView, so updates must clear
     * and refill these same objects rather than assign new lists.
     */
    private List<ZiXunSearchBean.DateBean.HotlistBean> hotList = new ArrayList<>();
    private List<ZiXunSearchBean.DateBean.LoglistBean> logList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private HotAdapter hotAdapter;

    private boolean blockLoadingNetworkImage = false;

    @BindView(R.id.search_finsh)
    ImageView searchFinsh;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.search_finshh)
    TextView searchFinshh;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.search_webview)
    BridgeWebView mWebView;

    /**
     * Keyword for the next sousuo call; every caller assigns it first, and it starts empty.
     */
    String content = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_zixun_search;
    }

    @Override
    protected IPersenter initPersenter() {
        return new SearchPersenter();
    }

    @Override
    protected void initData() {
        ((SearchPersenter) persenter).getSearchLog(RXSPTool.getInt(this, "user_id") + "");

    }

    /**
     * Fetches the search log again each time the screen comes back to the front, so the history
     * and hot lists reflect the server's current state.
     */
    protected void onResume() {
        super.onResume();
        ((SearchPersenter) persenter).getSearchLog(RXSPTool.getInt(this, "user_id") + "");
    }

    @Override
    protected void initView() {

        searchview.setQueryHint("搜索相关新闻");
        // The search IME action makes the keyboard's enter key submit the query, which reaches
        // onQueryTextSubmit below.
        searchview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchview.requestFocus();
        // Together with requestFocus above, this keeps the keyboard open when the window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                content = s;
                sousuo();
                // Returning false lets SearchView also run its default submit handling after the
                // search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning true marks each text change as handled, so typing alone never starts a
                // search.
                return true;
            }
        });

        searchFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //历史记录
        historyAdapter = new HistoryAdapter(this, logList);

        rvHistory.setAdapter(historyAdapter);
        /**
         * 点击事件
         */
        historyAdapter.setCallBack(new HistoryAdapter.CallBack() {
            @Override
            public void itemClick(String titl) {
                // A tapped history entry runs the same search as a submit, but this path then
                // drops focus and hides the keyboard itself.
                content = titl;
                sousuo();
                //搜索框失去焦点
                searchview.clearFocus();
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchview.getWindowToken(), 0);
            }
        });
        //热门
        hotList = new ArrayList<>();
        hotAdapter = new HotAdapter(this, hotList);
        rvHot.setAdapter(hotAdapter);

    }

    /**
     * 资讯搜索进来
     */
    private void sousuo() {
        // The WebView stays hidden until the first search; the settings and handlers below are
        // applied again on every search.
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置可以打开window
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置认可编码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //设置是否支持缩放
        mWebView.getSettings().setSupportZoom(true);

        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // zooms out to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);


        blockLoadingNetworkImage = true;

        // DefaultHandler answers bridge messages that name no registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());

        //处理文件选择和js弹窗
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            // Both longer overloads funnel here, keeping only the callback and dropping the accept
            // type and capture hints.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
            }

            // Returning true tells the WebView the app handles the alert; the page waits until
            // result.confirm runs from the dialog's button.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                //使用自定义Dialog
                new OneButtonDialog(mContext, "确定", message, new OneButtonDialog.onClick() {
                    @Override
                    public void onClickButton() {
                        result.confirm();
                    }
                }).show();
                return true;
            }
        });

        //资讯
        int user_id = RXSPTool.getInt(this, "user_id");
        // Percent is escaped first so the later escapes are not escaped again. For example, "a b%"
        // becomes "a%20b%25", whereas escaping the space first would turn its "%20" into "%2520".
        // Other characters pass through unchanged.
        mWebView.loadUrl("http://news.example/" + ("index.php/index/newss/searchlist/uid/" + user_id) + "/keywords/"
                + content.replace("%", "%25").replace(" ", "%20").replace("/", "%2F").replace("?", "%3F").replace("#", "%23"));
        // The logged URL shows the raw keyword, not the escaped form sent above.
        Log.i("TAG", "sousuo: " + "http://news.example/" + ("index.php/index/newss/searchlist/uid/" + user_id) + "/keywords/" + content);
        /**
         * 资讯
         */
        mWebView.registerHandler("js-zx_detail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                //js调用android
                //取出传递过来的值
                int user_id = RXSPTool.getInt(ZiXunSearchActivity.this, "user_id");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The page sends JSON whose "key" holds a relative path. A missing key or
                    // malformed JSON lands in the JSONException catch, and nothing opens.
                    String allurl = jsonObject.getString("key");
                    String[] split = allurl.split("/");
                    // At least four segments are needed because segments 1 and 3 are read. For
                    // example, "a/12/b/3" splits into ["a","12","b","3"], giving newid 12 and
                    // cattype 3.
                    if (split.length < 4) {
                        return;
                    }
                    Log.e("TAG", "资讯handler: " + split[1]);
                    Log.e("TAG", "handler: " + split[3]);
                    Integer newid;
                    Integer cattype;
                    try {
                        newid = Integer.valueOf(split[1]);
                        cattype = Integer.valueOf(split[3]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // A user id of 0 leaves off the "/uid/" suffix. Otherwise the suffix is
                        // appended: "a/12/b/3" with user 5 ends in "detail/a/12/b/3/uid/5".
                        if (user_id != 0) {
                            allurl = "http://news.example/" + "index.php/index/newss/detail/" + allurl + "/uid/" + user_id;
                        } else {
                            allurl = "http://news.example/" + "index.php/index/newss/detail/" + allurl;
                        }
                    } catch (Exception e) {
                        allurl = "http://news.example/" + "index.php/index/newss/detail/" + allurl;
                    }

                    // The detail screen receives the two parsed numbers and the full URL as
                    // separate extras.
                    Intent intent = new Intent(ZiXunSearchActivity.this, NewssInforActivity.class);
                    intent.putExtra("newid", newid);
                    intent.putExtra("cattype", cattype);
                    intent.putExtra("mUrl", allurl);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
    }


    @Override
    public void videosearchReturn(SearchBean searchBean) {

    }

    @Override
    public void videosearchHotReturn(SearchBean searchBean) {

    }

    @Override
    public void getsearchlog(ZiXunSearchBean ziXunSearchBean) {
        // Only code 1 counts as success; any other code leaves both lists as they were and logs
        // the code and message.
        if (ziXunSearchBean.getCode() == 1) {

            hotList.clear();
            hotList.addAll(ziXunSearchBean.getDate().getHotlist());
            hotAdapter.notifyDataSetChanged();

            logList.clear();
            logList.addAll(ziXunSearchBean.getDate().getLoglist());
            historyAdapter.notifyDataSetChanged();

        } else {
            Log.i("TAG", "getsearchlog: " + ziXunSearchBean.getCode() + ziXunSearchBean.getMsg());
        }
    }
    /**
     * Holds the upload callback handed over by the WebChromeClient's openFileChooser overloads.
     */
    ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through the generated ZiXunSearchActivity_ViewBinding, which looks views up
        // in the window's decor view. The layout must therefore be in place before this call, and
        // the @BindView fields stay null until it runs.
        ButterKnife.bind(this);
    }
}
