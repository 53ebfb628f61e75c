/*
 * Shows friend requests, each row holding the sender's nickname, a circle-cropped avatar and an
 * apply button. onBindViewHolder derives each bean's select flag from its status, then sets the
 * button's text and selected state to match. Button taps send the row position to the listener set
 * through setOnclick.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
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
import com.pelnemex.model.bean.FirendAskBean;

import java.util.List;

public class FirendAskAdapter extends RecyclerView.Adapter<FirendAskAdapter.ViewHolder> {

    private Context context;
    private List<FirendAskBean.DataBeanX.ListBean.DataBean> list;

    public FirendAskAdapter(Context context, List<FirendAskBean.DataBeanX.ListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_firend_ask, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FirendAskBean.DataBeanX.ListBean.DataBean dataBean = list.get(position);
        holder.tvName.setText(dataBean.getFrom_user().getNickname());
        Glide.with(context).load(dataBean.getFrom_user().getAvatar()).circleCrop().into(holder.ivFirend);

        // Status 0 clears the bean's flag and restores the button text the layout was inflated
        // with. Any other status, for example 1 or 2, sets the flag and uses the fixed literal
        // label. Both branches set the text, so a recycled holder never keeps the previous row's
        // label.
        if (dataBean.getStatus() == 0) {
            dataBean.setSelect(false);
            holder.tvApply.setText(holder.applyText);
        } else {
            dataBean.setSelect(true);
            holder.tvApply.setText("已添加");
        }

        // The selected state is read back from the flag just written, so it always agrees with the
        // status: false for 0, true otherwise.
        holder.tvApply.setSelected(dataBean.isSelect());
        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position. The listener must be set through setOnclick
                // before any tap.
                onclick.onclick(position);
            }
        });
    }

    private onclick onclick;

    public void setOnclick(onclick onclick) {
        this.onclick = onclick;
    }

    public interface onclick {
        void onclick(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_firend)
        ImageView ivFirend;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        /**
         * The button's text as inflated from the layout, kept so rows with status 0 can restore it
         * after another row has changed it.
         */
        CharSequence applyText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read only after ButterKnife.bind, since tvApply is still null before it. Read in the
            // constructor, before any bind can overwrite the text.
            applyText = tvApply.getText();
        }
    }
}
