/*
 * Lists search-history keywords taken from the loglist entries. Each row shows one keyword in
 * tvHis, which ButterKnife binds when the holder is created. Tapping a row hands the keyword
 * string to the CallBack set through setCallBack. The list is kept by reference, so the caller
 * must notify the adapter after changing it.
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

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private Context context;
    private List<ZiXunSearchBean.DateBean.LoglistBean> list;

    public HistoryAdapter(Context context, List<ZiXunSearchBean.DateBean.LoglistBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_his_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The keyword is read again at tap time using the captured position, so the callback gets
        // whatever that slot holds when the user taps.
        holder.tvHis.setText(list.get(position).getKeywords());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.itemClick(list.get(position).getKeywords());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_his)
        TextView tvHis;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvHis from the row view through the ButterKnife binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CallBack {
        void itemClick(String keywords);
    }

    /**
     * Must be set before a row is tapped; the click handler calls it without a null check.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
