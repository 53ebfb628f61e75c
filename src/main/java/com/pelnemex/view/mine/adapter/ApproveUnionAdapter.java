/*
 * Binds chips, each showing a name and a selected state taken from the bean's select flag. The
 * selection lives in the beans themselves, so the owner reads it back from the shared list. A tap
 * flips the flag, updates this chip at once, then calls the listener if one is set.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.model.bean.UnionBean;

import java.util.List;

/**
 * Multi-select type chips. A tap flips the item's select flag, then tells the listener (if set),
 * which refreshes the grid.
 */
public class ApproveUnionAdapter extends RecyclerView.Adapter<ApproveUnionAdapter.ViewHolder> {
    private Context context;
    private List<UnionBean.DataBean> list;
    private OnClickListener onClickListener;

    public ApproveUnionAdapter(Context context, List<UnionBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approve_union, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UnionBean.DataBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // setSelected lets the layout's selected-state styling show the flag, and rebinding
        // restores it from the bean, so a recycled row never keeps another item's state.
        holder.tvName.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(v -> {
            // Mutates the bean captured at bind time, which is the shared list entry itself; two
            // taps therefore return it to unselected.
            bean.setSelect(!bean.isSelect());
            holder.tvName.setSelected(bean.isSelect());
            // The listener is optional: without it the toggle still happens and only the
            // notification is skipped.
            if (onClickListener != null) {
                onClickListener.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onclick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.union_name_tv);
        }
    }
}
