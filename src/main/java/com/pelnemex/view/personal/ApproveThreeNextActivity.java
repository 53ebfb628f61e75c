/*
 * Collects identity details passed from the previous screen, asks for storage permission, and on a
 * grant builds the certificate store on a background thread. The user then requests an SMS code
 * and types it in. The download button hands that code to a worker thread that requests an SM2
 * certificate, records each certificate alias in shared preferences and closes the screen. The
 * worker threads share certSupport, which stays null until initialisation succeeds, and upMap,
 * which they lock while sending it. The SMS and download steps both depend on initialisation
 * having finished first.
 */
package com.pelnemex.view.personal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import cn.com.talvevo.mctk.net.exception.NetException;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.constants.Constant;
import com.pelnemex.interfaces.IPersenter;

import java.util.HashMap;
import java.util.List;

public class ApproveThreeNextActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.downloadBtn)
    TextView downloadBtn;
    @BindView(R.id.mobileTv)
    TextView mobileTv;

    //审批获得到的内容
    private String realname;
    private String mobile;
    private String email;
    private String cardNo;
    private String address_detail;

    //发送请求所需要的参数
    private String code;

    /**
     * Set by InitCertThread off the UI thread; it stays null until createCertSupport succeeds,
     * which the SMS threads check before use.
     */
    private CertSupport certSupport;

    private String deviceId;
    /**
     * Form fields sent with every SMS request; getCodeThread and ApplyThread lock on it because
     * ApplyThread adds a deviceID entry.
     */
    private HashMap<String, String> upMap;
    private MyCountDownTimer myCountDownTimer;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_approve_three_next;
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        realname = intent.getStringExtra("realname");
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");
        cardNo = intent.getStringExtra("cardNo");
        address_detail = intent.getStringExtra("address_detail");

        mobileTv.setText(mobile);

        if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email) || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(address_detail)) {
            toast("缺少必要参数");
            finish();
        }

        // The map is passed whole to sendSmsWithIdentifyCode, so fields with no data are sent as
        // empty strings rather than left out.
        upMap = new HashMap<String, String>();
        upMap.put("column_Q67S", realname);//真实姓名
        upMap.put("telNumber", mobile);//手机号
        upMap.put("Email", email);//常用邮箱
        upMap.put("column_Y7A5", cardNo);//身份证号
        upMap.put("column_OTE0", "");
        upMap.put("column_3GN5", "");
        upMap.put("column_58YM", "");
        upMap.put("column_X7XP", "");
        upMap.put("orgCode", "");
        upMap.put("column_8IJY", address_detail);//联系地址
        // The store is only built when every requested permission is granted; a partial grant
        // leaves certSupport null, so later SMS taps report that the store is not initialised.
        XXPermissions.with(mContext).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    new InitCertThread().start();
                } else {
                    toast("拒绝权限后无法下载证书");
                }
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads myCountDownTimer at click time, so it works even though the
                // timer is created at the end of this method; starting it first locks the button
                // before the network call begins.
                myCountDownTimer.start();
                new getCodeThread().start();
            }
        });
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because downloadCart reads it on its own thread after this
                // handler returns.
                code = etCode.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    // Only the first download tap creates the dialog. Every tap shows the same
                    // instance.
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(mContext);
                        mProgressDialog.setMessage("下载中...");
                    }
                    mProgressDialog.show();
                    new downloadCart().start();
                } else {
                    toast("请输入验证码");
                }
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 60,000 ms in 1,000 ms steps gives about sixty ticks, each relabelling getCode with the
        // whole seconds left.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    private void toastOnUi(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(msg);
            }
        });
    }

    /**
     * Keeps getCode unclickable while counting and restores it with a retry label when the time
     * runs out.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * millisInFuture           倒计时的总时间
         * countDownInterval        倒计时的间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            getCode.setClickable(false);
            // Integer division truncates, so 59,990 ms remaining shows as "59秒".
            getCode.setText((l / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            getCode.setText("重新获取");
            getCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching getCode once the activity is gone.
        myCountDownTimer.cancel();
    }

    /**
     * 下载
     */
    public class downloadCart extends Thread {
        @Override
        public void run() {
            boolean bool = true;
            try {
                bool = certSupport.requestSM2Cert(code, "YOUR_CERT_PASSWORD", Constant.CA_HOST, Constant.MCSPORT);
            } catch (final Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(e.getMessage());
                    }
                });
                Log.e("TAG", "RequestCertificate: 下载失败了" + e.toString());
                bool = false;
            }

            if (bool) {
                Log.e("TAG", "RequestCertificate: 下载成功");
                try {
                    List<CertEntry> certEntryList = certSupport.getCertList();
                    if (certEntryList.size() > 0) {
                        // An alias with no stored value is given the value stored under
                        // "username"; finish() still runs after the loop whether any alias was
                        // recorded or the listing threw.
                        for (CertEntry certEntry : certEntryList) {
                            String realname = RXSPTool.getString(mContext, certEntry.getAilas());
                            if (TextUtils.isEmpty(realname)) {
                                RXSPTool.putString(mContext, certEntry.getAilas(), RXSPTool.getString(mContext, "username"));
                                finish();
                            } else {
                                if (realname.equals(RXSPTool.getString(mContext, certEntry.getAilas()))) {
                                    finish();
                                }
                            }
                        }
                    }

                } catch (PNXCertException e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                // A failed download falls back to resending the identity details with a generated
                // device ID through ApplyThread.
                new ApplyThread().start();
                Log.e("TAG", "RequestCertificate: 下载失败");
            }
            // Runs on both outcomes so the dialog opened by the download button is closed.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * 获取验证码
     */
    public class getCodeThread extends Thread {
        @Override
        public void run() {
            super.run();
            if (certSupport == null) {
                toastOnUi("证书库未初始化");
                return;
            }
            // Holding the map's lock keeps ApplyThread from adding deviceID while this request
            // reads the map.
            synchronized (upMap) {
                try {
                    // The first attempt sends an empty device ID; on a certificate or network
                    // error ApplyThread resends the same details with a generated one.
                    certSupport.sendSmsWithIdentifyCode(mobile, cardNo, "5", Constant.CA_HOST, Constant.MCSPORT, "", upMap);
                    Log.e("BOBO", "短信发送成功");
                } catch (PNXCertException | NetException e) {
                    Log.e("BOBO", "自助申请短信发送失败1: " + e.toString());
                    new ApplyThread().start();
                }
            }
        }
    }

    /**
     * sdk申请
     */
    public class ApplyThread extends Thread {
        @Override
        public void run() {
            // The device ID is the current time in milliseconds as a decimal string, so each
            // attempt gets a new value.
            deviceId = (System.currentTimeMillis()) + "";

            if (certSupport == null) {
                toastOnUi("证书库未初始化");
                return;
            }
            synchronized (upMap) {
                // The entry stays in upMap afterwards, so later getCodeThread requests also carry
                // the last generated deviceID.
                upMap.put("deviceID", deviceId);
                try {
                    Log.e("BOBO", "自助申请的设备ID: " + "certType=5" + '\n'
                            + "mcsip=" + Constant.CA_HOST + '\n' + "mcsport=" + Constant.MCSPORT + '\n' + "deviceId=" + deviceId);
                    certSupport.sendSmsWithIdentifyCode(mobile, cardNo, "5", Constant.CA_HOST, Constant.MCSPORT, deviceId, upMap);
                    Log.e("BOBO", "申请发送成功");
                } catch (PNXCertException | NetException e) {
                    Log.e("BOBO", "自助申请失败1: " + e.toString());
                }
            }
            Log.e("BOBO", "完了");
        }
    }

    /**
     * 证书库创建线程
     */
    public class InitCertThread extends Thread {
        @Override
        public void run() {
            String Config_Path = "0";
            PNXClientContext clientContext = PNXClientContext.getInstance(ApproveThreeNextActivity.this, Config_Path);
            // A keystore failure is only logged; createCertSupport is still attempted, and only
            // its failure is shown to the user.
            try {
                clientContext.initKeyStore("SDKEY", "JITMODEL");
                Log.e("BOBO", "初始化成功！");
            } catch (PNXClientException e) {
                Log.e("BOBO", "初始化失败: " + e.toString());
                Log.e("BOBO", "初始化失败！");
            }
            //2.创建证书支持
            PNXCertContext certContext = PNXCertContext.getInstance(clientContext);
            try {
                // Assigning the field is what lets getCodeThread and ApplyThread proceed; until
                // this succeeds they toast and return.
                certSupport = certContext.createCertSupport();
                Log.e("BOBO", "创建成功！");
            } catch (PNXClientException e) {
                Log.e("BOBO", "创建失败: " + e.toString());
                toastOnUi("证书库初始化失败");
            }

            Log.e("BOBO", "初始化完成");
        }
    }

}
