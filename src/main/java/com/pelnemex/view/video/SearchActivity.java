/*
 * Runs a video search screen. At start it asks the presenter for the user's search history and the
 * hot keywords, and shows each keyword as a tappable chip. A typed query, a tapped chip,
 * pull-to-refresh and load-more all call getsubVideoData with the token, cateId as a string, the
 * current query and the page. subvideoReturn receives the result and either replaces or extends
 * the shared mList, and on the first successful response it picks the layout and adapter from id.
 * Like, collect and follow taps on SubAdapter rows store the row index in mPosition, and the
 * matching callbacks update that row of mList.
 */
package com.pelnemex.view.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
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
import com.pelnemex.utils.FlowLayout;
import com.pelnemex.view.home.CommentActivity;
import com.pelnemex.view.mine.OtherHomeActivity;
import com.pelnemex.view.personal.Personal_Activity;
import com.pelnemex.view.video.adapter.CateAdapter;
import com.pelnemex.view.video.adapter.SmallListAdapter;
import com.pelnemex.view.video.adapter.SubAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SubVideoConstract.View {
    private static final String TAG = "SearchActivity";


    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.search_finsh)
    ImageView searchFinsh;
    @BindView(R.id.search_finshh)
    TextView searchFinshh;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_video_search)
    RecyclerView rvVideoSearch;
    @BindView(R.id.flow_his)
    FlowLayout flowHis;
    @BindView(R.id.flow_hot)
    FlowLayout flowHot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;


    /**
     * Keywords from every successful history response are appended here. Only the chip views are
     * removed before the chips are rebuilt.
     */
    private List<String> hisData = new ArrayList<>();
    private List<String> hotData = new ArrayList<>();
    /**
     * This comes from the "id" extra and defaults to 0. It picks the layout: 1 is a vertical
     * SubAdapter list, 2 is a two-column SmallListAdapter grid, 3 is a vertical CateAdapter list.
     */
    private int id;
    /** The category sent to the server as a string: the "cate_id" extra, else id. */
    private int cateId;
    /**
     * Read from shared preferences in initView and passed to every presenter call except follow,
     * which sends user_id instead.
     */
    private String token;
    /**
     * The same list instance goes to the SubAdapter and SmallListAdapter constructors, and
     * CateAdapter receives it through addCateAdapter, so every change made here is what those
     * adapters display.
     */
    private List<SubVideoBean.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Null until the first submit or chip tap, so a refresh or load-more before that sends a null
     * query.
     */
    private String mQuery;
    private SubAdapter subAdapter;
    private SmallListAdapter smallListAdapter;
    private CateAdapter cateAdapter;
    /**
     * One-based page of results. A new query sets it to 1, load-more increments it, and a failed
     * response steps it back down when it is above 1.
     */
    private int page = 1;
    /**
     * Stays true until the first successful result, so the layout manager and adapter are attached
     * to rvVideoSearch only once.
     */
    private boolean isFirst = true;
    /**
     * Row index of the last like, collect or follow tap. Responses are applied to whatever index
     * is stored when they arrive, so the latest tap wins if requests overlap.
     */
    int mPosition;

    @Override
    protected IPersenter initPersenter() {
        return new SubVideoPersenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Captured by the anonymous listeners below: the follow request sends it, and it decides
        // whether a tapped author is the current user.
        int user_id = RXSPTool.getInt(SearchActivity.this, "user_id");
        id = getIntent().getIntExtra("id", 0);
        // With extras id=2 and no cate_id, cateId becomes 2 and requests send "2".
        cateId = getIntent().getIntExtra("cate_id", id);
        String style = getIntent().getStringExtra("style");
        token = RXSPTool.getString(this, "token");
        Log.e("TAG", "initView: " + id + style);

        //设置默认文字
        searchview.setQueryHint("搜索相关新闻");
        //设置输入类型为搜索
        searchview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.i("SearchActivity", "onQueryTextSubmit: " + query);
                // The query is stored so that later refresh and load-more calls repeat it, and
                // page is reset so the response replaces mList instead of extending it.
                mQuery = query;
                page = 1;
                ((SubVideoPersenter) persenter).getsubVideoData(token, cateId+"", mQuery, page);
                Log.i("SearchActivity", "onQueryTextSubmit: 1111");
                // Returning false lets SearchView carry out its default submit handling after the
                // request has been sent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Text changes are consumed without a request, so searching happens only on
                // submit.
                return true;
            }
        });

        searchFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more asks for the next page; refresh goes back to page 1. After page 1, a load-more
        // requests page 2, and if that fails subvideoReturn sets page back to 1.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                ((SubVideoPersenter) persenter).getsubVideoData(token, cateId+"", mQuery, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                ((SubVideoPersenter) persenter).getsubVideoData(token, cateId+"", mQuery, page);
            }
        });


        // Each row callback records the position and calls the presenter. The answer comes back
        // through getvideoLike, getvideoCollect or getvideoGuanzhu, which read mPosition.
        subAdapter = new SubAdapter(SearchActivity.this, mList);
        subAdapter.setOnclike(new SubAdapter.Onclike() {
            @Override
            public void getLike(int position, String id) {
                mPosition = position;
                Log.i("SearchActivity", "getLike: " + id);
                ((SubVideoPersenter) persenter).getvideoLike(token, id);
            }

            @Override
            public void getCollect(int position, String id) {
                mPosition = position;
                Log.i("SearchActivity", "getCollect: " + id);
                ((SubVideoPersenter) persenter).getvideoCollect(token, id);

            }

            @Override
            public void getComment(int position, String id) {
                Intent intent = new Intent(SearchActivity.this, CommentActivity.class);
                intent.putExtra("video_id", id);
                startActivity(intent);
            }

            @Override
            public void getGuanzhu(int position, String id) {
                mPosition = position;
                Log.i("SearchActivity", "getGuanzhu: " + id);
                ((SubVideoPersenter) persenter).getvideoGuanzhu(user_id + "", id);
            }


            @Override
            public void getOtherHome(int position, String other_id, String nikename) {
                // Compared as strings: if the tapped author's id matches the current user, the own
                // profile opens instead of OtherHomeActivity.
                if ((user_id + "").equals(other_id)) {
                    ActManager.startActivity(SearchActivity.this, Personal_Activity.class, false);
                } else {
                    Intent intent = new Intent(SearchActivity.this, OtherHomeActivity.class);
                    intent.putExtra("other_id", other_id);
                    intent.putExtra("nikename", nikename);
                    startActivity(intent);
                }
            }

            @Override
            public void goPlay(String video_url) {
                Intent intent = new Intent(mContext, PlayActivity.class);
                intent.putExtra("videoUrl", video_url);
                startActivity(intent);
            }
        });

        // Tapping a grid cell opens ScrollVideoActivity with that item's cate_id, its position and
        // the current query, so the next screen can repeat the same search.
        smallListAdapter = new SmallListAdapter(SearchActivity.this, mList);
        smallListAdapter.setiOnClickItem(new SmallListAdapter.IOnClickItem() {
            @Override
            public void chickitem(int position) {
                Intent intent = new Intent(mContext, ScrollVideoActivity.class);
                intent.putExtra("cate_id", mList.get(position).getCate_id());
                intent.putExtra("mPosition", position);
                intent.putExtra("keywords", mQuery);
                startActivity(intent);
            }
        });

        // Built without data; addCateAdapter in subvideoReturn passes it the full mList on every
        // success.
        cateAdapter = new CateAdapter(SearchActivity.this);
        cateAdapter.setiOnClickItem(new CateAdapter.IOnClickItem() {
            @Override
            public void chickitem(int position, String cate_id) {
                // The item's cate_id is sent as videoId and the position as the string toid.
                Intent intent = new Intent(SearchActivity.this, VideoParticularsActivity.class);
                intent.putExtra("videoId", cate_id);
                intent.putExtra("toid", position + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Both requests answer asynchronously through videosearchReturn and videosearchHotReturn,
     * which build the chip rows.
     */
    @Override
    protected void initData() {
        ((SubVideoPersenter) persenter).getVideoSearchHis(token);
        ((SubVideoPersenter) persenter).getVideoSearchHot(token);
    }

    @Override
    public void subvideoReturn(SubVideoBean bean) {
        // A code of 1 means success; anything else shows the server message and rolls back paging.
        if (bean.getCode() == 1) {
            // Page 1 replaces the list (new query or refresh); later pages are appended.
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(bean.getData().getData());
            // In SmartRefreshLayout, the third argument of finishLoadMore is noMoreData, so an
            // empty page marks the end and stops further load-more. A non-empty page keeps it
            // enabled.
            if (bean.getData().getData().size() > 0){
                refresh_layout.finishLoadMore(200, true, false);
            }else{
                refresh_layout.finishLoadMore(200, true, true);
            }

            refresh_layout.finishRefresh();


            // The first success attaches a layout manager and adapter chosen by id; later
            // successes only notify or re-feed the attached adapter. For an id outside 1 to 3, no
            // adapter is attached and results are kept but not shown.
            if (isFirst) {

                if (id == 1) {
                    rvVideoSearch.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvVideoSearch.setAdapter(subAdapter);
                    subAdapter.notifyDataSetChanged();
                } else if (id == 2) {
                    rvVideoSearch.setLayoutManager(new GridLayoutManager(SearchActivity.this, 2));
                    rvVideoSearch.setAdapter(smallListAdapter);
                    smallListAdapter.notifyDataSetChanged();
                } else if (id == 3) {
                    rvVideoSearch.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvVideoSearch.setAdapter(cateAdapter);
                    cateAdapter.addCateAdapter(mList);
                }
                isFirst = false;
            } else {
                if (id == 1) {
                    subAdapter.notifyDataSetChanged();
                } else if (id == 2) {
                    smallListAdapter.notifyDataSetChanged();
                } else if (id == 3) {
                    cateAdapter.addCateAdapter(mList);
                }
            }
            // Checked after merging, so the toast shows only when the whole list is empty, not
            // when a later page comes back empty.
            if (mList.size() == 0)
                toast("没有相关内容");
        } else {
            toast(bean.getMsg());
            Log.i("SearchActivity", "subvideoReturn: 请求失败" + bean.getCode() + bean.getMsg());
            // Undoing the increment made by load-more makes the next load-more ask for the same
            // page again. Page 1 is left as is.
            if (page > 1) {
                page--;
            }
            refresh_layout.finishLoadMore();
            refresh_layout.finishRefresh();
        }

    }

    @Override
    public void videosearchReturn(SearchBean bean) {
        // A non-success code leaves the history chips unchanged and shows nothing.
        if (bean.getCode() == 1) {
            List<SearchBean.DataBean> data = bean.getData();
            for (int i = 0; i < data.size(); i++) {
                hisData.add(data.get(i).getKeywords());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, not dp.
            params.setMargins(10, 5, 10, 5);
            // Old chips are removed before the row is rebuilt from the full hisData list.
            if (flowHis != null) {
                flowHis.removeAllViews();
            }
            for (int i = 0; i < hisData.size(); i++) {
                // One single-line chip per keyword, at most 10 ems wide, sharing one LayoutParams
                // instance.
                final TextView tv = new TextView(this);
                tv.setPadding(28, 10, 28, 10);
                tv.setText(hisData.get(i));
                tv.setMaxEms(10);
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.shape_tv_bg_grey);
                tv.setLayoutParams(params);
                flowHis.addView(tv, params);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("SearchActivity", "onClick: " + tv.getText());
                        // Tapping a chip reuses its text as the query and searches from the
                        // first page.
                        mQuery = tv.getText().toString();
                        page = 1;
                        ((SubVideoPersenter) persenter).getsubVideoData(token, cateId+"", mQuery, page);
                    }
                });
            }
        }
    }

    @Override
    public void videosearchHotReturn(SearchBean bean) {
        // Mirrors videosearchReturn for the hot keywords row in flowHot; a tapped chip runs the
        // same first-page search.
        if (bean.getCode() == 1) {
            Log.i("SearchActivity", "videosearchHotReturn: ");
            List<SearchBean.DataBean> data = bean.getData();
            for (int i = 0; i < data.size(); i++) {
                hotData.add(data.get(i).getKeywords());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 5, 10, 5);
            if (flowHot != null) {
                flowHot.removeAllViews();
            }
            for (int i = 0; i < hotData.size(); i++) {
                final TextView tv = new TextView(this);
                tv.setPadding(28, 10, 28, 10);
                tv.setText(hotData.get(i));
                tv.setMaxEms(10);
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.shape_tv_bg_grey);
                tv.setLayoutParams(params);
                flowHot.addView(tv, params);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("SearchActivity", "onClick: " + tv.getText());
                        mQuery = tv.getText().toString();
                        page = 1;
                        ((SubVideoPersenter) persenter).getsubVideoData(token, cateId+"", mQuery, page);
                    }
                });
            }
        }
    }



    @Override
    public void getUpVide(UpVideoBean bean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {

    }

    @Override
    public void getVideoDetails(VideoDetailsBean bean) {

    }

    /**
     * is_like from the server sets the row's is_zan to 1 or 0, so the same tap both likes and
     * unlikes. The list is then redrawn through subAdapter.
     */
    @Override
    public void getvideoLike(ResultEntity<LikeEntity> bean) {
        if (bean.code == 1) {
            if (bean.data.is_like == 1) {
                toast("点赞成功");
                mList.get(mPosition).setIs_zan(1);
            } else {
                toast("取消点赞");
                mList.get(mPosition).setIs_zan(0);
            }
            subAdapter.notifyDataSetChanged();
        } else {
            toast("点赞失败");
        }
    }

    /**
     * On success the row at mPosition is set to is_fav 1 and redrawn. On failure only the server
     * message is shown.
     */
    @Override
    public void getvideoCollect(RestultBean bean) {
        if (bean.getCode() == 1) {
            toast(bean.getMsg());
            mList.get(mPosition).setIs_fav(1);
            subAdapter.notifyDataSetChanged();
        } else {
            toast(bean.getMsg());
            Log.i("SearchActivity", "getvideoCollect: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getvideoUnCollect(RestultBean bean) {

    }

    /**
     * is_follow from the server sets is_fans on the row at mPosition to 1 or 0, then subAdapter
     * redraws the list.
     */
    @Override
    public void getvideoGuanzhu(ResultEntity<FollowEntity> bean) {
        if (bean.code == 1) {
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

}
