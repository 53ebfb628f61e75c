/*
 * Shows a paged, pull-to-refresh list of videos for one category and handles the row actions the
 * adapter reports. Taps on like, collect or follow store the row index in mPosition and send a
 * presenter request. The matching response callback then updates that row in mList and refreshes
 * the adapter. Refresh and load-more both call getsubVideoData with the page counter, and
 * subvideoReturn either replaces or extends the list before closing the loading indicators.
 * Comment, profile and play taps open other screens.
 */
package com.pelnemex.view.video;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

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
import com.pelnemex.utils.ActManager;
import com.pelnemex.view.home.CommentActivity;
import com.pelnemex.view.mine.OtherHomeActivity;
import com.pelnemex.view.personal.Personal_Activity;
import com.pelnemex.view.video.adapter.SubAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendVideoFragment extends BaseFragment implements SubVideoConstract.View {
  @BindView(R.id.recy_sub_videro)
  RecyclerView recySubVidero;
  @BindView(R.id.recy_sub_smart)
  SmartRefreshLayout recySubSmart;
  private static final String TAG = "RecommendVideoFragment";
  /**
   * Category id taken from the arguments in initData and sent with every list request.
   */
  private int id;
  private List<SubVideoBean.DataBeanX.DataBean> mList = new ArrayList<>();
  private SubAdapter subAdapter;
  /**
   * Row index of the most recent like, collect or follow tap. The response callbacks read it to
   * choose which row to update.
   */
  private int mPosition;
  private String token;
  /**
   * One-based page number. It is reset to 1 on refresh, raised on load-more, and lowered again
   * after a failed page.
   */
  private int page = 1;
  /**
   * Kept as text so it can be compared with the id strings the adapter passes and sent with follow
   * requests.
   */
  private  String user_id;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // On every visibility change, whether the fragment is shown or hidden, all players are
    // released.
    Jzvd.releaseAllVideos();
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_sub_video;
  }

  @Override
  protected void initView(View view) {
    token=RXSPTool.getString(getActivity(),"token");
    user_id=""+RXSPTool.getInt(getActivity(),"user_id");
    recySubVidero.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    subAdapter = new SubAdapter(context, mList);
    recySubVidero.setAdapter(subAdapter);
    subAdapter.setOnclike(new SubAdapter.Onclike() {
      @Override
      public void getLike(int position, String id) {
        mPosition = position;
        Log.i(TAG, "getLike: " + id);
        ((SubVideoPersenter) persenter).getvideoLike(token, id);
      }

      @Override
      public void getCollect(int position, String id) {
        mPosition = position;
        Log.i(TAG, "getCollect: " + id);
        // is_fav 0 means the video is not yet collected, so this picks the collect or the
        // uncollect request. Each answer arrives in its own callback.
        if (mList.get(mPosition).getIs_fav() == 0) {
          ((SubVideoPersenter) persenter).getvideoCollect(token, id);
        } else {
          ((SubVideoPersenter) persenter).getvideoUnCollect(token, id);
        }
      }

      @Override
      public void getComment(int position, String id) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("video_id", id);
        context.startActivity(intent);
      }

      @Override
      public void getGuanzhu(int position, String id) {
        // The follow request sends the user id, not the token.
        mPosition = position;
        Log.i(TAG, "getGuanzhu: " + id);
        ((SubVideoPersenter) persenter).getvideoGuanzhu(user_id, id);
      }

      @Override
      public void getOtherHome(int position,String id,String nikename) {
        // A tap on the user's own avatar opens the personal screen. Any other id opens that user's
        // home page, with the id and nickname passed as extras.
        if (user_id.equals(id)) {
          ActManager.startActivity(getActivity(), Personal_Activity.class,false);
        } else {
          final Intent intent = new Intent(getActivity(), OtherHomeActivity.class);
          intent.putExtra("other_id", id);
          intent.putExtra("nikename", nikename);
          startActivity(intent);
        }
      }

      @Override
      public void goPlay(String videoUrl) {
        // PlayActivity receives a non-empty videoUrl, so it plays the video directly with its info
        // panels hidden.
        Intent intent = new Intent(getContext(), PlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        startActivity(intent);
      }
    });
    recySubSmart.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
    recySubSmart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request. If that page fails, subvideoReturn steps it back,
        // so the next load-more asks for the same page again.
        page++;
        ((SubVideoPersenter) persenter).getsubVideoData(token, id + "", "",page);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
       ((SubVideoPersenter) persenter).getsubVideoData(token, id + "", "",page);
      }
    });

  }

  @Override
  protected void initData() {
    // Defaults to 0 when the argument is absent. The listeners set up in initView read this field
    // when they fire.
    id = getArguments().getInt("cate_id", 0);
    Log.i(TAG, "initData: 11" + id);
    ((SubVideoPersenter) persenter).getsubVideoData(RXSPTool.getString(getActivity(),"token"), id + "", "",page);
  }

  @Override
  protected IPersenter createPersenter() {
    return new SubVideoPersenter();
  }

  @Override
  public void subvideoReturn(SubVideoBean bean) {
    if (bean.getCode() == 1) {
      // Page 1 means a first load or a refresh, so the old rows are dropped; later pages are
      // appended.
      if(page==1){
        mList.clear();
      }
      mList.addAll(bean.getData().getData());
      subAdapter.notifyDataSetChanged();
      // finishLoadMore(200, true, noMoreData) ends loading after 200 ms and reports success. An
      // empty page sets noMoreData, so the footer stops offering more.
      if (bean.getData().getData().size() > 0) {
        recySubSmart.finishLoadMore(200, true, false);
      } else {
        recySubSmart.finishLoadMore(200, true, true);
      }
      recySubSmart.finishRefresh();
      Log.e("TAG", "视频列表请求成功");
    } else {
      // Example: page 3 fails, page drops to 2, and the next load-more raises it to 3 and retries.
      // Page 1 is never lowered.
      if (page > 1) {
        page--;
      }
      recySubSmart.finishRefresh();
      recySubSmart.finishLoadMore();
      Log.e("TAG", "视频列表请求失败");
    }
  }

  @Override
  public void getvideoCollect(RestultBean bean) {
    if (bean.getCode() == 1) {
      toast(bean.getMsg());
      // Marks the row as collected and adds one to its count locally instead of reloading the
      // list.
      mList.get(mPosition).setIs_fav(1);
      int collect_num = mList.get(mPosition).getCollect_num();
      mList.get(mPosition).setCollect_num(collect_num + 1);
      subAdapter.notifyDataSetChanged();
    } else {
      toast(bean.getMsg());
      Log.i(TAG, "getvideoCollect: " + bean.getCode() + bean.getMsg());
    }

  }

  @Override
  public void getvideoUnCollect(RestultBean bean) {
    // The message is shown whatever the result. On success the count goes down by one but never
    // below 0, so 0 stays 0 and 3 becomes 2.
    toast(bean.getMsg());
    if (bean.getCode() == 1) {
      mList.get(mPosition).setIs_fav(0);
      int collect_num = mList.get(mPosition).getCollect_num();
      mList.get(mPosition).setCollect_num(collect_num - 1 < 0 ? 0 : collect_num - 1);
      subAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void getvideoLike(ResultEntity<LikeEntity> bean) {
    if (bean.code == 1) {
      // The server's is_like decides the new state, and the count moves by one in either
      // direction. For example, 4 becomes 5 on a like and returns to 4 on an unlike.
      if (bean.data.is_like == 1) {
        toast("点赞成功");
        mList.get(mPosition).setIs_zan(1);
        int like_num = mList.get(mPosition).getLike_num() + 1;
        mList.get(mPosition).setLike_num(like_num);
      } else {
        toast("取消点赞");
        mList.get(mPosition).setIs_zan(0);
        int like_num = mList.get(mPosition).getLike_num() - 1;
        mList.get(mPosition).setLike_num(like_num);
      }
      subAdapter.notifyDataSetChanged();
    } else {
      toast("点赞失败");
    }

  }

  @Override
  public void getvideoGuanzhu(ResultEntity<FollowEntity> bean) {
    if (bean.code == 1) {
      // Only the row's follow flag changes; no follow count is kept.
      if (bean.data.is_follow == 1) {
        toast("关注成功");
        mList.get(mPosition).setIs_fans(1);
      } else {
        toast("取消关注");
        mList.get(mPosition).setIs_fans(0);
      }
      subAdapter.notifyDataSetChanged();
    } else {
      toast("关注失败");
    }
  }

  @Override
  public void videosearchReturn(SearchBean bean) {

  }

  @Override
  public void videosearchHotReturn(SearchBean bean) {

  }

  @Override
  public void getIsRenzheng(RenZhengBean bean) {

  }

  @Override
  public void getUpVide(UpVideoBean bean) {

  }

  @Override
  public void getVideoDetails(VideoDetailsBean bean) {

  }

  @Override
  public void showErrMsg(String msg) {
    // Stops both the refresh header and the load-more footer so neither keeps spinning after a
    // failed request.
    recySubSmart.finishRefresh();
    recySubSmart.finishLoadMore();
  }
}
