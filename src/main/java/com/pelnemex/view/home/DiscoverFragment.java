/*
 * Runs the home discover screen. initData fires five requests through a ChanQuanPersenter, and the
 * matching View callbacks fill the banner, the category grid, the notice ticker and the
 * information list in place. Two child list fragments share one container, and the int field type
 * records which one is visible, so onClick, switchFragmentWithShowHide and onResume can hide one
 * and show the other. Some buttons first look for a locally stored certificate with isHaveCert, or
 * call getisRenzheng on the presenter. The reply to that call is routed by zs_type, which the
 * click must set before the request. Popups dim the host window through backgroundAlpha and undo
 * it on dismiss.
 */
package com.pelnemex.view.home;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import cn.com.talvevo.mctk.net.exception.NetException;

import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.adapter.GridViewAdapter;
import com.pelnemex.apps.MyApp;
import com.pelnemex.base.BaseFragment;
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
import com.pelnemex.utils.ActManager;
import com.pelnemex.utils.PermissionsUtils;
import com.pelnemex.view.home.adapter.DiscoverInformationAdapter;
import com.pelnemex.view.home.adapter.FenleiMoreAdapter;
import com.pelnemex.view.login.XieYiActivity;
import com.pelnemex.view.mine.AddFriendsActivity;
import com.pelnemex.view.mine.IntegralActivity;
import com.pelnemex.view.mine.NewGroupChatActivity;
import com.pelnemex.view.mine.PersonalDetailsActivity;
import com.pelnemex.view.mine.SellActivity;
import com.pelnemex.view.personal.ApproveTwoActivity;
import com.pelnemex.widget.ScrollTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for every view wired in initView, and it receives the
 * presenter's results through the ChanQuanConstract.View callbacks; callbacks this screen does not
 * use are left empty.
 */
public class DiscoverFragment extends BaseFragment implements ChanQuanConstract.View, View.OnClickListener{
    @BindView(R.id.home_text_suo)
    TextView homeTextSuo;
    @BindView(R.id.home_log_iv)
    ImageView homeLogIv;
    @BindView(R.id.banner_integral_iv)
    ImageView bannerIntegralIv;
    @BindView(R.id.banner_information_iv)
    ImageView bannerInformationIv;
    @BindView(R.id.fenlwi_rv)
    RecyclerView fenlwi_rv;
    /**
     * Built in initView over fenleilist itself, so later refills of that list only need
     * notifyDataSetChanged.
     */
    private FenleiMoreAdapter fenleiAdapter;
    @BindView(R.id.certificate_apply_id)
    ImageView certificateApplyId;
    @BindView(R.id.certificate_update_id)
    ImageView certificateUpdateId;
    @BindView(R.id.certificate_cancel_id)
    ImageView certificateCancelId;
    @BindView(R.id.certificate_reissue_id)
    ImageView certificateReissueId;
    @BindView(R.id.all_transactions_id)
    TextView allTransactionsId;
    @BindView(R.id.new_releases_id)
    TextView newReleasesId;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.select_gengduo_id)
    TextView selectGengduoId;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    @BindView(R.id.item_text1)
    RelativeLayout itemText1;
    @BindView(R.id.item_text2)
    RelativeLayout itemText2;
    @BindView(R.id.item_text3)
    RelativeLayout itemText3;
    @BindView(R.id.item_text4)
    RelativeLayout itemText4;
    @BindView(R.id.discover_banner_iv)
    Banner banner;
    @BindView(R.id.test)
    TextView test;
    @BindView(R.id.issue_photo)
    ImageView issue_photo;
    @BindView(R.id.issue_gan)
    ImageView issue_gan;
    @BindView(R.id.issue_audio)
    ImageView issue_audio;
    @BindView(R.id.issue_video)
    ImageView issue_video;
    @BindView(R.id.discoverInformationRecy)
    RecyclerView discoverInformationRecy;

    @Override
    protected int getLayout() {
        return R.layout.fragment_discover;
    }

    /**
     * Selected tab: 1 shows quanBuJiaoYiFragment and 2 shows zuiXinShangJiaFragment. It keeps its
     * value across pauses, so onResume can restore the same tab and styling.
     */
    private int type = 1;
    private QuanBuJiaoYiFragment quanBuJiaoYiFragment;
    private ZuiXinShangJiaFragment zuiXinShangJiaFragment;
    /**
     * Shared by reference with fenleiAdapter; getDiscoveFenleiList clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<FenleiMoreBean.DataDTO> fenleilist=new ArrayList<>();
    /**
     * Set by a click just before getisRenzheng is requested, and read later in getIsRenzheng to
     * pick the next screen. In this class it is only ever set to 1 or 5.
     */
    private int zs_type;
    /**
     * The cast in initView means this fragment assumes MainActivity as its host; any other host
     * throws ClassCastException there.
     */
    private MainActivity activity;
    /**
     * The one list shared by every GridView built in getTypeList; the grid click handler also
     * reads it to look up the tapped entry's name.
     */
    private ArrayList<TypeBean.DataBean> list;
    /**
     * After getTypeList runs, this holds only the adapter from the last loop pass.
     */
    private GridViewAdapter adapter;
    /**
     * Column count applied to each GridView that getTypeList builds.
     */
    public static int number_columns = 4;
    /**
     * Grows by three views on each successful getTypeList reply, because nothing here clears it.
     */
    private List<GridView> gridList = new ArrayList<>();
    public static int item_grid_num = 8;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.zwggTitle)
    TextView zwggTitle;
    @BindView(R.id.baozhang)
    ImageView baozhang;
    @BindView(R.id.zhengwu_icon)
    ImageView zhengwuIcon;
    @BindView(R.id.select_icon)
    ImageView selectIcon;
    /**
     * Shared by reference with discoverInformationAdapter and refilled in place by
     * getTransactiontjLists.
     */
    private ArrayList<transactiontjListsBean.DataBean.DataBean2> InformationList=new ArrayList<>();
    private DiscoverInformationAdapter discoverInformationAdapter;

    @Override
    protected void initView(View view) {
        activity = (MainActivity) getActivity();
        list = new ArrayList<>();
        // Every listener points at this fragment's onClick, which dispatches on the view id.
        allTransactionsId.setOnClickListener(this);
        newReleasesId.setOnClickListener(this);
        selectGengduoId.setOnClickListener(this);
        itemText1.setOnClickListener(this);
        itemText2.setOnClickListener(this);
        itemText3.setOnClickListener(this);
        itemText4.setOnClickListener(this);
        homeTextSuo.setOnClickListener(this);
        bannerIntegralIv.setOnClickListener(this);
        bannerInformationIv.setOnClickListener(this);
        tvSell.setOnClickListener(this);
        issue_photo.setOnClickListener(this);
        issue_audio.setOnClickListener(this);
        issue_video.setOnClickListener(this);
        issue_gan.setOnClickListener(this);

        // Both child fragments are created and added once here. The show and hide logic elsewhere
        // relies on these fields being non-null from this point on.
        quanBuJiaoYiFragment = new QuanBuJiaoYiFragment();
        zuiXinShangJiaFragment = new ZuiXinShangJiaFragment();

        // Both fragments sit in the same container, so the second is hidden in the same
        // transaction. That leaves only the all-transactions list visible, which matches the
        // initial type of 1.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, quanBuJiaoYiFragment).add(R.id.fragment_layout, zuiXinShangJiaFragment).hide(zuiXinShangJiaFragment).show(quanBuJiaoYiFragment).commit();

        fenlwi_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fenleiAdapter = new FenleiMoreAdapter(getActivity(), fenleilist);
        fenlwi_rv.setAdapter(fenleiAdapter);
        // Must run after the adapter exists, because fenleiClick calls setOnclike on
        // fenleiAdapter.
        fenleiClick();


        test.setVisibility(View.GONE);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


        // The adapter gets InformationList itself, so later refills show up after
        // notifyDataSetChanged.
        discoverInformationRecy.setLayoutManager(new LinearLayoutManager(context));
        discoverInformationAdapter = new DiscoverInformationAdapter(context, InformationList);
        discoverInformationRecy.setAdapter(discoverInformationAdapter);
    }

    /**
     * Results come back through the matching callbacks below (getTypeList, getBannerData,
     * getDiscoveFenleiList, getCqNotice, getTransactiontjLists). Those callbacks write into lists
     * and adapters that initView must already have created. The cast holds because createPersenter
     * returns a ChanQuanPersenter.
     */
    @Override
    protected void initData() {
        ((ChanQuanPersenter) persenter).getTypeList();
        ((ChanQuanPersenter) persenter).getBannerData();
        ((ChanQuanPersenter) persenter).getDiscoveFenleiList();
        ((ChanQuanPersenter) persenter).getCqNotice();
        ((ChanQuanPersenter) persenter).getTransactiontjLists();
    }


    /**
     * Hides both fragments in a first committed transaction, then shows or adds the requested one
     * in a second. The add branches run only when a field is null, and initView leaves neither
     * null, so normally the fragment is just shown. A type other than 1 or 2 leaves both fragments
     * hidden.
     */
    private void switchFragmentWithShowHide(int type) {
        hideFragments();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        switch (type) {
            case 1:
                if (quanBuJiaoYiFragment == null) {
                    quanBuJiaoYiFragment = new QuanBuJiaoYiFragment();
                    transaction.add(R.id.fragment_layout, quanBuJiaoYiFragment);
                } else {
                    transaction.show(quanBuJiaoYiFragment);
                }

                break;

            case 2:
                if (zuiXinShangJiaFragment == null) {
                    zuiXinShangJiaFragment = new ZuiXinShangJiaFragment();
                    transaction.add(R.id.fragment_layout, zuiXinShangJiaFragment);
                } else {
                    transaction.show(zuiXinShangJiaFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Each resume shows the list for the selected tab and hides the other one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // All hides and the single show go into one transaction, so exactly one child ends up
        // visible when type is 1 or 2. The tab backgrounds and text colors are reapplied here to
        // match the choice made in onClick.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(zuiXinShangJiaFragment).hide(quanBuJiaoYiFragment);

        if (type == 1) {
            transaction.show(quanBuJiaoYiFragment);
            allTransactionsId.setBackgroundResource(R.drawable.text_background_xun2);
            newReleasesId.setBackgroundResource(R.drawable.text_background_xun);
            allTransactionsId.setTextColor(Color.WHITE);
            newReleasesId.setTextColor(Color.GRAY);
        } else if (type == 2) {
            transaction.show(zuiXinShangJiaFragment);
            allTransactionsId.setBackgroundResource(R.drawable.text_background_xun);
            newReleasesId.setBackgroundResource(R.drawable.text_background_xun2);
            allTransactionsId.setTextColor(Color.GRAY);
            newReleasesId.setTextColor(Color.WHITE);
        }
        transaction.commit();

    }


    /**
     * initData and onClick cast persenter to ChanQuanPersenter; those casts rely on this factory.
     */
    @Override
    protected IPersenter createPersenter() {
        return new ChanQuanPersenter();
    }

    /**
     * Routes category taps by the callback's second argument i, not by index or id. For example, i
     * = 1 or 3 opens NewActivity with extra "type" set to id. i = 4 opens SupermarketActivity with
     * type 4, and i = 6 opens the same activity with type 1. Values with no case, such as 2, 5, 7
     * or 11, do nothing.
     */
    private void fenleiClick() {
        fenleiAdapter.setOnclike(new FenleiMoreAdapter.Onclike() {
            @Override
            public void getSelect(int index, int i, int id) {
                Intent intent;
                switch (i) {
                    case 0:
                        intent = new Intent(context, FenleiMoreActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                    case 3:
                        intent = new Intent(context, NewActivity.class);
                        intent.putExtra("type", id);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, SupermarketActivity.class);
                        intent.putExtra("type", i);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(context, SupermarketActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    case 8:
                        startActivity(new Intent(DiscoverFragment.this.getActivity(), ShenBaoActivity.class));
                        break;
                    case 9:
                        startActivity(new Intent(DiscoverFragment.this.getActivity(), BaoQuanZpActivity.class));
                        break;
                    case 10:
                        startActivity(new Intent(DiscoverFragment.this.getActivity(), WeiQuanGuanLiActivity.class));
                        break;
                    case 12:
                         // inType 5 is the same extra the grid's matching entry passes in
                         // getTypeList, so both routes open the same view of MyWeiquanActivity.
                         intent = new Intent(getActivity(), MyWeiquanActivity.class);
                        intent.putExtra("inType", 5);
                        startActivity(intent);
                        break;

                    case 13:

                         // Unlike the other cases, this one starts the activity through context
                         // and passes a fixed page address and title as extras.
                         intent = new Intent(context, XieYiActivity.class);
                        intent.putExtra("url", "https://app-host.example/index/index/eyuan");
                        intent.putExtra("title", "仲裁e院");
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    // True when a locally stored certificate's alias maps to the logged-in user name
    private boolean isHaveCert() {
        // The permission check comes first. Without permission the method toasts and returns false
        // before the keystore is touched.
        if (!PermissionsUtils.requestPermissions(context)) {
            toast("请在设置里同意存储权限和设备信息权限权限");
            return false;
        }
        CertSupport cs = null;
        PNXClientContext ctx = PNXClientContext.getInstance(context, "0");
        // A keystore init failure is only logged, and creating the cert support is still tried. If
        // that also fails, cs stays null and the method falls through to false.
        try {
            ctx.initKeyStore("SDKEY", "JITMODEL");
            Log.e("BOBO", "初始化成功！");
        } catch (PNXClientException e1) {
            Log.e("BOBO", "初始化失败: " + e1.toString());
            Log.e("BOBO", "初始化失   败！");
        }
        try {
            CertSupport certSupport = PNXCertContext.getInstance(ctx).createCertSupport();
            cs = certSupport;
            Log.e("BOBO", "创建成功！");
        } catch (PNXClientException e1) {
            Log.e("BOBO", "创建失败: " + e1.toString());
        }

        if (cs != null) {
            try {
                // Each entry's alias is used as a preference key, and the first entry whose stored
                // value is non-empty and equals the stored "username" returns true. Example: alias
                // k1 stores "u9" and username is "u9", so the result is true. An empty list, no
                // match, or a thrown PNXCertException all end in false.
                List<CertEntry> obj = cs.getCertList();
                Log.e("BOBO", "获取成功: " + obj.size());
                if (obj.size() > 0) {
                    for (CertEntry entry : obj) {
                        String ss= RXSPTool.getString(context,  entry.getAilas());
                        Log.e("BOBO", "获取成功: " + ss);
                        if (!TextUtils.isEmpty(ss) ) {
                            if (ss.equals(RXSPTool.getString(context,"username"))){
                                return true;
                            }
                        }
                    }
                }
            } catch (PNXCertException e1) {
                e1.printStackTrace();
                Log.e("BOBO", "获取失败: " + e1.toString());
            }
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.all_transactions_id:
                // type is set before switching so onResume restores this tab later. The
                // backgrounds and colors mirror the ones onResume applies for the same value.
                type = 1;
                switchFragmentWithShowHide(type);
                allTransactionsId.setBackgroundResource(R.drawable.text_background_xun2);
                newReleasesId.setBackgroundResource(R.drawable.text_background_xun);
                allTransactionsId.setTextColor(Color.WHITE);
                newReleasesId.setTextColor(Color.GRAY);
                break;

            case R.id.new_releases_id:
                type = 2;
                switchFragmentWithShowHide(type);
                allTransactionsId.setBackgroundResource(R.drawable.text_background_xun);
                newReleasesId.setBackgroundResource(R.drawable.text_background_xun2);
                allTransactionsId.setTextColor(Color.GRAY);
                newReleasesId.setTextColor(Color.WHITE);
                break;
            case R.id.select_gengduo_id:
                intent = new Intent(getActivity(), ViewMoreActivity.class);
                startActivity(intent);
                break;
            // Checks permissions here instead of certificates. It then sets zs_type to 5 and asks
            // for verification status with the saved token. getIsRenzheng opens
            // PersonalDetailsActivity only when the reply code is 1.
            case R.id.item_text1:
                if (PermissionsUtils.requestPermissions(context)) {
                    zs_type=5;
                    ((ChanQuanPersenter) persenter).getisRenzheng(RXSPTool.getString(getActivity(),"token"),"1");
                }else {
                    toast("请在设置里同意存储权限和设备信息权限权限");
                }
                break;
            // These two items and item_text4 only show a toast.
            case R.id.item_text2:
            case R.id.item_text3:
                toast("暂未开通");
                break;
            case R.id.item_text4:
                toast("暂未开通");

                break;
            case R.id.home_text_suo:
                Intent intent1 = new Intent(getActivity(), ZiXunSearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.banner_integral_iv:
                ActManager.startActivity(getActivity(), IntegralActivity.class,false);

                break;
            case R.id.banner_information_iv:
                // Opens the small drop-down menu anchored under this icon.
                initAddMagessPopup();
                break;
            case R.id.tv_sell:
                ActManager.startActivity(getActivity(), SellActivity.class,false);
                break;


            // Photo, audio and video publishing each require isHaveCert. Each then opens
            // CertificateApplicationActivity with an inType naming its media kind; otherwise a
            // toast is shown.
            case R.id.issue_photo:
                if (isHaveCert()){
                    intent = new Intent(getActivity(), CertificateApplicationActivity.class);
                    intent.putExtra("inType","issue_image");
                    startActivity(intent);
                }else {
                        toast("ca证书未申请或未下载，请点击证书申请");
                     }

                break;
            // Unlike the media buttons, this one also waits for a verification reply. zs_type 1
            // makes getIsRenzheng open CertificateApplicationActivity, without any inType extra,
            // when the code is 1.
            case R.id.issue_gan:
                if (isHaveCert()){
                    zs_type=1;
                    ((ChanQuanPersenter) persenter).getisRenzheng(RXSPTool.getString(getActivity(),"token"),"1");

                }else {
                    toast("ca证书未申请或未下载，请点击证书申请");
                }

                break;
            case R.id.issue_audio:
                if (isHaveCert()){
                    intent = new Intent(getActivity(), CertificateApplicationActivity.class);
                    intent.putExtra("inType","issue_audio");
                    startActivity(intent);
                }else {
                    toast("ca证书未申请或未下载，请点击证书申请");
                }

                break;
            case R.id.issue_video:
                if (isHaveCert()){
                    intent = new Intent(getActivity(), CertificateApplicationActivity.class);
                    intent.putExtra("inType","issue_video");
                    startActivity(intent);
                }else {
                    toast("ca证书未申请或未下载，请点击证书申请");
                }

                break;

        }
    }


    // Upgrades the user's certificate (the first one, or the one matching the logged-in user)
    private class MyThread extends Thread {
        @Override
        public void run() {
            // The client context is built from the application context, while the alias lookup
            // below reads preferences through the fragment's context field.
            PNXClientContext ctx = PNXClientContext.getInstance(MyApp.getContext(), "0");
            try {
                ctx.initKeyStore("SDKEY", "JITMODEL");
                Log.i("TAG", "init: MCTK初始化成功");

            } catch (PNXClientException e1) {
                Log.i("TAG", "init: 初始化失败" + e1.getMessage());
            }

            CertSupport obj = null;
            try {
                CertSupport certSupport = PNXCertContext.getInstance(ctx).createCertSupport();
                obj = certSupport;
                Log.e("BOBO", "创建成功！");
            } catch (PNXClientException e1) {
                Log.e("BOBO", "创建失败: " + e1.toString());
            }
            // s holds the alias passed to the upgrade. upobj stays false unless the upgrade call
            // returns true.
            String s = "";
            boolean upobj = false;
            if (obj != null) {
                try {

                    List<CertEntry> list = obj.getCertList();
                    Log.e("BOBO", "获取返回: " + list.toString());
                    // With entries present, s starts as the first entry's alias. A later entry
                    // whose stored value equals the saved username replaces s with that stored
                    // value, not with the alias. Example: aliases k1 and k2, where k2 stores "u9"
                    // and username is "u9", give s = "u9". An empty list returns before any
                    // upgrade is tried.
                    if (list.size() > 0) {
                        s = list.get(0).getAilas();
                        for (CertEntry entry : list) {
                            String ss = RXSPTool.getString(context, entry.getAilas());
                            if (!TextUtils.isEmpty(ss)) {
                                if (ss.equals(RXSPTool.getString(context, "username"))) {
                                    s = ss;
                                }
                            }
                        }
                        Log.e("BOBO", "获取成功: " + s);
                    } else {
                        return;
                    }
                } catch (PNXCertException e1) {
                    e1.printStackTrace();
                    Log.e("BOBO", "获取失败: " + e1.toString());
                }
            }

            try {
                // Passes s with a fixed string argument, Constant.CA_HOST, "update" and
                // Constant.MCSPORT. The boolean result is only logged, and upgrade or network
                // exceptions are logged with no retry.
                upobj = obj.upgradeRSACert(s, "CA_PASSWORD", Constant.CA_HOST, "update", Constant.MCSPORT);
            } catch (PNXCertException | NetException e) {
                Log.e("BOBO", "更新失败run: " + e.getMessage());

            }
            Log.e("BOBO", "更新完成: " + upobj);
        }
    }

    /**
     * Commits its own transaction, separate from the one switchFragmentWithShowHide builds next.
     * Null fields are skipped so the hide never targets a missing fragment.
     */
    private void hideFragments() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (quanBuJiaoYiFragment != null) {
            transaction.hide(quanBuJiaoYiFragment);
        }
        if (zuiXinShangJiaFragment != null) {
            transaction.hide(zuiXinShangJiaFragment);
        }
        transaction.commit();
    }

    @Override
    public void getSel_yearmoeny(YearMoenyBean bean) {

    }

    @Override
    public void showErrMsg(String s) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getChanQuanData(ChanQuanBean bean) {

    }

    @Override
    public void getQuanBaodata(QuanBaoBean bean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {
        // On code 1, zs_type picks the target. Value 1 opens CertificateApplicationActivity.
        // Values 2, 3 and 4 open MyWeiquanActivity with inType 2, 4 and 3 respectively, and 5
        // opens PersonalDetailsActivity. Example: tapping item_text1 sets zs_type to 5, so a reply
        // of 1 opens PersonalDetailsActivity.
        if (bean.getCode() == 1) {
            if (zs_type == 1) {
                ActManager.startActivity(getActivity(), CertificateApplicationActivity.class, false);
            } else if (zs_type == 2) {
                Intent intent = new Intent(getActivity(), MyWeiquanActivity.class);
                intent.putExtra("inType", 2);
                startActivity(intent);
            } else if (zs_type == 3) {
                Intent intent = new Intent(getActivity(), MyWeiquanActivity.class);
                intent.putExtra("inType", 4);
                startActivity(intent);
            } else if (zs_type == 4) {
                Intent intent = new Intent(getActivity(), MyWeiquanActivity.class);
                intent.putExtra("inType", 3);
                startActivity(intent);
            } else if (zs_type == 5) {
                Intent intent = new Intent(getActivity(), PersonalDetailsActivity.class);
                startActivity(intent);
            }
            Log.i(TAG, "getIsRenzheng: " + bean.getCode() + bean.getMsg());
        } else if (bean.getCode() == 2) {
            initPopuwind();
            Log.i(TAG, "getIsRenzheng: " + bean.getCode() + bean.getMsg());
        } else if (bean.getCode() == 3) {
            toast(bean.getMsg());
        } else {
            Log.i(TAG, "getIsRenzheng: " + bean.getCode() + bean.getMsg());
        }


    }

    @Override
    public void getTypeList(TypeBean bean) {
        if (bean.getCode() == 1) {
            // Clearing before refilling means a repeated reply replaces the entries rather than
            // doubling them.
            list.clear();
            list.addAll(bean.getData());
            // Builds three GridViews over the same list, each with number_columns columns. Each
            // adapter is given its page index j and its own click listener.
            for (int j = 0; j < 3; j++) {
                GridView gv = new GridView(getActivity());
                adapter = new GridViewAdapter(list, j);
                gv.setNumColumns(number_columns);
                gv.setAdapter(adapter);
                gridList.add(gv);


                adapter.setOnClickListener(new GridViewAdapter.OnClickListener() {
                    @Override
                    public void onclick(int index) {
                        // Dispatches on the tapped entry's name text, so a name matching none of
                        // the four cases does nothing. index must be valid for list, which all
                        // three grids share.
                        switch (list.get(index).getName()) {
                            case "保全作品":
                                Intent intent = new Intent(getContext(), BaoQuanZpActivity.class);
                                startActivity(intent);
                                break;
                            case "我的维权":
                                Intent intent1 = new Intent(getActivity(), MyWeiquanActivity.class);
                                intent1.putExtra("inType", 5);
                                startActivity(intent1);
                                break;
                            case "维权管理":
                                startActivity(new Intent(DiscoverFragment.this.getActivity(), WeiQuanGuanLiActivity.class));
                                break;
                            case "我的申报":
                                startActivity(new Intent(DiscoverFragment.this.getActivity(), ShenBaoActivity.class));
                                break;
                        }
                    }
                });
            }

        }
    }

    @Override
    public void getBannerData(DiscoverBannerBean bean) {
        if (bean.getCode() == 1) {
            List<DiscoverBannerBean.DataDTO> bannerlist = bean.getData();


            // Rounds the banner's corners with a radius of 10 pixels. setClipToOutline is what
            // makes the outline actually clip the images.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            banner.setClipToOutline(true);
            // The bean list itself is handed to the banner as its images, so each path passed to
            // displayImage is a DataDTO. That is why the cast holds. The image field is a path
            // appended to a fixed host.
            banner.setImages(bannerlist)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            DiscoverBannerBean.DataDTO dataDTO = (DiscoverBannerBean.DataDTO) path;
                            String image = dataDTO.getImage();

                            Glide.with(context).load("http://app-host.example" + image).into(imageView);
                        }
                    })
                    .start();

            // A click only toasts the tapped entry's id; position indexes bannerlist captured from
            // this same reply.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    int user_id = RXSPTool.getInt(getActivity(), "user_id");
                    toast(bannerlist.get(position).getId() + "");


                }
            });
        }
    }

    @Override
    public void getDiscoveFenleiList(FenleiMoreBean bean) {
        // Needs a non-empty data list; an empty reply keeps the previous categories rather than
        // clearing them.
        if (bean.getCode() == 1 && bean.getData().size() > 0) {

            fenleilist.clear();
            fenleilist.addAll(bean.getData());
            fenleiAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void getCqNotice(ZWGGBean bean) {
        // Text and title are checked separately. A notice with only a title still updates the
        // title and toasts about the missing text.
        if (bean.getCode() == 1) {
            if (!TextUtils.isEmpty(bean.getData().getMs())) {
                scrollTextView.setText(bean.getData().getMs());
            } else {
                toast("公告内容为空");
            }
            if (!TextUtils.isEmpty(bean.getData().getName())) {
                zwggTitle.setText(bean.getData().getName());
            } else {
                toast("公告标题为空");
            }

        }
    }

    @Override
    public void getTransactiontjLists(transactiontjListsBean bean) {
        // The inner list is null-checked before its size is read. A failed, null or empty reply
        // leaves the current information list untouched.
        if (bean.getCode() == 1 &&  bean.getData().getData() !=null && bean.getData().getData().size() > 0) {
            InformationList.clear();
            InformationList.addAll(bean.getData().getData());
            discoverInformationAdapter.notifyDataSetChanged();
        }
    }


    private void initPopuwind() {
        View view = LayoutInflater.from(context).inflate(R.layout.popuwind_certificate_item_layout, null);

        // Full-screen popup shown over fragmentLayout. The window is dimmed to half alpha before
        // showing, and the dismiss listener sets it back to 1.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with setFocusable lets the back key and outside touches
        // dismiss the popup, and those paths also run the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        backgroundAlpha(0.5f);

        popupWindow.showAtLocation(fragmentLayout, Gravity.CENTER, 0, 0);


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });

        // The button and the close icon both end in dismiss, so both restore full window alpha
        // through the listener; the button opens ApproveTwoActivity first.
        Button popCertificateBtn = (Button) view.findViewById(R.id.pop_certificate_btn);
        ImageView cha_iv = view.findViewById(R.id.cha_iv);
        popCertificateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActManager.startActivity(getActivity(), ApproveTwoActivity.class,false);
                popupWindow.dismiss();
            }
        });
        cha_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Sets the host window's alpha attribute and adds the blur-behind flag. getActivity() must be
     * non-null, so call this only while the fragment is attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }

    /**
     * Small popup dropped below the information icon at an offset of 11 and 7 pixels. Its two
     * entries open AddFriendsActivity and NewGroupChatActivity and then dismiss. The cast of
     * getContext() to Activity relies on the fragment's context being its host activity.
     */
    private void initAddMagessPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout_magess, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView PhotographTv = (TextView) view.findViewById(R.id.pop_computer);
        TextView AlbumTv = (TextView) view.findViewById(R.id.pop_financial);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(bannerInformationIv, 11, 7);

        PhotographTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActManager.startActivity((Activity) getContext(),AddFriendsActivity.class,false);
                popupWindow.dismiss();
            }
        });
        AlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActManager.startActivity((Activity) getContext(),NewGroupChatActivity.class,false);
                popupWindow.dismiss();
            }
        });
    }

}
