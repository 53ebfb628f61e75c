/*
 * Abstract screen base that hands itself to ActivityManager.add in onCreate and to
 * ActivityManager.remove in onDestroy, and ties the presenter's attached view to that same span.
 */
package com.pelnemex.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.pelnemex.apps.MyApp;
import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.utils.ActivityManager;

/**Screen base: sets the layout, binds the views, attaches the presenter (if any), then initView and initData*/
public abstract class BaseActivity<P extends IPersenter> extends AppCompatActivity {
    protected P persenter;
    protected Context mContext;

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract IPersenter initPersenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.add(this);
        setContentView(getLayout());
        // Must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        // Unchecked cast: a presenter of another type is not caught here, only later where it is
        // used as P.
        persenter = (P) initPersenter();
        if (persenter != null && this instanceof IBaseView) {
            persenter.attchView((IBaseView) this);
        }
        // Runs after attaching, so presenter calls made from initView or initData can already
        // report back to this screen.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (persenter != null) {
            persenter.detachView();
        }
        ActivityManager.remove(this);
    }

    /**
     * Static and tied to the application context, so it can be called without a screen instance.
     */
    public static void toast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showErrMsg(String msg) {
        toast(msg);
    }
}
