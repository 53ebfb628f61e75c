/*
 * Backs a home-screen block built from the item_one layout, which holds eight category tile
 * layouts and four text-and-image slots. additem appends index entries to an internal list that
 * starts empty. Binding attaches one shared click listener, homeListenner, to the eight tile
 * layouts. The ViewHolder resolves all of its views by id once, when the row is inflated.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.model.bean.IndexBean;

import java.util.ArrayList;
import java.util.List;

public class OneAdapter extends RecyclerView.Adapter<OneAdapter.ViewHolder> {

    /**
     * Starts empty and is only ever added to, never cleared, so repeated additem calls accumulate
     * entries, duplicates included.
     */
    private List<IndexBean.DataBean.InternallistBean> list = new ArrayList<>();
    private Context context;
    public OneAdapter(Context context) {
        this.context = context;
    }
    /**
     * Appends the given entries and asks the view to rebind. An empty list leaves the contents
     * unchanged but still triggers the redraw.
     */
    public void additem(List<IndexBean.DataBean.InternallistBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_one, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same listener object is set on all eight tiles on every bind. Setting it again is
        // cheap and keeps a recycled holder's tiles pointing at this adapter's listener.
        holder.mHomeChina.setOnClickListener(homeListenner);
        holder.mHomeMoney.setOnClickListener(homeListenner);
        holder.mHomePriests.setOnClickListener(homeListenner);
        holder.mHomeLegalization.setOnClickListener(homeListenner);
        holder.mHomeInternational.setOnClickListener(homeListenner);
        holder.mHomeTravel.setOnClickListener(homeListenner);
        holder.mHomeCo.setOnClickListener(homeListenner);
        holder.mHomeJournalism.setOnClickListener(homeListenner);

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    /**
     * Holds the eight tile layouts and the four title and image pairs, each found by id when the
     * row is created. findViewById returns null rather than throwing, so a field stays null for
     * any id the layout does not contain.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView one_tv;
        private ImageView one_Iv;
        private TextView twoTv;
        private ImageView twoIv;
        private TextView thressTv;
        private ImageView thressIv;
        private TextView fourTv;
        private ImageView fourIv;
        private RelativeLayout mHomeChina;
        private RelativeLayout mHomeMoney;
        private RelativeLayout mHomePriests;
        private RelativeLayout mHomeLegalization;
        private RelativeLayout mHomeInternational;
        private RelativeLayout mHomeTravel;
        private RelativeLayout mHomeCo;
        private RelativeLayout mHomeJournalism;

        public ViewHolder(View itemView) {
            super(itemView);

            mHomeChina = itemView.findViewById(R.id.home_china);
            mHomeMoney = itemView.findViewById(R.id.home_money);
            mHomePriests = itemView.findViewById(R.id.home_priests);
            mHomeLegalization = itemView.findViewById(R.id.home_legalization);
            mHomeInternational = itemView.findViewById(R.id.home_international);
            mHomeTravel = itemView.findViewById(R.id.home_travel);
            mHomeCo = itemView.findViewById(R.id.home_co);
            mHomeJournalism = itemView.findViewById(R.id.home_journalism);

            one_tv = itemView.findViewById(R.id.one_tv);
            one_Iv = itemView.findViewById(R.id.one_iv);
            twoTv = itemView.findViewById(R.id.two_tv);
            twoIv = itemView.findViewById(R.id.two_iv);
            thressTv = itemView.findViewById(R.id.thress_tv);
            thressIv = itemView.findViewById(R.id.thress_iv);
            fourTv = itemView.findViewById(R.id.four_tv);
            fourIv = itemView.findViewById(R.id.four_iv);
        }
    }

    /**
     * Created as a field initializer, so a single instance exists before the first bind and every
     * tile shares it.
     */
    private View.OnClickListener homeListenner = v -> {
    };
}
