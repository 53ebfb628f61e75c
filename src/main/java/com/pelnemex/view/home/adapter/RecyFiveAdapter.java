/*
 * Displays index entries as rows from the home_item_five layout, each with a picture, a
 * description and a time string. The list starts empty. addRecyFiveAdapter appends pages to it and
 * redraws, and each bind reads the entry at its position.
 */
package com.pelnemex.view.home.adapter;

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
import com.pelnemex.model.bean.IndexBean;

import java.util.ArrayList;
import java.util.List;

public class RecyFiveAdapter extends RecyclerView.Adapter{
    private List<IndexBean.DataBean.TjlistsBean> list=new ArrayList<>();
    private Context context;

    public RecyFiveAdapter(Context context) {
        this.context=context;
    }
/**
 * Appends rather than replaces, so passing the same data again shows it twice.
 * notifyDataSetChanged redraws every visible row.
 */
public void addRecyFiveAdapter(List<IndexBean.DataBean.TjlistsBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.home_item_five,parent,false);
        return new FiveViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is needed because the adapter uses the raw RecyclerView.Adapter type.
        // onCreateViewHolder returns only FiveViewHolder, so the cast cannot fail.
        FiveViewHolder viewHolder=(FiveViewHolder)holder;
        // The entry's image path is appended to a fixed host prefix before Glide loads it into the
        // row.
        Glide.with(context).load("http://img.example"+list.get(position).getImage()).into(viewHolder.img);
        viewHolder.title.setText(list.get(position).getDescription());
        viewHolder.time.setText(list.get(position).getBeftime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Resolves the three row views once per inflated row, so binding only fills them.
     */
    private class FiveViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView title;
        private TextView time;
        public FiveViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.five_img);
            title = (TextView) itemView.findViewById(R.id.five_text);
            time = (TextView) itemView.findViewById(R.id.five_time);

        }
    }
}
