/*
 * Shows information items as rows with a title, a date and a rounded image, and opens a detail
 * screen when a row is tapped. The list given to the constructor is held by reference, not copied,
 * so getItemCount and onBindViewHolder always read the caller's current contents. Each ViewHolder
 * gets its three view fields from ButterKnife when it is created, and onBindViewHolder then writes
 * one item's data into them and installs that row's click listener.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pelnemex.model.bean.transactiontjListsBean;
import com.pelnemex.utils.GlideRoundTransform;
import com.pelnemex.view.mine.DiscoverInformationInfoActivity;

import java.util.ArrayList;

public class DiscoverInformationAdapter extends RecyclerView.Adapter<DiscoverInformationAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<transactiontjListsBean.DataBean.DataBean2> InformationList = new ArrayList<>();

    public DiscoverInformationAdapter(Context mContext, ArrayList<transactiontjListsBean.DataBean.DataBean2> informationList) {
        this.mContext = mContext;
        // Replaces the empty list made at the field with the caller's own list object.
        InformationList = informationList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_discover_information_view, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the anonymous listener below can capture this row's bean. Each rebind of a
        // recycled holder installs a fresh listener holding the new row's bean.
        final transactiontjListsBean.DataBean.DataBean2 dataBeans = InformationList.get(position);
        holder.title.setText(dataBeans.getTitle());
        holder.date.setText(dataBeans.getBeftime());
        // getImage is appended to a fixed host string, so it must be a path that continues from
        // that host. GlideRoundTransform is given the context and 6 before the result goes into
        // the row's image view.
        Glide.with(mContext).load("http://media-host.example" + dataBeans.getImage()).transform(new GlideRoundTransform(mContext, 6)).into(holder.informationImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title and the content reach the detail screen, under the keys mTitle
                // and mContent; the date and the image are not passed.
                Intent mIntent = new Intent(mContext, DiscoverInformationInfoActivity.class);
                mIntent.putExtra("mTitle", dataBeans.getTitle());
                mIntent.putExtra("mContent", dataBeans.getContent());
                mContext.startActivity(mIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return InformationList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.informationImage)
        ImageView informationImage;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.date)
        TextView date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
