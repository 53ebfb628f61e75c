/*
 * Builds a single-button notice dialog in MyDialog style. The constructor only stores the texts
 * and callback, and the views are built in onCreate. A null or empty title or button text keeps
 * the layout's own text. The button dismisses the dialog, then calls onClickButton, but only when
 * a callback was given. With a null callback, pressing it does nothing.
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

public class OneButtonDialog extends Dialog {
    onClick onClick;
    String buttonData,titleData;
    public OneButtonDialog(Context context, String buttonData, String titleData, onClick onClick) {
        super(context, R.style.MyDialog);
        this.buttonData = buttonData;
        this.onClick = onClick;
        this.titleData = titleData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_button);
        TextView textView = (TextView)findViewById(R.id.one_dialog_title);
        if(!TextUtils.isEmpty(titleData))textView.setText(titleData);
        // 绑定点击事件
        TextView button = (TextView)findViewById(R.id.one_dialog_button);
        if(!TextUtils.isEmpty(buttonData))button.setText(buttonData);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    dismiss();
                    onClick.onClickButton();
                }
            }
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.CENTER);
        lp = dialogWindow.getAttributes();

        // -1 is MATCH_PARENT, so the window is laid out to fill the screen in both directions.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = -1;
        dialogWindow.setLayout(-1, -1);

        dialogWindow.setAttributes(lp);
        // Touching outside does not close the dialog, but the back key still does, since it stays
        // cancelable.
        setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        setCancelable(true);
    }

    public interface onClick {
        void onClickButton();
    }
}
