/*
 * Shows one work's details, lets the user enter a selling price, and submits a sell application
 * once the user accepts the service agreement. The work's id comes from the launching intent, and
 * the details request goes through UnionPersenter. The reply arrives in getbqzpDetails, and initSj
 * copies it into the views and keeps typeids. Pressing next reads the displayed texts into fields,
 * then initxieyi shows the agreement popup. Its apply button sends getapplySell with those fields.
 * The reply arrives in the matching callback, which dismisses the loading dialog created just
 * before the request.
 */
package com.pelnemex.view.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pelnemex.utils.loadDialogUtils;
import com.pelnemex.view.login.XieYiActivity;

/**
 * Only getbqzpDetails and getapplySell react to replies from the UnionConstract presenter; every
 * other callback is left empty.
 */
public class MySellActivity extends BaseActivity implements UnionConstract.View {
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.production_name_id)
    TextView productionNameId;
    @BindView(R.id.proudction_jianjie_id)
    TextView proudctionJianjieId;
    @BindView(R.id.proudction_type_id)
    TextView proudctionTypeId;
    @BindView(R.id.zhuquanren_id)
    TextView zhuquanrenId;
    @BindView(R.id.author_id)
    TextView authorId;
    @BindView(R.id.creation_address_id)
    TextView creationAddressId;
    @BindView(R.id.craetion_time_id)
    TextView craetionTimeId;
    @BindView(R.id.indate_id)
    TextView indateId;
    @BindView(R.id.proudction_magess_id)
    TextView proudctionMagessId;
    @BindView(R.id.sell_money_id)
    EditText sellMoneyId;
    @BindView(R.id.xiayibu_bnt_id)
    TextView xiayibuBntId;

    /**
     * Work id taken from the intent extra "id"; it is sent unchanged in both the details and the
     * sell requests, so a missing extra means null is sent.
     */
    private String id;
    /**
     * Created in the apply listener right before the sell request, and dismissed first thing in
     * getapplySell, so that callback relies on the apply listener having run.
     */
    private Dialog loadingDialog;
    /**
     * Fields from here to sellmoney hold a snapshot of the on-screen texts taken when next is
     * pressed, so the request carries whatever the views show at that moment.
     */
    private String title;//作品名
    private String introduction;//介绍
    private String owner;
    private String author_name;
    private String address;
    private String cz_times;
    private String ms;
    private String indate;
    private String sellmoney;
    /**
     * Not shown on screen; it is set only by initSj, so it stays null until a details reply with
     * code 1 has arrived.
     */
    private String typeids;
    /**
     * Agreement tick state kept on the activity, so it survives closing and reopening the popup;
     * initxieyi restores the icon from it.
     */
    private boolean check = false;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_sell;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        ((UnionPersenter)persenter).getbqzpDetails(RXSPTool.getString(this,"token"),id);
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((UnionPersenter)persenter).getbqzpDetails(RXSPTool.getString(this,"token"),id);
    }

    /**
     * Bound through MySellActivity_ViewBinding, which routes clicks on both views here through a
     * debouncing listener.
     */
    @OnClick({R.id.close_image, R.id.xiayibu_bnt_id})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.close_image:
                finish();
                break;
            case R.id.xiayibu_bnt_id:
                // Values are read back from the views rather than from the details bean, so they
                // match exactly what the user sees, including the price typed into the EditText.
                title = productionNameId.getText().toString().trim();
                introduction = proudctionJianjieId.getText().toString().trim();
                owner = zhuquanrenId.getText().toString().trim();
                author_name = authorId.getText().toString().trim();
                address = creationAddressId.getText().toString().trim();
                cz_times = craetionTimeId.getText().toString().trim();
                ms = proudctionMagessId.getText().toString().trim();
                indate = indateId.getText().toString().trim();
                sellmoney = sellMoneyId.getText().toString().trim();
                // Only the price is checked; trimming means a price of spaces alone counts as
                // empty, shows a toast and does not open the popup.
                if (TextUtils.isEmpty(sellmoney)){
                    toast("请填写出售价位");
                }else {
                    initxieyi();
                }
                break;
        }
    }

    private void initxieyi(){
        // Full-screen popup; being focusable lets it take touch and key focus, and the empty
        // ColorDrawable background is what PopupWindow needs to close on outside touches and the
        // back key.
        View inflate = LayoutInflater.from(this).inflate(R.layout.xieyi_pop_item, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(xiayibuBntId, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        Button xieyi_apply = inflate.findViewById(R.id.xieyi_apply);
        ImageView cha_iv = inflate.findViewById(R.id.cha_iv);
        TextView tv_user_xieyi = inflate.findViewById(R.id.tv_user_xieyi);
        ImageView ivcheck = inflate.findViewById(R.id.iv_xieyi_checked);
        // Syncs the icon with check, which may already be true from an earlier popup.
        ivcheck.setSelected(check);

        WebView web_xieyi = inflate.findViewById(R.id.web_xieyi);
        web_xieyi.loadUrl("http://agreement.example/index/index/xieyi");

        // Returning true after loading the URL in the same view keeps followed links inside this
        // WebView instead of handing them to another app.
        web_xieyi.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Opens the same agreement page full screen in XieYiActivity, passing url and title
        // extras.
        tv_user_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySellActivity.this, XieYiActivity.class);
                intent.putExtra("url","http://agreement.example/index/index/xieyi");
                intent.putExtra("title","服务协议");
                startActivity(intent);
            }
        });

        // Flips check and the icon's selected state together, so the two always agree.
        ivcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!check){
                    ivcheck.setSelected(true);
                    check = true;
                }else {
                    check = false;
                    ivcheck.setSelected(false);
                }
            }
        });

        // Submits only when the agreement is ticked, using the snapshot taken in onclick plus
        // typeids from initSj. The popup closes at once, and the result comes back later in
        // getapplySell.
        xieyi_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check){
                    loadingDialog = loadDialogUtils.createLoadingDialog(MySellActivity.this,"请稍等...");
                    ((UnionPersenter)persenter).getapplySell(RXSPTool.getString(MySellActivity.this,"token"),id
                            ,title,introduction,typeids,owner,author_name,address,cz_times,ms,sellmoney);
                    popupWindow.dismiss();
                }else {
                    toast("请勾选同意用户协议");
                }
            }
        });

        // Closes without submitting; check keeps its value for the next popup.
        cha_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds a full-screen popup whose confirm button opens ContractDetailsActivity, shown with a
     * 100 by 100 offset.
     */
    private void initPopuwind(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.popuwind_item_layout, null);
        TextView ok_xieyi_bntId = inflate.findViewById(R.id.ok_xieyi_bntId);
        ok_xieyi_bntId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySellActivity.this, ContractDetailsActivity.class);
                startActivity(intent);
            }
        });
        PopupWindow popupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(inflate,100,100,Gravity.BOTTOM);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void unionDataReturn(UnionBean unionBean) {

    }

    @Override
    public void mineinfoReturn(MineBean mineBean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getVlog(VlogListBean bean) {

    }

    @Override
    public void getVideo(VideoListBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getArtic(ArticListBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {
        // Code 1 counts as success; any other code is only logged, and the views keep their layout
        // defaults.
        if (bean.getCode() == 1){
            initSj(bean.getData());
        }else {
            Log.i("TAG", "getbqzpDetails: "+bean.getCode()+bean.getMsg());
        }
    }

    /**
     * The type shows only the first entry of typelist, and an empty list leaves that text
     * unchanged. The validity period is start and end joined by 至, so start A and end B display as
     * "A至B".
     */
    private void initSj(BQZPDetailsBean.DataBean bean) {
        productionNameId.setText(bean.getTitle());
        if (bean.getTypelist().size()!=0){
            proudctionTypeId.setText(bean.getTypelist().get(0).getName());
        }
        proudctionJianjieId.setText(bean.getIntroduction());
        zhuquanrenId.setText(bean.getOwner());
        authorId.setText(bean.getAuthor_name());
        creationAddressId.setText(bean.getAddress());
        craetionTimeId.setText(bean.getCz_times());
        proudctionMagessId.setText(bean.getMs());
        indateId.setText(bean.getStarttime()+"至"+bean.getEndtime());
        // Saved for the sell request, since no view shows it.
        typeids = bean.getTypeids();
        Log.i("TAG", "initSj: "+bean.getTypeids());
    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void getapplySell(RestultBean bean) {
        // Dismissed before checking the code, so the spinner closes on both outcomes. On code 1
        // the server message is toasted and the screen closes; otherwise it is only logged and the
        // user can retry.
        loadingDialog.dismiss();
        if (bean.getCode() == 1){
            toast(bean.getMsg());
            finish();
        }else {
            Log.i("TAG", "getapplySell: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }
}
