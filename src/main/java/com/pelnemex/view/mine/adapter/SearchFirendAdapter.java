/*
 * Lists user search results, each row showing a circular avatar, a nickname and a status view
 * whose text and selected state follow the bean's status. A status of 0 restores the holder's
 * original status text, and any other value shows a fixed label. Binding also writes this result
 * back into the bean's select flag, so the list is modified during binding. Taps on the status
 * view report the row position to the onclick callback, and acting on the tap and refreshing the
 * list are left to the caller.
 */
package com.pelnemex.view.mine.adapter;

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
import com.pelnemex.R;
import com.pelnemex.model.bean.SearchFirendBean;

import java.util.List;

public class SearchFirendAdapter extends RecyclerView.Adapter<SearchFirendAdapter.ViewHolder> {

    private Context context;
    private List<SearchFirendBean.DataBeanX.ListBean.DataBean> list;
    private onclick onclick;

    public SearchFirendAdapter(Context context, List<SearchFirendBean.DataBeanX.ListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SearchFirendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_firend, parent, false);
        SearchFirendAdapter.ViewHolder holder = new SearchFirendAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchFirendAdapter.ViewHolder holder, int position) {
        SearchFirendBean.DataBeanX.ListBean.DataBean dataBean = list.get(position);
        // For example, status 0 gives select false and the layout's original text, while status 1,
        // or any other non-zero value, gives select true and the fixed label.
        if (dataBean.getStatus() == 0) {
            dataBean.setSelect(false);
            holder.tvStatus.setText(holder.defaultStatusText);
        } else {
            dataBean.setSelect(true);
            holder.tvStatus.setText("已添加");
        }
        // Applied after the branch so the selected state matches the flag just written, recycled
        // holders included.
        holder.tvStatus.setSelected(dataBean.isSelect());
        // circleCrop makes Glide crop the avatar into a circle before showing it.
        Glide.with(context).load(dataBean.getAvatar()).circleCrop().into(holder.ivSearch);
        holder.tvName.setText(dataBean.getNickname());
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.onclick(position);
            }
        });
    }

    public void setOnclick(onclick onclick) {
        this.onclick = onclick;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onclick {
        void onclick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_search)
        ImageView ivSearch;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        /**
         * The status text from the freshly inflated layout, kept so a holder that showed the fixed
         * label can return to the original text when recycled.
         */
        CharSequence defaultStatusText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read straight after the views are bound and before any bind can overwrite the text.
            defaultStatusText = tvStatus.getText();
        }
    }
}
