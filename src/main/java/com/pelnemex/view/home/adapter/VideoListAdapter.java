/*
 * Lists videos as rows, each with a cover, a title, a like count, a time and a selection checkbox,
 * reading rows directly from the constructor's list. Checkbox taps go to Onclike.getSelect by
 * position. On each bind, the bean's checked flag decides the checkbox's selected state. When
 * visib is non-empty, every bound row hides its checkbox.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.pelnemex.model.bean.VideoListBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    Context context;
    private Onclike onclike;
    List<VideoListBean.DataBeanX.DataBean> list;
    /**
     * Only its emptiness is tested: null or "" keeps the checkbox visible, and any other text
     * hides it.
     */
    String  visib;

    public VideoListAdapter(Context context, List<VideoListBean.DataBeanX.DataBean> list,String visib) {
        this.context = context;
        this.list = list;
        this.visib=visib;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VideoListBean.DataBeanX.DataBean bean = list.get(position);

        // Set from the bean on every bind so a recycled holder does not carry another row's
        // selection.
        holder.ivChecked.setSelected(bean.isChecked());

        // The cover value is loaded as given, with no host prefix added.
        Glide.with(context).load(bean.getCover()).into(holder.ivVideo);
        holder.itemTitle.setText(bean.getTitle());
        // The see_num view shows the like count here. Concatenating with "" turns it into a
        // String.
        holder.seeNum.setText("" + bean.getLike_num());
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when the row was bound.
                onclike.getSelect(position);
            }
        });
        // Checked after the listener is attached, so a hidden checkbox keeps its listener but
        // cannot be tapped while GONE.
        if (!TextUtils.isEmpty(visib)){
            holder.ivChecked.setVisibility(View.GONE);
        }
        holder.time.setText(bean.getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.see_num)
        TextView seeNum;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        void getSelect(int position);
    }
}
