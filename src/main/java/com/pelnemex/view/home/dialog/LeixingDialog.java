/*
 * Shows a bottom-anchored, full-screen dialog with a three-column grid of UnionBean.DataBean items
 * and hands the selected ones back to the caller. The constructor keeps the caller's list, and
 * onCreate inflates the layout, looks up the views, wires the grid and buttons, then sizes the
 * window. Cancel just dismisses. Confirm reads each item's select flag from that same list, builds
 * an id string and a name string, passes both to the myDialogshowCallBack, then dismisses.
 */
package com.pelnemex.view.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.view.mine.adapter.ApproveUnionAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeixingDialog extends Dialog {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list. The adapter and the confirm handler
     * both work on that one list, so selection flags set through the grid are the ones confirm
     * reads.
     */
    private List<UnionBean.DataBean> mList = new ArrayList<>();
    private TextView cancel, confirm;
    private RecyclerView rv;
    private myDialogshowCallBack callBack;
    private ApproveUnionAdapter approveUnionAdapter;

    public LeixingDialog(Context context, List<UnionBean.DataBean> list, myDialogshowCallBack mcallBack) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mList = list;
        this.callBack = mcallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before findViewId, because findViewById searches the content
        // view and would find nothing without it.
        View view = View.inflate(mContext, R.layout.approveone_pop_item, null);

        setContentView(view);
        findViewId();

        initView();
        onclick();

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        // 获取窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen in both
        // directions.
        dialogWindow.setLayout(-1, -1);
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);// 点击外部区域关闭
        setCancelable(true);// 按取消键退出

    }

    /**
     * 初始化控件
     */
    private void findViewId() {
        cancel = findViewById(R.id.pop_cancel_tv);
        confirm = findViewById(R.id.pop_confirm_tv);
        rv = findViewById(R.id.approve_one_rv);
    }

    private void initView() {
        approveUnionAdapter = new ApproveUnionAdapter(mContext, mList);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.setAdapter(approveUnionAdapter);
        approveUnionAdapter.setOnClickListener(new ApproveUnionAdapter.OnClickListener() {
            @Override
            public void onclick(int position) {
                Log.d("BOBO", "onclick: " + position);
                // Redraws every cell so the grid shows any change to the items' selection after a
                // tap.
                approveUnionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onclick() {
        //取消
        cancel.setOnClickListener(v -> {
            dismiss();
        });
        //确定
        confirm.setOnClickListener(v -> {
            StringBuilder stringBuilder = new StringBuilder();
            StringBuffer sb = new StringBuffer();
            // Each selected id is followed by a comma and each name by "、". For selected items
            // with ids 3 and 7 named A and B, this gives "3,7," and "A、B、". With nothing selected,
            // both builders stay empty and the callback still runs.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    stringBuilder.append(mList.get(i).getId() + ",");
                    sb.append(mList.get(i).getName() + "、");
                }
            }
            callBack.callBack(stringBuilder, sb);
            dismiss();
        });
    }

    /**
     * Receives the comma-terminated id string and the "、"-terminated name string built on confirm.
     */
    public interface myDialogshowCallBack {
        void callBack(StringBuilder id, StringBuffer sb);
    }
}
