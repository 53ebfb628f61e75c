/*
 * Shows another user's profile, identified by the other_id and nikename intent extras, with three
 * content lists for articles, videos and vlogs. initData asks OtherHomePersenter for each list.
 * The getArtic, getVideo and getVlog callbacks replace the contents of the matching list and
 * refresh its adapter. Tab clicks switch which list is visible, the message button opens
 * ChatRoomActivity, and the follow button sends a request whose reply sets the button label.
 * user_id and other_id, read in initView, are shared by the chat and follow actions.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.OtherHomeConstract;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.persenter.mine.OtherHomePersenter;
import com.pelnemex.utils.CircleImageView;
import com.pelnemex.view.home.adapter.ArticListAdapter;
import com.pelnemex.view.home.adapter.VideoListAdapter;
import com.pelnemex.view.home.adapter.VlogListAdapter;
import com.pelnemex.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class OtherHomeActivity extends BaseActivity implements OtherHomeConstract.View {

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.rv_artic)
    RecyclerView rvArtic;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.tv_vlog)
    TextView tvVlog;
    @BindView(R.id.rv_vlog)
    RecyclerView rvVlog;
    @BindView(R.id.other_sixin)
    TextView otherSixin;
    @BindView(R.id.other_guanzhu)
    TextView otherGuanzhu;
    private ArticListAdapter articListAdapter;
    /**
     * Each list object is handed to its adapter once in initView; the callbacks clear and refill
     * this same object rather than assigning a new one.
     */
    private List<ArticListBean.DataBeanX.DataBean> articList = new ArrayList<>();
    private VideoListAdapter videoListAdapter;
    private List<VideoListBean.DataBeanX.DataBean> videoList = new ArrayList<>();
    private VlogListAdapter vlogListAdapter;
    private List<VlogListBean.DataBeanX.DataBean> vlogList = new ArrayList<>();
    private String other_id;
    private String user_id;
    private String nikename;

    @Override
    protected void initView() {
        other_id = getIntent().getStringExtra("other_id");
        nikename = getIntent().getStringExtra("nikename");
        tvName.setText(nikename);
        // The stored user id is an int, turned into a string here because the chat and follow
        // calls take strings; an id of 42 becomes "42".
        user_id = RXSPTool.getInt(this, "user_id") + "";
        // Marks the article tab as the starting choice; list visibilities change only when a tab
        // is clicked.
        tvArticle.setSelected(true);
        //文章
        articListAdapter = new ArticListAdapter(OtherHomeActivity.this, articList, "1");
        rvArtic.setLayoutManager(new LinearLayoutManager(OtherHomeActivity.this));
        rvArtic.setAdapter(articListAdapter);
        //视频
        videoListAdapter = new VideoListAdapter(OtherHomeActivity.this, videoList, "1");
        rvVideo.setLayoutManager(new LinearLayoutManager(OtherHomeActivity.this));
        rvVideo.setAdapter(videoListAdapter);

        //vlog
        vlogListAdapter = new VlogListAdapter(OtherHomeActivity.this, vlogList, "1");
        // Vlogs are laid out three per row, unlike the single-column article and video lists.
        rvVlog.setLayoutManager(new GridLayoutManager(OtherHomeActivity.this, 3));
        rvVlog.setAdapter(vlogListAdapter);
    }

    @OnClick({R.id.tv_article, R.id.tv_video, R.id.tv_vlog, R.id.other_jubao, R.id.other_sixin, R.id.other_guanzhu})
    public void onclick(View view) {
        // Each tab case sets all three selected flags and all three visibilities, so after any tab
        // click exactly one tab is selected and one list is shown.
        switch (view.getId()) {
            case R.id.tv_article:
                tvArticle.setSelected(true);
                tvVlog.setSelected(false);
                tvVideo.setSelected(false);
                rvArtic.setVisibility(View.VISIBLE);
                rvVideo.setVisibility(View.GONE);
                rvVlog.setVisibility(View.GONE);
                break;
            case R.id.tv_video:
                tvArticle.setSelected(false);
                tvVideo.setSelected(true);
                tvVlog.setSelected(false);
                rvArtic.setVisibility(View.GONE);
                rvVideo.setVisibility(View.VISIBLE);
                rvVlog.setVisibility(View.GONE);
                break;

            case R.id.tv_vlog:
                tvArticle.setSelected(false);
                tvVideo.setSelected(false);
                tvVlog.setSelected(true);
                rvArtic.setVisibility(View.GONE);
                rvVideo.setVisibility(View.GONE);
                rvVlog.setVisibility(View.VISIBLE);
                break;
            case R.id.other_jubao:
                new TwoButtonDialog(mContext, "取消", "确定", "确定要举报他？", "", new TwoButtonDialog.onClick() {
                    @Override
                    public void onRight() {
                        ToastUtils.showShortToast(mContext, "举报成功，等待处理");
                    }

                    @Override
                    public void onLeft() {
                    }
                }).show();
                break;
            case R.id.other_sixin:
                // The chat screen receives this user as user_id and the profile owner as to_id,
                // plus the nickname read in initView.
                Intent intent = new Intent(OtherHomeActivity.this, ChatRoomActivity.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("to_id", other_id);
                intent.putExtra("nikename", nikename);
                startActivity(intent);
                break;
            // The same call serves both follow and unfollow; the is_follow value in the reply,
            // handled in setGuanZhu, decides which label is shown.
            case R.id.other_guanzhu:
                ((OtherHomePersenter) persenter).setGuanZhu(user_id, other_id);
                break;
        }
    }

    /**
     * Fires three separate requests. The article request passes only other_id, while the video and
     * vlog requests add the stored token and a type string. Each reply fills only its own list, so
     * the order of the replies does not matter.
     */
    @Override
    protected void initData() {
        ((OtherHomePersenter) persenter).getArticList(other_id);
        ((OtherHomePersenter) persenter).getVideoList(RXSPTool.getString(this, "token"), "video", other_id);
        ((OtherHomePersenter) persenter).getVlogList(RXSPTool.getString(this, "token"), "vlog", other_id);
    }

    @Override
    protected IPersenter initPersenter() {
        // The casts in onclick and initData depend on this returning an OtherHomePersenter.
        return new OtherHomePersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_other_home;
    }

    @Override
    public void getArtic(ArticListBean bean) {
        if (bean.getCode() == 1) {
            // Clearing before addAll replaces the list instead of appending to it, so a repeated
            // request shows no duplicates. A failing code leaves the previous items and only logs.
            articList.clear();
            articList.addAll(bean.getData().getData());
            articListAdapter.notifyDataSetChanged();
        } else {

            Log.i("TAG", "getArtic: " + bean.getCode() + bean.getMsg());
        }

    }

    @Override
    public void getVideo(VideoListBean bean) {
        if (bean.getCode() == 1) {
            // As with articles, the list is replaced as a whole, and a failing code only logs.
            videoList.clear();
            videoList.addAll(bean.getData().getData());
            videoListAdapter.notifyDataSetChanged();
        } else {

            Log.i("TAG", "getVideo: " + bean.getCode() + bean.getMsg());
        }

    }

    @Override
    public void getVlog(VlogListBean bean) {
        if (bean.getCode() == 1) {
            // The grid adapter sees the refilled list only after this notify call.
            vlogList.clear();
            vlogList.addAll(bean.getData().getData());
            vlogListAdapter.notifyDataSetChanged();
        } else {

            Log.i("TAG", "getVlog: " + bean.getCode() + bean.getMsg());
        }

    }

    @Override
    public void setGuanZhu(ResultEntity<FollowEntity> entity) {
        // A code other than 1 leaves the button label as it was and shows a failure toast.
        if (entity.code == 1) {
            // An is_follow of 1 means the user now follows; any other value is treated as
            // unfollowed and resets the label to the follow prompt.
            if (entity.data.is_follow == 1) {
                toast("关注成功");
                otherGuanzhu.setText("已关注");
            } else {
                toast("取消关注");
                otherGuanzhu.setText("+关注");
            }
        } else {
            toast("关注失败");
        }
    }
}
