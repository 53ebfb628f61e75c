/*
 * Shows order entries, each row displaying its goods' cover, name and original price. The adapter
 * starts with an empty list of its own, and each additemOrderFrom call appends a batch and redraws
 * all rows. Holders look up their three views once by id and reuse them on each bind.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.OrderFormBean;

import java.util.ArrayList;
import java.util.List;

public class OrderFormAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Owned by the adapter and only ever grown, because there is no method that removes or
     * replaces entries.
     */
    private List<OrderFormBean.DataBeanX.DataBean> list = new ArrayList<>();

    public OrderFormAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void additemOrderFrom(List<OrderFormBean.DataBeanX.DataBean> list) {
        this.list.addAll(list);
        // Redraws every row after the append, so adding 10 entries to 20 makes all 30 rows bind
        // again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent means the row root's layout_ attributes are not applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderfrom, null,false);
        OrderViewHolder orderViewHolder = new OrderViewHolder(view);
        return orderViewHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only OrderViewHolder instances.
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        // Only the goods part of each entry is shown: the image, the name and the original price.
        OrderFormBean.DataBeanX.DataBean.GoodsBean entity = list.get(position).getGoods();
        //显示数据
        //加载图片
        Glide.with(mContext).load(entity.getCover()).into(orderViewHolder.mOrderImgIv);
        //加载标题
        orderViewHolder.mOrderTitleTv.setText(entity.getName());
        //加载价格
        orderViewHolder.mOrderPriceTv.setText(entity.getOriginal_price());

    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private ImageView mOrderImgIv;
        private TextView mOrderTitleTv;
        private TextView mOrderPriceTv;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            // These lookups run once per holder, and each later bind reuses the stored views.
            mOrderImgIv = (ImageView) itemView.findViewById(R.id.order_img_iv);
            mOrderTitleTv = (TextView) itemView.findViewById(R.id.order_title_tv);
            mOrderPriceTv = (TextView) itemView.findViewById(R.id.order_price_tv);
        }
    }

}
