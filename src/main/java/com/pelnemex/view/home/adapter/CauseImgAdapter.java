/*
 * Shows images, one per string in a shared list, each with a delete icon. Only the delete icon has
 * a listener, and tapping the image itself does nothing. The position goes to the OnClickListener
 * set through setOnClickListener. The adapter changes nothing itself, so removing the entry and
 * refreshing falls to that listener.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;

import java.util.ArrayList;

/**
 * Reason images picked for a request; each cell's delete icon reports its position.
 */
public class CauseImgAdapter extends RecyclerView.Adapter<CauseImgAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller by reference; each entry is handed straight to Glide's load as a
     * String, such as a file path or URL.
     */
    private ArrayList<String> list;
    private OnClickListener onClickListener;

    public CauseImgAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cause_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into(holder.iv);
        // Captures the bind-time position, so rows must be rebound after the list changes for the
        // reported indexes to match it.
        holder.ivDelete.setOnClickListener(v -> onClickListener.onclick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onclick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, ivDelete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.cause_img_iv);
            ivDelete = itemView.findViewById(R.id.cause_delete_iv);
        }
    }
}
