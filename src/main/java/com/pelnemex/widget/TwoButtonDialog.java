/*
 * Builds a two-button confirmation dialog with the same full-screen, centered window setup. Both
 * button texts are set even when null or empty. The message is set only if the layout has that
 * view. The title view is made visible only when the title is non-empty. Each button dismisses the
 * dialog, then calls onLeft or onRight, only when a callback was given.
 */
package com.pelnemex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnemex.R;

// 双按钮对话框 左右两个按钮
public class TwoButtonDialog extends Dialog {
    onClick onClick;
    String left,right,title,msg;
    public TwoButtonDialog(Context context, String left, String right, String title, String msg, onClick onClick) {
        super(context, R.style.MyDialog);
        this.left = left;
        this.onClick = onClick;
        this.right = right;
        this.msg = msg;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tobutton);
        // 绑定点击事件
        TextView exit = (TextView)findViewById(R.id.ruturn);
        TextView dimiss = (TextView)findViewById(R.id.dimiss);
        exit.setText(left);
        dimiss.setText(right);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // dismiss runs before the callback, so the dialog is already closing when
                    // onLeft runs.
                    dismiss();
                    onClick.onLeft();
                }
            }
        });
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    dismiss();
                    onClick.onRight();
                }
            }
        });
        TextView msgView = (TextView)findViewById(R.id.msg);
        // The null check lets a layout without a message view still work. An empty msg just sets
        // empty text.
        if(msgView!=null){
            msgView.setText(msg);
        }

        TextView titleView = (TextView)findViewById(R.id.title);
        // With an empty title, the title view keeps whatever visibility and text the layout gives
        // it.
        if(!TextUtils.isEmpty(title)){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.CENTER);
        lp = dialogWindow.getAttributes();

        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        // -1 is MATCH_PARENT, so the window fills the screen.
        lp.height = -1;
        dialogWindow.setLayout(-1, -1);

        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        setCancelable(true);
    }

    public interface onClick {
        void onLeft();

        void onRight();
    }
}
