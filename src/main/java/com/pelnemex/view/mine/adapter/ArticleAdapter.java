/*
 * Shows articles as item_artic_row rows with a Glide-loaded image, title and time, and no tap
 * handling. Rows come only through addarticleitem, which appends to the adapter's own list and
 * redraws everything.
 */
package com.pelnemex.view.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Article list that owns its rows; addarticleitem appends a page.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    private Activity activity;
    /**
     * The list is created here, so the count is 0 until the first page arrives.
     */
    private List<ArticleBean.DataBeanX.DataBean> list = new ArrayList<>();

    public ArticleAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addarticleitem(List<ArticleBean.DataBeanX.DataBean> list) {
        // addAll copies the elements into this list, so later changes to the caller's list do not
        // reach the adapter. Passing the same page twice shows its items twice.
        this.list.addAll(list);
        // Rebinds every row, not only the appended range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_artic_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArticleBean.DataBeanX.DataBean bean = list.get(position);
        // Loading with the activity ties the request to its lifecycle. Loading into a recycled
        // ImageView replaces that view's earlier request.
        Glide.with(activity).load(bean.getImage()).into(holder.iv);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getBeftime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTitle, tvTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.artic_row_iv);
            tvTitle = itemView.findViewById(R.id.artic_row_title);
            tvTime = itemView.findViewById(R.id.artic_row_time);
        }
    }
}
