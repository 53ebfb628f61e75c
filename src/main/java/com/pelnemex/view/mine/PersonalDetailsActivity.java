/*
 * Shows the record returned by the presenter and decides whether to offer a certificate download.
 * initData asks the presenter with the stored token. The result arrives in getIsRenzheng, which
 * fills the text fields and the two card images and keeps the first record in info. Each onResume
 * checks the local certificate store and hides the download button when a stored certificate
 * matches the saved username. The button forwards info to ApproveThreeNextActivity, so it does
 * nothing until a record has arrived.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.PersonDetailsRenzhengContract;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.persenter.mine.PersonDetailsRenzhengPersenter;
import com.pelnemex.view.personal.ApproveThreeNextActivity;

import java.util.List;

public class PersonalDetailsActivity extends BaseActivity implements PersonDetailsRenzhengContract.View {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;
    @BindView(R.id.emilTv)
    TextView emilTv;
    @BindView(R.id.provinceTv)
    TextView provinceTv;
    @BindView(R.id.addressDetailTv)
    TextView addressDetailTv;
    @BindView(R.id.downloadBtn)
    Button downloadBtn;

    /**
     * Null until getIsRenzheng receives code 1 with a non-empty list; the download button checks
     * it before building the intent.
     */
    private RenZhengBean.DataBean info;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null){
                    Intent intent = new Intent(mContext, ApproveThreeNextActivity.class);
                    intent.putExtra("realname", info.getRealname());
                    intent.putExtra("cardNo", info.getCardno());
                    intent.putExtra("email", info.getEmail());
                    intent.putExtra("mobile", info.getMobile());
                    // Province and detail are joined with no separator, e.g. "X" and "Y" become
                    // "XY".
                    intent.putExtra("address_detail", info.getProvince() + info.getAddress_detail());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the button state follows certificates added
        // while another screen was on top.
        getCert();
    }

    private void getCert() {
        // A failure in initKeyStore is only logged and the method still tries to create the cert
        // support. Only a failure there, which leaves certSupport null, skips the check.
        PNXClientContext pnxClientContext = PNXClientContext.getInstance(this, "0");
        try {
            pnxClientContext.initKeyStore("SDKEY", "JITMODEL");
            Log.e("BOBO", "初始化成功！");
        } catch (PNXClientException e) {
            Log.e("BOBO", "初始化失败: " + e.toString());
            Log.e("BOBO", "初始化失   败！");
        }
        CertSupport certSupport = null;
        try {
            certSupport = PNXCertContext.getInstance(pnxClientContext).createCertSupport();
            Log.e("BOBO", "创建成功！");
        } catch (PNXClientException e) {
            Log.e("BOBO", "创建失败: " + e.toString());
        }
        if (certSupport != null) {
            try {
                boolean exitStatus = false;
                // Each entry's alias is used as a key into shared preferences, and the value
                // stored under it is compared with the value stored under "username". One match is
                // enough to hide the button.
                List<CertEntry> list = certSupport.getCertList();
                if (list != null && list.size() > 0) {
                    for (CertEntry entry : list) {
                        String ailas = RXSPTool.getString(mContext, entry.getAilas());
                        System.out.println("证书别名=>" + ailas);
                        if (!TextUtils.isEmpty(ailas) && ailas.equals(RXSPTool.getString(mContext, "username"))) {
                            exitStatus = true;
                        }
                    }
                }
                // A null or empty list leaves exitStatus false, so the button shows; if
                // getCertList throws, the visibility stays as it was.
                if (exitStatus) {
                    downloadBtn.setVisibility(View.GONE);
                } else {
                    downloadBtn.setVisibility(View.VISIBLE);
                }
                Log.e("BOBO", "获取成功: " + String.valueOf(list));
            } catch (PNXCertException e) {
                e.printStackTrace();
                Log.e("BOBO", "获取失败: " +e.toString());
            }
        }
    }

    /**
     * The cast holds because initPersenter returns a PersonDetailsRenzhengPersenter; the second
     * argument "1" is passed through unchanged.
     */
    @Override
    protected void initData() {
        ((PersonDetailsRenzhengPersenter) persenter).getIsRenzheng(RXSPTool.getString(mContext, "token"), "1");

    }

    /**
     * Only one_finish is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.one_finish)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.one_finish:
                finish();
                break;
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new PersonDetailsRenzhengPersenter();
    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {
        // Any code other than 1, or a null or empty data list, leaves both the screen and info
        // unchanged.
        if (bean.getCode() == 1) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                info = bean.getData().get(0);
                tvName.setText("姓名：" + info.getRealname());
                tvIdcard.setText("身份号码：" + info.getCardno());
                tvPhone.setText("手机号：" + info.getMobile());
                emilTv.setText("邮箱：" + info.getEmail());
                provinceTv.setText("地址：" + info.getProvince());
                addressDetailTv.setText("详细地址：" + info.getAddress_detail());
                // The card image paths are appended to a fixed server base before Glide loads them
                // into the two image views.
                Glide.with(this).load("http://app-server.example" + info.getCardno_facade()).into(ivZm);
                Glide.with(this).load("http://app-server.example" + info.getCardno_side()).into(ivFm);
            }

        }
    }
}
