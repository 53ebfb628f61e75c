/*
 * Wallet hub screen. The balance text is read from RXSPTool under "money" and shown in
 * walletPrice. Top-up, bill and bank-card buttons open their screens through
 * ActManager.startActivity. Withdraw passes the displayed balance text to WithdrawActivity as the
 * "price" extra. No presenter is used.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.utils.ActManager;

//我的钱包
public class WalletActivity extends BaseActivity {

    //充值
    @BindView(R.id.wallet_top_up)
    TextView walletTopUp;
    //提现
    @BindView(R.id.wallet_withdraw)
    TextView walletWithdraw;
    //关闭
    @BindView(R.id.wallet_finsh)
    ImageView walletFinsh;
    //钱包价格
    @BindView(R.id.wallet_price)
    TextView walletPrice;

    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.ll_backcard)
    LinearLayout llBackcard;

    @Override
    protected void initView() {

        // The balance is read only here, from the value stored under "money"; nothing on this
        // screen writes it.
        walletPrice.setText(RXSPTool.getContent(this,"money"));

        walletFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon simply finishes, returning to whichever screen opened the wallet.
                finish();
            }
        });

        walletTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //充值按钮
                ActManager.startActivity(WalletActivity.this, Top_UpActivity.class,false);
            }
        });

        walletWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is sent as it is. WithdrawActivity parses it with
                // Double.parseDouble, so it must be plain numeric text such as "50" or "12.5".
                String price = walletPrice.getText().toString();
                Intent intent = new Intent(WalletActivity.this, WithdrawActivity.class);
                intent.putExtra("price",price);
              startActivity(intent);
            }
        });

        //账单按钮
        llBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(WalletActivity.this,BillActivity.class,false);
            }
        });
        //银行卡
        llBackcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(WalletActivity.this,BankCardActivity.class,false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the six @BindView fields through WalletActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected IPersenter initPersenter() {
        // null, since no presenter calls are made here.
        return null;
    }
}
