/*
 * Shows a vertical RecyclerView backed by PersonalSmallAdapter and asks a VideoPersenter for data
 * with the arguments "vlog" and "1". The reply arrives in videoDataReturn, which only logs whether
 * the returned code was 1. showErrMsg does nothing.
 */
package com.pelnemex.view.personal;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.VideoContract;
import com.pelnemex.model.bean.PersenterVideoBean;
import com.pelnemex.persenter.mine.VideoPersenter;
import com.pelnemex.view.mine.adapter.PersonalSmallAdapter;

public class SmallVideoFragment extends BaseFragment implements VideoContract.View {
    @BindView(R.id.article_small_Rv)
    RecyclerView articleSmallRv;

    private PersonalSmallAdapter adapter;

    @Override
    protected void initView(View view) {
        articleSmallRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PersonalSmallAdapter(getActivity());
        articleSmallRv.setAdapter(adapter);
    }

    /**
     * The cast holds because createPersenter returns a VideoPersenter, so changing one means
     * changing the other.
     */
    @Override
    protected void initData() {
        ((VideoPersenter) persenter).getvideoData("vlog", "1");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_small_video2;
    }

    @Override
    protected IPersenter createPersenter() {
        return new VideoPersenter();
    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    public void videoDataReturn(PersenterVideoBean videoBean) {
        // A code of 1 counts as success; in either case the bean is only logged.
        if (videoBean.getCode() == 1) {
            Log.e("TAG", "个人信息小视频请求成功");
        } else {
            Log.e("TAG", "个人信息小视频请求失败");
        }
    }
}
