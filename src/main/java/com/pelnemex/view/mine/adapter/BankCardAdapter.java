/*
 * Binds the caller's list of bank beans to item_bank_card rows and sends both kinds of tap to one
 * Onclike listener by position. The adapter never removes a card, so after getDelete the caller
 * has to change the list and notify before the row goes.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.model.bean.BankBean;

import java.util.List;

/**
 * Bank cards: bank name and card number. A row tap selects the card, the delete text asks to
 * delete it.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {
    private Context context;
    private List<BankBean.DataBean> list;
    private Onclike onclike;

    public BankCardAdapter(Context context, List<BankBean.DataBean> list) {
        this.context = context;
        // Held by reference; every bind and getItemCount read this same list.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BankBean.DataBean bean = list.get(position);
        holder.tvName.setText(bean.getBank_name());
        holder.tvNo.setText(bean.getCard_no());
        // Listeners are set again on each bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(v -> onclike.getSelect(position));
        // The delete text has its own click listener, so a tap on it is handled there and does not
        // also fire the row's select.
        holder.tvDelete.setOnClickListener(v -> onclike.getDelete(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }

    public interface Onclike {
        void getSelect(int position);

        void getDelete(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvNo, tvDelete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.bank_name_tv);
            tvNo = itemView.findViewById(R.id.bank_no_tv);
            tvDelete = itemView.findViewById(R.id.bank_delete_tv);
        }
    }
}
