/*
 * Binds full video rows: each bind sets up the MyJzvdStd player with the entry's URL, loads the
 * cover into its thumbnail, and starts playback straight away. When a selected position above -1
 * is set, every row shows that one entry instead of its own. setPosition changes that selection
 * and rebinds all rows. The like state comes from is_zan, and taps on the like and comment icons
 * go to the Onclike set by setOnclike. The adapter keeps the caller's list, so it sees the
 * caller's changes once notified.
 */
package com.pelnemex.view.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.pelnemex.model.bean.SmallVideoBean;
import com.pelnemex.utils.MyJzvdStd;

import java.util.List;

public class SmallAdapter extends RecyclerView.Adapter<SmallAdapter.ViewHolder> {
    private Context mContext;
    private List<SmallVideoBean.DataBeanX.DataBean> mDatas;
    private boolean isLike = true;
    private Onclike onclike;
    /**
     * Any value above -1 must be a valid index into mDatas. Otherwise every bind throws
     * IndexOutOfBoundsException.
     */
    private int mposition;
    public SmallAdapter(Context mContext, List<SmallVideoBean.DataBeanX.DataBean> mDatas, int position) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mposition = position;
    }
    /**
     * Rebinding all rows also restarts playback, because onBindViewHolder calls startVideo.
     */
    public void setPosition(int position){
        this.mposition = position;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SmallAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmallAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_smallvideo,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SmallAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Log.i("ttttt1", "initView: "+mposition);
        // A selected position (> -1) overrides the bound one for the displayed video
        SmallVideoBean.DataBeanX.DataBean dataBean;
        if(mposition > -1){
            dataBean = mDatas.get(mposition);
        }else {
            dataBean = mDatas.get(position);
        }
        holder.videoDspUserTv.setText(dataBean.getUser().getNickname());
        holder.videoDspText.setText(dataBean.getTitle());
        String url =dataBean.getVideo();
        // Passes the entry's URL, an empty string and 0 to the player.
        holder.videoView.setUp(
                url,
                "",
                0
        );
        // This is called on the class rather than on this holder's player, so it is not limited to
        // this row.
        MyJzvdStd.setVideoImageDisplayType(1);
        holder.videoView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(holder.videoView.getContext()).load(dataBean.getCover()).into(holder.videoView.thumbImageView);
        // Starts playing whenever a row is bound. Each rebind after a scroll or a setPosition call
        // starts the video again.
        holder.videoView.startVideo();
        // Only an is_zan value of exactly 1 counts as liked. Any other value sets like to false,
        // and the icon's selected state follows.
        if (dataBean.getIs_zan() == 1){
            dataBean.setLike(true);
        }else {
            dataBean.setLike(false);
        }
        holder.smallDzIv.setSelected(dataBean.isLike());
        holder.smallLikeNumTv.setText(dataBean.getLike_num()+"");
        // setOnclike must be called before any row is tapped, because these listeners call onclike
        // directly. Both report the position of the shown video and its id as a string.
        holder.smallDzIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclike.getLike(mposition > -1 ? mposition : position, dataBean.getId()+"");
            }
        });
        holder.smallPlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound row position even when a selection is set. For example, with
                // mposition 3 on row 0 this reports 0, while the like tap reports 3.
                onclike.getPingLun(position, dataBean.getId()+"");
            }
        });
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class, so they must
     * stay non-private.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.small_dz_iv) ImageView smallDzIv;
        @BindView(R.id.small_like_num_tv) TextView smallLikeNumTv;
        @BindView(R.id.small_pl_iv) ImageView smallPlIv;
        @BindView(R.id.small_fx_iv) ImageView smallFxIv;
        @BindView(R.id.video_dsp_user_iv) ImageView videoDspUserIv;
        @BindView(R.id.video_dsp_user_tv) TextView videoDspUserTv;
        @BindView(R.id.video_dsp_text) TextView videoDspText;
        @BindView(R.id.video_view) MyJzvdStd videoView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    public interface Onclike{
        public void getLike(int position , String vid);
        public void getPingLun(int position, String vid);
        public void getShare(int position);
    }

}
