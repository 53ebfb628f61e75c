/*
 * Shows a growing list of video entries, each with a title, a cover image loaded by Glide, a time,
 * a comment count and the poster's nickname. Rows are only appended through addCateAdapter, which
 * refreshes the whole list. Tapping a row passes that entry's user id and its video id, as a
 * string, to the registered IOnClickItem. Tapping the row's report view opens a two-button dialog,
 * and only its right button does anything: it shows a toast.
 */
package com.pelnemex.view.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.pelnemex.R;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class CateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty and only grows, so getItemCount returns 0 until the first addCateAdapter call.
     */
    private List<SubVideoBean.DataBeanX.DataBean> dataBeans = new ArrayList<>(); //单个视频集合
    public IOnClickItem iOnClickItem;
    private IOnLongClickItem iOnLongClickItem;

    public CateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows every entry twice.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void addCateAdapter(List<SubVideoBean.DataBeanX.DataBean> dataBean) {
        dataBeans.addAll(dataBean);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cate_item, null, false);
        return new CateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CateViewHolder instances.
        CateViewHolder cateViewHolder = (CateViewHolder) holder;
        cateViewHolder.title.setText(dataBeans.get(position).getTitle());
        Glide.with(context).load(dataBeans.get(position).getCover()).into(cateViewHolder.img);
        // A recycled holder gets a new listener on each bind, which replaces the one from its
        // earlier row. The listener uses the position captured at bind time.
        cateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickItem != null) {
                    // The listener is checked at tap time, so it can be registered after the rows
                    // are bound. Appending to an empty string turns the id into a String, for
                    // example 42 becomes "42".
                    iOnClickItem.chickitem(dataBeans.get(position).getUser_id(), dataBeans.get(position).getId() + "");

                }
            }
        });

        cateViewHolder.time.setText(dataBeans.get(position).getTime());
        // The count is followed by a fixed suffix, so a count of 5 shows as "5" plus that suffix.
        cateViewHolder.comment.setText(dataBeans.get(position).getComment_num() + "评论");
        // Each entry must carry a non-null user object, or binding the row throws a
        // NullPointerException.
        cateViewHolder.name.setText(dataBeans.get(position).getUser().getNickname());
        cateViewHolder.jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onRight reacts, by showing a toast. Neither button sends anything to a
                // listener or changes the data list.
                new TwoButtonDialog(context, "取消", "确定", "确定要举报它？", "", new TwoButtonDialog.onClick() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {
                        ToastUtils.showShortToast(context, "举报成功，等待处理");
                    }
                }).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    private class CateViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView title;
        private final TextView time;
        private final TextView name;
        private final TextView comment;
        private final TextView jubao;

        /**
         * Resolves each child view once, when the holder is created, so onBindViewHolder only sets
         * values on them.
         */
        public CateViewHolder(@NonNull View view) {
            super(view);
            img = view.findViewById(R.id.cate_Img_iv);
            title = view.findViewById(R.id.cate_Title_tv);
            time = view.findViewById(R.id.cate_Time_tv);
            name = view.findViewById(R.id.cate_user_tv);
            comment = view.findViewById(R.id.cate_Text_tv);
            jubao = view.findViewById(R.id.jubao);
        }

    }

    public void setiOnClickItem(IOnClickItem iOnClickItem) {
        this.iOnClickItem = iOnClickItem;
    }

    /**
     * chickitem receives the entry's user id first and the entry's id as a string second.
     */
    public interface IOnClickItem {

        public void chickitem(int id, String vid);
    }

    public void setiOnLongClickItem(IOnLongClickItem iOnLongClickItem) {
        this.iOnLongClickItem = iOnLongClickItem;
    }

    public interface IOnLongClickItem {
        public void chicklongitem(int id);
    }

}
