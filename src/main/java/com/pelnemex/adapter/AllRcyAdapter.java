/*
 * Shows a list of ChanQuanBean items in a RecyclerView, with one inflated row per item. Each row
 * shows a cover image loaded with Glide from a fixed host prefix plus the item's cover path. It
 * also shows the title, registration time, owner and price, and an optional type badge. A tap on a
 * row reports its position to the Onclike listener set through setOnclike.
 */
package com.pelnemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.ChanQuanBean;

import java.util.List;

public class AllRcyAdapter extends RecyclerView.Adapter {
    private List<ChanQuanBean.DataBeanX.DataBean> mLIst;
    private Context mContext;
    private AllRcyAdapter.Onclike onclike;

    /**
     * Keeps a reference to the caller's list, so changes to that list show up once the adapter is
     * notified.
     */
    public AllRcyAdapter(Context context, List<ChanQuanBean.DataBeanX.DataBean> mList) {
        mContext = context;
        mLIst = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.all_rcy_item, viewGroup, false);

        return new ViewHolderAll(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderAll viewHolderAll = (ViewHolderAll) holder;
        // The list is read at bind time, so position must be below the current list size.
        ChanQuanBean.DataBeanX.DataBean dataBean = mLIst.get(position);

        // The image URL is the fixed prefix with the cover path appended as-is.
        String img_url="http://media.example"+dataBean.getZp_cover();
        Glide.with(mContext).load(img_url).into(viewHolderAll.item_image_id);
        viewHolderAll.item_title_id.setText(dataBean.getTitle());
        viewHolderAll.item_data_id.setText("注册时间："+dataBean.getCz_times());
        viewHolderAll.item_zhu_quanren_id.setText("著权人："+dataBean.getOwner());
        viewHolderAll.item_price_id.setText("￥"+dataBean.getSell_money());
        // An empty type list hides the badge. Otherwise only the first type's name is shown. Both
        // branches set visibility because recycled rows may keep the other state.
        if(dataBean.getTypelist().size()==0){
            viewHolderAll.item_ruanjain_bnt.setVisibility(View.GONE);
        }else {
            viewHolderAll.item_ruanjain_bnt.setVisibility(View.VISIBLE);
            viewHolderAll.item_ruanjain_bnt.setText(dataBean.getTypelist().get(0).getName());

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnclike must be called before
                // any row can be tapped. The position is the one captured at bind time.
                onclike.onclick(position);
            }
        });


    }

    public void setOnclike(AllRcyAdapter.Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        void onclick(int position);
    }

    @Override
    public int getItemCount() {
        return mLIst.size();
    }


    /**
     * Looks up the six row views once per holder, so binding does not search the layout again.
     */
    public  static class ViewHolderAll extends RecyclerView.ViewHolder {

        public View   rootView;
        public ImageView item_image_id;
        public TextView item_title_id;
        public TextView item_zhu_quanren_id;
        public TextView item_data_id;
        public TextView item_ruanjain_bnt;
        public TextView item_price_id;

        public ViewHolderAll(View   rootView) {
            super(rootView);
            this.rootView = rootView;
            this.item_image_id = (ImageView)rootView.findViewById(R.id.item_image_id);
            this.item_title_id = (TextView) rootView.findViewById(R.id.item_title_id);
            this.item_zhu_quanren_id = (TextView) rootView.findViewById(R.id.item_zhu_quanren_id);
            this.item_data_id = (TextView) rootView.findViewById(R.id.item_data_id);
            this.item_ruanjain_bnt = (TextView) rootView.findViewById(R.id.item_ruanjain_bnt);
            this.item_price_id = (TextView) rootView.findViewById(R.id.item_price_id);

        }

    }

}
