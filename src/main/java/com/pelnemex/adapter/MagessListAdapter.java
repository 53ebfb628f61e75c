/*
 * Adapter for message rows that show the sender's circle-cropped avatar and nickname, the message
 * text and an unread badge, with taps forwarded by position through the onclick callback.
 * setOnclick must be called before any row is tapped, since the listeners call the callback
 * without a null check.
 */
package com.pelnemex.adapter;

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
import com.pelnemex.model.bean.MessageListBean;

import java.util.List;

/**
 * Conversation list. A row tap goes to chat, the delete button to onclick; the unread badge shows
 * only while no_read_num is above 0.
 */
public class MagessListAdapter extends RecyclerView.Adapter<MagessListAdapter.ViewHolder> {
    private Context context;
    private List<MessageListBean.DataBeanX.DataBean> list;
    /**
     * Null until setOnclick is called; both row listeners use it.
     */
    private onclick onclick;

    public MagessListAdapter(Context context, List<MessageListBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_magess_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageListBean.DataBeanX.DataBean bean = list.get(position);
        // Avatar and nickname are set only when from_user is present; otherwise those two views
        // are left as they are.
        if (bean.getFrom_user() != null) {
            Glide.with(context).load(bean.getFrom_user().getAvatar()).circleCrop().into(holder.ivIcon);
            holder.tvName.setText(bean.getFrom_user().getNickname());
        }
        holder.tvContent.setText(bean.getContent());
        holder.tvNum.setVisibility(bean.getNo_read_num() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while the badge is hidden; appending an empty string turns the int
        // into its decimal text, e.g. 12 into "12".
        holder.tvNum.setText(bean.getNo_read_num() + "");
        // Listeners are set again on every bind, each capturing the position the row was bound at.
        holder.itemView.setOnClickListener(v -> onclick.chat(position));
        holder.tvDelete.setOnClickListener(v -> onclick.onclick(position));
    }

    @Override
    public int getItemCount() {
        // list must not be null; size is called on it directly.
        return list.size();
    }

    public void setOnclick(onclick onclick) {
        this.onclick = onclick;
    }

    public interface onclick {
        void onclick(int position);

        void chat(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName, tvContent, tvNum, tvDelete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.magess_icon_iv);
            tvName = itemView.findViewById(R.id.magess_name_tv);
            tvContent = itemView.findViewById(R.id.magess_content_tv);
            tvNum = itemView.findViewById(R.id.magess_num_tv);
            tvDelete = itemView.findViewById(R.id.magess_delete_tv);
        }
    }
}
