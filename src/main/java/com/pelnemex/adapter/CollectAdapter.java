/*
 * Shows the collect list in a RecyclerView, with each row giving the title, user name with time,
 * and a cover loaded with Glide from a fixed prefix plus the cover path. A string flag set through
 * setVisib shows or hides the per-row check box for every row at once. Each row's checked look
 * comes from the bean's isChecked. A tap on the box only reports the index through Onclike, so the
 * listener must update the bean and refresh the adapter.
 */
package com.pelnemex.adapter;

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
import com.pelnemex.model.bean.CollectListBean;

import java.util.ArrayList;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<CollectListBean.DataBeanX.DataBean> mList;
    private Onclike onclike;


    /**
     * A non-empty value shows the check boxes, and null or empty hides them.
     */
    String visib;
    public void setVisib(String visib) {
        this.visib = visib;
        // Rebinds every row so the new visibility reaches rows already on screen.
        notifyDataSetChanged();
    }

    public CollectAdapter(Context context, ArrayList<CollectListBean.DataBeanX.DataBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collect_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (!TextUtils.isEmpty(visib)) {
            viewHolder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivChecked.setVisibility(View.GONE);
        }

        CollectListBean.DataBeanX.DataBean dataBean = mList.get(i);
        // setSelected mirrors the bean's checked flag. The adapter never changes that flag itself.
        viewHolder.ivChecked.setSelected(dataBean.isChecked());
        viewHolder.magessTextId.setText(dataBean.getZptitle());
        viewHolder.pinglunTextId.setText(dataBean.getUsername() + "    " + dataBean.getBeftime());
        String img_url="http://media.example"+dataBean.getZp_cover();
        Glide.with(mContext).load(img_url).into(viewHolder.titleIconId);

        viewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnclike must be called before
                // the check boxes are shown.
                onclike.getSelect(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A list size is never negative, so this always returns mList.size().
        return mList.size() > 0 ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.magess_text_id)
        TextView magessTextId;
        @BindView(R.id.title_icon_id)
        ImageView titleIconId;
        @BindView(R.id.pinglun_text_id)
        TextView pinglunTextId;

        ViewHolder(View view) {

            super(view);
            // ButterKnife fills the four annotated fields from the row view.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        void getSelect(int postion);

    }
}
