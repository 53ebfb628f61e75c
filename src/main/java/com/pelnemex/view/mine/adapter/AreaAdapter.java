/*
 * Binds the caller's list of area beans to item_area rows, each marked selected from its bean's
 * flag. A tap only passes the row position to the Onclike listener. The adapter never changes a
 * flag or the list, so moving the selection and notifying is up to the listener.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.model.bean.CityBean;

import java.util.List;

/**
 * District picker list. Which district is selected lives in each bean's select flag.
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private Context context;
    private List<CityBean.DataBean.ProvinceDataBean.CityDataBean.AreaDataBean> list;
    private Onclike onclike;

    public AreaAdapter(Context context, List<CityBean.DataBean.ProvinceDataBean.CityDataBean.AreaDataBean> list) {
        this.context = context;
        // The list is kept by reference, not copied, so flag changes the caller makes show at the
        // next bind after a notify.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.tvArea.setSelected(list.get(i).isSelect());
        holder.tvArea.setText(list.get(i).getLabel());
        // Expects setOnclike to have been called before the first tap, since onclike is called
        // directly.
        holder.itemView.setOnClickListener(v -> onclike.getSelect(i));
    }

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
        TextView tvArea;

        ViewHolder(View view) {
            super(view);
            tvArea = view.findViewById(R.id.tv_area);
        }
    }
}
