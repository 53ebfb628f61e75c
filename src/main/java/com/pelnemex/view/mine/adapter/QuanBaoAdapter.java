/*
 * Renders a RecyclerView of image entries, each row showing a Glide-loaded picture with a title
 * and creation time from the bean. The image address is built per row by putting a fixed host
 * prefix in front of the bean's cert_image value. That one string opens a full-screen viewer when
 * the image is tapped and is passed to the download callback when the download text is tapped. The
 * viewer is started with the adapter's context cast to Activity, so the adapter must be
 * constructed with an Activity.
 */
package com.pelnemex.view.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.pelnemex.R;
import com.pelnemex.model.bean.QuanBaoBean;

import java.util.List;

public class QuanBaoAdapter extends RecyclerView.Adapter<QuanBaoAdapter.ViewHolder> {

    Context context;
    List<QuanBaoBean.DataBeanX.DataBean> list;
    private Onclike onclike;

    public QuanBaoAdapter(Context context, List<QuanBaoBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public QuanBaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_quanbao, parent, false);
        QuanBaoAdapter.ViewHolder holder = new QuanBaoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(QuanBaoAdapter.ViewHolder holder, int position) {
        QuanBaoBean.DataBeanX.DataBean dataBean = list.get(position);
        // Built once per bind and captured by both click listeners, so viewing and downloading
        // always use the same address for this row.
        String url = "http://images.example/" + dataBean.getCert_image();
        // Glide loads asynchronously and binds the request to the target view, so a recycled
        // ImageView ends up with the new row's image.
        Glide.with(context).load(url).into(holder.ivQuanbao);
        holder.tvTitleQuanbao.setText(dataBean.getTitle());
        holder.tvTimeQuanbao.setText(dataBean.getCreatetime());
        holder.ivQuanbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a full-screen viewer for this single address, with Glide loading the
                // image. The cast throws ClassCastException if the context is not an Activity.
                ImageViewer
                        .load(url)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(1)
                        .start((Activity) context);

            }
        });

        holder.downloadBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does no downloading itself; it only hands the composed address to
                // the listener set through setOnclike.
                onclike.onclick(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        /**
         * Receives the full image address of the row whose download text was tapped.
         */
        void onclick(String url);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_quanbao)
        ImageView ivQuanbao;
        @BindView(R.id.tv_title_quanbao)
        TextView tvTitleQuanbao;
        @BindView(R.id.tv_time_quanbao)
        TextView tvTimeQuanbao;
        @BindView(R.id.item_download_bnt)
        TextView downloadBut;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
