/*
 * Binds the caller's list of video beans to item_sub_video rows and forwards every tap to one
 * Onclike listener. The adapter never edits a bean or the list, so a like, favourite or follow
 * changes on screen only after the caller updates the bean and notifies. Each bind turns the
 * numeric ids into strings once and captures them, with the position, in that row's click lambdas.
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
import com.pelnemex.model.bean.SubVideoBean;

import java.util.List;

/**
 * Video feed rows: author, follow, title, cover (tap plays) and like / favourite / comment counts.
 * Taps report the position with the video id, or the author's id for follow and profile.
 */
public class SubAdapter extends RecyclerView.Adapter<SubAdapter.ViewHolder> {
    private Context context;
    private List<SubVideoBean.DataBeanX.DataBean> list;
    private Onclike onclike;

    public SubAdapter(Context context, List<SubVideoBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubVideoBean.DataBeanX.DataBean bean = list.get(position);
        // Appending an empty string turns the number into text; an id of 42 becomes "42".
        String id = bean.getId() + "";
        String uid = bean.getUser_id() + "";
        // Without a user the name is empty text, so the row clears its name and getOtherHome
        // receives "" rather than null.
        String nickname = bean.getUser() == null ? "" : bean.getUser().getNickname();
        if (bean.getUser() != null) {
            Glide.with(context).load(bean.getUser().getAvatar()).circleCrop().into(holder.ivHead);
        } else {
            // Clearing matters on a recycled row, where the avatar of the bean shown before would
            // otherwise stay.
            Glide.with(context).clear(holder.ivHead);
        }
        holder.tvName.setText(nickname);
        // Only a flag of exactly 1 shows the followed label; any other value shows the follow
        // prompt.
        holder.tvGuanzhu.setText(bean.getIs_fans() == 1 ? "已关注" : "+关注");
        holder.tvTitle.setText(bean.getTitle());
        Glide.with(context).load(bean.getCover()).into(holder.ivCover);
        // The selected state carries the like flag, and again only 1 counts.
        holder.ivLike.setSelected(bean.getIs_zan() == 1);
        // Counts are turned into Strings because TextView.setText(int) would read an int as a
        // resource id.
        holder.tvLike.setText(bean.getLike_num() + "");
        holder.ivCollect.setSelected(bean.getIs_fav() == 1);
        holder.tvCollect.setText(bean.getCollect_num() + "");
        holder.tvComment.setText(bean.getComment_num() + "");
        // All six listeners are replaced on each bind, so a recycled row reports this row's
        // position and ids.
        holder.ivLike.setOnClickListener(v -> onclike.getLike(position, id));
        holder.ivCollect.setOnClickListener(v -> onclike.getCollect(position, id));
        holder.ivComment.setOnClickListener(v -> onclike.getComment(position, id));
        holder.tvGuanzhu.setOnClickListener(v -> onclike.getGuanzhu(position, uid));
        holder.ivHead.setOnClickListener(v -> onclike.getOtherHome(position, uid, nickname));
        // Play receives the bean's video URL rather than a position or an id.
        holder.ivCover.setOnClickListener(v -> onclike.goPlay(bean.getVideo()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Must be called before the first tap, since the lambdas call onclike directly.
     */
    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        void getLike(int position, String id);

        void getCollect(int position, String id);

        void getComment(int position, String id);

        void getGuanzhu(int position, String id);

        void getOtherHome(int position, String id, String nikename);

        void goPlay(String videoUrl);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead, ivCover, ivLike, ivCollect, ivComment;
        TextView tvName, tvGuanzhu, tvTitle, tvLike, tvCollect, tvComment;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.sub_head_iv);
            tvName = itemView.findViewById(R.id.sub_name_tv);
            tvGuanzhu = itemView.findViewById(R.id.sub_guanzhu_tv);
            tvTitle = itemView.findViewById(R.id.sub_title_tv);
            ivCover = itemView.findViewById(R.id.sub_cover_iv);
            ivLike = itemView.findViewById(R.id.sub_like_iv);
            tvLike = itemView.findViewById(R.id.sub_like_tv);
            ivCollect = itemView.findViewById(R.id.sub_collect_iv);
            tvCollect = itemView.findViewById(R.id.sub_collect_tv);
            ivComment = itemView.findViewById(R.id.sub_comment_iv);
            tvComment = itemView.findViewById(R.id.sub_comment_tv);
        }
    }
}
