/*
 * Lists friends for building a group chat, one row per element of the caller's list, each showing
 * a circular avatar, a nickname and a check mark. The check mark's selected state mirrors each
 * friend's checked flag at bind time. Tapping it passes the row index to the Onclike set through
 * setOnclike, and the adapter does not change the flag itself.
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
import com.pelnemex.model.bean.FirendListBean;

import java.util.List;

public class NewGroupChatAdapter extends RecyclerView.Adapter<NewGroupChatAdapter.ViewHolder> {
    private Context context;
    private List<FirendListBean.DataBean.ListBean> list;

    public NewGroupChatAdapter(Context context, List<FirendListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_new_group, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        FirendListBean.DataBean.ListBean.FriendBean friendBean = list.get(position).getFriend();
        // The selected state is set on every bind so a reused holder does not show the check state
        // of a friend bound to it earlier.
        holder.ivChecked.setSelected(friendBean.isChecked());
        Glide.with(context).load(friendBean.getAvatar()).circleCrop().into(holder.ivGroup);
        holder.tvName.setText(friendBean.getNickname());
        // Only the check mark is clickable. The shown state changes only after the callback owner
        // updates the flag and the row is bound again.
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclike.getSelect(position);
            }
        });
    }

    /**
     * Must be set before any check mark is tapped, because every row's listener calls through this
     * field.
     */
    private Onclike onclike;

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface Onclike {
        void getSelect(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_group)
        ImageView ivGroup;
        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
