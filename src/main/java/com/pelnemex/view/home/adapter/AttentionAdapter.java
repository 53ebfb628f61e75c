/*
 * Shows followed accounts in a RecyclerView. The ViewHolder caches the avatar, name and bio views,
 * and onBindViewHolder fills them from the bean at that position. Rows have no click handling, and
 * the row count is always the current size of the shared list.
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
import com.pelnemex.model.bean.FansBean;

import java.util.List;

/**
 * Accounts the user follows: avatar, name and bio.
 */
public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference: getItemCount reads its live size, so the owner must notify the adapter
     * after changing it.
     */
    private List<FansBean.DataBeanX.DataBean> list;

    public AttentionAdapter(Context context, List<FansBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FansBean.DataBeanX.DataBean bean = list.get(position);
        // circleCrop has Glide crop the avatar into a circle, whatever the shape of the source
        // image.
        Glide.with(context).load(bean.getAvatar()).circleCrop().into(holder.ivIcon);
        holder.tvName.setText(bean.getUsername());
        holder.tvBio.setText(bean.getBio());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName, tvBio;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.attention_icon_iv);
            tvName = itemView.findViewById(R.id.attention_name_tv);
            tvBio = itemView.findViewById(R.id.attention_bio_tv);
        }
    }
}
