/*
 * Binds works to rows: a cover image through Glide, the title, the type names joined by spaces,
 * the introduction and a time text. A row tap hands its position to the Onclike registered through
 * setOnclike. The listener reads that field at tap time, so a callback registered after binding
 * still takes effect.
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
import com.pelnemex.model.bean.BQZPListBean;

import java.util.List;

/**
 * The user's protected works: cover, title, type names, introduction and creation time. A row tap
 * reports its position.
 */
public class BQZPListAdapter extends RecyclerView.Adapter<BQZPListAdapter.ViewHolder> {
    private Context context;
    private List<BQZPListBean.DataBean> list;
    private Onclike onclike;

    public BQZPListAdapter(Context context, List<BQZPListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bqzp_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BQZPListBean.DataBean bean = list.get(position);
        Glide.with(context).load(bean.getZp_cover()).into(holder.ivCover);
        holder.tvTitle.setText(bean.getTitle());
        // Joins the type names with single spaces and trims the trailing one, so names "A" and "B"
        // give "A B". A null or empty typelist leaves the text empty.
        StringBuilder types = new StringBuilder();
        if (bean.getTypelist() != null) {
            for (BQZPListBean.DataBean.TypelistBean t : bean.getTypelist()) {
                types.append(t.getName()).append(" ");
            }
        }
        holder.tvType.setText(types.toString().trim());
        holder.tvIntroduction.setText(bean.getIntroduction());
        holder.tvTime.setText(bean.getCz_times());
        // Passes the position captured at bind time rather than looking it up when tapped.
        holder.itemView.setOnClickListener(v -> onclike.onclick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    /**
     * Receives the index into the adapter's list of the tapped row.
     */
    public interface Onclike {
        void onclick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle, tvType, tvIntroduction, tvTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.bqzp_cover_iv);
            tvTitle = itemView.findViewById(R.id.bqzp_title_tv);
            tvType = itemView.findViewById(R.id.bqzp_type_tv);
            tvIntroduction = itemView.findViewById(R.id.bqzp_introduction_tv);
            tvTime = itemView.findViewById(R.id.bqzp_time_tv);
        }
    }
}
