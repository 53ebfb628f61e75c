/*
 * Builds the app's main screen: a swipeable pager that holds five fragments, driven by a bottom
 * navigation bar. ButterKnife binds the pager and the bar in onCreate, and then initView and
 * initData set them up. Each bar item maps to one fixed pager index, and the "inType" intent extra
 * chooses which item starts selected. A double press of back within two seconds exits the process.
 * When the permission request with code 100 is fully granted, a background thread sets up the key
 * store through PNXClientContext.
 */
package com.pelnemex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import cn.jzvd.JzvdStd;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.apps.MyApp;
import com.pelnemex.utils.CanSlidingViewpager;
import com.pelnemex.view.home.DiscoverFragment;
import com.pelnemex.view.home.HomeFragment;
import com.pelnemex.view.home.MineFragment;
import com.pelnemex.view.home.VideoFragment;
import com.pelnemex.view.message.MessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.page)
    CanSlidingViewpager page;
    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    private Context mContext;

    private DiscoverFragment discoverFragment;
    private VideoFragment videoFragment;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    /**
     * The order of this list fixes the pager positions: 0 discover, 1 video, 2 home, 3 message, 4
     * mine.
     */
    private List<Fragment> fragments;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = MainActivity.this;
        ButterKnife.bind(MainActivity.this);
        // initView and initData both use the bound views, so they must run after ButterKnife.bind,
        // or page and navView are still null.
        initView();
        initData();
    }


    protected void initView() {
        // Passing a null tint list keeps the icons in their own drawable colours instead of
        // tinting them with the selection state.
        navView.setItemIconTintList(null);
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 starts the key store setup, and it starts only when every
        // requested permission was granted.
        if (requestCode == 100) {
            // If grantResults is empty, this loop does no checks and the thread still starts.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

            }

            Log.i("TAG", "init: 2222");
            // The key store setup runs on its own thread, off the main thread, and each qualifying
            // result starts a new thread.
            MyThread myThread = new MyThread();
            myThread.start();

        }
    }

    protected void initData() {
        fragments = new ArrayList<>();
        discoverFragment = new DiscoverFragment();
        videoFragment = new VideoFragment();
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();

        fragments.add(discoverFragment);
        fragments.add(videoFragment);
        fragments.add(homeFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);
        // The adapter keeps a reference to this same list, so it serves the fragment instances
        // created above.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        page.setAdapter(adapter);


        // Bar items map to pager indexes as follows: navigation_discover goes to 3 (the
        // MessageFragment), navigation_equity_transaction goes to 0 (the DiscoverFragment), and
        // home, mine and video go to 2, 4 and 1. Returning true marks the item as selected, and
        // any other id returns false and leaves the selection unchanged.
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_discover:
                        page.setCurrentItem(3);
                        return true;
                    case R.id.navigation_equity_transaction:
                        // Pauses the video player before switching to page 0.
                        JzvdStd.goOnPlayOnPause();
                        page.setCurrentItem(0);
                        return true;
                    case R.id.navigation_home:
                        page.setCurrentItem(2);
                        return true;
                    case R.id.navigation_mine:
                        page.setCurrentItem(4);
                        return true;
                    case R.id.navigation_video:
                        page.setCurrentItem(1);
                        return true;
                }
                return false;
            }
        });

        Intent intent = getIntent();
        // Without the extra, the default of 0 selects navigation_equity_transaction, which is
        // pager page 0.
        int inType = intent.getIntExtra("inType", 0);
        // This must come after the listener is registered, so that setting the selected item also
        // reaches the listener and moves the pager.
        setSelectedItem(inType);
    }

    // 设置默认选中item
    public void setSelectedItem(int selectedItem) {
        // Values outside 0 to 4 match no case and leave the bar's default selection in place.
        switch (selectedItem) {
            case 0:
                navView.setSelectedItemId(R.id.navigation_equity_transaction);
                break;
            case 1:
                navView.setSelectedItemId(R.id.navigation_video);
                break;
            case 2:
                navView.setSelectedItemId(R.id.navigation_home);
                break;
            case 3:
                navView.setSelectedItemId(R.id.navigation_discover);
                break;
            case 4:
                navView.setSelectedItemId(R.id.navigation_mine);
                break;
        }
    }


    /**
     * getCount is 5 here, and getItem returns the same prebuilt fragment for a position each time
     * it is asked.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Time of the last unconfirmed back press. Starting at 0 means the first press always shows
     * the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 判断两次点击的间隔，如果大于2000则提示，否则退出程序
            if (System.currentTimeMillis() - exitTime > 2000) {

                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // 将系统当前的时间赋值给exitTime
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process after the activity finishes, not just this
                // screen.
                System.exit(0);
            }


            // The back press is consumed, so the first press does not close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class MyThread extends Thread {
        @Override
        public void run() {
            PNXClientContext pnxClientContext = PNXClientContext.getInstance(MyApp.getContext(), "0"); // 获取SDK实例
            try {
                // 初始化数字证书
                pnxClientContext.initKeyStore("SDKEY", "JITMODEL");
                Log.i("TAG", "init: MCTK初始化成功");
            } catch (PNXClientException e) {
                Log.i("TAG", "init: 初始化失败" + e.getMessage());
            }
        }
    }
}
