/*
 * Lists an author's articles in a RecyclerView, one row per bean showing an image, a title and a
 * time text. onCreateViewHolder inflates a row, and its ViewHolder looks up the three views once;
 * onBindViewHolder fills them from the bean at that position and sets a click listener that starts
 * the detail screen. The list is held by reference, so whoever changes it must notify the adapter,
 * and every row shares the same cattype.
 */
package com.pelnemex.view.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.view.home.NewssInforActivity;

import java.util.List;

/**
 * An author's articles. A tap opens the article detail with its id and the cattype given here.
 */
public class ArticListAdapter extends RecyclerView.Adapter<ArticListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to scope Glide image loads and to start the detail activity.
     */
    private Activity activity;
    private List<ArticListBean.DataBeanX.DataBean> list;
    private String cattype;

    public ArticListAdapter(Activity activity, List<ArticListBean.DataBeanX.DataBean> list, String cattype) {
        this.activity = activity;
        this.list = list;
        this.cattype = cattype;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_artic_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArticListBean.DataBeanX.DataBean bean = list.get(position);
        Glide.with(activity).load(bean.getImage()).into(holder.iv);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getBeftime());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NewssInforActivity.class);
            intent.putExtra("newid", bean.getId());
            // cattype must hold a decimal integer string, because it is parsed on each tap; for
            // example "3" becomes the int extra 3.
            intent.putExtra("cattype", Integer.parseInt(cattype));
            activity.startActivity(intent);
        });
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
