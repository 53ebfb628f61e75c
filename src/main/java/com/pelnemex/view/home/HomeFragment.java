/*
 * Builds the home tab: a banner, an icon grid, three category lists, a paged recommendation list
 * and certificate entries gated by verification. initView creates the list fields and binds each
 * to its adapter. initData has HomePersenter fetch the home data and the first recommendation
 * page, and the answers arrive in homeDataReturn and homeTjlistsReturn, which fill those same
 * lists and notify the adapters. Certificate taps store a target in zs_type before asking whether
 * the user is verified, and getIsRenzheng reads it to pick the next screen or show the
 * verification popup.
 */
package com.pelnemex.view.home;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.home.HomeConstract;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.TjlistsBean;
import com.pelnemex.persenter.home.HomePersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.utils.PermissionsUtils;
import com.pelnemex.view.home.adapter.HomeAdapter;
import com.pelnemex.view.home.adapter.HomeFourAdapter;
import com.pelnemex.view.home.adapter.HomeOneAdapter;
import com.pelnemex.view.home.adapter.HomeThreeAdapter;
import com.pelnemex.view.home.adapter.HomeTwoAdapter;
import com.pelnemex.view.mine.PersonalDetailsActivity;
import com.pelnemex.view.personal.ApproveTwoActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页
 * */
public class HomeFragment extends BaseFragment implements HomeConstract.View {

    @BindView(R.id.home_banner_iv)
    Banner homeBannerIv;//banner
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_rv_one)
    RecyclerView homeRvOne;
    @BindView(R.id.home_certificate_one_iv)
    ImageView homeCertificateOneIv;
    @BindView(R.id.home_certificate_two_iv)
    ImageView homeCertificateTwoIv;
    @BindView(R.id.home_certificate_three_iv)
    ImageView homeCertificateThreeIv;
    @BindView(R.id.home_certificate_four_iv)
    ImageView homeCertificateFourIv;
    @BindView(R.id.home_rv_three)
    RecyclerView homeRvThree;
    @BindView(R.id.home_rv_four)
    RecyclerView homeRvFour;
    @BindView(R.id.home_rv_five)
    RecyclerView homeRvFive;
    @BindView(R.id.two_title)
    TextView twoTitle;
    @BindView(R.id.home_cate)
    RelativeLayout homeCate;
    @BindView(R.id.home_car)
    RelativeLayout homeCar;
    @BindView(R.id.home_technology)
    RelativeLayout homeTechnology;
    @BindView(R.id.home_decode)
    RelativeLayout homeDecode;
    @BindView(R.id.home_community)
    RelativeLayout homeCommunity;
    @BindView(R.id.home_stadium)
    RelativeLayout homeStadium;
    @BindView(R.id.home_union)
    RelativeLayout homeUnion;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.type1_ll)
    LinearLayout type1Ll;
    @BindView(R.id.type2_ll)
    LinearLayout type2Ll;
    @BindView(R.id.type3_ll)
    LinearLayout type3Ll;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Current recommendation page, starting at 1; raised by one before each load-more request and
     * checked by homeTjlistsReturn to decide whether to replace or append.
     */
    private int page=1;

    /**
     * Icon items for the four-column grid in homeRv.
     */
    private List<IndexBean.DataBean.InternallistBean> list;
    /**
     * list1 to list3 hold the items of the first three categories from the home data, shown in
     * homeRvOne, homeRvThree and homeRvFour in that order.
     */
    private List<IndexBean.DataBean.SoletypelistBean.ZxlistBean> list1;
    private List<IndexBean.DataBean.SoletypelistBean.ZxlistBean> list2;
    private List<IndexBean.DataBean.SoletypelistBean.ZxlistBean> list3;
    /**
     * Recommendation items from all loaded pages, shown in homeRvFive; created here, while the
     * other lists are created in initView.
     */
    private List<IndexBean.DataBean.TjlistsBean> list4=new ArrayList<>();

    private HomeAdapter homeAdapter;
    /**
     * Holds the HomeOneAdapter bound to list1, separate from the grid adapter kept in homeAdapter.
     */
    private HomeOneAdapter HomeAdapter;
    private HomeTwoAdapter homeTwoAdapter;
    private HomeThreeAdapter homeThreeAdapter;
    /**
     * The category entries from the home data; the type1_ll to type3_ll taps read their ids from
     * indexes 0 to 2.
     */
    private List<IndexBean.DataBean.SoletypelistBean> list_all;

    /**
     * Set to 5 or 4 by the certificate taps just before the verification request, and read by
     * getIsRenzheng when the answer comes back to choose where to go.
     */
    private int zs_type;
    private Jzvd JZVideoPlayer;
    private HomeFourAdapter homeFourAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        list1=new ArrayList<>();
        list2=new ArrayList<>();
        list3=new ArrayList<>();
        list=new ArrayList<>();
        list_all=new ArrayList<>();
        homeRv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        homeAdapter = new HomeAdapter(getActivity(), list);
        homeRv.setAdapter(homeAdapter);

        homeRvOne.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        homeRvThree.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        homeRvFour.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        homeRvFive.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        // Each adapter wraps one list by reference, so later addAll plus notifyDataSetChanged is
        // enough to show new data.
        HomeAdapter=new HomeOneAdapter(getActivity(),list1);
        homeTwoAdapter=new HomeTwoAdapter(getActivity(),list2);
        homeThreeAdapter=new HomeThreeAdapter(getActivity(),list3);
        homeFourAdapter=new HomeFourAdapter(getActivity(),list4);



        homeRvOne.setAdapter(HomeAdapter);
        homeRvThree.setAdapter(homeTwoAdapter);
        homeRvFour.setAdapter(homeThreeAdapter);
        homeRvFive.setAdapter(homeFourAdapter);

        // Load-more pages only the recommendation list. The page is raised before the request, so
        // after the first load (page 1) the first pull asks for page 2, which homeTjlistsReturn
        // then appends.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                ((HomePersenter) persenter).getTjlists(page);
            }
        });
    }

    @Override
    protected void initData() {
        ((HomePersenter) persenter).getHomeData();
        ((HomePersenter) persenter).getTjlists(page);
    }

    @Override
    protected IPersenter createPersenter() {
        return new HomePersenter();
    }

    /**
     * 认证弹窗
     * */
    private void initPopuwind() {
        // The popup fills the screen and is shown centred; the banner view only serves as the
        // parent passed to showAtLocation.
        View popuView = LayoutInflater.from(context).inflate(R.layout.popuwind_certificate_item_layout, null);
        PopupWindow popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup is up; the dismiss listener
        // restores it.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(homeBannerIv, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, from the button, the cross or otherwise, so the
                // window gets full opacity back each time.
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        Button popCertificateBtn = popuView.findViewById(R.id.pop_certificate_btn);
        ImageView chaIv = popuView.findViewById(R.id.cha_iv);
        popCertificateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The verify button opens ApproveTwoActivity and then closes the popup, which also
                // restores the window alpha through the dismiss listener.
                ActManager.startActivity(getActivity(), ApproveTwoActivity.class, false);
                popupWindow.dismiss();
            }
        });
        chaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the host activity window's alpha, 0.5 when dimmed and 1 when normal, and sets the
     * blur-behind flag; the fragment must be attached, since each step goes through getActivity().
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    //首页数据返回
    @Override
    public void homeDataReturn(IndexBean bean) {
        // Only code 1 is handled; any other code just logs a parse failure and the screen stays
        // empty.
        if (1 == bean.getCode()) {
            IndexBean.DataBean dataBean = bean.getData();
            List<IndexBean.DataBean.InternallistBean> internallist = dataBean.getInternallist();//首页图标
            List<IndexBean.DataBean.BannerlistBean> bannerlist = dataBean.getBannerlist();//轮播图
            // At least three categories are expected here; with fewer, the get(0) to get(2) calls
            // below throw IndexOutOfBoundsException.
            List<IndexBean.DataBean.SoletypelistBean> soletypelist = dataBean.getSoletypelist();//三种分类下的
            dataBean.getTjlists();
            // Every list is appended to, not replaced, so this callback assumes it runs once for
            // the view.
            list_all.addAll(soletypelist);
            name1.setText(soletypelist.get(0).getName());
            name2.setText(soletypelist.get(1).getName());
            name3.setText(soletypelist.get(2).getName());

            list.addAll(internallist);
            list1.addAll(soletypelist.get(0).getZxlist());
            list2.addAll(soletypelist.get(1).getZxlist());
            list3.addAll(soletypelist.get(2).getZxlist());
            HomeAdapter.notifyDataSetChanged();
            homeTwoAdapter.notifyDataSetChanged();
            homeThreeAdapter.notifyDataSetChanged();
            homeAdapter.notifyDataSetChanged();

            //轮播图圆角
            homeBannerIv.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds the banner with a 30-pixel corner radius over its current width and
                    // height.
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, 30);
                }
            });
            //要开启才能看到圆角的显示效果
            homeBannerIv.setClipToOutline(true);
            homeBannerIv.setImages(bannerlist).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The banner is given the BannerlistBean objects themselves, so each path
                    // handed to the loader is cast back to that type; its image field is a
                    // relative path that gets the server address prefixed before Glide loads it.
                    IndexBean.DataBean.BannerlistBean bean = (IndexBean.DataBean.BannerlistBean) path;
                    String  image= bean.getImage();
                    Glide.with(context).load("http://app.example" + image).into(imageView);
                }
            }).start();

            homeBannerIv.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Reads the stored user_id at click time so the detail link carries the
                    // current user.
                    int userId = RXSPTool.getInt(getActivity(), "user_id");
                    if (bannerlist.size() > 0) {
                        // Types 0 and 1 both open NewsParticularsActivity with a detail link built
                        // from the user id and the item's url_id, differing only in the path
                        // segment; any other type does nothing.
                        String type = bannerlist.get(position).getType();
                        if (type.equals("0")) {//新闻
                            String mUrl="http://app.example/index.php/index/newss/detail/uid/"+userId+"/newid/"+bannerlist.get(position).getUrl_id();
                            Intent intent = new Intent(getActivity(), NewsParticularsActivity.class);
                            intent.putExtra("mUrl",mUrl);
                            startActivity(intent);
                        } else if (type.equals("1")) {//菜谱
                            String mUrl="http://app.example/index.php/index/newss/fooddetail/uid/"+userId+"/newid/"+bannerlist.get(position).getUrl_id();
                            Intent intent = new Intent(getActivity(), NewsParticularsActivity.class);
                            intent.putExtra("mUrl",mUrl);
                            startActivity(intent);
                        }
                    }
                }
            });

        } else {
            Log.e("TAG", "homeDataReturn:解析失败");
        }

    }
    //推荐列表数据返回
    @Override
    public void homeTjlistsReturn(TjlistsBean bean) {

        if (bean.getCode()==1){
            // A null or empty page changes nothing, so the list keeps what it had.
            if (bean.getData().getData()!=null&&bean.getData().getData().size()!=0){
                // Page 1 replaces the list and later pages append; for instance, with ten items
                // shown, a page 2 of ten more gives twenty.
                if (page==1){
                    list4.clear();
                }
                list4.addAll(bean.getData().getData());
                Log.e(TAG, "homeTjlistsReturn: "+list4.size());
                homeFourAdapter.notifyDataSetChanged();
            }
        }
        // Called whatever the outcome, so the load-more footer stops even on a failed or empty
        // response.
        smartRefresh.finishLoadMore();

    }

    //验证返回
    @Override
    public void getIsRenzheng(RenZhengBean bean) {
        // Code 1 means verified and opens the screen chosen by zs_type: 4 gives MyWeiquanActivity
        // with inType 3, 5 gives PersonalDetailsActivity, and any other value opens nothing.
        if (bean.getCode()==1){
            if (zs_type==4){
                Intent intent=new Intent(getActivity(),MyWeiquanActivity.class);
                intent.putExtra("inType",3);
                startActivity(intent);
            }else if (zs_type==5){
                startActivity(new Intent(getActivity(),PersonalDetailsActivity.class));
            }

            Log.i(TAG, "getIsRenzheng: "+bean.getCode()+bean.getMsg());
        }else if (bean.getCode()==2){
            // Code 2 shows the verification popup, code 3 shows the server message as a toast, and
            // anything else is only logged.
            initPopuwind();
            Log.i(TAG, "getIsRenzheng: "+bean.getCode()+bean.getMsg());
        }else if (bean.getCode()==3){
            toast(bean.getMsg());
        }else {
            Log.i(TAG, "getIsRenzheng: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void showErrMsg(String m) {
        Log.e(TAG, "showErrMsg: ");
    }

    //关闭视频
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // releaseAllVideos is a static method of Jzvd, so the call goes through the field's type
        // and stops every player each time visibility changes, whether shown or hidden.
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.home_cate, R.id.home_car,  R.id.home_community, R.id.home_stadium, R.id.home_union,
            R.id.home_certificate_one_iv,R.id.home_certificate_four_iv, R.id.home_technology, R.id.home_decode,
            R.id.type1_ll,R.id.type2_ll,R.id.type3_ll,
            R.id.home_certificate_two_iv, R.id.home_certificate_three_iv})
    public void onViewClicked(View view) {
        // Most taps open NewActivity with a type number; the intent is built up front and filled
        // by the matching case.
        Intent intent = new Intent(context, NewActivity.class);
        Intent intent_one = new Intent(context, CertificateApplicationActivity.class);
        switch (view.getId()) {
            // 首页图标
            case R.id.home_cate://菜谱
                intent.putExtra("type", 11);
                context.startActivity(intent);
                break;
            case R.id.home_car://交通
                intent.putExtra("type", 18);
                context.startActivity(intent);
                break;
            case R.id.home_community://社区
                intent.putExtra("type", 13);
                context.startActivity(intent);
                break;
            case R.id.home_stadium://体育
                intent.putExtra("type", 19);
                context.startActivity(intent);
                break;
            case R.id.home_union://工会
                intent.putExtra("type", 17);
                context.startActivity(intent);
                break;

            case R.id.home_certificate_one_iv:
                // Both certificate entries need the permissions checked by PermissionsUtils; when
                // granted, zs_type is set first so getIsRenzheng knows the target once the answer
                // arrives.
                if (PermissionsUtils.requestPermissions(context)) {
                    zs_type = 5;
                    ((HomePersenter) persenter).getisRenzheng(RXSPTool.getString(getActivity(), "token"), "1");
                } else {
                    toast("请在设置里同意存储权限和设备信息权限权限");
                }
                break;
            case R.id.home_certificate_four_iv:
                if (PermissionsUtils.requestPermissions(context)) {
                    zs_type = 4;
                    ((HomePersenter) persenter).getisRenzheng(RXSPTool.getString(getActivity(), "token"), "1");
                } else {
                    toast("请在设置里同意存储权限和设备信息权限权限");
                }
                break;

            case R.id.home_technology://科技
                intent.putExtra("type", 20);
                context.startActivity(intent);
                break;
            case R.id.home_decode://解码
                intent.putExtra("type", 21);
                context.startActivity(intent);
                break;
            case R.id.type1_ll:
                // The three category rows take their ids from list_all, so they work only after
                // homeDataReturn has filled it; before that, get throws IndexOutOfBoundsException.
                intent.putExtra("type", list_all.get(0).getId());
                getActivity().startActivity(intent);
                break;
            case R.id.type2_ll:
                intent.putExtra("type", list_all.get(1).getId());
                getActivity().startActivity(intent);
                break;
            case R.id.type3_ll:
                intent.putExtra("type", list_all.get(2).getId());
                getActivity().startActivity(intent);
                break;
        }
    }


}
