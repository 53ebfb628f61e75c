/*
 * Lists items the user has for sale, one row per element of the caller's list. Each row shows a
 * cover image, title, owner, registration time, the first tag if there is one, and a price. A
 * caller-set Onclike receives row clicks, and when type is 1 it also receives clicks on a
 * sell-down button. setType and setOnclike must be called before rows are bound or clicked for
 * these to take effect.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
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

public class MySellAdapter extends RecyclerView.Adapter<MySellAdapter.ViewHolder> {
    private Context context;
    private List<ZsManageListBean.DataBeanX.DataBean> list;

    /**
     * Defaults to 0 until setType is called, and only the value 1 shows the sell-down button.
     */
    private int type;

    public MySellAdapter(Context context, List<ZsManageListBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_my_sell, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ZsManageListBean.DataBeanX.DataBean dataBean = list.get(position);
        // The image address is built by putting the entry's cover path after a fixed host prefix.
        Glide.with(context).load("http://images.example" + dataBean.getZp_cover()).into(holder.itemImageId);
        holder.itemTitleId.setText(dataBean.getTitle());

        holder.itemZhuQuanrenId.setText("著权人：" + dataBean.getOwner());
        holder.itemDataId.setText("注册时间：" + dataBean.getCz_times());
        // Both branches set visibility because holders are reused, so a row without tags would
        // otherwise keep a tag button shown for an earlier item.
        if (dataBean.getTypelist().size() == 0) {
            holder.itemRuanjainBnt.setVisibility(View.GONE);
        } else {
            holder.itemRuanjainBnt.setVisibility(View.VISIBLE);
            // Only the first tag's name is shown, however many tags the entry has.
            holder.itemRuanjainBnt.setText(dataBean.getTypelist().get(0).getName());
        }
        holder.itemPriceId.setText("￥" + dataBean.getSell_money());
        // The listener captures the position passed to this bind, and the callback receives that
        // index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclike.onclick(position);
            }
        });
        // With type 1 the sell-down button appears and reports the row index to ruanjainClick,
        // while any other type hides it.
        if (type == 1) {
            holder.itemSellDown.setVisibility(View.VISIBLE);

            holder.itemSellDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclike.ruanjainClick(position);
                }
            });
        } else {
            holder.itemSellDown.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every row's listeners and read when a click happens, not when the row is bound.
     */
    private Onclike onclike;

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image_id)
        ImageView itemImageId;
        @BindView(R.id.item_title_id)
        TextView itemTitleId;
        @BindView(R.id.item_zhu_quanren_id)
        TextView itemZhuQuanrenId;
        @BindView(R.id.item_data_id)
        TextView itemDataId;
        @BindView(R.id.item_ruanjain_bnt)
        TextView itemRuanjainBnt;
        @BindView(R.id.item_price_id)
        TextView itemPriceId;

        @BindView(R.id.item_sell_down_bnt)
        TextView itemSellDown;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for row actions, each given the row's index in the list.
     */
    public interface Onclike {
        void ruanjainClick(int posin);

        void onclick(int position);
    }
}
