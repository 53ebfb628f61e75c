/*
 * Shows one page of a paged category grid. The constructor copies, from the full list, only the
 * slice belonging to page i, with DiscoverFragment.item_grid_num entries per page. getView reuses
 * rows through a tagged ViewHolder and loads each image from a fixed base address plus the item's
 * image path. It also tints each cell by its index and reports taps to OnClickListener.
 */
package com.pelnemex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.TypeBean;
import com.pelnemex.view.home.DiscoverFragment;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private List<TypeBean.DataBean> dataList = new ArrayList<>();

    public GridViewAdapter(List<TypeBean.DataBean> list, int i) {
        // Takes indices from i*n up to (i+1)*n, stopping early at the end of the list. For
        // example, with n of 8 and 13 items, page 0 gets 0..7 and page 1 gets 8..12.
        for (int j = i * DiscoverFragment.item_grid_num; j < (i + 1) * DiscoverFragment.item_grid_num; j++) {
            if (j < list.size()) {
                dataList.add(list.get(j));
            } else {
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new view is inflated only when no recycled one is offered. Otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_gridview, viewGroup, false);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.image);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TypeBean.DataBean data = dataList.get(i);
        if (data != null) {
            // The image address is built by prefixing a fixed host to the relative path from
            // getImage.
            Glide.with(viewGroup.getContext()).load("http://images.example" + data.getImage()).into(holder.iv_img);
            holder.tv.setText(data.getName());
            //处理背景颜色
            if (i == 0 || i == 4) {//color1
                holder.rl.setBackgroundResource(R.color.color1);
            } else if (i == 1 || i == 5) {//color2
                holder.rl.setBackgroundResource(R.color.color2);
            } else if (i == 2 || i == 6) {//color3
                holder.rl.setBackgroundResource(R.color.color3);
            } else if (i == 3 || i == 7) {//color4
                holder.rl.setBackgroundResource(R.color.color4);
            }
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the position within this page. Adding page * item_grid_num
                    // gives the index in the full list.
                    onClickListener.onclick(i);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_img;
        private TextView tv;
        private RelativeLayout rl;
    }

    /**
     * Must be set before any cell is tapped; the click handler calls it directly.
     */
    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onclick(int index);
    }
}
