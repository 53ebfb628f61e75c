/*
 * Shows saved addresses in a RecyclerView for choosing one, each row with consignee and phone on
 * one line and the address on another. Two kinds of tap go to the Onclike callback by position:
 * the edit view calls getEt, and the rest of the row calls getSelect. Because the edit view has
 * its own click listener, it consumes its taps and the row listener does not fire for them.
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
import com.pelnemex.model.bean.AddressListBean;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> {
    private Context context;
    private List<AddressListBean.DataBean> list;
    private Onclike onclike;

    public SelectAddressAdapter(Context context, List<AddressListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SelectAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        SelectAddressAdapter.ViewHolder holder = new SelectAddressAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectAddressAdapter.ViewHolder holder, final int position) {
        AddressListBean.DataBean dataBean = list.get(position);
        // Two spaces separate the parts, so consignee A with phone 123 shows as "A  123".
        holder.namePhone.setText(dataBean.getConsignee() + "  " + dataBean.getPhone());
        holder.tvAddress.setText(dataBean.getAddress());
        holder.tvEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclike.getEt(position);
            }
        });
        // Taps anywhere on the row outside the edit view land here and report the position for
        // selection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclike.getSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    /**
     * Both methods receive the row position, and the callback is set through setOnclike.
     */
    public interface Onclike {
        void getEt(int position);

        void getSelect(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_phone)
        TextView namePhone;
        @BindView(R.id.tv_et)
        TextView tvEt;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
