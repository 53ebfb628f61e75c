/*
 * Binds friend entries to rows with a circular avatar and nickname, and reports the tapped row's
 * position to a listener set with setOnclick. The list is held by reference, not copied, so
 * changes to it appear once the adapter is notified.
 */
package com.pelnemex.view.home.adapter;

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
import com.pelnemex.model.bean.FirendListBean;

import java.util.List;

/**
 * Friend list: avatar and nickname; a row tap reports its position.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    private Context context;
    private List<FirendListBean.DataBean.ListBean> list;
    private onclick onclick;

    public AddressListAdapter(Context context, List<FirendListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The avatar and name come from the entry's nested friend object; an entry without one
        // skips setting them.
        FirendListBean.DataBean.ListBean.FriendBean friend = list.get(position).getFriend();
        if (friend != null) {
            // circleCrop crops the avatar to a circle; Glide loads it in the background and fills
            // the view when it is ready.
            Glide.with(context).load(friend.getAvatar()).circleCrop().into(holder.ivIcon);
            holder.tvName.setText(friend.getNickname());
        }
        // The listener must be set before a row can be tapped. The position is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(v -> onclick.onclick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclick(onclick onclick) {
        this.onclick = onclick;
    }

    public interface onclick {
        void onclick(int position);
    }

    /**
     * Finds the two views once per row, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.address_icon_iv);
            tvName = itemView.findViewById(R.id.address_name_tv);
        }
    }
}
