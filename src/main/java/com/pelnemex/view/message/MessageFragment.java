/*
 * Shows two child pages in a ViewPager with a TabLayout above it: the conversation list at index 0
 * and the contacts list at index 1. Both child fragments are created once in initView and handed
 * out by the pager adapter. When the user moves to a page, its index is written to the shared
 * static Constant.VIDEO_FRAGMENT_TAG_INDEX.
 */
package com.pelnemex.view.message;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.constants.Constant;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.persenter.mine.MessagePersenter;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

    private static final String TAG = "MagessActivity";
    @BindView(R.id.messageTab)
    TabLayout messageTab;
    @BindView(R.id.messageVp)
    ViewPager messageVp;

    /**
     * Tab labels by page index. They must stay in the same order as the fragments list, because
     * the loop in initView assigns them by position.
     */
    private final String[] tabText = {"消息", "通讯录"};

    @Override
    protected IPersenter createPersenter() {
        return new MessagePersenter();
    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_magess;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        MessageListFragment messageListFragment = new MessageListFragment();


        AddressListFragment addressListFragment = new AddressListFragment();

        fragments.add(messageListFragment);
        fragments.add(addressListFragment);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        // getItem returns the instances built above rather than new ones.
        messageVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // This listener runs alongside the one that setupWithViewPager adds for the tabs.
        messageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to the contacts page stores 1, and going back stores 0.
                Constant.VIDEO_FRAGMENT_TAG_INDEX = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Creates one tab per adapter page. The adapter supplies no page titles, so the labels are
        // set by the loop that follows.
        messageTab.setupWithViewPager(messageVp);

        for (int i = 0; i < tabText.length; i++) {
            // The adapter has two pages and tabText has two entries, so getTabAt returns a tab for
            // i = 0 and i = 1.
            messageTab.getTabAt(i).setText(tabText[i]);
        }

        // The selection listener only logs.
        messageTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("TAG", "onTabSelected: ");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
