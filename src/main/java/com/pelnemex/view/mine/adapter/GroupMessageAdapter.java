/*
 * Shows a group chat as a list with three row kinds chosen from each message's position string.
 * getItemViewType maps "left" to TYPE_SEND, "right" to TYPE_RECEIVE and anything else to
 * TYPE_CENTER. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * picks the branch from the holder's class. Side rows get the message text and the sender's avatar
 * cropped to a circle, while center rows get only the text. The adapter keeps the caller's list
 * and reads it on every call.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.GroupMessageBean;

import java.util.List;

public class GroupMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_SEND = 0;
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_CENTER = 2;
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear here once the adapter is
     * notified.
     */
    private List<GroupMessageBean.DataBean.ListBean> list;

    public GroupMessageAdapter(Context context, List<GroupMessageBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact and case-sensitive: "left" gives view type 0 and the left-row layout.
        if (list.get(position).getPosition().equals("left")) {
            return TYPE_SEND;
        } else if (list.get(position).getPosition().equals("right")) {
            return TYPE_RECEIVE;
        }
        // Any value other than "left" or "right", such as "system", falls through to the centered
        // text row.
        return TYPE_CENTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The returned holder class decides which branch onBindViewHolder takes, so these type
        // checks must stay in step with that method.
        if (viewType == TYPE_SEND) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_left_group, parent, false);
            return new LeftViewHolder(inflate);
        } else if (viewType == TYPE_RECEIVE) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_right_group, parent, false);
            return new RightViewHolder(inflate);
        }
        // This default path covers TYPE_CENTER and any other view type number.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_center_group, parent, false);
        return new CenterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupMessageBean.DataBean.ListBean listBean = list.get(position);
        // The sender is read for every row, but its avatar is used only by the left and right
        // branches.
        GroupMessageBean.DataBean.ListBean.FromUserBean fromUser = list.get(position).getFrom_user();
        // Left and right rows share the same steps: set the content text, then load the avatar
        // into that side's image view.
        if (holder instanceof LeftViewHolder) {
            ((LeftViewHolder) holder).leftMsg.setText(listBean.getContent());
            Glide.with(context).load(fromUser.getAvatar()).circleCrop().into(((LeftViewHolder) holder).ivChatLeft);
        } else if (holder instanceof RightViewHolder) {
            ((RightViewHolder) holder).rightMsg.setText(listBean.getContent());
            Glide.with(context).load(fromUser.getAvatar()).circleCrop().into(((RightViewHolder) holder).ivChatRight);
        } else {
            ((CenterViewHolder) holder).center.setText(listBean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current list size, and an empty list shows no rows.
        return list.size();
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_chat_left)
        ImageView ivChatLeft;
        @BindView(R.id.left_msg)
        TextView leftMsg;
        @BindView(R.id.left_layout)
        LinearLayout leftLayout;

        LeftViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view, which the generated binding class
            // performs.
            ButterKnife.bind(this, itemView);
        }
    }

    class RightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.right_msg)
        TextView rightMsg;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.iv_chat_right)
        ImageView ivChatRight;

        RightViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CenterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.center)
        TextView center;

        CenterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
