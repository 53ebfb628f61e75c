/*
 * Lists integral items as rows, each showing a cover picture, the integral value, a description
 * and a name. Rows come from the list given to the constructor. additem appends further items to
 * that same list object and redraws everything. Row taps are reported by position through
 * IOnClickItem when one is set.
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

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.IntegralBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so additem appends into the
     * caller's list object.
     */
    private List<IntegralBean.DataBeanX.DataBean> list=new ArrayList<>();
    public IOnClickItem iOnClickItem;
    private IOnLongClickItem iOnLongClickItem;

    public IntegralAdapter(Context context, List<IntegralBean.DataBeanX.DataBean> list) {
        this.context=context;
        this.list = list;
    }
    /**
     * New items go after the existing rows. notifyDataSetChanged rebinds every visible row, not
     * only the new range, and an empty argument still triggers that redraw.
     */
    public void additem(List<IntegralBean.DataBeanX.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.integral_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is needed because the adapter is typed on the base ViewHolder.
        // onCreateViewHolder returns only this adapter's ViewHolder, so the cast cannot fail.
        IntegralBean.DataBeanX.DataBean bean=list.get(position);
        ViewHolder viewHolder=(ViewHolder) holder;
        Glide.with(context).load(bean.getCover()).into(viewHolder.img);
        // Concatenating with "" converts the integral value to a String before setText, whatever
        // its type.
        viewHolder.price.setText(""+bean.getIntegral());
        viewHolder.text.setText(bean.getDesc());
        viewHolder.title.setText(bean.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets rows be tapped before any listener is registered. The index
                // passed on is the position captured at bind time.
                if (iOnClickItem != null) iOnClickItem.chickitem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView btn;
        ImageView img;
        TextView title;
        TextView text;
        TextView price;
        /**
         * Each row view is looked up once per inflated row, so binding only sets content.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btn=itemView.findViewById(R.id.inegral_btn);
            img=itemView.findViewById(R.id.integral_iv);
            title=itemView.findViewById(R.id.integral_title_tv);
            text=itemView.findViewById(R.id.integral_text_tv);
            price=itemView.findViewById(R.id.integral_price);
        }
    }

    public void setiOnClickItem(IOnClickItem iOnClickItem) {
        this.iOnClickItem = iOnClickItem;
    }



    public void setiOnLongClickItem(IOnLongClickItem iOnLongClickItem) {
        this.iOnLongClickItem = iOnLongClickItem;
    }



    public interface IOnLongClickItem {
        void chicklongitem(int position);
    }



    public interface IOnClickItem {
        void chickitem(int position);
    }


}
