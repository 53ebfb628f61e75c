/*
 * RecyclerView adapter for ZsManageListBean items held in a caller-owned list. Each row shows a
 * cover loaded by Glide from a fixed host plus the item's cover path, the title, introduction and
 * time, the first type name when present, and a status label. Each holder saves the status view's
 * inflated text colours when it is built, and binding uses them to undo the blue a recycled row
 * may still carry. A tap anywhere on the row sends its position to the Onclike listener set
 * through setOnclike, which must be set before rows are tapped.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.ZsManageListBean;

import java.util.List;

public class ZsManageListAdapter extends RecyclerView.Adapter<ZsManageListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference; the caller updates it and notifies the adapter for changes to show.
     */
    private List<ZsManageListBean.DataBeanX.DataBean> list;
    private Onclike onclike;
    public ZsManageListAdapter(Context context, List<ZsManageListBean.DataBeanX.DataBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_zs_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ZsManageListBean.DataBeanX.DataBean dataBean=list.get(position);
        // The cover path is appended to a fixed host prefix, so it has to be relative; a full URL
        // here would produce a malformed address.
        Glide.with(context).load("http://media.example"+dataBean.getZp_cover()).into(holder.ivBqzp);
        holder.tvTitleBqzp.setText(dataBean.getTitle());
        holder.tvIntroductionBqzp.setText(dataBean.getIntroduction());
        holder.tvTimeBqzp.setText(dataBean.getCz_times());
        // getTypelist must be non-null. An empty list hides the type label; otherwise only the
        // first entry's name is shown. Setting visibility in both branches restores a label hidden
        // on a recycled row.
        if (dataBean.getTypelist().size()==0){
            holder.tvTypeBqzp.setVisibility(View.GONE);
        }else {
            holder.tvTypeBqzp.setVisibility(View.VISIBLE);
            holder.tvTypeBqzp.setText(dataBean.getTypelist().get(0).getName());
        }
        // getStatus must not be null, as equals is called on it. "1" shows passed, "0" shows under
        // review in blue, and any other value clears the label; every branch other than "0" restores
        // the layout's colour.
        if (dataBean.getStatus().equals("1")){
            holder.tvState.setText("已通过");
            holder.tvState.setTextColor(holder.stateColors);
        }else if (dataBean.getStatus().equals("0")){
            holder.tvState.setText("审核中");
            holder.tvState.setTextColor(Color.BLUE);
        }else {
            holder.tvState.setText("");
            holder.tvState.setTextColor(holder.stateColors);
        }
        // The whole row view is the tap target, and the listener field is read only when the tap
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind so the listener can index its own list.
                onclike.onclick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reflects the shared list's size at the moment RecyclerView asks.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_bqzp)
        ImageView ivBqzp;
        @BindView(R.id.tv_title_bqzp)
        TextView tvTitleBqzp;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_introduction_bqzp)
        TextView tvIntroductionBqzp;
        @BindView(R.id.tv_time_bqzp)
        TextView tvTimeBqzp;
        @BindView(R.id.tv_type_bqzp)
        TextView tvTypeBqzp;
        /**
         * The status label's text colours as inflated from the layout, taken once per holder
         * before any bind changes them. Binding restores them for every status except "0".
         */
        ColorStateList stateColors;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Has to run after ButterKnife.bind, since tvState is null until the binding fills it.
            stateColors = tvState.getTextColors();
        }
    }
    public void setOnclike(Onclike onclike){
        this.onclike=onclike;
    }
    /**
     * Receives the adapter position of the tapped row.
     */
    public interface Onclike{
        void onclick(int pos);
    }
}
