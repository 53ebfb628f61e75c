/*
 * Lists shops inflated from shop_item, reading each bean's nested business record; Glide loads its
 * avatar and the name view shows its title. Each row's content layout is given the width that
 * Utils.getScreenWidth returns for the context. Taps on the delete view report the row position to
 * the onclick callback. Removing the item and notifying the adapter are left to the caller.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.ShopBean;
import com.pelnemex.utils.Utils;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private Context mContext;
    private List<ShopBean.DataBean> list;
    private onclick onclick;

    public ShopAdapter(Context context, List<ShopBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Read on every bind, so each bean must carry a business record for its row to render.
        ShopBean.DataBean.BusinessBean businessBeanX = list.get(position).getBusiness();
        Glide.with(mContext).load(businessBeanX.getAvatar()).into(holder.img);
        holder.name.setText(businessBeanX.getTitle());
        // Modifies the existing LayoutParams object in place, and the width is reapplied on each
        // bind so recycled rows keep it.
        holder.layoutContent.getLayoutParams().width = Utils.getScreenWidth(mContext);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the position; the callback must update the shared list and refresh
                // the adapter itself.
                onclick.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclick(onclick onclick) {
        this.onclick = onclick;
    }

    public interface onclick {
        /**
         * Receives the position of the row whose delete view was tapped.
         */
        void onclick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
