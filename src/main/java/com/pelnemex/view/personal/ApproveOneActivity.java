/*
 * Collects a real name, ID card number, mobile number and a choice of unions, then submits them
 * through UnionPersenter. initData asks the presenter for the union list, and unionDataReturn
 * appends it to mList, which the popup's grid adapter shows. Confirming in the popup turns the
 * selected entries into an id string in builder and a name label on approveOneTimePop, then clears
 * the selections. The submit button checks the fields and sends them with builder's ids.
 * getGonghui closes the screen on success.
 */
package com.pelnemex.view.personal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.pelnemex.utils.RegularUtils;
import com.pelnemex.utils.UIUtils;
import com.pelnemex.view.mine.adapter.ApproveUnionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the UnionConstract.View callbacks, only unionDataReturn and getGonghui do anything here; the
 * rest have empty bodies.
 */
public class ApproveOneActivity extends BaseActivity implements UnionConstract.View {

    @BindView(R.id.one_finish)
    ImageView oneFinish;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_cardno)
    EditText etCardno;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.approve_one_time_pop)
    TextView approveOneTimePop;
    @BindView(R.id.mine_roveone_btn)
    Button mineRoveoneBtn;
    private ApproveUnionAdapter approveUnionAdapter;
    /**
     * mList is shared by the adapter, the popup's confirm loop and unionDataReturn, and each entry
     * carries its own isSelect flag.
     */
    private List<UnionBean.DataBean> mList = new ArrayList<>();
    /**
     * Holds the selected ids, each followed by a comma, so ids 3 and 7 give "3,7,". It is only
     * assigned when the popup is confirmed, and the submit branch reads it.
     */
    private StringBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires onclick by looking views up in the window's
        // decor view, so the layout must already be set or the required-view lookup throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The adapter keeps mList itself, so later additions appear once notifyDataSetChanged is
        // called.
        approveUnionAdapter = new ApproveUnionAdapter(this, mList);
    }


    /**
     * A new PopupWindow is built on every tap of the union label. Each popup reuses the same
     * adapter and list, so selections live in mList rather than in the popup.
     */
    private void initpopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.approveone_pop_item, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外部区域popupWindow消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Focusable lets the popup take touches and the back key, so together with the background
        // drawable it can be dismissed from outside.
        popupWindow.setFocusable(true);
        // showAtLocation uses approveOneTimePop only for its window, so the popup sits at the
        // bottom of the screen rather than under the label.
        popupWindow.showAtLocation(approveOneTimePop, Gravity.BOTTOM, 0, 0);
        TextView pop_celcel_tv = view.findViewById(R.id.pop_cancel_tv);
        TextView pop_confirm_tv = view.findViewById(R.id.pop_confirm_tv);
        RecyclerView approve_one_rv = view.findViewById(R.id.approve_one_rv);
        // Shows the unions in a three-column grid.
        approve_one_rv.setLayoutManager(new GridLayoutManager(this, 3));
        approve_one_rv.setAdapter(approveUnionAdapter);
        pop_celcel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pop_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh builder on each confirm drops any ids chosen in an earlier popup.
                builder = new StringBuilder();
                // Names are each followed by "、", so picking A and B gives the label "A、B、".
                StringBuffer nbuilder = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        builder.append(mList.get(i).getId() + ",");
                        nbuilder.append(mList.get(i).getName() + "、");
                    }
                }
                // If nothing is selected, the label becomes empty, and the submit check treats
                // that as no union chosen.
                approveOneTimePop.setText(nbuilder.toString());
                popupWindow.dismiss();
                //清空改状态
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                // Redraws the grid so the cleared selections show the next time the popup opens.
                approveUnionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the presenter for the union list with the argument "1"; the reply comes back through
     * unionDataReturn.
     */
    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getunionData("1");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approve;
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }


    @Override
    public void unionDataReturn(UnionBean unionBean) {
        // A code of 1 counts as success. The returned entries are added to mList rather than
        // replacing it.
        if (unionBean.getCode() == 1) {
            List<UnionBean.DataBean> list = unionBean.getData();
            mList.addAll(list);
            approveUnionAdapter.notifyDataSetChanged();
            Log.e("TAG", "工会数据请求成功" + list);
        } else {
            Log.e("TAG", "工会数据请求失败");
        }
    }

    @Override
    public void mineinfoReturn(MineBean mineBean) {

    }

    @Override
    public void getapplySell(RestultBean data) {

    }

    @Override
    public void getupBackground(RestultBean data) {

    }

    @Override
    public void getsellList(SellListBean data) {

    }

    @Override
    public void getbqzpList(BQZPListBean data) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean data) {

    }

    @Override
    public void getVideo(VideoListBean data) {

    }

    @Override
    public void getArtic(ArticListBean data) {

    }

    @Override
    public void getVlog(VlogListBean data) {

    }

    @Override
    public void getyearList(YearsBean data) {

    }

    @Override
    public void getpriceList(PriceBean data) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean data) {

    }

    @Override
    public void getzsManageList(ZsManageListBean data) {

    }

    @Override
    public void getUpdateZs(RestultBean data) {

    }

    @Override
    public void getIsGonghui(RenZhengBean data) {

    }

    /**
     * Receives the result of the submission. The server message is shown either way, and the
     * screen closes only on code 1.
     */
    @Override
    public void getGonghui(RestultBean data) {
        if (data.getCode() == 1) {
            toast(data.getMsg());
            finish();
        } else {
            toast(data.getMsg());
        }
    }

    @Override
    public void getorderDetails(OrderDetailsBean orderDetailsBean) {

    }


    /**
     * One handler serves the three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.one_finish, R.id.approve_one_time_pop, R.id.mine_roveone_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.one_finish:
                finish();

                break;
            case R.id.approve_one_time_pop:
                initpopup();

                break;
            case R.id.mine_roveone_btn:
                String et_realname = etRealname.getText().toString().trim();
                String et_cardno = etCardno.getText().toString().trim();
                String et_mobile = etMobile.getText().toString().trim();
                String approve_one_time_pop = approveOneTimePop.getText().toString().trim();
                // Fields are trimmed first, so blank-only input counts as empty. The union counts
                // as missing while the label is empty or still reads "请选择工会".
                if (TextUtils.isEmpty(et_realname) || TextUtils.isEmpty(et_cardno) || TextUtils.isEmpty(et_mobile) || TextUtils.isEmpty(approve_one_time_pop) || approve_one_time_pop.equals("请选择工会")) {
                    UIUtils.showToast("请填写信息");
                } else {
                    // The ID number is checked only after every field is filled. The request sends
                    // the saved "token" preference, the type "4", the three fields, builder's
                    // comma-terminated id string and four empty strings.
                    if (RegularUtils.isIdCardNum(et_cardno)) {
                        ((UnionPersenter) persenter).getGonghui(RXSPTool.getString(this, "token"), "4", et_realname, et_cardno, et_mobile, builder.toString(), "", "", "", "");
                    } else {
                        UIUtils.showToast("身份证格式不对");
                    }
                }
                break;
        }
    }


}
