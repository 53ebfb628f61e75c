/*
 * Shows one exchange order, fetched by its "order_id" extra, and lets the user confirm receipt.
 * initData asks IntegralPersenter for the details, and the answer comes back through
 * getchangeDetails, which fills the bound views. Tapping tvShouhuo sends getorderFinish for the
 * same id. On success getorderFinish calls initData again, so the page redraws with the new
 * status. The other IntegralConstract.View callbacks are left empty here.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.IntegralConstract;
import com.pelnemex.model.bean.ChangeBean;
import com.pelnemex.model.bean.ChangeDetailsBean;
import com.pelnemex.model.bean.IntegralBean;
import com.pelnemex.model.bean.MingXiBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.IntegralPersenter;
import com.pelnemex.utils.TimeUtils;

public class ChangeOrderDetails extends BaseActivity implements IntegralConstract.View{
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_shou_name)
    TextView tvShouName;
    @BindView(R.id.tv_shou_phone)
    TextView tvShouPhone;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_integral1)
    TextView tvIntegral1;
    @BindView(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_shou_address)
    TextView tvShouAddress;

    /**
     * Read once in initView and reused by both the details request and the receipt request; it is
     * null if the starting intent has no "order_id" extra.
     */
    private String order_id;
    @Override
    protected void initView() {
        order_id=getIntent().getStringExtra("order_id");
        // The click only sends the request; the screen changes later, when the answer reaches
        // getorderFinish.
        tvShouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IntegralPersenter) persenter).getorderFinish(order_id);
            }
        });
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((IntegralPersenter) persenter).getchangeDetails(order_id);
    }

    @Override
    protected IPersenter initPersenter() {
        return new IntegralPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated ChangeOrderDetails_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_order_details;
    }

    @Override
    public void mineDataReturn(IntegralBean integralBean) {

    }

    @Override
    public void getchangeList(ChangeBean changeBean) {

    }

    @Override
    public void getmxList(MingXiBean mingXiBean) {

    }

    @Override
    public void getchangeDetails(ChangeDetailsBean changeDetailsBean) {
        // Only code 1 counts as success; any other code is logged with its message and the views
        // keep their old content.
        if(changeDetailsBean.getCode()==1){
            ChangeDetailsBean.DataBean dataBean=changeDetailsBean.getData();
            int status=dataBean.getStatus();
            // The status picks the label and the receipt button: 1 waits for shipment, 2 shows
            // tvShouhuo, 3 hides it. Any other value leaves both as they were.
            if(status==1){
                tvStatus.setText("等待卖家发货");
            }else if(status==2){
                tvStatus.setText("等待买家收货");
                tvShouhuo.setVisibility(View.VISIBLE);
            }else if(status==3){
                tvStatus.setText("订单已收货");
                tvShouhuo.setVisibility(View.GONE);
            }
            tvShouName.setText(dataBean.getAddress().getConsignee());
            tvShouPhone.setText(dataBean.getAddress().getPhone());
            // The four address parts are joined with no separator, e.g. "A" + "B" + "C" + "12 X
            // St" gives "ABC12 X St".
            tvShouAddress.setText(dataBean.getAddress().getProvince_name()+dataBean.getAddress().getCity_name()+dataBean.getAddress().getArea_name()+dataBean.getAddress().getAddress());
            Glide.with(this).load(dataBean.getGoods().getCover()).into(ivOrder);
            tvTitle.setText(dataBean.getGoods().getName());
            // The "" + prefix turns the value into a String, so a number never reaches the
            // setText(int) overload, which reads its argument as a resource id. tvHeji below shows
            // the same goods integral.
            tvIntegral1.setText(""+dataBean.getGoods().getIntegral());
            tvOrderNo.setText(dataBean.getWl_number());
            // createtime is multiplied by 1000 before TimeUtils formats it, e.g. 1600000000
            // becomes 1600000000000.
            tvOrderTime.setText(TimeUtils.stampToDate(dataBean.getCreatetime()*1000));
            tvHeji.setText(""+dataBean.getGoods().getIntegral());
        }else{
            Log.i("TAG", "getchangeDetails: "+changeDetailsBean.getCode()+changeDetailsBean.getMsg());
        }
    }

    @Override
    public void getorderFinish(RestultBean restultBean) {
        // Both branches toast the server message, but only success reloads the details, which at
        // status 3 hides tvShouhuo.
        if(restultBean.getCode()==1){
            toast(restultBean.getMsg());
            initData();
        }else{
            toast(restultBean.getMsg());
            Log.i("TAG", "getorderFinish: "+restultBean.getCode()+restultBean.getMsg());
        }
    }
}
