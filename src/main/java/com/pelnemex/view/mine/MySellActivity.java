/*
 * Shows a list fetched through MySellPersenter under three tabs, and lets the user open an item or
 * take it down. Each tab click sets type to 1, 2 or 3, selects that tab and requests the matching
 * list; the presenter replies through getMySell, which refills mList and refreshes the adapter.
 * Tapping an item opens MySellDetailsActivity, while ruanjainClick asks for confirmation in a
 * shared TwoButtonDialog, and getSellDown drops the item on success. The adapter holds the same
 * mList object, so mList is only mutated in place.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.MySellContract;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.NoDataBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.mine.MySellPersenter;
import com.pelnemex.view.mine.adapter.MySellAdapter;
import com.pelnemex.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class MySellActivity extends BaseActivity implements MySellContract.View {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.solding)
    TextView solding;
    @BindView(R.id.be_sold)
    TextView beSold;
    @BindView(R.id.sold_out)
    TextView soldOut;
    @BindView(R.id.rv_sell)
    RecyclerView rvSell;
    private MySellAdapter adapter;
    /**
     * Holds 1, 2 or 3, matching the selected tab and the status string sent to getMySell; it is
     * also handed to the adapter and to the details screen.
     */
    private int type = 1;
    private List<ZsManageListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private TwoButtonDialog twoButtonDialog;
    /**
     * The index in mList that the dialog acts on; it must still point at the same item when
     * getSellDown's reply arrives.
     */
    private int removePosition;

    @Override
    protected void initView() {
        // Starts on the first tab to match type's initial value of 1 and the "1" that initData
        // requests.
        solding.setSelected(true);
        // The adapter receives the same list object, so clear and addAll on mList show up once
        // notifyDataSetChanged is called.
        adapter = new MySellAdapter(this, mList);
        adapter.setType(type);
        rvSell.setLayoutManager(new LinearLayoutManager(this));
        rvSell.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSell.setAdapter(adapter);
        adapter.setOnclike(new MySellAdapter.Onclike() {
            @Override
            public void onclick(int position) {
                Intent intent = new Intent(MySellActivity.this, MySellDetailsActivity.class);
                // The id is sent as a String and type as an int, so the details screen has to read
                // each extra with that type.
                intent.putExtra("id", mList.get(position).getId() + "");
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void ruanjainClick(int position) {
                // Created on the first take-down request and reused for every later one.
                if (twoButtonDialog == null) {
                    twoButtonDialog = new TwoButtonDialog(mContext, "取消", "确定", "确定要下架吗？", "", new TwoButtonDialog.onClick() {
                        @Override
                        public void onRight() {
                            // the dialog is reused, so act on the most recently clicked item
                            ((MySellPersenter) persenter).getSellDown(RXSPTool.getString(mContext, "token"), mList.get(removePosition).getId() + "");
                        }

                        @Override
                        public void onLeft() {

                        }
                    });
                }
                // Set on every click before show, so onRight always uses the latest position.
                removePosition = position;
                twoButtonDialog.show();
            }
        });
    }

    @Override
    protected IPersenter initPersenter() {
        return new MySellPersenter();
    }

    @Override
    protected void initData() {
        // Requests the first tab; the cast works only because initPersenter returned a
        // MySellPersenter.
        Log.i("TAG", "initData");
        ((MySellPersenter) persenter).getMySell(RXSPTool.getString(this, "token"), "6", "1", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sell_my;
    }

    @OnClick({R.id.solding, R.id.be_sold, R.id.sold_out, R.id.close_image})
    public void onclick(View view) {
        // Each tab case resets type, leaves exactly one tab selected and refetches with the
        // matching status; the list itself changes only when the reply arrives.
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.solding:
                type = 1;
                solding.setSelected(true);
                beSold.setSelected(false);
                soldOut.setSelected(false);
                ((MySellPersenter) persenter).getMySell(RXSPTool.getString(this, "token"), "6", "1", "");
                break;
            case R.id.be_sold:
                type = 2;
                solding.setSelected(false);
                beSold.setSelected(true);
                soldOut.setSelected(false);
                ((MySellPersenter) persenter).getMySell(RXSPTool.getString(this, "token"), "6", "2", "");
                break;
            case R.id.sold_out:
                type = 3;
                solding.setSelected(false);
                beSold.setSelected(false);
                soldOut.setSelected(true);
                ((MySellPersenter) persenter).getMySell(RXSPTool.getString(this, "token"), "6", "3", "");
                break;
        }
    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bqzpDetailsBean) {

    }

    @Override
    public void getMySell(ZsManageListBean zsManageListBean) {
        // If the code is anything other than 1, the previous items stay on screen and no message
        // is shown.
        if (zsManageListBean.getCode() == 1) {
            mList.clear();
            mList.addAll(zsManageListBean.getData().getData());
            // Applies type again here because it may have changed since the adapter was created.
            adapter.setType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSellDown(NoDataBean noDataBean) {
        if (noDataBean.getCode() == 1) {
            // Removes by index; for example, removePosition 2 in a list of 5 leaves 4 items and
            // shifts the later ones up, and notifyDataSetChanged then redraws the whole list.
            mList.remove(removePosition);
            adapter.notifyDataSetChanged();
        } else {
            // On failure mList is left unchanged, and the server's message is shown as a toast.
            toast(noDataBean.getMsg());
        }
    }
}
