/*
 * Lists fans with an avatar, a name, a bio and a follow button. The button's label and selected
 * state depend on whether the follow is mutual. The adapter reads the caller's list directly for
 * both the count and the binding. Each row's views come from ButterKnife in the ViewHolder
 * constructor.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.FansBean;
import com.pelnemex.utils.CircleImageView;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {

    private Context context;
    private List<FansBean.DataBeanX.DataBean> list;

    public FansAdapter(Context context, List<FansBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FansBean.DataBeanX.DataBean dataBean = list.get(position);
        // Unlike the other adapters in this package, the avatar value is loaded as given, with no
        // host prefix.
        Glide.with(context).load(dataBean.getAvatar()).into(holder.userIconId);
        holder.tvName.setText(dataBean.getUsername());
        holder.tvBio.setText(dataBean.getBio());
        Log.i("TAG", "onBindViewHolder: "+dataBean.getIshz());
        // An ishz of 1 shows the mutual-follow label and leaves the button unselected. Any other
        // value, 0 included, shows the follow-back label and selects it. Both branches set the
        // selected state, so a recycled holder never keeps the previous row's state.
        if (dataBean.getIshz() == 1){
            holder.guanzhuBnt.setText("互相关注");
            holder.guanzhuBnt.setSelected(false);
        }else {
            holder.guanzhuBnt.setText("回关");
            holder.guanzhuBnt.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon_id)
        CircleImageView userIconId;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_bio)
        TextView tvBio;
        @BindView(R.id.guanzhu_bnt)
        TextView guanzhuBnt;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
