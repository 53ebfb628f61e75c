/*
 * Lists the shops the user follows and lets each row unfollow its shop through ShopPersenter.
 * initData and onResume each request the list with the stored token. The presenter answers through
 * getshoplistData, which refills the list the adapter is drawing, and through getcancelshop, which
 * requests the list again after a successful unfollow.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.ShopConstract;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ShopBean;
import com.pelnemex.persenter.mine.ShopPersenter;
import com.pelnemex.view.mine.adapter.ShopAdapter;

import java.util.ArrayList;
import java.util.List;

public class GZDPActivity extends BaseActivity implements ShopConstract.View {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_layout)
    TextView titleLayout;
    @BindView(R.id.rv_gzdp)
    RecyclerView rvGzdp;


    private ShopAdapter shopAdapter;
    /**
     * The adapter holds this same list instance, so updates must change its contents in place
     * rather than assign a new list.
     */
    private List<ShopBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        titleLayout.setText("关注店铺");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shopAdapter = new ShopAdapter(GZDPActivity.this, mList);
        rvGzdp.setLayoutManager(new LinearLayoutManager(GZDPActivity.this));
        rvGzdp.setAdapter(shopAdapter);

        // pos indexes mList. The business_id is sent as a string to the cancel call together with
        // the token.
        shopAdapter.setOnclick(new ShopAdapter.onclick() {
            @Override
            public void onclick(int pos) {
                String token = RXSPTool.getString(GZDPActivity.this, "token");
                int business_id = mList.get(pos).getBusiness_id();
                Log.i("TAG", "onclick: " + business_id);
                ((ShopPersenter) persenter).getCanCelShop(token,business_id+"");
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String token = RXSPTool.getString(this, "token");
        ((ShopPersenter) persenter).getShopList(token);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gzdp;
    }

    @Override
    protected IPersenter initPersenter() {
        return new ShopPersenter();
    }

    @Override
    public void getshoplistData(ShopBean bean) {
        // A code of 1 means success. The data replaces the old rows entirely; an empty result
        // still clears the list and shows "暂无数据".
        if (bean.getCode() == 1) {
            mList.clear();
            mList.addAll(bean.getData());
            shopAdapter.notifyDataSetChanged();
            if (bean.getData().size() == 0) {
                toast("暂无数据");
            }
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the list reflects follows changed on other screens.
        String token = RXSPTool.getString(this, "token");
        ((ShopPersenter) persenter).getShopList(token);
    }

    @Override
    public void getcancelshop(RestultBean bean) {
        // After a successful unfollow, the list is fetched again rather than removing the row
        // locally. The server message is shown in either case.
        if (bean.getCode()==1){
            String token = RXSPTool.getString(this,"token");
            ((ShopPersenter) persenter).getShopList(token);
            toast(bean.getMsg());
        }else {
            toast(bean.getMsg());
        }
    }

}
