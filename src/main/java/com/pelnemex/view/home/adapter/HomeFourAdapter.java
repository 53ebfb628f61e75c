/*
 * Shows a mixed feed of recommended items, choosing a row layout from each item's type string, and
 * opens one detail screen for every kind of row. getItemViewType maps the type string to a
 * view-type code, and onCreateViewHolder inflates a layout and builds the holder for that code.
 * onBindViewHolder switches on the same code and fills in the title, a meta line of author,
 * comment count and time, an image or a video, and a click listener. Every click starts
 * NewssInforActivity with the item's id and cattype.
 */
package com.pelnemex.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.view.home.NewssInforActivity;

import java.util.List;

public class HomeFourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<IndexBean.DataBean.TjlistsBean> zxlistBeans;

    /**
     * View-type codes. getItemViewType never returns type1, so only codes 2 to 5 reach
     * onCreateViewHolder and onBindViewHolder.
     */
    private static final int type1 = 1;
    private static final int type2 = 2;
    private static final int type3 = 3;
    private static final int type4 = 4;
    private static final int type5 = 5;


    public HomeFourAdapter(Context context, List<IndexBean.DataBean.TjlistsBean> zxlistBeans) {
        this.context = context;
        this.zxlistBeans = zxlistBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 2, 3 and 4 each get their own layout and holder. Every other code, which here
        // means type5, falls through to the last branch.
        if (viewType == type3) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.home_item_type3, parent, false);
            return new OneViewHolder3(inflate);
        } else if (viewType == type2) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.home_item_type2, parent, false);
            return new OneViewHolder2(inflate);
        } else if (viewType == type4) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.home_item_type4, parent, false);
            return new OneViewHolder4(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.home_item_type4, parent, false);
            return new OneViewHolder5(inflate);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type string "1" and the type string "4" both give type4, an image row. "2" gives
        // type2 and "3" gives type3. Any other string gives type5, a video row. The check calls
        // equals on the value from getType, so that value must be non-null.
        if (zxlistBeans.get(position).getType().equals("1")) {
            return type4;
        } else if (zxlistBeans.get(position).getType().equals("2")) {
            return type2;
        } else if (zxlistBeans.get(position).getType().equals("3")) {
            return type3;
        } else if (zxlistBeans.get(position).getType().equals("4")) {
            return type4;
        } else {
            return type5;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One Intent is made per bind and shared by that row's listener. Each click writes the
        // same two extras again before starting the activity, so repeated taps send the same
        // values.
        final Intent intent = new Intent(context, NewssInforActivity.class);
        final IndexBean.DataBean.TjlistsBean zxlistBean = zxlistBeans.get(position);

        // There is no case for type1. Since getItemViewType never returns it, every row reaches
        // one of the four cases below.
        switch (getItemViewType(position)) {
            case type2:
                OneViewHolder2 holder1twoQ = (OneViewHolder2) holder;
                holder1twoQ.tv.setText(zxlistBean.getTitle());
                // Example: username u1, discuss_num 12 and beftime "3h" give "u1   12评论  3h", with
                // three spaces after the name and two after the comments label.
                holder1twoQ.time.setText(zxlistBean.getUsername() + "   " + zxlistBean.getDiscuss_num() + "评论  " + zxlistBean.getBeftime());
                // The image path is appended to a fixed host string, as in the type4 case.
                Glide.with(context).load("http://media-host.example" + zxlistBean.getImage()).into(holder1twoQ.iv);
                holder1twoQ.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("newid", zxlistBean.getId());
                        intent.putExtra("cattype", zxlistBean.getCattype());
                        context.startActivity(intent);
                    }
                });
                break;

            case type3:
                // The type3 row has no image; only the title, the meta line and the click target
                // are set.
                OneViewHolder3 holder1threeQ = (OneViewHolder3) holder;
                holder1threeQ.tv.setText(zxlistBean.getTitle());
                holder1threeQ.time.setText(zxlistBean.getUsername() + "   " + zxlistBean.getDiscuss_num() + "评论  " + zxlistBean.getBeftime());
                holder1threeQ.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("newid", zxlistBean.getId());
                        intent.putExtra("cattype", zxlistBean.getCattype());
                        context.startActivity(intent);
                    }
                });
                break;

            case type4:
                OneViewHolder4 holder1forQ = (OneViewHolder4) holder;
                holder1forQ.tv.setText(zxlistBean.getTitle());
                // Uses the same meta-line format as types 2 and 3.
                holder1forQ.time.setText(zxlistBean.getUsername() + "   " + zxlistBean.getDiscuss_num() + "评论  " + zxlistBean.getBeftime());
                // Item types "1" and "4" both arrive here and share this image row.
                Glide.with(context).load("http://media-host.example" + zxlistBean.getImage()).into(holder1forQ.image);
                holder1forQ.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("newid", zxlistBean.getId());
                        intent.putExtra("cattype", zxlistBean.getCattype());
                        context.startActivity(intent);
                    }
                });
                break;

            case type5:
                OneViewHolder5 holder1 = (OneViewHolder5) holder;
                holder1.tv.setText(zxlistBean.getTitle());
                // The video URL from getVideo is passed to the player as given, with an empty
                // title. Images, by contrast, get the host prefix.
                holder1.video.setUp(zxlistBean.getVideo(), "");
                // Only the surrounding layout opens the detail screen. Unlike the other row kinds,
                // this row shows no meta line.
                holder1.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("newid", zxlistBean.getId());
                        intent.putExtra("cattype", zxlistBean.getCattype());
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return zxlistBeans.size();
    }

    /**
     * Each holder looks up its views once, in its constructor. The ids carry the matching type
     * number as a prefix.
     */
    private class OneViewHolder2 extends RecyclerView.ViewHolder {

        private final TextView tv;
        private final TextView time;
        private final ImageView iv;
        private final LinearLayout rl;

        public OneViewHolder2(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.type2_img);
            tv = (TextView) view.findViewById(R.id.type2_tv);
            time = (TextView) view.findViewById(R.id.type2_time);
            rl = (LinearLayout) view.findViewById(R.id.type2_rl);
        }
    }

    private class OneViewHolder3 extends RecyclerView.ViewHolder {

        private final TextView tv;
        private final TextView time;
        private final LinearLayout ll;

        public OneViewHolder3(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.type3_tv);
            time = (TextView) view.findViewById(R.id.type3_time);
            ll = (LinearLayout) view.findViewById(R.id.type3_ll);

        }
    }

    private class OneViewHolder4 extends RecyclerView.ViewHolder {

        private final TextView tv;
        private final TextView time;
        private final ImageView image;
        private final LinearLayout ll;

        public OneViewHolder4(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.type4_text);
            time = (TextView) view.findViewById(R.id.type4_time);
            image = (ImageView) view.findViewById(R.id.type4_img);
            ll = (LinearLayout) view.findViewById(R.id.type4_ll);
        }
    }

    /**
     * Holder for the video row; video is the JzvdStd player that onBindViewHolder sets up for each
     * item.
     */
    private class OneViewHolder5 extends RecyclerView.ViewHolder {
        private final JzvdStd video;
        private final TextView tv;
        private final LinearLayout ll;

        public OneViewHolder5(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.type5_text);

            video = (JzvdStd) view.findViewById(R.id.type5_video);

            ll = (LinearLayout) view.findViewById(R.id.type5_ll);
        }
    }


    public IOnClickItem iOnClickItem;

    public void setiOnClickItem(IOnClickItem iOnClickItem) {
        this.iOnClickItem = iOnClickItem;
    }

    public interface IOnClickItem {
        void chickitem(int i);
    }

}
