/*
 * Shows a paged, pull-to-refresh feed of posts loaded through TransactionPersenter and lets the
 * user like, follow, comment on, message, share or open a post or its author. initData and
 * onResume request page 1. The refresh and load-more handlers set page before asking again, and
 * setHomeBean clears mList on page 1 or appends to it before the adapter redraws. Like and follow
 * taps record the row in mPosition, and the later SetDianzan or setGuanZhu reply updates whatever
 * row mPosition holds when it arrives. The publish icon asks for location permissions, then opens
 * a bottom popup that starts IssueDynamicActivity.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.EquityAdapter;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.transaction.TransactionContract;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.TransactionEntity;
import com.pelnemex.persenter.transaction.TransactionPersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.view.mine.ChatRoomActivity;
import com.pelnemex.view.mine.OtherHomeActivity;
import com.pelnemex.view.personal.Personal_Activity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class Equity_TransactionFragment extends BaseFragment implements TransactionContract.View, View.OnClickListener {
    @BindView(R.id.equity_rcy_id)
    RecyclerView equityRcyId;
    private EquityAdapter adapter;
    @BindView(R.id.refresh_layout_id)
    SmartRefreshLayout refreshLayoutId;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.fabu_text_id)
    ImageView fabuId;
    /**
     * The same list object is handed to EquityAdapter, so clear and addAll here change what the
     * adapter shows after notifyDataSetChanged.
     */
    private ArrayList<TransactionEntity.DataBeanX.ListBean.DataBean> mList = new ArrayList<>();
    /**
     * Read from stored key user_id in initData and onResume and sent with those page-1 requests;
     * the listeners built in initView use the local copy read there instead.
     */
    private int user_id;
    /**
     * One-based feed page; when it is 1, the next successful reply replaces mList instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Holds the row of the latest like or follow tap; the reply handlers update the row it holds
     * when they run.
     */
    private int mPosition;//点赞和关注的位置
    @BindView(R.id.rl_faxian)
    RelativeLayout rlFaxian;
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void initView(View v) {
        layoutManager = new LinearLayoutManager(getActivity());
        equityRcyId.setLayoutManager(layoutManager);
        Log.e("数量", "==================" + mList.size());
        adapter = new EquityAdapter(getActivity(), mList);
        fabuId.setOnClickListener(Equity_TransactionFragment.this);
        equityRcyId.setAdapter(adapter);
        // This local shadows the field user_id; every anonymous listener below captures this
        // value, read once when the view is built.
        int user_id = RXSPTool.getInt(getActivity(), "user_id");
        // String form of the current user's id, sent to the presenter as the acting user.
        String userId = user_id + "";
        // Most callbacks treat id as a position in mList; getBean and getPingLun pass the number
        // on unchanged, and getShare ignores it.
        adapter.setOnclike(new EquityAdapter.Onclike() {
            @Override
            public void getBean(int id) {
                ((TransactionPersenter) persenter).setDianzan(id + "", userId);
            }

            @Override
            public void getLike(int id) {//点赞
                // Recorded before the request so that SetDianzan updates this row.
                mPosition = id;
                // The post's own id is sent, not the position; e.g. position 2 holding post 57
                // sends "57".
                int id1 = mList.get(id).getId();
                ((TransactionPersenter) persenter).setDianzan(id1 + "", userId);
            }

            @Override
            public void getDetity(int id) {//详情
                // The whole list item goes along as an extra, so its bean type must be one that
                // putExtra accepts, such as Serializable or Parcelable.
                startActivity(new Intent(getActivity(), PengyouQuanDetityActivity.class).putExtra("beandetity", mList.get(id)));
            }

            @Override
            public void getGuanZhu(int id) {//关注
                mPosition = id;
                // Follow targets the post's author id, not the post id.
                int user_id1 = mList.get(id).getUser_id();
                Log.i("TAG", "getGuanZhu: " + userId + "," + user_id1);
                ((TransactionPersenter) persenter).setGuanZhu(userId, user_id1 + "");

            }

            @Override
            public void getPingLun(int id) {//评论
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("dynamics_id", id + "");
                context.startActivity(intent);
            }

            @Override
            public void getsixin(int id) {//私信
                Intent intent = new Intent(context, ChatRoomActivity.class);
                intent.putExtra("user_id", userId);
                // to_id is the author of the tapped post; if the nickname is null, concatenation
                // sends the text "null".
                intent.putExtra("to_id", mList.get(id).getUser_id() + "");
                intent.putExtra("nikename", mList.get(id).getUser().getNickname() + "");
                startActivity(intent);
            }

            @Override
            public void getShare(int id) {//分享
                share();
            }

            @Override
            public void getOtherHome(int id) {
                int other_id = mList.get(id).getUser_id();//点击头像的所获取id
                // Compares with the local user_id captured in initView; a tap on one's own avatar
                // opens Personal_Activity instead of another user's home page.
                if (user_id == other_id) {
                    ActManager.startActivity(getActivity(), Personal_Activity.class, false);
                } else {
                    Intent intent = new Intent(getActivity(), OtherHomeActivity.class);
                    intent.putExtra("other_id", other_id + "");
                    intent.putExtra("nikename", mList.get(id).getUser().getNickname() + "");
                    startActivity(intent);
                }

            }
        });
        refreshLayoutId.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载更多
                // Raised before the request; setHomeBean lowers it again if the reply is not code
                // 1.
                page++;
                ((TransactionPersenter) persenter).getHomeBean(user_id + "", "0", page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                // Reset so that the reply clears mList before adding the first page.
                page = 1;
                ((TransactionPersenter) persenter).getHomeBean(user_id + "", "0", page);
            }
        });
        equityRcyId.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            /**
             * 滑动状态发生改变时调用
             * @param recyclerView  RecyclerView
             * @param newState 滑动的状态
             */
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见view的位置
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // 获取总item数
                    int totalItemCount = layoutManager.getItemCount();


                }
            }
        });

    }

    private void share() {
        // Shares one image loaded by ImageFactory from a fixed address, always to WeChat; no data
        // from the tapped post is included.
        Bitmap bitmap = ImageFactory.getBitmap("http://images.example/uploads/api/userpic/121629193341508539.png");
        UMImage image = new UMImage(context, bitmap);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedias(image).share();
    }


    @Override
    protected void initData() {
        // The second argument "0" is sent unchanged by every feed request in this class.
        user_id = RXSPTool.getInt(getActivity(), "user_id");
        ((TransactionPersenter) persenter).getHomeBean(user_id + "", "0", page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the user id on each resume and requests page 1 again, so the response replaces
        // the contents of mList.
        user_id = RXSPTool.getInt(getActivity(), "user_id");
        page = 1;
        ((TransactionPersenter) persenter).getHomeBean(user_id + "", "0", page);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_equity__transaction;
    }

    @Override
    protected IPersenter createPersenter() {
        return new TransactionPersenter();
    }

    @Override
    public void setHomeBean(TransactionEntity bean) {
        // Only code 1 counts as success; any other code shows a toast, steps a raised page back
        // and finishes refresh and load-more.
        if (bean.getCode() == 1) {
            // An empty page on success ends load-more with its no-more-data flag set and leaves
            // mList as it was, even on page 1.
            if (bean.getData().getList().getData().size() > 0) {
                if (page == 1) {
                    // Page 1 replaces the list; e.g. after three loaded pages, a refresh leaves
                    // only the rows of the new first page.
                    mList.clear();
                }
                mList.addAll(bean.getData().getList().getData());
                // Finishes after 200 ms with success true and no-more-data false, so load-more
                // stays available.
                refreshLayoutId.finishLoadMore(200, true, false);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayoutId.finishLoadMore(200, true, true);
            }
            // Refresh is finished in both success branches, whichever gesture started the request.
            refreshLayoutId.finishRefresh();
        } else {
            toast("请求失败");
            // Example: load-more moved page from 2 to 3 and the reply fails, so page goes back to
            // 2 and the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
            refreshLayoutId.finishRefresh();
            refreshLayoutId.finishLoadMore();
        }

    }

    @Override
    public void SetDianzan(ResultEntity<LikeEntity> result) {
        // The server's is_like decides the new state, and the count moves by one in that
        // direction: 4 likes become 5 on a like and 3 on an unlike.
        if (result.code == 1) {
            if (result.data.is_like==1){
                toast("点赞成功");
                mList.get(mPosition).setIs_like(1);
                int num = mList.get(mPosition).getLike_num()+1;
                mList.get(mPosition).setLike_num(num);
            }else {
                toast("取消点赞");
                mList.get(mPosition).setIs_like(0);
                int num = mList.get(mPosition).getLike_num()-1;
                mList.get(mPosition).setLike_num(num);
            }
            adapter.notifyDataSetChanged();
        } else {
            toast("点赞失败");
        }
    }

    @Override
    public void setGuanZhu(ResultEntity<FollowEntity> result) {
        if (result.code == 1) {
            // The returned is_follow sets the follow flag on the row at mPosition, the same way
            // SetDianzan sets the like flag.
            if (result.data.is_follow == 1) {
                toast("关注成功");
                mList.get(mPosition).setIs_follow(1);
            } else {
                toast("取消关注");
                mList.get(mPosition).setIs_follow(0);
            }
            adapter.notifyDataSetChanged();
        } else {
            toast("关注失败");
        }
    }

    @Override
    public void showErrMsg(String msg) {

    }


    @Override
    public void onClick(View view) {
        // Only the publish icon is handled here; it is the only view given this listener.
        switch (view.getId()) {
            case R.id.fabu_text_id:
                // Both location permissions are requested together; all is false when only some
                // were granted, and then the popup is not shown.
                XXPermissions.with(this)
                        .permission("android.permission.ACCESS_COARSE_LOCATION")
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    initFabu();
                                } else {
                                    toast("拒绝权限后不能使用该功能");
                                }
                            }
                        });
                break;
        }
    }


    //发布弹框
    private void initFabu() {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow parameters:
        // full width and content height.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_fabu, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and focus enabled, a tap outside the popup dismisses it and runs
        // the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup is shown; the dismiss listener
        // sets it back to 1.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rlFaxian, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        LinearLayout llWenzi = popupView.findViewById(R.id.ll_wenzi);
        LinearLayout llTuwen = popupView.findViewById(R.id.ll_tuwen);
        ImageView ivClose = popupView.findViewById(R.id.iv_close);
        llWenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), IssueDynamicActivity.class);
                // Type 1 comes from ll_wenzi and type 2 from ll_tuwen, so IssueDynamicActivity can
                // tell which popup choice was tapped.
                intent.putExtra("type", 1);
                startActivity(intent);
                // Dismissing here also runs the dismiss listener, which restores full window
                // opacity.
                popupWindow.dismiss();
            }
        });
        llTuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), IssueDynamicActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the attributes of the hosting activity's whole window, so the fragment must be
        // attached when this is called.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Window opacity: 0.5f while the popup is open, 1f after it closes.
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

}
