/*
 * Displays groups as rows built from item_group_list, each with a circle-cropped avatar loaded by
 * Glide and the group's nickname. Tapping anywhere on a row hands its position to the listener set
 * with setOnclick. That listener must be set before any tap.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.GroupListBean;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {

    private Context context;
    private List<GroupListBean.DataBean.ListBean> list;

    public GroupListAdapter(Context context, List<GroupListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_group_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupListBean.DataBean.ListBean listBean = list.get(position);
        // Glide replaces any pending load on the recycled ImageView, so a fast scroll does not
        // leave another group's avatar in place.
        Glide.with(context).load(listBean.getAvatar()).circleCrop().into(holder.ivGroup);
        holder.tvName.setText(listBean.getNickname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, not looked up at tap time.
                onclick.onclick(position);
            }
        });
    }

    private onclick onclick;

    public void setOnclick(onclick onclick) {
        this.onclick = onclick;
    }

    public interface onclick{
        void onclick(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_group)
        ImageView ivGroup;
        @BindView(R.id.tv_name)
        TextView tvName;
        /**
         * ButterKnife.bind runs in the constructor so ivGroup and tvName are set before
         * onBindViewHolder uses them.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
