/*
 * Drives phone-number login with an SMS code. initView wires the clicks and creates a 60-second
 * countdown. initData shows the privacy dialog on first launch and skips straight to MainActivity
 * when the stored isLogin flag is true. Tapping the get-code text checks the number, starts the
 * countdown and asks LoginPersenter to send a code, whose result arrives in loginReturn. The login
 * button needs both fields filled and the consent box ticked before bntLogin is called, and
 * bntLoginString stores the returned user data and opens MainActivity. isFlag holds the consent
 * state shared by the checkbox and both login entries.
 */
package com.pelnemex.view.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.apps.MyApp;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.login.LoginContract;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UserEntity;
import com.pelnemex.persenter.login.LoginPersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.utils.ActivityManager;
import com.pelnemex.utils.PhoneUtil;
import com.pelnemex.utils.SPF;
import com.pelnemex.utils.YinSiUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.View {
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.login_image_id)
    ImageView loginImageId;
    @BindView(R.id.number_login)
    TextView numberLogin;//手机号
    @BindView(R.id.edit_phone_id)
    EditText editPhoneId;
    @BindView(R.id.edit_magess_number_id)
    EditText editMagessNumberId;
    @BindView(R.id.get_magess_number)
    TextView getMagessNumber;
    @BindView(R.id.login_bnt)
    TextView loginBnt;
    @BindView(R.id.magess_number_login)
    TextView magessNumberLogin;
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.xuan_id)
    ImageView xuanId;//复选框
    @BindView(R.id.statement_text1)
    TextView statementText1;//阅读隐私协议
    @BindView(R.id.privacy_policy_id)
    TextView privacyPolicyId;//隐私协议
    @BindView(R.id.service_agreement_id)
    TextView serviceAgreementId;//服务协议
    @BindView(R.id.wx_icon_id)
    ImageView wxIconId;
    @BindView(R.id.qq_icon_id)
    ImageView qqIconId;
    @BindView(R.id.other_login)
    TextView otherLogin;
    @BindView(R.id.logInfo)
    RelativeLayout logInfo;
    /**
     * Created in initView. It is cancelled after a successful login or when a second back press
     * closes all activities.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Becomes true after an odd number of checkbox taps and gates both login entries.
     */
    private boolean isFlag = false;//默认为未选中复选框
    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press always takes the hint branch.
     */
    private long mExitTime = 0;


    @Override
    public void loginReturn(RestultBean bean) {
        Log.i("tag", "loginReturn: "+bean.getCode());
        // Only a code of 1 counts as a successful send. Any other code shows a retry message while
        // the countdown keeps running.
        if (bean.getCode() == 1) {
            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "发送失败，请重新发送", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void bntLoginString(UserEntity entity) {
        // On code 1, the token, user_id, avatar and mobile (saved under "username") are written
        // along with isLogin=true, which initData and WelcomeActivity read to skip this screen
        // next time. Any other code is reported as an expired code.
        if (entity.getCode() == 1) {
            RXSPTool.putString(this, "token", entity.getData().getUserinfo().getToken());
            RXSPTool.putInt(this, "user_id", entity.getData().getUserinfo().getUser_id());
            RXSPTool.putString(this, "avatar", entity.getData().getUserinfo().getAvatar());
            RXSPTool.putString(this, "username", entity.getData().getUserinfo().getMobile());
            RXSPTool.putBoolean(this, "isLogin", true);
            startActivity(new Intent(this, MainActivity.class));
            // Stops the countdown so its callbacks don't touch this activity's views after finish.
            myCountDownTimer.cancel();
            finish();
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "该验证码已失效，请重新发送", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        magessNumberLogin.setOnClickListener(this); //验证码登录
        loginBnt.setOnClickListener(this);//登录
        numberLogin.setOnClickListener(this);   //手机号登录
        getMagessNumber.setOnClickListener(this);//获取验证码
        xuanId.setOnClickListener(this);
        privacyPolicyId.setOnClickListener(this);
        serviceAgreementId.setOnClickListener(this);
        // 创建倒计时事件
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        Log.e("TAG", "bntLoginString: "+myCountDownTimer);
    }

    @Override
    protected void initData() {
        //隐私协议弹窗
        if (SPF.isFirstIn()) {
            YinSiUtils.showCompleteDialog(LoginActivity.this, new YinSiUtils.YinSiCallback() {
                @Override
                public void Agree() {
                    MyApp.init();
                }
            });
        }
        //重复登录判断
        if (RXSPTool.getBoolean(this, "isLogin")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }
    //设置点击两次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within 2000 ms closes every activity. Presses at 10000 and 11500 ms
            // exit, while presses at 10000 and 12500 ms only show the hint again. The key is
            // consumed either way.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                myCountDownTimer.cancel();
                ActivityManager.closeAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected IPersenter initPersenter() {
        return new LoginPersenter();
    }

    //点击事件处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.number_login:  //手机号登录
                loginImageId.setVisibility(View.GONE);
                numberLogin.setVisibility(View.GONE);
                magessNumberLogin.setVisibility(View.GONE);
                logInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.magess_number_login:  //验证码登录
                // This entry only shows a message. It shows one text when consent is ticked and a
                // request to read and agree otherwise.
                if(isFlag){
                    ActManager.toast("暂停使用");
                }else {
                    toast("请你你阅读隐私协议并同意");
                }
                break;
            case R.id.get_magess_number:  //获取验证码
                String phone = editPhoneId.getText().toString().trim();
                if (PhoneUtil.isMobile(phone)) { //判断手机号
                    // The countdown starts before the request is sent, so the button is locked
                    // even if the send later fails.
                    myCountDownTimer.start();   //开始计时器
                    ((LoginPersenter) persenter).login(phone, "mobilelogin");//网络请求
                } else {
                    toast("手机号不正确，请重新输入");
                }
                break;
            case R.id.xuan_id: //复选框
                if (!isFlag) {
                    xuanId.setImageResource(R.mipmap.xuankuang_icon2);
                    isFlag = true;   //已经选中
                } else {
                    xuanId.setImageResource(R.mipmap.xuankuang_icon);
                    isFlag = false;
                }

                break;
            case R.id.privacy_policy_id:  //隐私协议
                Intent intent2 = new Intent(this, XieYiActivity.class);
                intent2.putExtra("url", "http://app-server.example/index/index/zhengce");
                intent2.putExtra("title", "隐私政策");
                startActivity(intent2);
                break;
            case R.id.service_agreement_id:  //服务协议
                Intent intent3 = new Intent(this, XieYiActivity.class);
                intent3.putExtra("url", "http://app-server.example/index/index/xieyi");
                intent3.putExtra("title", "服务协议");
                startActivity(intent3);
                break;
            case R.id.login_bnt: //登录
                String phone1 = editPhoneId.getText().toString().trim();
                String magess_number = editMagessNumberId.getText().toString().trim();
                // Both fields are trimmed first, so whitespace-only input counts as empty.
                if (phone1.equals("") || magess_number.equals("")) {
                    toast("手机号或验证码不能为空");
                } else {
                    if(isFlag){
                        ((LoginPersenter) persenter).bntLogin(phone1, magess_number); //网络请求登录
                    }else {
                        toast("请你你阅读隐私协议并同意");
                    }

                }
                break;

        }
    }

    /**
     * 获取验证码倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示从开始调用start()方法到倒计时完成的时间
         * @param countDownInterval 表示间隔 倒计时的 间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时过程中调用
         *
         * @param millisUntilFinished 表示倒计时的剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the text unclickable and shows the remaining whole seconds, so 42500 ms left
            // shows as 42.
            getMagessNumber.setClickable(false);
            getMagessNumber.setText(millisUntilFinished / 1000 + "秒");
        }

        /**
         * 倒计时完成时调用
         */
        @Override
        public void onFinish() {
            // Restores the label and re-enables the text so another code can be requested.
            getMagessNumber.setText("重新获取");
            getMagessNumber.setClickable(true);
        }
    }
}
