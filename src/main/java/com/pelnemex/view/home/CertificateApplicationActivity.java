/*
 * Collects the details of a work for a certificate application, checks them, and hands them on
 * through an agreement popup. On start the presenter loads a list into mList, which the type
 * dialog is built from; that dialog's callback fills the type text and builder. The file row opens
 * a chooser popup that leads to the image, video or audio gallery or to PickerPathActivity, and
 * onActivityResult records url, type and id from whichever returns. The next button copies the
 * form into fields and validates them, then opens the agreement popup, whose apply button packs
 * those fields into an IdentifiationUPDataBean, stores it in Constant.signatureBean and starts
 * ZPBQActivity.
 */
package com.pelnemex.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.constants.Constant;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.UnionConstract;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.IdentifiationUPDataBean;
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
import com.pelnemex.utils.CommonUtils;
import com.pelnemex.utils.GlideEngine;
import com.pelnemex.utils.StatusBarUtil;
import com.pelnemex.view.home.dialog.LeixingDialog;
import com.pelnemex.view.login.XieYiActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only unionDataReturn and getApplyZhengShu act on their results; every other UnionConstract.View
 * callback here has an empty body.
 */
public class CertificateApplicationActivity extends BaseActivity implements UnionConstract.View {


    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.proudction_name_id)
    EditText proudctionNameId;
    @BindView(R.id.proudction_jianjie_id)
    EditText proudctionJianjieId;
    @BindView(R.id.zhuquanren_id)
    EditText zhuquanrenId;
    @BindView(R.id.author_id)
    EditText authorId;
    @BindView(R.id.creation_address_id)
    EditText creationAddressId;
    @BindView(R.id.craetion_time_id)
    EditText craetionTimeId;
    @BindView(R.id.proudction_magess_id)
    EditText proudctionMagessId;
    @BindView(R.id.xiayibu_bnt_id)
    TextView xiayibuBntId;
    @BindView(R.id.jieshao_layout)
    RelativeLayout jieshaoLayout;
    @BindView(R.id.title_id)
    TextView titleId;
    @BindView(R.id.file_path_id)
    TextView filePathId;
    /**
     * Set in initView to this activity; the gallery listeners cast it back to Activity for
     * PictureSelector.
     */
    private Context mContext;
    @BindView(R.id.view_layout)
    ImageView viewLayout;
    @BindView(R.id.jieshao_text_id)
    TextView jieshaoTextId;
    @BindView(R.id.ll_cert)
    LinearLayout llCert;
    @BindView(R.id.beijing_image)
    ImageView beijingImage;
    @BindView(R.id.proudction_type_id)
    TextView proudctionTypeId;


    private String inType;//issue_video视频发布 issue_audio音频发布 issue_image影像发布
    /**
     * Only unionDataReturn adds to it, and nothing clears it, so each successful response is
     * appended after the earlier ones.
     */
    private List<UnionBean.DataBean> mList = new ArrayList<>();
    /**
     * Built on the first tap of the type arrow with mList and a callback, then reused on later
     * taps.
     */
    private LeixingDialog leixingDialog;
    /**
     * These are filled on the next-button tap, or in onActivityResult for url, type and id, and
     * are read later by the agreement popup's apply button.
     */
    private String title, introduction, typeids, owner, author_name, address, cz_times, newsname, ms, cover, url,id;

    @Override
    protected int getLayout() {
        return R.layout.activity_certificate_application;
    }

    @Override
    protected void initView() {
        // mContext must be set here, before any click, because the chooser listeners cast it to
        // Activity.
        StatusBarUtil.clearflags(this);
        mContext=this;
        // Read once; a null or unknown value leaves all four rows of the file chooser visible.
        inType = getIntent().getStringExtra("inType");
    }

    @Override
    protected void initData() {
            ((UnionPersenter)(persenter)).getunionData("2");
    }

    @OnClick({R.id.close_image, R.id.iv_xiala,R.id.iv_path,R.id.xiayibu_bnt_id})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.iv_xiala:
                initpopup();
                break;
            case R.id.iv_path:
                // Hides the keyboard from the form before the chooser slides up from the bottom of
                // llCert.
                CommonUtils.hideSoftInput(mContext, llCert);
                initChooseFile();
                break;
            case R.id.xiayibu_bnt_id:
                // Every field is copied at tap time, so edits made after the agreement popup opens
                // are only picked up if next is tapped again.
                title = proudctionNameId.getText().toString().trim();//名称
                introduction = proudctionJianjieId.getText().toString().trim();//简介
                typeids = proudctionTypeId.getText().toString().trim();
                owner = zhuquanrenId.getText().toString().trim();
                author_name = authorId.getText().toString().trim();
                address = creationAddressId.getText().toString().trim();
                cz_times = craetionTimeId.getText().toString().trim();//时间
                newsname = filePathId.getText().toString().trim();//文件路径
                ms = proudctionMagessId.getText().toString().trim();//摘要
                // Checks run in this order and stop at the first failure. If both name and
                // introduction are empty, only the name message is shown.
                if (TextUtils.isEmpty(title)) {
                    toast("请填写作品名称");
                    return;
                }
                if (TextUtils.isEmpty(introduction)) {
                    toast("请填写作品简介");
                    return;
                }
                // The type counts as unset while it shows "请选择" or is empty; the file only while
                // it shows "请选择".
                if (typeids.equals("请选择") || TextUtils.isEmpty(typeids)) {
                    toast("请填写作品类型");
                    return;
                }
                if (TextUtils.isEmpty(owner)) {
                    toast("请填写著权人");
                    return;
                }
                if (TextUtils.isEmpty(author_name)) {
                    toast("请填写作者");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    toast("请填写创作地点");
                    return;
                }
                if (TextUtils.isEmpty(cz_times)) {
                    toast("请填写创作时间");
                    return;
                }
                if ("请选择".equals(newsname)) {
                    toast("请填写文件路径");
                    return;
                }
                if (TextUtils.isEmpty(ms)) {
                    toast("请填写作品摘要");
                    return;
                }
                // Reached only when every check passes; the actual handoff waits for the agreement
                // popup's apply button.
                choosePop();
                break;
        }
    }

    private void choosePop() {
        initxieyi();//用户协议
    }

/**
 * Shows a bottom popup of up to four source rows, filtered by inType, and each row starts its own
 * picker and then closes the popup.
 */
private void initChooseFile() {
    final View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_file, null);
    final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // With a background drawable and focus, a touch outside the popup or the back key dismisses
    // it, which runs the listener below.
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    popupWindow.setFocusable(true);
    // Dims the whole activity window while the chooser is open; the dismiss listener puts the
    // alpha back to 1.
    backgroundAlpha(0.5f);
    popupWindow.showAtLocation(llCert, Gravity.BOTTOM, 0, 0);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            popupWindow.dismiss();
        }
    });
    LinearLayout chooseImageLin = (LinearLayout) view.findViewById(R.id.chooseImageLin);
    LinearLayout chooseVideoLin = (LinearLayout) view.findViewById(R.id.chooseVideoLin);
    LinearLayout chooseAudioLin = (LinearLayout) view.findViewById(R.id.chooseAudioLin);
    LinearLayout chooseWorksLin = (LinearLayout) view.findViewById(R.id.chooseWorksLin);
    // For example, inType "issue_audio" hides the image, video and works rows and leaves only the
    // audio row.
    if (!TextUtils.isEmpty(inType)) {
        switch (inType) {
            case "issue_image":
                chooseVideoLin.setVisibility(View.GONE);
                chooseAudioLin.setVisibility(View.GONE);
                chooseWorksLin.setVisibility(View.GONE);
                break;
            case "issue_audio":
                chooseVideoLin.setVisibility(View.GONE);
                chooseImageLin.setVisibility(View.GONE);
                chooseWorksLin.setVisibility(View.GONE);
                break;
            case "issue_video":
                chooseImageLin.setVisibility(View.GONE);
                chooseAudioLin.setVisibility(View.GONE);
                chooseWorksLin.setVisibility(View.GONE);
                break;
        }
    }
    // Used only by the works row, which sends PickerPathActivity an int extra named inType.
    final Intent intent = new Intent(this, PickerPathActivity.class);
    chooseImageLin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens a single-image gallery with no camera, crops and compresses at quality 90, and
            // answers with request code 1.
            PictureSelector.create((Activity) mContext)

                    .openGallery(PictureMimeType.ofImage())

                    .imageEngine(GlideEngine.createGlideEngine())

                    .maxSelectNum(1)

                    .imageSpanCount(4)

                    .selectionMode(PictureConfig.SINGLE)

                    .isPreviewImage(true)

                    .isCamera(false)

                    .isZoomAnim(true)

                    .isEnableCrop(true)

                    .isCompress(true)

                    .compressQuality(90)

                    .rotateEnabled(false)

                    .forResult(1);

            // The request code is the type the pick gives: image "1", audio "2", video "3". It is
            // set only when a file comes back, so cancelling the gallery keeps the earlier pick.
            popupWindow.dismiss();
        }
    });

    chooseVideoLin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens a single-video gallery compressed at quality 5 and answers with request code
            // 3, which onActivityResult turns into type "3".
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofVideo())

                    .imageEngine(GlideEngine.createGlideEngine())

                    .maxSelectNum(1)

                    .imageSpanCount(4)

                    .isCompress(true)

                    .compressQuality(5)

                    .selectionMode(PictureConfig.SINGLE)

                    .forResult(3);
            popupWindow.dismiss();
        }
    });

    chooseAudioLin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens a single-audio gallery with no camera and answers with request code 2.
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofAudio())

                    .imageEngine(GlideEngine.createGlideEngine())

                    .maxSelectNum(1)

                    .imageSpanCount(4)

                    .selectionMode(PictureConfig.SINGLE)

                    .previewImage(true)

                    .isCamera(false)

                    .forResult(2);
            popupWindow.dismiss();
        }
    });

    chooseWorksLin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intent.putExtra("inType", 1);
            // Request code 0; onActivityResult only accepts the answer when the result code is
            // 200, not RESULT_OK.
            startActivityForResult(intent, 0);
            popupWindow.dismiss();
        }
    });

}
/**
 * Sent as zp_type. The galleries set it to "1", "2" or "3", and the works picker sets it to the
 * string it returns.
 */
private String type;
    /**
     * Changes the alpha of the activity's own window attributes, so the whole screen behind the
     * popup fades. FLAG_BLUR_BEHIND is added on every call and is never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);

    }

    /**
     * Assigned only in the type dialog callback; the apply button sends its text as typeids, while
     * the type view shows the StringBuffer given in the same callback.
     */
    private StringBuilder builder;

    private void initpopup() {
        if (leixingDialog == null) {
            leixingDialog = new LeixingDialog(mContext, mList, new LeixingDialog.myDialogshowCallBack() {
                @Override
                public void callBack(StringBuilder stringBuilder, final StringBuffer stringBuffer) {
                    // The callback's two strings serve different ends: the StringBuffer is shown
                    // to the user, and the StringBuilder is kept in builder for sending.
                    proudctionTypeId.setText(stringBuffer.toString());
                    proudctionTypeId.setTextColor(Color.BLACK);
                    builder = stringBuilder;
                }
            });
        }
        leixingDialog.show();
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }


    });

    /**
     * A code of 1 means success, and the returned list is appended to mList; any other code is
     * only logged.
     */
    @Override
    public void unionDataReturn(UnionBean unionBean) {
        int code = unionBean.getCode();
        if (code == 1) {
            List<UnionBean.DataBean> data = unionBean.getData();
            // The dialog is built with mList itself, so data appended here after the dialog exists
            // is added to that same list object.
            mList.addAll(data);
            Log.e("TAG", "工会数据请求成功" + data);
        } else {
            Log.e("TAG", "工会数据请求失败");
        }
    }

    @Override
    public void mineinfoReturn(MineBean mineBean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean renZhengBean) {

    }

    @Override
    public void getVideo(VideoListBean videoListBean) {

    }

    @Override
    public void getGonghui(RestultBean restultBean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean zsManageListBean) {

    }

    @Override
    public void getyearList(YearsBean yearsBean) {

    }

    @Override
    public void getVlog(VlogListBean vlogListBean) {

    }

    @Override
    public void getArtic(ArticListBean articListBean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean dataBean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bqzpListBean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean detailsBean) {

    }

    @Override
    public void getsellList(SellListBean sellListBean) {

    }

    @Override
    public void getapplySell(RestultBean restultBean) {

    }

    @Override
    public void getupBackground(RestultBean restultBean) {

    }

    @Override
    public void getUpdateZs(RestultBean restultBean) {

    }

    /**
     * Only a code other than 1 produces a toast of the server message; a success result does
     * nothing here.
     */
    @Override
    public void getApplyZhengShu(ShenQingZSBean shenQingZSBean) {
        int code = shenQingZSBean.getCode();
        if (code != 1) {
            toast(shenQingZSBean.getMsg());
        }
    }

    @Override
    public void getpriceList(PriceBean priceBean) {

    }

    private File originalFile;


    /**
     * Two kinds of result arrive here: the works picker under request code 0, and the three
     * galleries under codes 1 to 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Works picker result. It replaces type and id with the values the picker returns, and
        // clears url, so the work is sent by its id and not an earlier picked file.
        if (requestCode == 0 && resultCode == 200) {
            Log.i("TAG", "onActivityResult: 1111");
            type = data.getStringExtra("type");
            id = data.getStringExtra("id");
            url = null;
            String name = data.getStringExtra("name");
            filePathId.setText(name);
            filePathId.setTextColor(Color.BLACK);
        } else if (requestCode >= 1 && requestCode <= 3 && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            Log.i("BOBO", "onActivityResult: size=" + list.size());
            // An empty selection list also leaves url, type and the shown file name unchanged.
            if (list.size() > 0) {
                // For example, an image picked through request code 1 shows its file name, stores
                // its local path in url and sets type to "1".
                filePathId.setText(list.get(0).getFileName());
                url = list.get(0).getPath();
                type = String.valueOf(requestCode);
            }
        }
    }

    /**
     * A field, so its value lasts across repeated openings of the agreement popup. Each new popup
     * shows its checkbox image in this state.
     */
    private boolean check = false;
    /**
     * 用户协议弹出
     * */
    private void initxieyi() {
        // Builds a new full-screen popup on every call; the checkbox state comes from the check
        // field and not from the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.xieyi_pop_item, null);
        final PopupWindow popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow1.setBackgroundDrawable(new ColorDrawable());
        popupWindow1.setFocusable(true);
        popupWindow1.showAtLocation(llCert, Gravity.CENTER, 0, 0);
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow1.dismiss();
            }
        });
        final Button xieyi_apply = (Button) view.findViewById(R.id.xieyi_apply);
        ImageView cha_iv = (ImageView) view.findViewById(R.id.cha_iv);
        TextView tv_user_xieyi = (TextView) view.findViewById(R.id.tv_user_xieyi);
        final ImageView iv_xieyi_checked = (ImageView) view.findViewById(R.id.iv_xieyi_checked);
        // Shows the checkbox as it was left the last time the popup was open.
        iv_xieyi_checked.setSelected(check);
        WebView web_xieyi = (WebView) view.findViewById(R.id.web_xieyi);
        web_xieyi.loadUrl("http://app.example/index/index/cert_xy");
        // Loads each followed link in this WebView itself and returns true, so links stay inside
        // the popup instead of opening elsewhere.
        web_xieyi.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Opens the same agreement page full screen in XieYiActivity, with a title extra.
        tv_user_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertificateApplicationActivity.this, XieYiActivity.class);
                intent.putExtra("url", "http://app.example/index/index/cert_xy");
                intent.putExtra("title", "证书协议");
                startActivity(intent);
            }
        });

        // Flips check and the image's selected state together, so the field and the picture always
        // match.
        iv_xieyi_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(!check){
                   check = true;
                   iv_xieyi_checked.setSelected(true);
               }else{
                   check = false;
                   iv_xieyi_checked.setSelected(false);
               }
            }
        });
        // Does nothing but show a toast until the box is checked. Once checked, it sends the
        // values captured at the last next-button tap and the latest picker results.
        xieyi_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check) {
                    Log.d("BOBO", "传值之前: "+url);
                    IdentifiationUPDataBean bean=new IdentifiationUPDataBean();
                    bean.setTitle(title);
                    bean.setIntroduction(introduction);
                    // typeids comes from builder, which is set only by the type dialog callback,
                    // and not from the text shown in the type view.
                    bean.setTypeids(builder.toString());
                    bean.setOwner(owner);
                    bean.setAuthor_name(author_name);
                    bean.setAddress(address);
                    bean.setCz_times(cz_times);
                    bean.setMs(ms);
                    bean.setCover(cover);
                    bean.setUrl(url);
                    bean.setZp_type(type);
                    bean.setId(id);
                    // The bean is handed over through this static field; the Intent that starts
                    // ZPBQActivity carries no extras, and this activity stays open behind it.
                    Constant.signatureBean=bean;
                    Intent intent = new Intent(CertificateApplicationActivity.this, ZPBQActivity.class);
                    startActivity(intent);
                    popupWindow1.dismiss();
                } else {
                    toast("请勾选同意用户协议");

                }
            }
        });
        // Closing through the cross keeps the check state for the next time the popup opens.
        cha_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow1.dismiss();
            }
        });
    }
}
