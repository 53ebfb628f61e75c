/*
 * Shows price options in a RecyclerView, one TextView per row inflated from item_price, with each
 * row's selected state mirroring its bean's select flag. Row taps are only forwarded by position
 * to the OnClickListener, which is set through setOnClickListener or the public field. The adapter
 * never changes selection itself, so the caller must update the beans and refresh the adapter to
 * move the highlight. The one-argument constructor starts from an empty list, which renders zero
 * rows.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.model.bean.PriceBean;

import java.util.ArrayList;
import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.ViewHolder> {
    private Context context;
    /**
     * The two-argument constructor replaces this list with the caller's list by reference, so the
     * caller's later edits show after a notify call.
     */
    private List<PriceBean.DataBean> list = new ArrayList<>();
    public OnClickListener onClickListener;

    public PriceListAdapter(Context context) {
        this.context = context;
    }

    public PriceListAdapter(Context context, List<PriceBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PriceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_price, parent, false);
        PriceListAdapter.ViewHolder holder = new PriceListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PriceListAdapter.ViewHolder holder, int position) {
        PriceBean.DataBean dataBean = list.get(position);
        // Set on every bind because a recycled holder would otherwise keep the previous row's
        // selected styling.
        holder.priceTv.setSelected(dataBean.isSelect());
        holder.priceTv.setText(dataBean.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, so a listener has to be set before
                // rows are tapped.
                onClickListener.onclick(position);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnClickListener {
        void onclick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_tv)
        TextView priceTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
