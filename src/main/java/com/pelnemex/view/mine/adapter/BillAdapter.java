/*
 * Binds the caller's list of money log beans to item_bill rows with no tap handling. The list is
 * held by reference, so the caller edits it and then notifies the adapter for new rows to show.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.model.bean.BillBean;

import java.util.List;

/**
 * Money log rows: memo, amount and time.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {
    private Context context;
    private List<BillBean.DataBeanX.DataBean> list;

    public BillAdapter(Context context, List<BillBean.DataBeanX.DataBean> list) {
        this.context = context;
        // Not copied: getItemCount and each bind read this same list object.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind reads the bean at that position afresh, so a recycled row shows only this
        // bean's three values.
        BillBean.DataBeanX.DataBean bean = list.get(position);
        holder.tvMemo.setText(bean.getMemo());
        holder.tvMoney.setText(bean.getMoney());
        holder.tvTime.setText(bean.getCreatetime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMemo, tvMoney, tvTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMemo = itemView.findViewById(R.id.bill_memo_tv);
            tvMoney = itemView.findViewById(R.id.bill_money_tv);
            tvTime = itemView.findViewById(R.id.bill_time_tv);
        }
    }
}
