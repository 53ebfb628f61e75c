/*
 * Shows picture items as rows, each with an image, a title, a view count and a selection checkbox,
 * reading every row straight from the list passed to the constructor. A checkbox tap is passed on
 * by position through the Onclike callback set with setOnclike, and whatever owns the list decides
 * the new checked state. When visib is non-empty, every bound row hides its checkbox.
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
import com.pelnemex.model.bean.PicvoiceListBean;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    Context context;
    private Onclike onclike;
    List<PicvoiceListBean.DataDTO.DataDTO1> list;
  /**
   * Set once in the constructor and only tested for emptiness, so null or "" keeps checkboxes
   * visible and any other text hides them.
   */
  String  visib;

    public ImagesAdapter(Context context, List<PicvoiceListBean.DataDTO.DataDTO1> list ,String visib) {
        this.context = context;
        this.list = list;
        this.visib=visib;
    }


    @NonNull
    @Override
    public ImagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_artic_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesAdapter.ViewHolder holder, final int position) {
        PicvoiceListBean.DataDTO.DataDTO1 bean = list.get(position);
        // The selected state is copied from bean.isChecked() on each bind, so a recycled holder
        // does not keep the previous row's state. This adapter changes it only here, so a toggle
        // shows after the bean changes and the row is rebound.
        holder.ivChecked.setSelected(bean.isChecked());
        // The bean's image path is appended to a fixed host prefix before Glide loads the picture
        // into the row.
        Glide.with(context).load("http://img.example" + bean.getImage()).into(holder.ivArtic);
        holder.itemTitle.setText(bean.getTitle());
        // Concatenating with "" turns the count into a String for display, whatever its numeric
        // type.
        holder.seeNum.setText("" + bean.getSee_num());
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was bound, and it is handed to
                // whichever Onclike was set.
                onclike.getSelect(position);
            }
        });
        // This check runs after the listener is attached, so a hidden checkbox still has a
        // listener but cannot be tapped while GONE.
        if (!TextUtils.isEmpty(visib)){
            holder.ivChecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.iv_artic)
        ImageView ivArtic;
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
