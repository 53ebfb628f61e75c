/*
 * Settings screen that runs without a presenter. It shows the current cache size and clears the
 * cache after a confirmation dialog. It also opens the policy, agreement and about-us pages in
 * XieYiActivity, shows a contact notice, and logs out. onclick chooses the action by view id.
 * initCache builds the cache dialog on demand and keeps it in the dialog field so its buttons can
 * dismiss it.
 */
package com.pelnemex.view.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.utils.CacheDataManager;
import com.pelnemex.view.login.LoginActivity;
import com.pelnemex.view.login.XieYiActivity;
import com.pelnemex.widget.OneButtonDialog;

public class SetActivity extends BaseActivity<IPersenter> {


    @BindView(R.id.order_particulars_finsh)
    ImageView orderParticularsFinsh;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.quit_login_id)
    TextView quitLoginId;

    /**
     * Replaced on every initCache call. The button handlers read this field at click time, so they
     * act on the dialog built most recently.
     */
    private Dialog dialog;
    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        // getTotalCacheSize may throw; if it does, the exception is printed and the label keeps
        // the text set in the layout.
        try {
            String totalCacheSize = CacheDataManager.getTotalCacheSize(SetActivity.this);
            tvCache.setText(totalCacheSize);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        // No presenter backs this screen.
        return null;
    }

    @OnClick({R.id.rl_zhuxiao, R.id.privacy_policy_id, R.id.service_agreement_id, R.id.rl_cache, R.id.rl_about_our, R.id.quit_login_id, R.id.order_particulars_finsh,R.id.rl_kf})
    public void onclick(View view) {

        // Built before the switch and used only by the three web-page cases, each of which adds a
        // url and a title extra. The other cases ignore it.
        Intent intent = new Intent(SetActivity.this, XieYiActivity.class);
        switch (view.getId()) {
            // Shows the same one-button contact notice as rl_kf. Its callback is empty, so
            // pressing the button sets off nothing more here.
            case R.id.rl_zhuxiao: {
                new OneButtonDialog(mContext, "知道了", "客服邮箱：service@mail.example", new OneButtonDialog.onClick() {
                    @Override
                    public void onClickButton() {
                    }
                }).show();
                break;
            }
            case R.id.privacy_policy_id: {

                intent.putExtra("url","http://app.example/index/index/zhengce");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                break;
            }
            case R.id.service_agreement_id: {
                intent.putExtra("url","http://app.example/index/index/xieyi");
                intent.putExtra("title","用户协议");
                startActivity(intent);
                break;
            }
            case R.id.rl_cache: {
                //弹窗确认清除缓存
                initCache();
                break;
            }
            case R.id.rl_about_our: {

                intent.putExtra("url","http://app.example/index/index/abouts");
                intent.putExtra("title","关于我们");
                startActivity(intent);
                break;
            }
            case R.id.quit_login_id: {
                //退出登陆  直接清除本地数据，跳入登录页面
                RXSPTool.putString(SetActivity.this,"token",null);
                RXSPTool.putInt(SetActivity.this,"user_id",0);
                RXSPTool.putString(SetActivity.this,"avatar_icon",null);
                RXSPTool.putString(SetActivity.this,"username",null);
                RXSPTool.putBoolean(SetActivity.this,"isLogin",false);
                RXSPTool.putString(SetActivity.this,"money",null);
                RXSPTool.putString(SetActivity.this,"score",null);
                RXSPTool.putString(SetActivity.this,"avatar",null);
                Intent intent1=new Intent(SetActivity.this,LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LoginActivity in
                // the task, and finish removes this screen, so Back does not return to settings.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            }
            case R.id.rl_kf:{
                new OneButtonDialog(mContext, "知道了", "客服邮箱：service@mail.example", new OneButtonDialog.onClick() {
                    @Override
                    public void onClickButton() {
                    }
                }).show();
                break;
            }
            case R.id.order_particulars_finsh: {
                finish();
                break;
            }
        }
    }

    private void initCache() {
        View view = LayoutInflater.from(SetActivity.this).inflate(R.layout.pop_cache, null);
      TextView cancel=  view.findViewById(R.id.cancel);
       TextView conform=view.findViewById(R.id.confirm);
       conform.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The size is read again after clearing so the label shows what remains. If that
               // read throws, the old text stays.
               CacheDataManager.clearAllCache(SetActivity.this);
               dialog.dismiss();
               try {
                   String totalCacheSize = CacheDataManager.getTotalCacheSize(SetActivity.this);
                   tvCache.setText(totalCacheSize);
               }catch (Exception e){
                   e.printStackTrace();
               }
           }
       });
       cancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dialog.dismiss();

           }
       });
        // Back presses and touches outside do not close this dialog, so only the cancel and
        // confirm buttons can dismiss it.
        dialog = new Dialog(SetActivity.this, R.style.MyDialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The content view gets full-width and full-height layout params, and the window is then
        // centered.
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
