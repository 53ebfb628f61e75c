/*
 * Shows a paged, pull-to-refresh list of posts fetched for the device's current coordinates, with
 * like, follow, comment, chat, share and profile actions on each row. onResume asks for location
 * permission and takes one fresh fix. The fix stores the coordinates and user id and asks the
 * presenter for page 1. The presenter answers through setHomeBean, which replaces or extends
 * mList; the adapter is built over that list. Row taps send like and follow requests whose replies
 * edit the tapped row through mLikeBean or mPosition, while showErrMsg undoes a failed load-more
 * page.
 */
package com.pelnemex.view.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tamsiree.rxkit.RXSPTool;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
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
import com.pelnemex.view.home.CommentActivity;
import com.pelnemex.view.home.IssueDynamicActivity;
import com.pelnemex.view.home.PengyouQuanDetityActivity;
import com.pelnemex.view.mine.ChatRoomActivity;
import com.pelnemex.view.mine.OtherHomeActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class NearbyFriendFragment extends BaseFragment implements TransactionContract.View, View.OnClickListener {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.equity_rcy_id)
    RecyclerView equityRcyId;
    @BindView(R.id.refresh_layout_id)
    SmartRefreshLayout refreshLayoutId;

    @BindView(R.id.fabu_text_id)
    ImageView fabuId;
    @BindView(R.id.rl_faxian)
    RelativeLayout rlFaxian;
    private LinearLayoutManager layoutManager;
    private EquityAdapter adapter;
    /**
     * The adapter is built over this list, and every reply changes it in place and then calls
     * notifyDataSetChanged, so the list object itself is never swapped.
     */
    private ArrayList<TransactionEntity.DataBeanX.ListBean.DataBean> mList = new ArrayList<>();
    /**
     * Set from preferences only when a location fix arrives, so it stays 0 until then; refresh and
     * load-more send this field.
     */
    private int user_id;
    /**
     * Page numbers start at 1: a new fix or a refresh resets it, load-more adds one before
     * sending, and an error after load-more takes that one back.
     */
    private int page = 1;
    private TencentLocationManager mLocationManager;
    /**
     * Both coordinates start at 0.0, and refresh and load-more send nothing unless both are above
     * zero, so the list stays empty until the first fix.
     */
    private double Longitude;
    private double Latitude;
    /**
     * Row index of the last like or follow tap. The follow reply writes to this row, so the result
     * goes to whichever row was tapped last.
     */
    private int mPosition;
    /**
     * The row object from the last getLike tap; SetDianzan edits this object directly instead of
     * looking the row up again.
     */
    private TransactionEntity.DataBeanX.ListBean.DataBean mLikeBean;
    /** True from a load-more request until its reply, so an error can give its page back. */
    private boolean mLoadingMore;

    @Override
    protected int getLayout() {
        return R.layout.fragment_equity__transaction;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        // The publish button starts hidden, though its click listener is still attached below.
        fabuId.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        equityRcyId.setLayoutManager(layoutManager);
        Log.e("数量", "==================" + mList.size());
        adapter = new EquityAdapter(getActivity(), mList);
        fabuId.setOnClickListener(this);
        equityRcyId.setAdapter(adapter);
        // Read once here and captured by the row callbacks; this local shadows the field, so
        // getOtherHome compares against this value, not the field set by the location fix.
        final int user_id = RXSPTool.getInt(getActivity(), "user_id");
        final String userId = user_id + "";
        adapter.setOnclike(new EquityAdapter.Onclike() {
            @Override
            public void getBean(int position) {
                String dynamics_id = position + "";
                ((TransactionPersenter) persenter).setDianzan(dynamics_id, userId);
            }

            @Override
            public void getLike(int position) {
                // The reply in SetDianzan updates the row held in mLikeBean, so it has to be set
                // before the request goes out.
                mPosition = position;
                mLikeBean = mList.get(position);
                int dynamics_id = mList.get(position).getId();
                ((TransactionPersenter) persenter).setDianzan(dynamics_id + "", userId);

            }

            @Override
            public void getGuanZhu(int position) {
                // Recorded so setGuanZhu writes the follow state back to this row.
                mPosition = position;
                int user_id = mList.get(position).getUser_id();
                Log.i("TAG", "getGuanZhu: " + userId + "," + user_id);
                ((TransactionPersenter) persenter).setGuanZhu(userId, user_id + "");
            }

            @Override
            public void getPingLun(int dynamics_id) {
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("dynamics_id", dynamics_id + "");
                context.startActivity(intent);
            }

            @Override
            public void getsixin(int position) {
                Intent intent = new Intent(context, ChatRoomActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("to_id", mList.get(position).getUser_id() + "");
                intent.putExtra("nikename", mList.get(position).getUser().getNickname() + "");
                startActivity(intent);
            }

            @Override
            public void getDetity(int position) {
                // The whole row bean travels as an extra, so its type has to be one putExtra
                // accepts, such as Serializable or Parcelable.
                startActivity(new Intent(getActivity(), PengyouQuanDetityActivity.class).putExtra("beandetity", mList.get(position)));
            }

            @Override
            public void getShare(int position) {
                share();
            }

            @Override
            public void getOtherHome(int position) {
                int user_id1 = mList.get(position).getUser_id();
                // Tapping one's own avatar opens Personal_Activity; any other author opens
                // OtherHomeActivity with that author's id and nickname.
                if (user_id == user_id1) {
                    ActManager.startActivity(getActivity(), Personal_Activity.class, false);
                } else {
                    Intent intent = new Intent(getActivity(), OtherHomeActivity.class);
                    intent.putExtra("other_id", user_id1 + "");
                    intent.putExtra("nikename", mList.get(position).getUser().getNickname() + "");
                    startActivity(intent);
                }

            }
        });
        refreshLayoutId.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (Longitude > 0 && Latitude > 0) {
                    // The page advances before the reply arrives. If the request for page 3 fails,
                    // showErrMsg sees mLoadingMore and steps back to 2, so the next pull asks for
                    // 3 again.
                    page++;
                    mLoadingMore = true;
                    ((TransactionPersenter) persenter).getHomeBean(user_id + "", "0", page, Longitude, Latitude);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Longitude > 0 && Latitude > 0) {
                    // Resetting to 1 makes setHomeBean clear the list before adding the reply.
                    page = 1;
                    ((TransactionPersenter) persenter).getHomeBean(user_id + "", "0", page, Longitude, Latitude);
                }
            }
        });
        equityRcyId.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.findLastVisibleItemPosition();
                    layoutManager.getItemCount();
                }
            }
        });

    }

    /**
     * 分享
     */
    private void share() {

        // The shared image is built from a fixed remote picture, and the tapped row's position is
        // not used.
        Bitmap bitmap = ImageFactory.getBitmap("http://images.example/uploads/api/userpic/121629193341508539.png");
        UMImage image = new UMImage(context, bitmap);//bitmap文件
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedias(image).share();

    }

    /**
     * Asks for location on every resume. Each granted request triggers one fresh fix and a reload
     * from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取经纬度
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Loading goes ahead only when every requested permission is granted; a
                        // partial grant just shows a toast.
                        if (all) {
                            mLocationManager = TencentLocationManager.getInstance(getContext());
                            // The fix is delivered on the main looper, so the presenter call and
                            // the later list updates start from the UI thread.
                            mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
                                @Override
                                public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                                    Log.e("BOBO", "onLocationChanged: " + i + "-" + s);
                                    Log.e("BOBO", "onLocationChanged: " + tencentLocation.getLongitude() + "-" + tencentLocation.getLatitude());
                                    Longitude = tencentLocation.getLongitude();
                                    Latitude = tencentLocation.getLatitude();
                                    // The user id is read again on each fix, so a change of login
                                    // is picked up on the next resume.
                                    user_id = RXSPTool.getInt(getActivity(), "user_id");
                                    page = 1;
                                    ((TransactionPersenter) persenter).getHomeBean(user_id + "", "0", page, Longitude, Latitude);
                                }

                                @Override
                                public void onStatusUpdate(String s, int i, String s1) {

                                }
                            }, Looper.getMainLooper());

                        } else {
                            toast("请开启定位权限");
                        }


                    }

                });


    }

    @Override
    protected IPersenter createPersenter() {
        return new TransactionPersenter();
    }

    @Override
    public void setHomeBean(TransactionEntity homeBean) {
        // Cleared before anything else, so a later error no longer rolls back this page.
        mLoadingMore = false;
        if (homeBean.getCode() == 1) {
            // An empty page keeps the current rows and marks that no more data exists. This also
            // holds on page 1, so a refresh that returns nothing leaves the old rows showing.
            if (homeBean.getData().getList().getData().size() > 0) {
                // Page 1 replaces and later pages append. For example, a refresh with 10 rows
                // gives 10, and then page 2 with 10 rows gives 20.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(homeBean.getData().getList().getData());
                // Finishes the load-more after a 200 ms delay as a success, with more data still
                // allowed.
                refreshLayoutId.finishLoadMore(200, true, false);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayoutId.finishLoadMore(200, true, true);
            }
            refreshLayoutId.finishRefresh();
        } else {
            // A reply code other than 1 stops both spinners and leaves the list unchanged.
            toast("请求失败");
            refreshLayoutId.finishRefresh();
            refreshLayoutId.finishLoadMore();
        }
    }

    @Override
    public void SetDianzan(ResultEntity<LikeEntity> resultEntity) {

        // The count is adjusted locally instead of reloading. A row showing 4 likes becomes 5 on a
        // like reply and 3 on an unlike reply.
        if (resultEntity.code == 1) {
            if (resultEntity.data.is_like == 1) {
                toast("点赞成功");
                mLikeBean.setIs_like(1);
                int like_num = mLikeBean.getLike_num();
                mLikeBean.setLike_num(++like_num);
            } else {
                toast("取消点赞");
                mLikeBean.setIs_like(0);
                int like_num = mLikeBean.getLike_num();
                mLikeBean.setLike_num(--like_num);
            }
            adapter.notifyDataSetChanged();

        } else {
            toast("点赞失败");
        }
    }

    @Override
    public void setGuanZhu(ResultEntity<FollowEntity> resultEntity) {
        if (resultEntity.code == 1) {
            // The follow state goes to the row at mPosition, which is the row of the latest like
            // or follow tap when the reply arrives.
            if (resultEntity.data.is_follow == 1) {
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
        // Only an error that follows a load-more steps the page back, and never below 1; refresh
        // errors leave it at 1.
        if (mLoadingMore && page > 1) {
            page--;
        }
        mLoadingMore = false;
        refreshLayoutId.finishRefresh();
        refreshLayoutId.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        // Only the publish button is handled; other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.fabu_text_id:
                initFabu();
                break;
        }
    }

    /**
     * 弹窗popUpWindow
     */
    private void initFabu() {
        // 用于PopupWindow的View
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_fabu, null, false);

         // The popup spans the full width and wraps its height. Being focusable with a background
         // drawable lets a back press or an outside touch dismiss it.
         PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         popupWindow.setBackgroundDrawable(new ColorDrawable());
         // 设置PopupWindow是否能响应外部点击事件
         popupWindow.setFocusable(true);
         // The window is dimmed before showing, and onDismiss restores full opacity, so every way
         // of closing it undims the screen.
         backgroundAlpha(0.5f);
         popupWindow.showAtLocation(rlFaxian, Gravity.BOTTOM, 0, 0);
         popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
                popupWindow.dismiss();
            }
        });
       final LinearLayout ll_wenzi = contentView.findViewById(R.id.ll_wenzi);
        final LinearLayout ll_tuwen = contentView.findViewById(R.id.ll_tuwen);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        ll_wenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转发布动态的文字
                Intent intent = new Intent(getActivity(), IssueDynamicActivity.class);
                // Type 1 opens the editor for a text post, and type 2 opens it for an
                // image-and-text post.
                intent.putExtra("type", 1);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ll_tuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转发布动态的图文
                Intent intent = new Intent(getActivity(), IssueDynamicActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);

                popupWindow.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha runs from 0.0 to 1.0 and applies to the whole host activity window.
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
}
