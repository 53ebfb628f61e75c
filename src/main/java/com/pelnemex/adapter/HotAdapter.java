/*
 * Displays hot-search keywords from the hotlist entries, one TextView per row bound by
 * ButterKnife. Unlike the history list, rows have no click handling. The list is kept by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.pelnemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.model.bean.ZiXunSearchBean;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {
    private Context context;
    private List<ZiXunSearchBean.DateBean.HotlistBean> list;

    public HotAdapter(Context context, List<ZiXunSearchBean.DateBean.HotlistBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_hot_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row shows only the keyword text of its entry.
        holder.tvHot.setText(list.get(position).getKeywords());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hot)
        TextView tvHot;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvHot from the row view through the ButterKnife binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
