/*
 * Shows the user's "money" bill records in a RecyclerView with dividers. initData asks
 * WalletPersenter.getBill once with the saved "token", and the reply comes back through getBill.
 * With code 1, that method replaces the contents of mList, which BillAdapter shares, and notifies
 * the adapter. The other WalletContract.View callbacks are empty.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.WalletContract;
import com.pelnemex.model.bean.AddBankBean;
import com.pelnemex.model.bean.BankBean;
import com.pelnemex.model.bean.BillBean;
import com.pelnemex.model.bean.TiXianBean;
import com.pelnemex.persenter.mine.WalletPersenter;
import com.pelnemex.view.mine.adapter.BillAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 *账单记录
 */
public class BillActivity extends BaseActivity implements WalletContract.View {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    private BillAdapter billAdapter;
    /**
     * The records sit one level down in the reply: getData() returns a wrapper whose getData() is
     * this list.
     */
    private List<BillBean.DataBeanX.DataBean> mList = new ArrayList<>();


    @Override
    protected void initView() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        billAdapter = new BillAdapter(this, mList);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBill.setAdapter(billAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bill;
    }

    /**
     * Unlike BankCardActivity, the list is loaded only here, so it is not refreshed when the user
     * returns to this screen.
     */
    @Override
    protected void initData() {
        ((WalletPersenter) persenter).getBill(RXSPTool.getString(this, "token"),"money");
    }

    @Override
    protected IPersenter initPersenter() {
        return new WalletPersenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getapplyTx(TiXianBean bean) {

    }

    @Override
    public void getBill(BillBean bean) {
        if (bean.getCode() == 1) {
            // An empty result only shows a toast and leaves any earlier rows in place. Any code
            // other than 1 is logged and nothing on screen changes.
            if (bean.getData().getData().size() == 0) {
                toast("暂无数据");
            } else {
                mList.clear();
                mList.addAll(bean.getData().getData());
                billAdapter.notifyDataSetChanged();
            }

        } else {
            Log.i("TAG", "getBill: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getAddBank(AddBankBean bean) {

    }

    @Override
    public void getBank(BankBean bean) {

    }
}
