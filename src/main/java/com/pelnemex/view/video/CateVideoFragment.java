/*
 * Shows a paged, pull-to-refresh list of videos for the category id passed in the "cate_id"
 * argument. Each request sends the stored "token", the id as a string, an empty string and the
 * page number to SubVideoPersenter. Refresh restarts at page 1, and load-more asks for the next
 * page. subvideoReturn merges each reply into data1 and gives the whole list to CateAdapter, while
 * showErrMsg rolls the page back. Tapping an item opens VideoParticularsActivity.
 */
package com.pelnemex.view.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.video.SubVideoConstract;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.model.bean.UpVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.persenter.video.SubVideoPersenter;
import com.pelnemex.view.video.adapter.CateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CateVideoFragment extends BaseFragment implements SubVideoConstract.View {
    @BindView(R.id.video_cate_Rv)
    RecyclerView videoCateRv;
    @BindView(R.id.recy_sub_smart)
    SmartRefreshLayout recySubSmart;
    private CateAdapter cateAdapter;
    /**
     * Holds every page loaded so far and is cleared only when page 1 arrives.
     */
    private List<SubVideoBean.DataBeanX.DataBean> data1 = new ArrayList<>();
    /**
     * The current page, starting at 1. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    private int id;

    @Override
    protected void initView(View view) {
        videoCateRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cateAdapter = new CateAdapter(getActivity());
        videoCateRv.setAdapter(cateAdapter);
        // The numeric toid is passed as a string next to the video id; for example, 42 becomes
        // "42".
        cateAdapter.setiOnClickItem(new CateAdapter.IOnClickItem() {
            @Override
            public void chickitem(int toid, String vid) {
                Intent intent = new Intent(getActivity(), VideoParticularsActivity.class);
                intent.putExtra("videoId", vid);
                intent.putExtra("toid", toid + "");
                startActivity(intent);
            }
        });
        recySubSmart.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        recySubSmart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the call so that showErrMsg can undo it: a failed
                // request for page 3 leaves page at 2.
                page++;
                ((SubVideoPersenter) persenter).getsubVideoData(RXSPTool.getString(getActivity(), "token"), id + "", "", page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes subvideoReturn clear the list before adding the results.
                page = 1;
                ((SubVideoPersenter) persenter).getsubVideoData(RXSPTool.getString(getActivity(), "token"), id + "", "", page);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getArguments must not be null here; a missing "cate_id" gives category 0.
        id = bundle.getInt("cate_id", 0);
        ((SubVideoPersenter) persenter).getsubVideoData(RXSPTool.getString(getActivity(), "token"), id + "", "", page);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cate_video;
    }

    @Override
    protected IPersenter createPersenter() {
        return new SubVideoPersenter();
    }

    @Override
    public void showErrMsg(String msg) {
        // The page never drops below 1, and both spinners stop whichever action was running.
        if (page > 1) {
            page--;
        }
        recySubSmart.finishRefresh();
        recySubSmart.finishLoadMore();
    }

    @Override
    public void subvideoReturn(SubVideoBean obj) {
        if (obj.getCode() == 1) {
            if (page == 1) {
                data1.clear();
            }
            // The adapter always receives the whole accumulated list, not just the new page.
            data1.addAll(obj.getData().getData());
            cateAdapter.addCateAdapter(data1);

            // The last argument marks that there is no more data: an empty page disables further
            // loading, and a non-empty page keeps it on. 200 is the delay in milliseconds.
            if (obj.getData().getData().size() > 0) {
                recySubSmart.finishLoadMore(200, true, false);
            } else {
                recySubSmart.finishLoadMore(200, true, true);
            }
            recySubSmart.finishRefresh();

            Log.e("TAG", "美食页请求成功");
        } else {
            // On a code other than 1, both spinners stop and the list and page stay as they were.
            recySubSmart.finishRefresh();
            recySubSmart.finishLoadMore();
            Log.e("TAG", "美食页请求失败");
        }
    }

    /**
     * The remaining contract callbacks do nothing in this fragment.
     */
    @Override
    public void getUpVide(UpVideoBean obj) {

    }

    @Override
    public void getvideoGuanzhu(ResultEntity<FollowEntity> msg) {

    }

    @Override
    public void getvideoUnCollect(RestultBean msg) {

    }

    @Override
    public void videosearchReturn(SearchBean obj) {

    }

    @Override
    public void videosearchHotReturn(SearchBean obj) {

    }

    @Override
    public void getVideoDetails(VideoDetailsBean obj) {

    }

    @Override
    public void getvideoLike(ResultEntity<LikeEntity> msg) {

    }

    @Override
    public void getvideoCollect(RestultBean result) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean result) {

    }
}
