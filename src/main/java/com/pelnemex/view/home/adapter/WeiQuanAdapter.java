/*
 * RecyclerView adapter for BQZPListBean items held in a caller-owned list. Each row shows a cover
 * fetched by Glide from a fixed host plus the item's cover path, the title, introduction and time,
 * the first type name when there is one, and a check image mirroring the checked flag. Taps on the
 * check image are sent by position to the Onclike listener set through setOnclike, which must be
 * set before a tap arrives.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.BQZPListBean;

import java.util.List;

public class WeiQuanAdapter extends RecyclerView.Adapter<WeiQuanAdapter.ViewHolder> {
    private Context context;
    private List<BQZPListBean.DataBean> mList;
    private Onclike onclike;
    public WeiQuanAdapter(Context context, List<BQZPListBean.DataBean> list){
        this.context=context;
        this.mList=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_weiquan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BQZPListBean.DataBean dataBean=mList.get(position);
        // The cover value is appended to a fixed host prefix, so it has to be a path continuing
        // that prefix; a full URL here would yield a malformed address.
        Glide.with(context).load("http://media.example"+dataBean.getZp_cover()).into(holder.ivBqzp);
        holder.tvTitleBqzp.setText(dataBean.getTitle());
        holder.tvIntroductionBqzp.setText(dataBean.getIntroduction());
        holder.tvTimeBqzp.setText(dataBean.getCz_times());
        // getTypelist must be non-null. An empty list hides the label; otherwise only the first
        // entry's name appears, so types A and B show just A. Both branches set visibility so a
        // recycled row hidden earlier reappears.
        if (dataBean.getTypelist().size()==0){
            holder.tvTypeBqzp.setVisibility(View.GONE);
        }else {
            holder.tvTypeBqzp.setVisibility(View.VISIBLE);
            holder.tvTypeBqzp.setText(dataBean.getTypelist().get(0).getName());
        }
        // Reset on every bind so recycled rows do not carry a stale checked state.
        holder.ivChecked.setSelected(dataBean.isChecked());
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind; the listener is looked up at tap time.
                onclike.onclick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return mList.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.iv_bqzp)
        ImageView ivBqzp;
        @BindView(R.id.tv_title_bqzp)
        TextView tvTitleBqzp;
        @BindView(R.id.tv_introduction_bqzp)
        TextView tvIntroductionBqzp;
        @BindView(R.id.tv_time_bqzp)
        TextView tvTimeBqzp;
        @BindView(R.id.tv_type_bqzp)
        TextView tvTypeBqzp;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class; a missing id throws
            // at this point.
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnclike(Onclike onclike){
        this.onclike=onclike;
    }
    /**
     * Receives the adapter position of the row whose check image was tapped.
     */
    public interface Onclike{
        void onclick(int pos);
    }
}
