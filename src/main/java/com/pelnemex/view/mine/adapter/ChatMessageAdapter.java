/*
 * Renders chat messages in a RecyclerView using three row layouts. getItemViewType reads each
 * message's position string: "left" gives TYPE_SEND and the item_left layout, "right" gives
 * TYPE_RECEIVE and item_right, and anything else gives TYPE_CENTER and item_center.
 * onCreateViewHolder builds the holder for that type. onBindViewHolder tells the holders apart
 * with instanceof and writes the message content. For left and right rows it also loads the
 * sender's avatar with Glide, cropped to a circle.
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
import com.pelnemex.model.bean.ChatMessageBean;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ChatMessageBean.DataBean.ListBean> list;
    public ChatMessageAdapter(Context context, List<ChatMessageBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder. RecyclerView
     * keeps a separate recycled pool for each code, so a left-row holder is never handed a
     * right-row message.
     */
    public static final int TYPE_SEND = 0;
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_CENTER = 2;

    //多布局：当这个方法返回值确定是调用那个ViewType的layout
    @Override
    public int getItemViewType(int position) {
        // The comparison is exact and case-sensitive: a position of "Left" or "system" falls
        // through to TYPE_CENTER and is drawn as a centered line.
        if (list.get(position).getPosition().equals("left")){
            return TYPE_SEND;
        }else if (list.get(position).getPosition().equals("right")){
        return TYPE_RECEIVE;
         }else {
            return TYPE_CENTER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The branches mirror getItemViewType. Every type other than the two tested codes,
        // TYPE_CENTER included, gets the center layout, so this method always returns a holder.
        if (viewType==TYPE_SEND){
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_left, parent,false);
            return new LeftViewHolder(inflate);
        }else if(viewType==TYPE_RECEIVE){
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_right, parent,false);
            return new RightViewHolder(inflate);
        }else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_center, parent,false);
            return new CenterViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessageBean.DataBean.ListBean listBean = list.get(position);
        // from_user is fetched for every row, but only the left and right branches read it.
        ChatMessageBean.DataBean.ListBean.FromUserBean from_user = list.get(position).getFrom_user();
        // The branch is chosen by holder class, not by view type. Both agree because each holder
        // was created for the type its message produced.
        if (holder instanceof LeftViewHolder){
            LeftViewHolder viewHolder= (LeftViewHolder) holder;
            viewHolder.leftMsg.setText(listBean.getContent());

            // circleCrop trims the avatar to a circle. Glide replaces any earlier request on this
            // recycled ImageView, so a fast scroll does not leave another sender's picture.
            Glide.with(context).load(from_user.getAvatar()).circleCrop().into(viewHolder.ivChatLeft);
        }else if (holder instanceof RightViewHolder){
            RightViewHolder viewHolder= (RightViewHolder) holder;
            viewHolder.rightMsg.setText(listBean.getContent());
            Glide.with(context).load(from_user.getAvatar()).circleCrop().into(viewHolder.ivChatRight);
        }else {
            // Any holder that is neither left nor right is a CenterViewHolder, since
            // onCreateViewHolder builds only these three kinds.
            CenterViewHolder viewHolder= (CenterViewHolder) holder;
            viewHolder.center.setText(listBean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


        /**
         * Holder for item_left rows. ButterKnife.bind fills its fields in the constructor, before
         * onBindViewHolder reads them.
         */
        class LeftViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.iv_chat_left)
            ImageView ivChatLeft;
            @BindView(R.id.left_msg)
            TextView leftMsg;
            @BindView(R.id.left_layout)
            LinearLayout leftLayout;

            LeftViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    class RightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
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
