/*
 * Shows a list of video thumbnails, each with a title and a cover image loaded by Glide. Tapping a
 * row's container reports that row's adapter position to the registered IOnClickItem. The adapter
 * keeps the caller's list rather than a copy, so the caller must notify it after changing that
 * list.
 */
package com.pelnemex.view.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.SubVideoBean;

import java.util.List;

public class SmallListAdapter extends RecyclerView.Adapter<SmallListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list itself, and getItemCount follows its current size.
     */
    private List<SubVideoBean.DataBeanX.DataBean> mDatas;
    public IOnClickItem iOnClickItem;
    private IOnLongClickItem iOnLongClickItem;

    public SmallListAdapter(Context mContext, List<SubVideoBean.DataBeanX.DataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public SmallListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_smallvideolist,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SmallListAdapter.ViewHolder holder, int position) {
        holder.tv.setText(mDatas.get(position).getTitle());
        Glide.with(mContext).load(mDatas.get(position).getCover()).into(holder.img);
        // Each bind replaces the container's listener. The listener keeps the position captured at
        // that bind.
        holder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickItem != null) {
                    // The callback gets the adapter position. For the third row that is 2, not an
                    // entry id.
                    iOnClickItem.chickitem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The three views are resolved once per created holder. The click target is the RelativeLayout
     * container, not the image or the text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;

        private final TextView tv;
        private final RelativeLayout reLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            img = view.findViewById(R.id.small_list_iv);
            tv = view.findViewById(R.id.small_list_tv);
            reLayout = view.findViewById(R.id.small_list_relayout);
        }

    }
    public void setiOnClickItem(IOnClickItem iOnClickItem) {
        this.iOnClickItem = iOnClickItem;
    }

    /**
     * chickitem gets the tapped row's adapter position.
     */
    public interface IOnClickItem {

        public void chickitem(int id);
    }

    public void setiOnLongClickItem(IOnLongClickItem iOnLongClickItem) {
        this.iOnLongClickItem = iOnLongClickItem;
    }

    public interface IOnLongClickItem {
        public void chicklongitem(int id);
    }
}
