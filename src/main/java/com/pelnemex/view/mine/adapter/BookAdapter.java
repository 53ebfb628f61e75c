/*
 * Shows a list of book entries in a RecyclerView, each row inflated from book_list_item and backed
 * by a ViewHolder whose views ButterKnife fills in. setVisib switches a per-row check mark on or
 * off and redraws every row. While the check mark is shown, its icon follows each bean's isChecked
 * state. Tapping the check mark reports the row position to the listener passed to setOnclike.
 * Tapping the cover opens SupermarketActivity with type 6 and the book's goods id. The constructor
 * stores the caller's list itself, so later changes to that list appear after the adapter is
 * notified.
 */
package com.pelnemex.view.mine.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.view.home.SupermarketActivity;

import java.util.ArrayList;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<BookBean.DataBeanX.DataBean> list;

    // when non-empty, the selection check box is shown on each item
    String visib;

    /**
     * notifyDataSetChanged rebinds every visible row, so showing or hiding the check marks takes
     * effect at once.
     */
    public void setVisib(String visib) {
        this.visib = visib;
        notifyDataSetChanged();
    }

    public BookAdapter(Context mContext, ArrayList<BookBean.DataBeanX.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.book_list_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // TextUtils.isEmpty treats null and "" alike, so a new adapter, whose visib is still null,
        // hides the check marks.
        if (!TextUtils.isEmpty(visib)) {
            holder.ivChecked.setVisibility(View.VISIBLE);
            // The icon is reloaded on every bind so that a recycled holder never shows the
            // previous row's checked state.
            if (list.get(position).isChecked()) {
                Glide.with(mContext).load(R.mipmap.icon_checked).into(holder.ivChecked);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_check).into(holder.ivChecked);
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden check mark takes no space. Visibility is
            // set in both branches because a recycled holder keeps whatever the previous row left.
            holder.ivChecked.setVisibility(View.GONE);
        }
        // The listener is attached even when the check mark is hidden. It passes the position
        // captured at this bind, and onclike must be set through setOnclike before the first tap.
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclike.getSelect(position);
            }
        });

        holder.ivBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SupermarketActivity.class);
                // Extras handed to SupermarketActivity. The goods id is read from the bean at the
                // bind-time position.
                intent.putExtra("type", 6);
                intent.putExtra("bookid", list.get(position).getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book)
        ImageView ivBook;
        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.tv_auth)
        TextView tvAuth;
        @BindView(R.id.tv_ttle)
        TextView tvTtle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sales)
        TextView tvSales;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Selection listener. It stays null until setOnclike is called.
     */
    private Onclike onclike;

    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }


    public interface Onclike {
        void getSelect(int position);
    }
}
