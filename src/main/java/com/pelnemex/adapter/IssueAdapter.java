/*
 * Shows one image per row from a list of image strings, loaded with Glide into item_issue_image
 * rows whose holder also keeps a delete icon.
 */
package com.pelnemex.adapter;

import android.app.Activity;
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
 * Picked images of a new post, the "+" tile last. The delete icon stays hidden until a long press
 * shows it (done by the screen).
 */
public class IssueAdapter extends RecyclerView.Adapter<IssueAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Must not be null: getItemCount calls size on it directly.
     */
    private ArrayList<String> list;

    public IssueAdapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        // The reference is kept, not copied, so changes to the caller's list appear after a notify
        // call.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_issue_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reset on every bind because holders are recycled; an icon shown on one row would
        // otherwise come back on whichever item reuses that holder.
        holder.deleteImage.setVisibility(View.GONE);
        Glide.with(activity).load(list.get(position)).into(holder.iv);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView deleteImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.issue_image_iv);
            deleteImage = itemView.findViewById(R.id.delete_image);
        }
    }
}
