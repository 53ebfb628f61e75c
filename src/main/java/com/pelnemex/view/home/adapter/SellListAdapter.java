/*
 * Renders list items as rows, each with a cover image, a title, two labelled text lines, a price
 * and an optional type tag. Rows are read straight from the constructor's list. Taps on a whole
 * row are forwarded by position to the Onclike set with setOnclike.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.SellListBean;

import java.util.List;

public class SellListAdapter extends RecyclerView.Adapter<SellListAdapter.ViewHolder> {
    private Context context;
    private List<SellListBean.DataBeanX.DataBean> list;
    private Onclike onclike;

    public SellListAdapter(Context context, List<SellListBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SellListBean.DataBeanX.DataBean bean=list.get(position);
        // The cover path is appended to a fixed host prefix before Glide loads it.
        Glide.with(context).load("http://img.example"+bean.getZp_cover()).into(holder.ivMore);
        holder.tvTitleMore.setText(bean.getTitle());
        // Each text line is a fixed label followed by a bean value. String concatenation turns a
        // null value into the text "null".
        holder.tvOwnerMore.setText("著权人："+bean.getIntroduction());
        holder.tvTimeMore.setText("注册时间："+bean.getCz_times());
        // The money value is shown behind a currency sign.
        holder.tvPrice.setText("￥"+bean.getMoney());

        // Both branches set visibility because holders are recycled. A row with no types hides the
        // tag, and without the explicit VISIBLE a later row with types would stay hidden. Only the
        // first type's name is shown: types [A, B] display A.
        if (bean.getTypelist().size()==0){
            holder.tvTypeBqzp.setVisibility(View.GONE);
        }else {
            holder.tvTypeBqzp.setVisibility(View.VISIBLE);
            holder.tvTypeBqzp.setText(bean.getTypelist().get(0).getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured at bind time, passed to whichever Onclike was
                // registered.
                onclike.onclick(position);
            }
        });
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * ButterKnife.bind fills these annotated fields through the matching ViewBinding class, which
     * throws if a view is missing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_title_more)
        TextView tvTitleMore;
        @BindView(R.id.tv_price_more)
        TextView tvPrice;
        @BindView(R.id.tv_owner_more)
        TextView tvOwnerMore;
        @BindView(R.id.tv_time_more)
        TextView tvTimeMore;
        @BindView(R.id.tv_type_bqzp)
        TextView tvTypeBqzp;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface Onclike{
        void onclick(int position);
    }
}
