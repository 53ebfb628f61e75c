/*
 * Shows a ranked list of time-dimension entries in a RecyclerView. Each row, inflated from
 * item_tim_dimension2 and bound through the annotated ViewHolder, gets its emoji-decoded title, a
 * 1-based rank coloured by position, and the entry's set time. Tapping a row opens
 * TimeDimensionDetailsActivity with the entry's id passed as the string extra dimensionId. The
 * adapter keeps the caller's list object itself, so it reads whatever that list holds at bind
 * time.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.model.bean.TimeDimensionListBean;
import com.pelnemex.utils.EmojiUtils;
import com.pelnemex.view.mine.TimeDimensionDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class TimeDimensionAdapter extends RecyclerView.Adapter<TimeDimensionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor always overwrites this starting list with the caller's list.
     */
    private List<TimeDimensionListBean.DataDTO.DataDTO1> list =new ArrayList<>();
    public TimeDimensionAdapter(Context Cont,List<TimeDimensionListBean.DataDTO.DataDTO1> list){
        this.mContext=Cont;
        this.list=list;
    }
    @Override
    public TimeDimensionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_tim_dimension2,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(TimeDimensionAdapter.ViewHolder holder, int position) {
        TimeDimensionListBean.DataDTO.DataDTO1 data=list.get(position);
        // 解表情
        holder.title.setText(EmojiUtils.allDecode(data.getTitle()));
        // Rank is position plus one, so position 0 shows "1". Concatenating with "" turns the int
        // into text, so setText does not treat it as a resource id.
        holder.index.setText(""+(position+1));
        // Ranks 1 to 3 get orange, orange1 and orange2, and every other row is set to grey2.
        // Setting the colour on every bind is needed because a recycled holder would otherwise
        // keep a top-three colour.
        if (position==0){
            holder.index.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
        }else if (position==1){
            holder.index.setTextColor(ContextCompat.getColor(mContext,R.color.orange1));
        }else if (position==2){
            holder.index.setTextColor(ContextCompat.getColor(mContext,R.color.orange2));
        }else {
            holder.index.setTextColor(ContextCompat.getColor(mContext,R.color.grey2));
        }

        Log.d("BOBO", "时间维度列表适配器: "+data.getSet_time());
        holder.time.setText(data.getSet_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, TimeDimensionDetailsActivity.class);
                // The position captured at bind time picks the entry. Its id is appended to "" so
                // the extra travels as a String, which is how the receiving activity must read it.
                intent.putExtra("dimensionId",list.get(position).getId()+"");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.index)
        TextView index;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    private  onclick onclick ;

    public void setOnclick(TimeDimensionAdapter.onclick onclick) {
        this.onclick = onclick;
    }

    public  interface  onclick {
        void onclick(int position);
    }
}
