/*
 * Shows category entries as rows with an icon and a name, and reports taps through an Onclike
 * callback. The caller supplies the list and must call setOnclike before any row can be tapped,
 * because each click calls the callback directly. The icon URL is a fixed host string followed by
 * the entry's image path.
 */
package com.pelnemex.view.home.adapter;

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
import com.pelnemex.model.bean.FenleiMoreBean;

import java.util.List;

public class FenleiMoreAdapter extends RecyclerView.Adapter<FenleiMoreAdapter.ViewHolder> {
    Context context;
    List<FenleiMoreBean.DataDTO> list;
    private Onclike onclike;

    public FenleiMoreAdapter(Context context, List<FenleiMoreBean.DataDTO> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    /**
     * Receives the tapped row's adapter position as of its last bind, then the entry's cattype,
     * then its id.
     */
    public interface Onclike {
        void getSelect(int position, int type, int cid);
    }

    @NonNull
    @Override
    public FenleiMoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fenlei_more_rel, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull FenleiMoreAdapter.ViewHolder holder, final int position) {
        final FenleiMoreBean.DataDTO dataBean = list.get(position);
        Glide.with(context).load("http://media-host.example" + dataBean.getImage()).into(holder.fenlei_icon);
        holder.fenlei_text.setText(dataBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes cattype and id in that order, matching the order of getSelect's
                // parameters.
                onclike.getSelect(position, dataBean.getCattype(), dataBean.getId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fenlei_icon)
        ImageView fenlei_icon;
        @BindView(R.id.fenlei_text)
        TextView fenlei_text;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
