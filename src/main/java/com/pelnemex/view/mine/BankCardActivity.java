/*
 * Lists the user's bank cards from WalletPersenter.getBank and lets the user pick one or go on to
 * add a card. The list is requested with the saved "token" in initData and again in onResume, so
 * coming back from AddBankCardActivity reloads it. Replies land in getBank, which refills mList,
 * the list BankCardAdapter shares. Picking a card writes its bank name, last four digits and id to
 * RXSPTool preferences, then finishes with result code 200.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pelnemex.utils.ActManager;
import com.pelnemex.view.mine.adapter.BankCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity implements WalletContract.View {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.btn_addbank)
    Button btnAddbank;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private BankCardAdapter bankCardAdapter;
    /**
     * The adapter holds this same list object, so updates must clear and refill it in place and
     * then notify the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    private List<BankBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankCardAdapter = new BankCardAdapter(this, mList);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.setAdapter(bankCardAdapter);
        // getSelect keeps only the last four characters of card_no: "6222021234567890" becomes
        // "7890". That shortened value is what is stored under "card_no", with the bank name under
        // "bank_name" and the id as text under "bank_id". getDelete does nothing.
        bankCardAdapter.setOnclike(new BankCardAdapter.Onclike() {
            @Override
            public void getSelect(int postion) {
                String card_no = mList.get(postion).getCard_no();
                String substring = card_no.substring(card_no.length() - 4, card_no.length());
                RXSPTool.putString(BankCardActivity.this, "bank_name", mList.get(postion).getBank_name());
                RXSPTool.putString(BankCardActivity.this, "card_no", substring);
                RXSPTool.putString(BankCardActivity.this, "bank_id", mList.get(postion).getId() + "");

                // No extras are added to the returned intent. The chosen card is passed only
                // through the three preference entries written above.
                setResult(200, getIntent());
                finish();
            }

            @Override
            public void getDelete(int postion) {

            }
        });
        //添加银行卡
        btnAddbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(BankCardActivity.this, AddBankCardActivity.class, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((WalletPersenter) persenter).getBank(RXSPTool.getString(this, "token"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected void initData() {
        ((WalletPersenter) persenter).getBank(RXSPTool.getString(this, "token"));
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
    public void getBank(BankBean bean) {
        // With code 1 and an empty list, the tvAdd hint is shown and the list hidden. Otherwise
        // the list is made visible and its contents replaced. Any other code is only logged, and
        // the screen keeps its previous state.
        if (bean.getCode() == 1) {
            if (bean.getData().size() == 0) {
                tvAdd.setVisibility(View.VISIBLE);
                rvBank.setVisibility(View.GONE);
            } else {
                tvAdd.setVisibility(View.GONE);
                rvBank.setVisibility(View.VISIBLE);
                mList.clear();
                mList.addAll(bean.getData());
                bankCardAdapter.notifyDataSetChanged();
            }
        } else {
            Log.i("TAG", "getBank: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getAddBank(AddBankBean bean) {

    }

    @Override
    public void getapplyTx(TiXianBean bean) {

    }

    @Override
    public void getBill(BillBean bean) {

    }

}
