/*
 * Shows a fixed single row that does not depend on any data: a local image resource loaded through
 * Glide and a constant user-name text. The holder looks up five child views, but binding sets only
 * the avatar image and the name.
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
import com.pelnemex.R;

public class SmallPopAdapter extends RecyclerView.Adapter<SmallPopAdapter.ViewHolder>{

    private Context context;

    public SmallPopAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SmallPopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without the parent, so no parent is passed to LayoutInflater for
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_particulars,null,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SmallPopAdapter.ViewHolder holder, int position) {
        // Glide loads a bundled mipmap resource here, not a URL.
        Glide.with(context).load(R.mipmap.image_icon).into(holder.mVideoPartUserImgIv);
        holder.mVideoPartUserTv.setText("示例用户");
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so the list always has exactly one row, at position 0.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mVideoPartUserImgIv;
        private TextView mVideoPartUserTv,mVideoPartContentTv,mVideoPartTimeTv,mVideoPartReplyTv;

        public ViewHolder(@NonNull View view) {
            super(view);
            mVideoPartUserImgIv = view.findViewById(R.id.video_part_user_img_iv);
            mVideoPartUserTv = view.findViewById(R.id.video_part_user_tv);
            mVideoPartContentTv = view.findViewById(R.id.video_part_content_tv);
            mVideoPartTimeTv = view.findViewById(R.id.video_part_time_tv);
            mVideoPartReplyTv = view.findViewById(R.id.video_part_reply_tv);
        }
    }
}
