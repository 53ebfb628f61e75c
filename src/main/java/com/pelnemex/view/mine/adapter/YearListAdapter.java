/*
 * Lists year entries in a RecyclerView, one item_years row per entry, with each row's text marked
 * selected from the entry's own isSelect flag. The adapter never changes selection itself. A row
 * tap only reports its position to the listener given through setOnClickListener, and a new
 * highlight appears only after the entries' flags change and the rows are bound again.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.model.bean.YearsBean;

import java.util.ArrayList;
import java.util.List;

public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.ViewHolder> {
     private Context context;
     private List<YearsBean.DataBean> list=new ArrayList<>();

     /**
      * This constructor keeps the empty list, so getItemCount returns 0 and no rows are shown.
      */
     public YearListAdapter(Context context){
        this.context=context;
    }
    public YearListAdapter(Context context,List<YearsBean.DataBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public YearListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_years,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(YearListAdapter.ViewHolder holder, int position) {
        YearsBean.DataBean dataBean=list.get(position);
        // The selected state is set on every bind, true or false, so a reused holder never keeps
        // an earlier row's highlight.
        holder.yearsTv.setSelected(dataBean.isSelect());
        holder.yearsTv.setText(dataBean.getMs());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding is still
                // used. The position passed is the one captured when this row was last bound.
                onClickListener.onclick(position);
            }
        });
    }
    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onclick(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.years_tv)
        TextView yearsTv;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
