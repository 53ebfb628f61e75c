/*
 * Shows one of two lists chosen by tab: guanzhuListId, requested as type "1", or fansListId,
 * requested as type "2". Both are fetched by IssuePersenter with the stored token. A tab click or
 * the initial load sets type, restyles the tabs and sends the request. The reply in getfansList
 * refills the single shared mList, then shows whichever RecyclerView matches type and hides the
 * other. Both adapters are built over that same mList, so both are notified on each refill.
 */
package com.pelnemex.view.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.IssueContract;
import com.pelnemex.model.bean.FansBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.IssuePersenter;
import com.pelnemex.view.home.adapter.AttentionAdapter;
import com.pelnemex.view.home.adapter.FansAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseActivity implements IssueContract.View, View.OnClickListener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.close_id)
    ImageView closeId;
    @BindView(R.id.my_guanzhu_id)
    TextView myGuanzhuId;
    @BindView(R.id.view_layout1)
    TextView viewItem1;
    @BindView(R.id.my_fensi_id)
    TextView myFensiId;
    @BindView(R.id.view_layout2)
    TextView viewItem2;
    @BindView(R.id.guanzhu_list_id)
    RecyclerView guanzhuListId;
    @BindView(R.id.fans_list_id)
    RecyclerView fansListId;
    private AttentionAdapter adapter;
    /**
     * Shared by AttentionAdapter and FansAdapter. Only one of their RecyclerViews is visible at a
     * time, so the same rows feed whichever tab is selected.
     */
    private List<FansBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private FansAdapter fansAdapter;
    /**
     * 1 selects guanzhuListId and 2 selects fansListId. getfansList reads it when the reply
     * arrives, so it must be set before the matching request is sent.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initView() {
        guanzhuListId.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttentionAdapter(this, mList);
        guanzhuListId.setAdapter(adapter);

        fansListId.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new FansAdapter(this, mList);
        fansListId.setAdapter(fansAdapter);
        myGuanzhuId.setOnClickListener(this);
        myFensiId.setOnClickListener(this);
        closeId.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Log.i("TAG", "initData");
        String follow = getIntent().getStringExtra("follow");
        // Any non-empty follow extra opens the screen on the fansListId tab, styled as selected.
        // Without it, the request is for type 1 and the tabs keep the styling the layout gives
        // them.
        if(!TextUtils.isEmpty(follow)){
            type = 2;
            myGuanzhuId.setTextColor(ContextCompat.getColor(this, R.color.blue));
            myFensiId.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewItem1.setBackgroundResource(R.color.white);
            viewItem2.setBackgroundResource(R.color.blue);
            ((IssuePersenter) persenter).getfansList(RXSPTool.getString(this,"token"), "2");
        }else{
            ((IssuePersenter) persenter).getfansList(RXSPTool.getString(this,"token"), "1");
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new IssuePersenter();
    }



    @Override
    public void getIssueMagess(RestultBean bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_id:
                finish();
                break;
            case R.id.my_guanzhu_id:
                // The selected tab gets white text and a blue background on its viewItem, and the
                // other tab gets the reverse. The same four calls appear swapped for the second
                // tab and in initData.
                type = 1;
                myGuanzhuId.setTextColor(ContextCompat.getColor(this, R.color.white));
                myFensiId.setTextColor(ContextCompat.getColor(this, R.color.blue));
                viewItem1.setBackgroundResource(R.color.blue);
                viewItem2.setBackgroundResource(R.color.white);
                ((IssuePersenter) persenter).getfansList(RXSPTool.getString(this,"token"), "1");
                break;
            case R.id.my_fensi_id:
                type = 2;
                myGuanzhuId.setTextColor(ContextCompat.getColor(this, R.color.blue));
                myFensiId.setTextColor(ContextCompat.getColor(this, R.color.white));
                viewItem1.setBackgroundResource(R.color.white);
                viewItem2.setBackgroundResource(R.color.blue);
                ((IssuePersenter) persenter).getfansList(RXSPTool.getString(this,"token"), "2");
                break;
        }
    }

    @Override
    public void getfansList(FansBean bean) {
        // Only a code of 1 changes the lists. Any other code logs and leaves the current rows and
        // visibility unchanged.
        if(bean.getCode() == 1){
            mList.clear();
            mList.addAll(bean.getData().getData());
            adapter.notifyDataSetChanged();
            fansAdapter.notifyDataSetChanged();
            // Example: after tapping my_fensi_id, type is 2, so fansListId becomes visible and
            // guanzhuListId is set to GONE, which removes it from layout.
            if(type==1){
                guanzhuListId.setVisibility(View.VISIBLE);
                fansListId.setVisibility(View.GONE);
            }else{
                fansListId.setVisibility(View.VISIBLE);
                guanzhuListId.setVisibility(View.GONE);
            }
        }else{
            Log.i("TAG", "getfansList: "+bean.getCode()+bean.getMsg());
        }
    }
}
