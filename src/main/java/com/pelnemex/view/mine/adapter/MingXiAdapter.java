/*
 * Lists score entries, one row per element of the caller's list, each showing a memo, a creation
 * time and a signed score. The adapter inflates a single row layout, binds views through the
 * holder's annotations, and formats each entry's fields as it is bound.
 */
package com.pelnemex.view.mine.adapter;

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
import com.pelnemex.model.bean.MingXiBean;

import java.util.List;

public class MingXiAdapter extends RecyclerView.Adapter<MingXiAdapter.ViewHolder> {
    private Context context;
    private List<MingXiBean.DataBeanX.DataBean> list;

    public MingXiAdapter(Context context, List<MingXiBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_mingxi, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MingXiBean.DataBeanX.DataBean dataBean = list.get(position);
        holder.tvName.setText(dataBean.getMemo());
        // Type 1 is shown as a gain and every other type as a loss: type 1 with score 5 gives "
        // +5", type 2 with score 5 gives "  -5". The two leading spaces are part of the text.
        holder.tvPrice.setText(dataBean.getType() == 1 ? "  +" + dataBean.getScore() : "  -" + dataBean.getScore());
        // Appending an empty string turns whatever getCreatetime returns into its string form
        // before display.
        holder.tvTime.setText(dataBean.getCreatetime() + "");
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list, so it changes only when that list changes.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
