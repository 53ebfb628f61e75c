/*
 * RecyclerView adapter listing year entries from a caller-owned list of YearMoenyBean items, one
 * text row per entry. Each row shows the year with a 年 suffix. Tapping the text passes the row's
 * position to the OnClick listener set through setOnClick. That listener has to be set before the
 * first tap.
 */
package com.pelnemex.view.home.adapter;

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
import com.pelnemex.model.bean.YearMoenyBean;

import java.util.List;

public class YearMoneyAdapter extends RecyclerView.Adapter<YearMoneyAdapter.ViewHolder> {
    private Context context;
    private List<YearMoenyBean.DataBean> list;
    private OnClick onClick;

    /**
     * The field is read inside each click handler, so setting or replacing the listener after rows
     * are bound still takes effect.
     */
    public void setOnClick(OnClick onClick)
    {
        this.onClick = onClick;

    }

    public YearMoneyAdapter(Context context, List<YearMoenyBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yearmonet, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // String concatenation turns the year into text whatever its type: a year value n becomes
        // "n年".
        holder.tvYear.setText(list.get(position).getYear() + "年");
        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position the row was bound at, which the listener uses to index its
                // own copy of the list.
                onClick.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_year)
        TextView tvYear;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnClick{

        /**
         * Called with the adapter position of the tapped year row.
         */
        abstract void onclick(int pos);
    }
}
