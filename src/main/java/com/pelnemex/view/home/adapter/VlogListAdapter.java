/*
 * RecyclerView adapter for vlog entries kept in a caller-owned list. Each row shows a cover loaded
 * by Glide, the like count, and a check image whose selected state mirrors the item's checked
 * flag. Taps on the check image go by position to the Onclike listener passed to setOnclike, so
 * that listener has to be set before rows can be tapped. A non-empty visib hides the check image
 * on every bound row.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.pelnemex.model.bean.VlogListBean;

import java.util.List;

public class VlogListAdapter extends RecyclerView.Adapter<VlogListAdapter.ViewHolder> {
    Context context;
    /**
     * Stored by reference, not copied, so the caller changes this list and must notify the adapter
     * for rows to refresh.
     */
    List<VlogListBean.DataBeanX.DataBean> list;
    private Onclike onclike;
    /**
     * Any non-empty string hides the check image; null or empty leaves its visibility as inflated.
     */
    String visib;
    public VlogListAdapter(Context context, List<VlogListBean.DataBeanX.DataBean> list,String visib){
        this.context = context;
        this.list=list;
        this.visib=visib;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_vlog_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VlogListBean.DataBeanX.DataBean dataBean=list.get(position);
        // Set on every bind so a recycled row never keeps the previous item's selection.
        holder.ivChecked.setSelected(dataBean.isChecked());
        Glide.with(context).load(dataBean.getCover()).into(holder.ivVlog);
        // Concatenating with an empty string turns the like count into its string form whatever
        // its type.
        holder.seeNum.setText(dataBean.getLike_num()+"");
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position the row had when bound; the listener field is read at tap
                // time, so a later setOnclike still applies.
                onclike.getSelect(position);
            }
        });
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the check image
        // untouched.
        if (!TextUtils.isEmpty(visib)){
            holder.ivChecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.see_num)
        TextView seeNum;
        @BindView(R.id.iv_vlog)
        ImageView ivVlog;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setOnclike(Onclike onclike){
        this.onclike = onclike;
    }

    public interface Onclike{
        void getSelect(int pos);
    }
}
