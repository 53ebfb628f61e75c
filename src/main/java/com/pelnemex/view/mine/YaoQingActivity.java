/*
 * Shows the user's invite QR code. initData sends the stored "token" to
 * YaoQingPersenter.getAppQrcode. The presenter answers on getAppQrcode, which loads the returned
 * image with Glide into the view found in initView; a failure goes to showErrMsg as a toast.
 */
package com.pelnemex.view.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.YaoQingContract;
import com.pelnemex.model.bean.YaoQingBean;
import com.pelnemex.persenter.mine.YaoQingPersenter;

//邀请好友：显示本人的邀请二维码
public class YaoQingActivity extends BaseActivity implements YaoQingContract.View {
    private ImageView ivQrcode;

    @Override
    protected int getLayout() {
        return R.layout.activity_yao_qing;
    }

    @Override
    protected void initView() {
        ivQrcode = findViewById(R.id.yaoqing_qrcode_iv);
        findViewById(R.id.yaoqing_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        ((YaoQingPersenter) persenter).getAppQrcode(RXSPTool.getString(this, "token"));
    }

    @Override
    protected IPersenter initPersenter() {
        return new YaoQingPersenter();
    }

    @Override
    public void getAppQrcode(YaoQingBean bean) {
        // Only code 1 with non-null data counts as success; anything else shows the server message
        // and leaves the image empty.
        if (bean.getCode() == 1 && bean.getData() != null) {
            Glide.with(this).load(bean.getData().getQrcode()).into(ivQrcode);
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void showErrMsg(String msg) {
        toast(msg);
    }
}
