/*
 * A form that collects the details of a work and sends them in one update request through
 * UnionPersenter. Category options come from the presenter into mList and are picked in a popup;
 * its confirm button builds the id string in builder and fills the type view. The file comes from
 * PickerPathActivity, whose result sets type, id and the shown name. The submit button checks ten
 * fields in order, shows a loading dialog and calls getUpdateZs, and the matching callback
 * dismisses the dialog and closes the form on success. The other UnionConstract.View callbacks are
 * empty here.
 */
package com.pelnemex.view.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pelnemex.view.mine.adapter.ApproveUnionAdapter;

import java.util.ArrayList;
import java.util.List;

public class CertificateAgainActivity extends BaseActivity implements UnionConstract.View {

    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.proudction_name_id)
    EditText proudctionNameId;
    @BindView(R.id.proudction_jianjie_id)
    EditText proudctionJianjieId;
    @BindView(R.id.proudction_type_id)
    TextView proudctionTypeId;
    @BindView(R.id.zhuquanren_id)
    EditText zhuquanrenId;
    @BindView(R.id.author_id)
    EditText authorId;
    @BindView(R.id.creation_address_id)
    EditText creationAddressId;
    @BindView(R.id.craetion_time_id)
    EditText craetionTimeId;
    @BindView(R.id.file_path_id)
    TextView filePathId;
    @BindView(R.id.proudction_magess_id)
    EditText proudctionMagessId;
    @BindView(R.id.proudction_reason_id)
    EditText proudctionReasonId;
    @BindView(R.id.xiayibu_bnt_id)
    TextView xiayibuBntId;
    @BindView(R.id.iv_path)
    ImageView ivPath;
    @BindView(R.id.jieshao_layout)
    RelativeLayout jieshaoLayout;
    @BindView(R.id.ll_cert)
    LinearLayout llCert;
    /**
     * Created just before the update request and dismissed in getUpdateZs, so it exists only while
     * a submission is pending.
     */
    private Dialog loadingDialog;
    private ApproveUnionAdapter approveUnionAdapter;
    /**
     * Category options shown in the type popup. Each entry carries its own selection flag, which
     * the confirm button reads.
     */
    private List<UnionBean.DataBean> mList = new ArrayList<>();
    /**
     * Comma-terminated ids of the categories chosen in the type popup, sent as one argument of the
     * update request. It stays null until that popup's confirm button is pressed.
     */
    private StringBuilder builder;
    /**
     * type and id are set only from the file picker's result, and they are passed to the request
     * unchanged.
     */
    private String type;
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.activity_certificate_again;
    }

    @Override
    protected void initView() {
        // The adapter is built here but attached only when the type popup is inflated. It has no
        // rows until unionDataReturn fills mList.
        approveUnionAdapter = new ApproveUnionAdapter(this, mList);

    }

    /**
     * Asks for the category options once. The answer arrives in unionDataReturn.
     */
    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getunionData("2");
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @OnClick({R.id.close_image, R.id.iv_xiala, R.id.xiayibu_bnt_id, R.id.iv_path})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.iv_xiala:
                initpopup();
                break;
            case R.id.iv_path:
                initpath();
                break;
            case R.id.xiayibu_bnt_id:
                // Every text is trimmed, so a field that holds only spaces counts as empty in the
                // checks below.
                String namestr = proudctionNameId.getText().toString().trim();
                String jianjiestr = proudctionJianjieId.getText().toString().trim();
                String typestr = proudctionTypeId.getText().toString().trim();
                String zhuquanstr = zhuquanrenId.getText().toString().trim();
                String authorstr = authorId.getText().toString().trim();
                String addressstr = creationAddressId.getText().toString().trim();
                String crateStr = craetionTimeId.getText().toString().trim();
                String pathstr = filePathId.getText().toString().trim();
                String IdeaStr = proudctionMagessId.getText().toString().trim();
                String reasonStr = proudctionReasonId.getText().toString().trim();
                // The checks run in form order, and each one stops at the first gap with a toast
                // that names it. For example, a filled name with an empty introduction reports
                // only the introduction and sends nothing.
                if (TextUtils.isEmpty(namestr)) {
                    toast("请填写作品名称");
                    return;
                }
                if (TextUtils.isEmpty(jianjiestr)) {
                    toast("请填写作品简介");
                    return;
                }
                // The type and path views are compared with the literal "请选择". The type view also
                // counts as unfilled when it is empty; the path view only while it shows that text.
                if (typestr.equals("请选择") || TextUtils.isEmpty(typestr)) {
                    toast("请填写作品类型");
                    return;
                }
                if (TextUtils.isEmpty(zhuquanstr)) {
                    toast("请填写著权人");
                    return;
                }

                if (TextUtils.isEmpty(authorstr)) {
                    toast("请填写作者");
                    return;
                }
                if (TextUtils.isEmpty(addressstr)) {
                    toast("请填写创作地点");
                    return;
                }
                if (TextUtils.isEmpty(crateStr)) {
                    toast("请填写创作时间");
                    return;
                }
                if (pathstr.equals("请选择")) {
                    toast("请填写文件路径");
                    return;
                }
                if (TextUtils.isEmpty(IdeaStr)) {
                    toast("请填写作品摘要");
                    return;
                }
                if (TextUtils.isEmpty(reasonStr)) {
                    toast("请填写补发原因");
                    return;
                }
                // The dialog reference is kept so that getUpdateZs can dismiss it when the answer
                // arrives.
                loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                ((UnionPersenter) persenter).getUpdateZs(RXSPTool.getString(this, "token"), "4", namestr, "", jianjiestr, builder.toString(), zhuquanstr, authorstr, addressstr, crateStr, id, IdeaStr, type, reasonStr, "", "");
                break;
        }
    }

    /**
     * 文件路径
     */
    private void initpath() {
        // Bottom popup that offers a local upload or cancel. The window is dimmed while it is
        // open.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_path, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // The window is dimmed before the popup shows. The dismiss listener restores full opacity,
        // and it runs however the popup closes, whether by a button or by a touch outside.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(llCert, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        TextView localUpload = view.findViewById(R.id.localUpload);
        TextView cancel = view.findViewById(R.id.cancel);
        localUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the value onActivityResult matches to recognise the picker's
                // answer.
                startActivityForResult(new Intent(CertificateAgainActivity.this, PickerPathActivity.class), 1);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while a popup is up and 1 to restore it.
     * FLAG_BLUR_BEHIND is added on each call and never cleared.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    /**
     * Unlike initpath, this popup leaves the window undimmed. It shows the category options in a
     * three-column grid using the shared adapter.
     */
    private void initpopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.approveone_pop_item, null);
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(llCert, Gravity.BOTTOM, 0, 0);
        TextView cancel = view.findViewById(R.id.pop_cancel_tv);
        TextView confirm = view.findViewById(R.id.pop_confirm_tv);
        RecyclerView rcyid = view.findViewById(R.id.approve_one_rv);
        rcyid.setLayoutManager(new GridLayoutManager(this, 3));
        rcyid.setAdapter(approveUnionAdapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh builder on each confirm means confirming again replaces the earlier
                // choice rather than adding to it.
                builder = new StringBuilder();
                StringBuffer buffer = new StringBuffer();
                // Example: with entries id 3 named A and id 7 named B selected, builder becomes
                // "3,7," and the type view shows "A、B、". Both strings keep a trailing separator.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        builder.append(mList.get(i).getId() + ",");
                        buffer.append(mList.get(i).getName() + "、");
                    }
                }
                // With nothing selected the view becomes empty, and the submit check then treats
                // the type as unfilled.
                proudctionTypeId.setText(buffer.toString());
                proudctionTypeId.setTextColor(Color.BLACK);
                popupWindow.dismiss();
                // Selection flags are cleared after they are read, so every flag is false the next
                // time the popup opens, while the view keeps the last confirmed names.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                approveUnionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's choice is taken only if it finishes with result code 200. Any other code,
        // including the standard RESULT_OK, leaves the path unchanged.
        if (requestCode == 1 && resultCode == 200) {
            Log.i("TAG", "onActivityResult: 1111");
            type = data.getStringExtra("type");
            id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            // Showing the file name replaces the placeholder text, which is what lets the path
            // check in onclick pass.
            filePathId.setText(name);
            filePathId.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void unionDataReturn(UnionBean bean) {
        // On success the options are appended to mList and the adapter is told to redraw.
        if (bean.getCode() == 1) {
            List<UnionBean.DataBean> data = bean.getData();
            mList.addAll(data);
            approveUnionAdapter.notifyDataSetChanged();
            Log.e("TAG", "工会数据请求成功" + data);
        } else {
            Log.e("TAG", "工会数据请求失败");
        }

    }

    @Override
    public void getUpdateZs(RestultBean bean) {
        // Dismissed before the code is checked, so the dialog closes whether the update succeeded
        // or failed.
        loadingDialog.dismiss();
        // Code 1 closes the form and toasts the server message. Any other code toasts it and keeps
        // the form open so the user can correct it and send again.
        if (bean.getCode() == 1) {
            finish();
            toast(bean.getMsg());
        } else {
            toast(bean.getMsg());
        }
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
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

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
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick ids listed on onclick to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }
}
