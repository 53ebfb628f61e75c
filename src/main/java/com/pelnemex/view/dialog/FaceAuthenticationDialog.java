/*
 * Shows a centered dialog whose one button hands control back to the caller through the OnListener
 * callback. The caller creates the dialog, registers a listener with setlistener, then shows it;
 * onCreate inflates the layout, sizes the window and wires the button, and each click calls
 * startFaceListener on whatever listener is registered at that moment.
 */
package com.pelnemex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelnemex.R;

public class FaceAuthenticationDialog extends Dialog {
    private Context mContext;
    /**
     * Set only through setlistener and read with no null check when startFace is clicked, so a
     * listener has to be registered before the user can press the button.
     */
    private OnListener onListener;
    private Button startFace;
    public FaceAuthenticationDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_face_authentication_view);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Uses the display's width in pixels as the height, e.g. 1080 on a screen 1080 pixels
        // wide.
        p.height = getContext().getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(p);
        startFace = findViewById(R.id.startFace);
        startFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //start face features discern
                onListener.startFaceListener();
            }
        });
    }
    //setting listener
    public void setlistener(OnListener listener){
        this.onListener = listener;
    }
    //callback interface
    public interface OnListener{
        /**
         * click face button listener
         */
        void startFaceListener();
    }
}
