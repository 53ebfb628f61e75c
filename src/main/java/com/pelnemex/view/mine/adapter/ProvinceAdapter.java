/*
 * Lists provinces in a RecyclerView, each row a single label inflated from item_province that
 * shows the bean's label. The label is highlighted through setSelected whenever the bean's select
 * flag is set. Row taps go by position to the getSelect method of the BookAdapter.Onclike callback
 * given to setOnclike. Moving the highlight is left to the caller, who edits the shared list and
 * then refreshes the adapter.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.model.bean.CityBean;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so select flags the caller changes appear after a notify.
     */
    private List<CityBean.DataBean.ProvinceDataBean> list;
    private BookAdapter.Onclike onclike;

    public ProvinceAdapter(Context context, List<CityBean.DataBean.ProvinceDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ProvinceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        ProvinceAdapter.ViewHolder holder = new ProvinceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProvinceAdapter.ViewHolder holder, int position) {
        // Reapplied on each bind because recycled rows would otherwise keep another province's
        // highlight.
        holder.tvPro.setSelected(list.get(position).isSelect());
        holder.tvPro.setText(list.get(position).getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclike.getSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclike(BookAdapter.Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        void getSelect(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pro)
        TextView tvPro;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
