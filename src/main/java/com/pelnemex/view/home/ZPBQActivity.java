/*
 * Lets the user pick a year option and submit the work held in the shared Constant.signatureBean
 * as a certificate application. initView wires two switches to the is_preservation and
 * is_encryption flags, and initData asks ChanQuanPersenter for year options. getSel_yearmoeny
 * fills mList, which the year popup shows; a tap writes that year and price into tvYear and
 * tvPrice. Submitting reads those texts back and checks flags and term. It then calls getApplyZs
 * when the bean has no url, or encodes the file on a worker thread and calls getApplyZsUp. A
 * successful getApplyZhengShu reply opens PayActivity.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.constants.Constant;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.transaction.ChanQuanConstract;
import com.pelnemex.model.bean.ChanQuanBean;
import com.pelnemex.model.bean.DiscoverBannerBean;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.QuanBaoBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.TypeBean;
import com.pelnemex.model.bean.YearMoenyBean;
import com.pelnemex.model.bean.ZWGGBean;
import com.pelnemex.model.bean.transactiontjListsBean;
import com.pelnemex.persenter.transaction.ChanQuanPersenter;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.view.home.adapter.YearMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ZPBQActivity extends BaseActivity implements ChanQuanConstract.View {

    /**
     * Filled by ButterKnife.bind in onCreate through ZPBQActivity_ViewBinding; null before that
     * call.
     */
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_layout)
    TextView titleLayout;
    @BindView(R.id.btn_switch1)
    SwitchButton btnSwitch1;
    @BindView(R.id.btn_switch2)
    SwitchButton btnSwitch2;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.ll_year)
    LinearLayout llYear;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shenqing)
    TextView tvShenqing;
    @BindView(R.id.rl_y)
    RelativeLayout rlY;
    private Bundle bundle;

    /**
     * Year and price options from the server; filled in place by getSel_yearmoeny and read by
     * position in the popup's click handler.
     */
    private List<YearMoenyBean.DataBean> mList = new ArrayList<>();
    private YearMoneyAdapter yearMoneyAdapter;

    /**
     * Sent to the server as "1" or "0"; they start at "1" and change only when a switch fires its
     * checked-change listener.
     */
    private String is_preservation = "1";
    private String is_encryption = "1";

    @Override
    protected void initView() {
        Log.i("BOBO", "initView: " + Constant.signatureBean.getUrl());
        titleLayout.setText("保全作品");
        // Created before any data arrives, with the same list that getSel_yearmoeny later fills;
        // initpop attaches it to each new popup's RecyclerView.
        yearMoneyAdapter = new YearMoneyAdapter(this, mList);
        btnSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_preservation = "1";
                } else {
                    is_preservation = "0";
                }
            }
        });
        btnSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_encryption = "1";
                } else {
                    is_encryption = "0";
                }
            }
        });
    }

    /**
     * Handles the three views wired in ZPBQActivity_ViewBinding, dispatching on the clicked view's
     * id.
     */
    @OnClick({R.id.back_layout, R.id.ll_year,R.id.tv_shenqing})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_year:
                initpop();
                break;
            case R.id.tv_shenqing:


                // The submission reuses the texts the popup wrote rather than keeping the
                // selection in separate fields.
                String moneys = tvPrice.getText().toString().trim();
                String year = tvYear.getText().toString().trim();

                // Everything below reads the shared bean, so a missing bean stops the submission
                // with a toast before any request.
                if (Constant.signatureBean == null){
                    toast("数据错误");
                    return;
                }

                // Both flags must be "1" to continue, so the requests below always send "1" for
                // each.
                if (!"1".equals(is_encryption) || !"1".equals(is_preservation)) {
                    toast("请勾选保全作品和信息加密！");
                    return;
                }
                // Rejects an empty price or a year text of "0年".
                if (TextUtils.isEmpty(moneys) || year.equals("0年")) {
                    toast("请选择年限");
                    return;
                }

                // With no url there is no file to upload, so the work is sent with its id; with a
                // url the file content and a cover are sent instead, and the id is not passed.
                if (TextUtils.isEmpty(Constant.signatureBean.getUrl())) {
                    ((ChanQuanPersenter) persenter).getApplyZs(RXSPTool.getString(ZPBQActivity.this, "token"),
                            Constant.signatureBean.getTitle(), Constant.signatureBean.getIntroduction(),
                            Constant.signatureBean.getTypeids(), Constant.signatureBean.getOwner(),
                            Constant.signatureBean.getAuthor_name(), Constant.signatureBean.getAddress(),
                            Constant.signatureBean.getCz_times(), Constant.signatureBean.getId(),
                            Constant.signatureBean.getMs(), Constant.signatureBean.getZp_type(),
                            is_preservation, is_encryption, year, moneys);
                }else {
                    Log.i("BOBO", "onclick: "+Constant.signatureBean.getUrl());
                    // 安卓10 以上 进行单独的处理
                    String mPath = Constant.signatureBean.getUrl();
                    // On API 29 and above the stored url is parsed as a content Uri and resolved
                    // to a file path; below that it is used as a path directly.
                    if (Build.VERSION.SDK_INT > 28) {
                        mPath = BitmapUtils.getRealPathFromURI(ZPBQActivity.this, Uri.parse(Constant.signatureBean.getUrl()));
                    }
                    // For zp_type "3" the first video frame becomes the cover; this runs
                    // synchronously before the thread starts, so the cover is already on the bean
                    // when the thread reads getCover.
                    if (Constant.signatureBean.getZp_type().equals("3")){
                        getFirstframe(mPath);
                    }
                    // mPath is reassigned above, so a final copy is taken for the anonymous Thread
                    // to capture.
                    final String path = mPath;
                    // The file is read and encoded off the UI thread, and the request is sent
                    // from there.
                    new Thread() {
                        @Override
                        public void run() {
                            String url = null;
                            // For zp_type "1" the file is decoded through BitmapUtils with bounds
                            // 400 by 400 and the bitmap is Base64-encoded; any other type has the
                            // file itself Base64-encoded.
                            if (Constant.signatureBean.getZp_type().equals("1")){
                                Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(path, 400, 400);
                                // 将 bitmap 转为 Base64 字符串
                                url = BitmapUtils.bitmapToBase64(bitmap);
                            }else {
                                Log.i("BOBO", "视频路径: "+path);
                                url =  BitmapUtils.fileBase64(path);
                            }
                            Log.i("BOBO", "上传的数据: "+Constant.signatureBean.getCover());
                            ((ChanQuanPersenter) persenter).getApplyZsUp(RXSPTool.getString(ZPBQActivity.this, "token"),
                                    Constant.signatureBean.getTitle(), Constant.signatureBean.getIntroduction(),
                                    Constant.signatureBean.getTypeids(), Constant.signatureBean.getOwner(),
                                    Constant.signatureBean.getAuthor_name(), Constant.signatureBean.getAddress(),
                                    Constant.signatureBean.getCz_times(), Constant.signatureBean.getMs(),
                                    Constant.signatureBean.getCover(), url, Constant.signatureBean.getZp_type(),
                                    is_preservation, is_encryption, year, moneys);
                        }
                    }.start();
                }



                break;
        }
    }

    /**
     * Builds a new popup on every call: 150 pixels wide, height wrapping the list, shown 10 pixels
     * below llYear. The activity window is dimmed to alpha 0.5 while it shows and restored to 1.0
     * in the dismiss listener, which runs after a selection as well as any other dismissal.
     */
    private void initpop() {
        View view = LayoutInflater.from(this).inflate(R.layout.year_pop_item, null);
        PopupWindow popupWindow = new PopupWindow(view, 150, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        //设置层级变暗
        backgroundAlpha(0.5f);
        popupWindow.showAsDropDown(llYear, 0, 10, Gravity.CENTER);
        //设置消失的监听事件

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_year);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(yearMoneyAdapter);
        // The listener is replaced on each call so a tap dismisses the popup now showing; for
        // example, an option with year 3 and money 100 writes "100" to tvPrice and "3年" to tvYear.
        yearMoneyAdapter.setOnClick(new YearMoneyAdapter.OnClick() {
            @Override
            public void onclick(int position) {
                tvPrice.setText(mList.get(position).getMoney()+"");
                tvYear.setText(mList.get(position).getYear()+"年");
                popupWindow.dismiss();
            }
        });


    }

    //改变背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to this activity's whole window; the blur flag is added again on every
        // call.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        attributes.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void initData() {
        ((ChanQuanPersenter) persenter).getSel_yearmoney();
    }

    @Override
    protected IPersenter initPersenter() {
        // onclick and initData cast persenter to ChanQuanPersenter, so this must return that type.
        return new ChanQuanPersenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bqzp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; they stay unset until this returns.
        ButterKnife.bind(this);
    }

    /**
     * This and the other empty callbacks belong to ChanQuanConstract.View but have no use on this
     * screen.
     */
    @Override
    public void getChanQuanData(ChanQuanBean chanQuanBean) {

    }

    @Override
    public void getQuanBaodata(QuanBaoBean quanBaoBean) {

    }

    @Override
    public void getCqNotice(ZWGGBean zwggBean) {

    }

    @Override
    public void getBannerData(DiscoverBannerBean bean) {

    }

    @Override
    public void getDiscoveFenleiList(FenleiMoreBean bean) {

    }

    @Override
    public void getSel_yearmoeny(YearMoenyBean bean) {
        // Only code 1 replaces the options; any other reply keeps the previous ones. The list is
        // cleared and refilled rather than reassigned, so the adapter and the popup's click
        // handler keep reading the same object.
        if (bean.getCode() == 1) {
            mList.clear();
            mList.addAll(bean.getData());
            yearMoneyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {
        // Code 1 hands the returned money and order_code to PayActivity, with inType naming this
        // screen as the caller; any other code shows the server's message.
        if (bean.getCode() == 1) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("money", bean.getData().getMoney());
            intent.putExtra("order_code", bean.getData().getOrder_code());
            intent.putExtra("inType","ZPBQActivity");
            startActivity(intent);

        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getTransactiontjLists(transactiontjListsBean transactiontjListsBean) {

    }


    @Override
    public void getTypeList(TypeBean bean) {

    }



    //获取视频 第一帧
    @SneakyThrows
    private void  getFirstframe(String path){
        // Stores the frame at time 0 of the video at path as a Base64 cover on the shared bean. An
        // empty path only shows a toast and leaves the cover unchanged. The retriever is released
        // on both the early return and the finally block, and @SneakyThrows lets checked
        // exceptions from setDataSource pass up without a throws clause.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        if (TextUtils.isEmpty(path)){
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            media.release();
            return;
        }
        try {
            media.setDataSource(path);

            // getFrameAtTime takes microseconds, so 0 asks for the frame at the very start.
            Bitmap bitmap = media.getFrameAtTime(0);
            toast((bitmap == null) + "");
            Constant.signatureBean.setCover(BitmapUtils.bitmapToBase64(bitmap));
        } finally {
            media.release();
        }

    }
}
