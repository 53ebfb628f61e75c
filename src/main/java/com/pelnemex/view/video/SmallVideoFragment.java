/*
 * Shows a two-column grid of short videos for one category, loaded page by page through the
 * presenter and a pull-to-refresh layout, and lets the user start recording once the server's
 * check status allows it. initData reads the category id from the fragment arguments, and every
 * list request sends the stored token, that id and the shared page counter. subvideoReturn reads
 * the same counter to decide whether to replace or append to the list. Tapping the add button asks
 * the presenter for the check status, and getIsRenzheng then opens the permission-checked camera,
 * shows a dimmed popup that leads to ApproveTwoActivity, or shows a message.
 */
package com.pelnemex.view.video;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pelnemex.view.personal.ApproveTwoActivity;
import com.pelnemex.view.video.adapter.SmallListAdapter;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class SmallVideoFragment extends BaseFragment implements SubVideoConstract.View {
    @BindView(R.id.small_recycler_view)
    RecyclerView smallRecyclerView;
    @BindView(R.id.recy_sub_smart)
    SmartRefreshLayout recySubSmart;
    private int cate_id;
    /**
     * Handed to the adapter in initView and then changed in place by subvideoReturn, never
     * reassigned, so notifyDataSetChanged is enough to refresh the grid.
     */
    private List<SubVideoBean.DataBeanX.DataBean> data22 = new ArrayList<>();
    private SmallListAdapter smallListAdapter;
    /**
     * One-based number of the most recent page requested. Load-more raises it, refresh and resume
     * set it back to 1, and a failed list response lowers it again: at page 3 a failed load-more
     * returns it to 2.
     */
    private int page = 1;
    /**
     * Builds a full-screen, focusable popup with the approval prompt. The activity window is
     * dimmed to alpha 0.5 before the popup shows, and the dismiss listener restores alpha 1, so
     * the dimming is undone however the popup closes: button, cross icon, outside touch or back.
     */
    private void initPopuwind() {
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.popuwind_certificate_item_layout, null);
//        设置自定义PopupWindow(参数包括自定义View  PopupWindow宽度、高度)
        PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // focusable popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        backgroundAlpha(0.5F);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
//        获取自定义View 中的控件
        Button btn_Popup = popupWindow_view.findViewById(R.id.pop_certificate_btn);
        ImageView cha_iv = popupWindow_view.findViewById(R.id.cha_iv);
        btn_Popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                打开认证界面，然后让pop消失
                ActManager.startActivity(getActivity(), ApproveTwoActivity.class, false);
                popupWindow.dismiss();
            }
        });
        cha_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param v 透明度, 取值范围 0.0f  -  1.0f.
     */
    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = v;  //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_small_video;
    }

    @Override
    protected void initView(View view) {
        // Two columns per row.
        smallRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        smallListAdapter = new SmallListAdapter(getActivity(), data22);
        smallRecyclerView.setAdapter(smallListAdapter);
        // The tapped adapter position and the category id are passed on, so ScrollVideoActivity
        // can open the same category at that entry.
        smallListAdapter.setiOnClickItem(new SmallListAdapter.IOnClickItem() {
            @Override
            public void chickitem(int position) {
                Intent intent = new Intent(getActivity(), ScrollVideoActivity.class);
                intent.putExtra("cate_id", cate_id);
                intent.putExtra("mPosition", position);
                startActivity(intent);
            }
        });
        recySubSmart.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        recySubSmart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request, so the response handler sees the page
                // that was asked for.
                page++;
                ((SubVideoPersenter) persenter).getsubVideoData(RXSPTool.getString(getActivity(), "token"), cate_id + "", "", page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes subvideoReturn clear data22 before adding the first page,
                // so stale entries are dropped.
                page = 1;
                ((SubVideoPersenter) persenter).getsubVideoData(RXSPTool.getString(getActivity(), "token"), cate_id + "", "", page);
            }
        });
    }

    @Override
    protected IPersenter createPersenter() {
        return new SubVideoPersenter();
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // When the argument is absent, cate_id is 0 and the request is sent as "0".
        cate_id = arguments.getInt("cate_id", 0);
        Log.i("TAG", "initData: " + cate_id);
        ((SubVideoPersenter) persenter).getsubVideoData(RXSPTool.getString(getActivity(), "token"), cate_id + "", "", page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list from the first page.
        page = 1;
        initData();
    }

    @OnClick(R.id.add_video)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_video:
                //                检查是否已实名认证
                ((SubVideoPersenter) persenter).getisRenzheng(RXSPTool.getString(getActivity(), "token"), "1");
                break;
        }
    }

    /**
     * On API 23 and later, if any of storage, audio or camera is not granted, all three are
     * requested with code 1 and the method returns; onRequestPermissionsResult then opens the
     * camera. When all are granted, or on older APIs where permissions are granted at install,
     * CameraActivity starts with request code 100 and onlyPhotograph false.
     */
    private void toCameraActivity() {
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = 1;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
            //验证是否许可权限
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
            startActivityForResult(new Intent(getActivity(), CameraActivity.class).putExtra("onlyPhotograph", false), 100);
        } else {
            startActivityForResult(new Intent(getActivity(), CameraActivity.class).putExtra("onlyPhotograph", false), 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored. For request code 100 the path and videoUrl extras
        // of the camera result are read.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                String path = data.getStringExtra("path");
                String videoUrl = data.getStringExtra("videoUrl");
                break;
        }
    }

    /**
     * requestPermissions方法的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one used in toCameraActivity, and grantResults follow its array order:
        // storage, audio, camera. Each denial is counted, and a single denial shows the settings
        // hint instead of opening the camera.
        if (requestCode == 1 && grantResults.length >= 1) {
            // 未授予的权限个数
            int num = 0;
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                num++;
            }
            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                num++;
            }
            if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                num++;
            }
            if (num == 0) {
                startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);
            } else {
                Toast.makeText(getActivity(), "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This callback and the other contract callbacks with empty bodies do nothing on this screen.
     */
    @Override
    public void videosearchHotReturn(SearchBean searchBean) {

    }

    @Override
    public void videosearchReturn(SearchBean searchBean) {

    }

    @Override
    public void subvideoReturn(SubVideoBean subVideoBean) {
        if (subVideoBean.getCode() == 1) {
            SubVideoBean.DataBeanX data = subVideoBean.getData();
            Log.i(TAG, "subvideoReturn: " + data.getData().size());
            // A first page replaces the list and later pages are added after it.
            if (page == 1) {
                data22.clear();
            }
            data22.addAll(data.getData());
            smallListAdapter.notifyDataSetChanged();
            // finishLoadMore takes a delay of 200 ms, success, and a no-more-data flag. An empty
            // page sets the flag, so further load-more stops; a non-empty page keeps it enabled.
            if (subVideoBean.getData().getData().size() > 0) {
                recySubSmart.finishLoadMore(200, true, false);
            } else {
                recySubSmart.finishLoadMore(200, true, true);
            }
            recySubSmart.finishRefresh();
            Log.e("TAG", "小视频列表请求成功");
        } else {
            Log.e("TAG", "小视频列表请求失败");
            // The counter goes back one page, so the next load-more asks for the same page again.
            // Page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            recySubSmart.finishRefresh();
            recySubSmart.finishLoadMore();

        }
    }

    @Override
    public void showErrMsg(String msg) {
        // Stops both indicators, whichever gesture started the request. The page counter is not
        // changed here.
        recySubSmart.finishRefresh();
        recySubSmart.finishLoadMore();
    }

    @Override
    public void getUpVide(UpVideoBean upVideoBean) {

    }

    @Override
    public void getVideoDetails(VideoDetailsBean video) {

    }

    @Override
    public void getvideoGuanzhu(ResultEntity<FollowEntity> resultEntity) {
    }

    @Override
    public void getvideoCollect(RestultBean dianzanBean) {

    }

    @Override
    public void getvideoUnCollect(RestultBean dianzanBean) {

    }

    @Override
    public void getvideoLike(ResultEntity<LikeEntity> resultEntity) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean renZhengBean) {
        // Code 1 goes to the camera path, 2 shows the approval popup, 3 shows the server message,
        // and any other code is only logged.
        if (renZhengBean.getCode() == 1) {
//                已认证，直接打开拍摄界面
            toCameraActivity();
            Log.i(TAG, "getIsRenzheng: " + renZhengBean.getCode() + renZhengBean.getMsg());
        } else if (renZhengBean.getCode() == 2) {
//             未认证，弹出实名认证提示
            initPopuwind();
            Log.i(TAG, "getIsRenzheng: " + renZhengBean.getCode() + renZhengBean.getMsg());
        } else if (renZhengBean.getCode() == 3) {
//                正在认证中
            toast(renZhengBean.getMsg());
        } else {
            Log.i(TAG, "getIsRenzheng: " + renZhengBean.getCode() + renZhengBean.getMsg());

        }
    }
}
