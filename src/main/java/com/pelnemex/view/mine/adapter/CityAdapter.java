/*
 * Lists cities as single-TextView rows built from item_city. Each row shows its bean's label and
 * is marked selected when the bean's isSelect flag is true. A tap anywhere on a row sends that
 * row's position to the Onclike listener set through setOnclike.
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

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private Context context;
    private List<CityBean.DataBean.ProvinceDataBean.CityDataBean> list;

    public CityAdapter(Context context, List<CityBean.DataBean.ProvinceDataBean.CityDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        // Set on every bind, true or false, so a recycled row does not keep the previous city's
        // selected state.
        holder.tvCity.setSelected(list.get(i).isSelect());

        holder.tvCity.setText(list.get(i).getLabel());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at this bind. onclike must be set through
                // setOnclike before the first tap.
                onclike.getSelect(i);
            }
        });
    }

    private Onclike onclike;

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        void getSelect(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
