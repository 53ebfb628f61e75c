/*
 * Shows a video home screen: a search box, plus a tab strip over a ViewPager whose pages are built
 * when the VideoPersenter's category list arrives in videoReturn. A successful reply builds three
 * fixed tabs, gives the first category to the first tab, and appends one tab for each later
 * category whose style is "2" or "3". Selecting a tab updates cateId and searchCateId, which the
 * search click sends to SearchActivity. The selected page index is kept in the static
 * Constant.VIDEO_FRAGMENT_TAG_INDEX and restored when the fragment becomes visible, and the video
 * player pauses and resumes with the fragment.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.google.android.material.tabs.TabLayout;
import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.constants.Constant;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.video.VideoConstract;
import com.pelnemex.model.bean.VideoBean;
import com.pelnemex.persenter.video.VideoPersenter;
import com.pelnemex.view.personal.NearbyFriendFragment;
import com.pelnemex.view.video.CateVideoFragment;
import com.pelnemex.view.video.SmallVideoFragment;
import com.pelnemex.view.video.RecommendVideoFragment;
import com.pelnemex.view.video.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoFragment extends BaseFragment implements VideoConstract.View {


    @BindView(R.id.video_tablayou)
    TabLayout videoTablayou;
    @BindView(R.id.video_viewpager)
    ViewPager videoViewpager;
    @BindView(R.id.video_text_suo)
    TextView videoTextSuo;
    /**
     * One-based copy of the selected tab position, sent to SearchActivity (an added category's tab
     * sends its style instead, which picks the results' layout). It starts at 1 to match the first
     * tab.
     */
    private int cateId = 1;
    /** The category the search looks in, sent as "cate_id": cateId, or an added tab's category. */
    private int searchCateId = 1;
    private RecommendVideoFragment recommendVideoFragment;
    private NearbyFriendFragment nearbyFriendFragment;
    private Equity_TransactionFragment equityTransactionFragment;

    /**
     * Labels for the three fixed tabs; its length is where onTabSelected starts counting added
     * category tabs.
     */
    private String[] tabText = new String[]{"相关", "朋友圈", "附近"};
    /**
     * Id of the first category, also passed to the first tab's arguments.
     */
    private int id;
    /**
     * Set from the first category in videoReturn and sent with every search whichever tab is
     * selected; it stays null until a non-empty list arrives.
     */
    private String style;

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(View view) {
        // Sends the values last set by onTabSelected, so before any tab is chosen both ids are 1.
        videoTextSuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SearchActivity.class);
                i.putExtra("id",cateId);
                i.putExtra("cate_id",searchCateId);
                i.putExtra("style",style);
                startActivity(i);
            }
        });
    }

    /**
     * Requesting the category list here is what leads videoReturn to build the pages and tabs.
     */
    @Override
    protected void initData() {
        ((VideoPersenter) persenter).getVideoData();
    }

    @Override
    protected IPersenter createPersenter() {
        return new VideoPersenter();
    }

    @Override
    public void videoReturn(VideoBean bean) {
        // Any code other than 1 builds no pages and leaves the pager without an adapter.
        if (bean.getCode() == 1) {
            List<VideoBean.DataBean> data = bean.getData();

            ArrayList<Fragment> fragments = new ArrayList<>();
            // Each successful reply creates fresh page fragments, in the same order as tabText's
            // labels.
            recommendVideoFragment = new RecommendVideoFragment();
            equityTransactionFragment = new Equity_TransactionFragment();
            nearbyFriendFragment = new NearbyFriendFragment();
            fragments.add(recommendVideoFragment);
            fragments.add(equityTransactionFragment);
            fragments.add(nearbyFriendFragment);
            // The first category feeds recommendVideoFragment. With an empty list it gets no
            // arguments.
            if (data.size()>0){
                id = data.get(0).getId();
                style = data.get(0).getStyle();
                String name = data.get(0).getName();
                Bundle bundle = new Bundle();
                bundle.putString("name",name);
                bundle.putInt("cate_id",id);
                bundle.putString("style",style);
                recommendVideoFragment.setArguments(bundle);
            }
            // The other categories get a tab by their style: 2 short-video grid, 3 category list.
            List<String> names = new ArrayList<>(Arrays.asList(tabText));
            // Starts at 1 because category 0 already went to the first tab; with styles "x", "2",
            // "5", "3" only list indexes 1 and 3 get tabs, at positions 3 and 4, so positions and
            // list indexes drift apart after a skipped entry.
            for (int i = 1; i < data.size(); i++) {
                Fragment f = "2".equals(data.get(i).getStyle()) ? new SmallVideoFragment() : "3".equals(data.get(i).getStyle()) ? new CateVideoFragment() : null;
                if (f == null) continue;
                Bundle b = new Bundle();
                b.putInt("cate_id", data.get(i).getId());
                b.putString("style", data.get(i).getStyle());
                f.setArguments(b);
                fragments.add(f);
                names.add(data.get(i).getName());
            }
            // getCount covers the fixed and added pages alike, since both come from the one
            // fragments list.
            videoViewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
            videoViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Kept in a static shared across instances, so setUserVisibleHint can return
                    // to this page later.
                    Constant.VIDEO_FRAGMENT_TAG_INDEX = i;

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // setupWithViewPager creates one tab per adapter page, and names lines up with
            // fragments because each added fragment brings its name with it.
            videoTablayou.setupWithViewPager(videoViewpager);
            for (int i = 0; i < names.size(); i++) {
                videoTablayou.getTabAt(i).setText(names.get(i));
            }
            videoTablayou.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 gives cateId 1, and position 2 gives cateId 3. An added
                    // category's tab gives its style and searches its own category.
                    Bundle b = fragments.get(tab.getPosition()).getArguments();
                    boolean added = tab.getPosition() >= tabText.length;
                    // Added tabs exist only for styles "2" and "3", so parseInt always has a
                    // number; a style "3" tab at position 3 gives cateId 3 and searchCateId equal
                    // to its category id.
                    cateId = added ? Integer.parseInt(b.getString("style")) : tab.getPosition() + 1;
                    searchCateId = added ? b.getInt("cate_id") : cateId;
                    Log.i("TAG", "onTabSelected: " + cateId);

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            Log.e("TAG", "视频列表请求成功");
        }else {
            Log.e("TAG", "视频列表请求失败");
        }
    }
    @Override
    public void showErrMsg(String errMsg) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // recommendVideoFragment is non-null only once a successful videoReturn has given the
            // pager its adapter, so no page is restored before then.
            if (videoViewpager != null && recommendVideoFragment != null)
                videoViewpager.setCurrentItem(Constant.VIDEO_FRAGMENT_TAG_INDEX);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Jzvd's player follows this fragment's lifecycle: it resumes here and pauses in onPause.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

}
