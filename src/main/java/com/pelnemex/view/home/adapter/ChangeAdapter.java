/*
 * Lists exchange orders, one text row per item showing a fixed label followed by the order id; for
 * example, id 42 shows "订单号：42". A row tap forwards its bind-time position to the IOnClickItem set
 * through setiOnClickItem, and that field is read when the tap happens.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.model.bean.ChangeBean;

import java.util.List;

/**
 * Points-exchange orders by order id; a row tap reports its position.
 */
public class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.ViewHolder> {
    /**
     * Used only to inflate the row layout.
     */
    private Context context;
    private List<ChangeBean.DataBeanX.DataBean> list;
    private IOnClickItem iOnClickItem;

    public ChangeAdapter(Context context, List<ChangeBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label means "Order number:" and is joined to the id with no space.
        holder.tvId.setText("订单号：" + list.get(position).getId());
        holder.itemView.setOnClickListener(v -> iOnClickItem.chickitem(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setiOnClickItem(IOnClickItem iOnClickItem) {
        this.iOnClickItem = iOnClickItem;
    }

    /**
     * Receives the index into the adapter's list of the tapped row.
     */
    public interface IOnClickItem {
        void chickitem(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvId;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.change_id_tv);
        }
    }
}
