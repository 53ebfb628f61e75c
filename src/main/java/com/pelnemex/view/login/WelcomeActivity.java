/*
 * Splash screen that fetches welcome images, then moves on to MainActivity or LoginActivity.
 * initData asks WelcomePersenter for images, and the reply comes back in getWelcomeImage. A single
 * image is shown in a plain ImageView and the 3-second timeCount starts at once. Otherwise the
 * images go into a ViewPager, and the timer starts only when the last page is selected. goMain,
 * reached from the skip text or the end of the timer, picks the next screen from the stored
 * isLogin flag.
 */
package com.pelnemex.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.login.WelcomeConstants;
import com.pelnemex.model.bean.WelcomeImageBean;
import com.pelnemex.persenter.login.WelcomePersenter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements WelcomeConstants.View {
    @BindView(R.id.welcomeIv)
    ImageView welcomeIv;
    @BindView(R.id.introductoryViewPager)
    ViewPager viewPager;
    @BindView(R.id.startJump)
    TextView startJump;
    /**
     * Filled from the server reply and shared with the pager adapter, which holds this same list.
     */
    private List<WelcomeImageBean.DataBean> imageList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        startJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Cancelling and then starting restarts the 3 s count, so returning to the last
                // page begins again from full time rather than running a second timer.
                if (position == imageList.size() - 1) {
                    timeCount.cancel();
                    timeCount.start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        ((WelcomePersenter) persenter).getWelcomeImage();
    }

    /**
     * This field initializer runs at construction, so the timer exists before initView or any
     * reply uses it.
     */
    CountDownTimer timeCount = new CountDownTimer(1000 * 3, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2400 ms left shows as 2.
            startJump.setText("跳过 " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            goMain();
        }
    };


    @Override
    protected IPersenter initPersenter() {
        return new WelcomePersenter();
    }

    @Override
    public void getWelcomeImage(WelcomeImageBean bean) {
        // Any code other than 1 leaves the screen unchanged and starts no timer, so only the skip
        // text moves on.
        if (bean.getCode() == 1) {
            imageList.clear();
            imageList.addAll(bean.getData());
            // An empty data list falls into the pager branch with zero pages, where onPageSelected
            // never fires.
            if (imageList.size() == 1) {
                welcomeIv.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                timeCount.start();
                // Image paths from the server are appended to the fixed host.
                Glide.with((Context) mContext).load("http://app-server.example" + bean.getData().get(0).getImage()).into(welcomeIv);
            } else {
                welcomeIv.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                myVpAdapter adapter = new myVpAdapter(imageList);
                viewPager.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending onFinish from calling goMain after this activity is gone.
        timeCount.cancel();
    }

    private void goMain() {
        // isLogin is the flag that LoginActivity writes on a successful login.
        if (RXSPTool.getBoolean(this, "isLogin")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    //我的viewPager适配器
    class myVpAdapter extends PagerAdapter {
        private List<WelcomeImageBean.DataBean> imageList = new ArrayList<>();

        public myVpAdapter(List<WelcomeImageBean.DataBean> imageList) {
            this.imageList = imageList;
        }

        //数据的数量
        @Override
        public int getCount() {
            return imageList.size();
        }

        //View 对象
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView added to the container and returned as the key that
            // isViewFromObject compares.
            ImageView imageView = new ImageView(mContext);
            Glide.with((Context) mContext).load("http://app-server.example" + imageList.get(position).getImage()).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        //判断是否由对象生成页面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        //从父控件销毁picture
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
