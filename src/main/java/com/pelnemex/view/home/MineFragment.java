/*
 * Builds the account screen: it shows the user's profile and routes taps on its many rows to other
 * screens or to server checks. initView gives every bound view the one shared listener,
 * mineListenner, which either starts an activity directly or asks the MinePersenter for data. The
 * presenter answers through the MineContract.View callbacks: mineDataReturn fills the profile
 * header, while getisGonghui and getIsRenzheng pick the next screen from the reply's code. Profile
 * data is requested in initData, which onResume calls, so the header is fetched again every time
 * the fragment resumes.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.MineContract;
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.MinePersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.utils.CircleImageView;
import com.pelnemex.utils.PermissionsUtils;
import com.pelnemex.view.login.XieYiActivity;
import com.pelnemex.view.mine.DropShippingActivity;
import com.pelnemex.view.mine.EvaluateActivity;
import com.pelnemex.view.mine.GongHuiDetailsActivity;
import com.pelnemex.view.mine.HistoryActivity;
import com.pelnemex.view.mine.IntegralActivity;
import com.pelnemex.view.mine.MyMoreActivity;
import com.pelnemex.view.mine.Order_Particulars_Activity;
import com.pelnemex.view.mine.PersonalDetailsActivity;
import com.pelnemex.view.mine.QiYeActivity;
import com.pelnemex.view.mine.SalesreturnActivity;
import com.pelnemex.view.mine.SetActivity;
import com.pelnemex.view.mine.TimeDimensionActivity;
import com.pelnemex.view.mine.YaoQingActivity;
import com.pelnemex.view.personal.ApproveOneActivity;
import com.pelnemex.view.personal.ApproveTwoActivity;
import com.pelnemex.view.personal.Personal_Activity;

import java.util.List;

public class MineFragment extends BaseFragment implements MineContract.View {
    @BindView(R.id.user_icon_id)
    CircleImageView userIconId;
    @BindView(R.id.user_name_id)
    TextView userName;
    @BindView(R.id.address_iv)
    ImageView addressIv;
    @BindView(R.id.mine_attention_ll)
    LinearLayout mMineattentionll;
    @BindView(R.id.mine_collect_ll)
    LinearLayout mMinecollectll;
    @BindView(R.id.mine_history_ll)
    LinearLayout mMinehistoryll;
    @BindView(R.id.user_renzheng)
    TextView userRenzheng;
    @BindView(R.id.mine_payment)
    RelativeLayout mMinepayment;
    @BindView(R.id.mine_drop_shipping)
    RelativeLayout mMinedropshipping;
    @BindView(R.id.mine_evaluate)
    RelativeLayout mMineevaluate;
    @BindView(R.id.mine_salesreturn)
    RelativeLayout mMinesalesreturn;
    @BindView(R.id.mine_invite_rl)
    RelativeLayout mineInviteRl;
    @BindView(R.id.mine_lijigou)
    Button mineLijigou;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;
    @BindView(R.id.user_gonghui)
    TextView userGonghui;
    @BindView(R.id.iv_gonghui)
    ImageView ivGonghui;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.mine_personal_information)
    TextView mine_personal_information;
    @BindView(R.id.mine_integral)
    RelativeLayout mMineIntegral;
    @BindView(R.id.mine_setting_rel)
    RelativeLayout mine_setting_rel;
    @BindView(R.id.privacy_policy_id)
    TextView privacy_policy_id;
    @BindView(R.id.service_agreement_id)
    TextView service_agreement_id;
    @BindView(R.id.mine_timeDimension)
    RelativeLayout mine_timeDimension;
    @BindView(R.id.mine_note_ll)
    LinearLayout mMinenotell;
    @BindView(R.id.mine_identity_rel)
    RelativeLayout mine_identity_rel;
    @BindView(R.id.mine_financial_rl)
    RelativeLayout mine_financial_rl;
    @BindView(R.id.mine_property_rl)
    RelativeLayout mine_property_rl;
    @BindView(R.id.mine_comprehensive_rl)
    RelativeLayout mine_comprehensive_rl;
    /**
     * Host activity, cast in initView; the cast needs the fragment to live inside MainActivity,
     * otherwise it throws ClassCastException before any listener is set.
     */
    private MainActivity activity;
    /**
     * Set to "1" or "2" right before the matching presenter request and sent with it as the
     * request's type argument.
     */
    private String type;

    /**
     * Sets one listener on every clickable view, so that a single switch on the view ID decides
     * each action; a view left out here does nothing when tapped.
     */
    @Override
    protected void initView(View view) {
        activity = (MainActivity) getActivity();
        mine_personal_information.setOnClickListener(mineListenner);
        mMineIntegral.setOnClickListener(mineListenner);
        mine_setting_rel.setOnClickListener(mineListenner);
        addressIv.setOnClickListener(mineListenner);
        mMinenotell.setOnClickListener(mineListenner);
        mMineattentionll.setOnClickListener(mineListenner);
        mMinecollectll.setOnClickListener(mineListenner);
        mMinehistoryll.setOnClickListener(mineListenner);
        userRenzheng.setOnClickListener(mineListenner);
        mMinepayment.setOnClickListener(mineListenner);
        mMinedropshipping.setOnClickListener(mineListenner);
        mMineevaluate.setOnClickListener(mineListenner);
        mMinesalesreturn.setOnClickListener(mineListenner);
        mineLijigou.setOnClickListener(mineListenner);
        mineInviteRl.setOnClickListener(mineListenner);
        llJifen.setOnClickListener(mineListenner);
        userGonghui.setOnClickListener(mineListenner);
        mine_timeDimension.setOnClickListener(mineListenner);
        privacy_policy_id.setOnClickListener(mineListenner);
        service_agreement_id.setOnClickListener(mineListenner);
        mine_identity_rel.setOnClickListener(mineListenner);
        mine_financial_rl.setOnClickListener(mineListenner);
        mine_property_rl.setOnClickListener(mineListenner);
        mine_comprehensive_rl.setOnClickListener(mineListenner);
    }

    /**
     * Dispatches on the clicked view's ID; most branches open a screen, and two branches send a
     * request whose answer comes back later in a callback instead of navigating here.
     */
    private View.OnClickListener mineListenner = v -> {
        switch (v.getId()) {
            // Asks the presenter for the getIsRenzheng status using the stored token; the reply
            // arrives in getIsRenzheng below, which chooses the screen.
            case R.id.user_renzheng:
                type = "1";
                ((MinePersenter) persenter).getIsRenzheng(RXSPTool.getString(getActivity(), "token"), type);
                break;
            case R.id.mine_attention_ll:
                startActivity(new Intent(getActivity(), AttentionActivity.class));
                break;
            case R.id.mine_collect_ll:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.mine_history_ll:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.address_iv:
                ActManager.startActivity(getActivity(), AddressListActivity.class, false);
                break;
            case R.id.mine_payment:
                ActManager.startActivity(getActivity(), Order_Particulars_Activity.class, false);
                break;
            case R.id.mine_invite_rl:
                ActManager.startActivity(getActivity(), YaoQingActivity.class, false);
                break;
            case R.id.mine_drop_shipping:
                ActManager.startActivity(getActivity(), DropShippingActivity.class, false);
                break;
            case R.id.mine_evaluate:
                ActManager.startActivity(getActivity(), EvaluateActivity.class, false);
                break;
            case R.id.mine_salesreturn:
                ActManager.startActivity(getActivity(), SalesreturnActivity.class, false);
                break;
            // Shows a fixed toast and opens nothing.
            case R.id.mine_lijigou:
                ActManager.toast("暂未开发");
                break;
            case R.id.mine_integral:
                ActManager.startActivity(getActivity(), IntegralActivity.class, false);
                break;
            // Opens SupermarketActivity through the fragment's context with an int extra "type" of
            // 1, which is the value the target reads for this entry.
            case R.id.ll_jifen:
                Intent intent = new Intent(context, SupermarketActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            // Same pattern as the user_renzheng branch but through getIsGonghui; the reply lands
            // in getisGonghui.
            case R.id.user_gonghui:
                type = "2";
                ((MinePersenter) persenter).getIsGonghui(RXSPTool.getString(getActivity(), "token"), type);
                break;
            case R.id.mine_setting_rel:
                ActManager.startActivity(getActivity(), SetActivity.class, false);
                break;
            case R.id.mine_timeDimension:
                ActManager.startActivity(getActivity(), TimeDimensionActivity.class, false);
                break;
            // Both document rows open XieYiActivity and differ only in the "url" and "title"
            // extras they pass.
            case R.id.privacy_policy_id:
                Intent publi = new Intent(context, XieYiActivity.class);
                publi.putExtra("url", "http://app.example/index/index/zhengce");
                publi.putExtra("title", "隐私政策");
                startActivity(publi);
                break;
            case R.id.service_agreement_id:
                Intent xieyi = new Intent(context, XieYiActivity.class);
                xieyi.putExtra("url", "http://app.example/index/index/xieyi");
                xieyi.putExtra("title", "用户协议");
                startActivity(xieyi);
                break;
            // The four rows share MyMoreActivity and pick its content through the "inType" extra:
            // 0 identity, 1 financial, 2 property, 3 comprehensive, matching the row IDs.
            case R.id.mine_identity_rel:
                Intent identity = new Intent(context, MyMoreActivity.class);
                identity.putExtra("inType", 0);
                startActivity(identity);
                break;
            case R.id.mine_financial_rl:
                Intent financial = new Intent(context, MyMoreActivity.class);
                financial.putExtra("inType", 1);
                startActivity(financial);
                break;
            case R.id.mine_property_rl:
                Intent property = new Intent(context, MyMoreActivity.class);
                property.putExtra("inType", 2);
                startActivity(property);
                break;
            case R.id.mine_comprehensive_rl:
                Intent comprehens = new Intent(context, MyMoreActivity.class);
                comprehens.putExtra("inType", 3);
                startActivity(comprehens);
                break;
            // Opens no new screen; it asks the host MainActivity to switch to the item at index 3.
            case R.id.mine_note_ll:
                activity.setSelectedItem(3);
                break;
            case R.id.mine_personal_information:
                ActManager.startActivity(getActivity(), Personal_Activity.class, false);
                break;
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Requests profile data with the token and user_id stored in RXSPTool; the user_id int is
     * turned into a string by appending "" before it is sent.
     */
    @Override
    protected void initData() {
        Log.e("TAG", "initData: " + RXSPTool.getInt(getContext(), "user_id"));
        ((MinePersenter) persenter).getmineData(RXSPTool.getString(getContext(), "token"), RXSPTool.getInt(getContext(), "user_id") + "");

    }

    /**
     * Reloads on every resume, so changes made on screens opened from here show up when the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * The listener and initData cast persenter to MinePersenter, so this factory must keep
     * returning that type.
     */
    @Override
    protected IPersenter createPersenter() {
        return new MinePersenter();
    }

    /**
     * Fills the header from a profile reply; code 1 means success, and any other code is only
     * logged.
     */
    @Override
    public void mineDataReturn(MineBean bean) {
        if (bean.getCode() == 1) {
            MineBean.DataBean data = bean.getData();
            Glide.with(getActivity()).load(data.getAvatar()).into(userIconId);
            userName.setText(data.getNickname());
            // The two status flags are checked separately and only change the views when they
            // equal 1; nothing in this method puts a view back, so a label set once stays for the
            // life of the view.
            if (data.getIs_userrz() == 1) {
                userGonghui.setText("工会会员认证");
                ivGonghui.setImageResource(R.mipmap.renzheng);
            }
            if (data.getIs_otherrz() == 1) {
                userRenzheng.setText(data.getOtherrzms());
                ivRenzheng.setImageResource(R.mipmap.renzheng);
            }
            // The score is an int here and is turned into text by appending "" both for the view
            // and for storage.
            tvScore.setText(data.getScore() + "");
            // Stores money, score and avatar under those keys in RXSPTool so they can be read
            // without another request.
            RXSPTool.putString(getContext(), "money", data.getMoney());
            RXSPTool.putString(getContext(), "score", data.getScore() + "");
            RXSPTool.putString(getContext(), "avatar", data.getAvatar());
        } else {
            Log.i("TAG", "mineDataReturn: " + bean.getCode() + bean.getMsg());
        }

    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    public void getupheadurl(ImageBean bean) {

    }

    @Override
    public void getupinfo(RestultBean bean) {

    }

    @Override
    public void getupCard(RestultBean bean) {

    }

    /**
     * Handles the getIsGonghui reply: code 1 opens the details screen with the returned data, 2
     * opens ApproveOneActivity, 3 shows the server message in a toast, and any other code is only
     * logged.
     */
    @Override
    public void getisGonghui(RenZhengBean bean) {
        if (bean.getCode() == 1) {

            Log.i("ContentValues", "getIsRenzheng: " + bean.getCode() + bean.getMsg());
            // Uses only the first element of the data list, cast to DataBean.
            RenZhengBean.DataBean data1 = (RenZhengBean.DataBean) bean.getData().get(0);
            List<RenZhengBean.DataBean.TagTextBean> tag_text = data1.getTag_text();
            StringBuffer stringBuffer = new StringBuffer();
            // Joins the tag names with "、"; for example names A and B give "A、B、", which the trim
            // below turns into "A、B", and an empty list leaves an empty string.
            for (int i = 0; i < tag_text.size(); i++) {
                stringBuffer.append(tag_text.get(i).getName()+"、");
            }
            // drop the trailing separator
            if(stringBuffer.length()>1){
                stringBuffer.replace(stringBuffer.length()-1, stringBuffer.length(), "");
            }

            // GongHuiDetailsActivity gets its content only from these extras: name, card number,
            // mobile and the joined tag text.
            Intent intent = new Intent(getActivity(), GongHuiDetailsActivity.class);
            intent.putExtra("realname", data1.getRealname());
            intent.putExtra("cardno", data1.getCardno());
            intent.putExtra("mobile", data1.getMobile());
            intent.putExtra("type_text",stringBuffer.toString());
            startActivity(intent);

        } else if (bean.getCode() == 2) {
            startActivity(new Intent(getActivity(), ApproveOneActivity.class));
            Log.i("ContentValues", "getIsRenzheng: " + bean.getCode() + bean.getMsg());
        } else if (bean.getCode() == 3) {
            toast(bean.getMsg());
        } else {
            Log.i("ContentValues", "getIsRenzheng: " + bean.getCode() + bean.getMsg());
        }
    }

    /**
     * Handles the getIsRenzheng reply with the same code scheme as getisGonghui, but on code 1 it
     * branches further on the record's types field, and code 2 opens ApproveTwoActivity.
     */
    @Override
    public void getIsRenzheng(RenZhengBean bean) {
        if (bean.getCode() == 1) {
            Log.i("ContentValues", "getIsRenzheng: " + bean.getCode() + bean.getMsg());
            RenZhengBean.DataBean data1 = (RenZhengBean.DataBean) bean.getData().get(0);
            // A types value of "1" opens PersonalDetailsActivity and "2" opens QiYeActivity; any
            // other value does nothing.
            if (data1.getTypes().equals("1")) {
                // PersonalDetailsActivity opens only when PermissionsUtils.requestPermissions
                // returns true; otherwise a toast asks the user to grant the permissions in
                // settings.
                if (PermissionsUtils.requestPermissions(this.context)) {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class));
                } else {
                    toast("请在设置里同意存储权限和设备信息权限权限");
                }

            } else if (data1.getTypes().equals("2")) {
                Intent intent = new Intent(getActivity(), QiYeActivity.class);
                intent.putExtra("realname", data1.getRealname());
                intent.putExtra("cardno", data1.getCardno());
                // Province and address detail are joined with no separator, so "P" and "D" become
                // "PD".
                intent.putExtra("address", data1.getProvince() + data1.getAddress_detail());
                intent.putExtra("yingye", data1.getBusiness_img());
                startActivity(intent);
            }
        } else if (bean.getCode() == 2) {
            startActivity(new Intent(getActivity(), ApproveTwoActivity.class));
            Log.i("ContentValues", "getIsRenzheng: " + bean.getCode() + bean.getMsg());
        } else if (bean.getCode() == 3) {
            toast(bean.getMsg());
        } else {
            Log.i("ContentValues", "getIsRenzheng: " + bean.getCode() + bean.getMsg());
        }

    }


    /**
     * Callbacks from MineContract.View that this screen does not use are left with empty bodies.
     */
    @Override
    public void getCollectListData(CollectListBean bean) {

    }

    @Override
    public void getcancelFav(RestultBean bean) {

    }

    @Override
    public void gethistoryList(CollectListBean bean) {
    }

    @Override
    public void getbookList(BookBean bean) {

    }

    @Override
    public void getcancelBook(RestultBean bean) {

    }
}
