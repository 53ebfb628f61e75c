/*
 * Shows a list of news items in a RecyclerView, picking a row layout from each item's type string
 * and opening NewssInforActivity when a row is tapped. getItemViewType turns the item's type into
 * an int constant. onCreateViewHolder inflates the matching layout and wraps it in a holder.
 * onBindViewHolder calls getItemViewType again to pick the same branch, casts the holder and fills
 * it. Both methods must keep the same constant-to-holder mapping, or the casts during binding
 * throw ClassCastException.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.view.home.NewssInforActivity;

import java.util.List;

/**
 *
 * 首页适配器
 */
public class HomeOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, to load images through Glide and to start the detail activity.
     */
    private Context context;
    /**
     * The constructor stores the caller's list itself. getItemCount and every bind read it
     * directly, so the caller must call the adapter's notify methods after changing it.
     */
    private List<IndexBean.DataBean.SoletypelistBean.ZxlistBean> zxlistBeans;
    /**
     * View-type constants: getItemViewType returns them, and onCreateViewHolder and
     * onBindViewHolder match on them. type1 rows are bound with no content.
     */
    private static final int type1 = 1;
    private static final int type2 = 2;
    private static final int type3 = 3;
    private static final int type4 = 4;
    private static final int type5 = 5;

    public HomeOneAdapter(Context context, List<IndexBean.DataBean.SoletypelistBean.ZxlistBean> zxlistBeans) {
        this.context = context;
        this.zxlistBeans = zxlistBeans;
    }

    /**
     * Views 3 and 2 get their own layouts and view 4 gets home_item_type4. Every other value,
     * including type1 and type5, falls to the last branch.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == type3) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_type3, parent, false);
            return new OneViewHolder3(view);
        } else if (viewType == type2) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_type2, parent, false);
            return new OneViewHolder2(view);
        } else if (viewType == type4) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_type4, parent, false);
            return new OneViewHolder4(view);
        } else {
            // Type 5 and unmatched types reuse the home_item_type4 layout, wrapped in a
            // OneViewHolder5.
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_type4, parent, false);
            return new OneViewHolder5(view);
        }
    }

    /**
     * The type string is compared exactly, so only "1" to "4" map to their own constants and
     * anything else, such as "5" or "10", becomes type5. A null type throws NullPointerException
     * from equals.
     */
    @Override
    public int getItemViewType(int position) {
        if (zxlistBeans.get(position).getType().equals("1")) {
            return type1;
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

    /**
     * The view type is derived again from the position rather than read from the holder. It
     * matches the holder that onCreateViewHolder built because both come from getItemViewType for
     * the same item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new Intent is made on each bind and captured by this row's click listener, so the
        // extras added on click belong only to this row's item.
        Intent intent = new Intent(context, NewssInforActivity.class);
        IndexBean.DataBean.SoletypelistBean.ZxlistBean zxlistBean = zxlistBeans.get(position);
        switch (getItemViewType(position)) {
            case type1:
                break;
            case type2: {
                OneViewHolder2 view2 = (OneViewHolder2) holder;
                view2.tv.setText(zxlistBean.getTitle());
                // The subtitle is username, three spaces, comment count, the 评论 label, two spaces,
                // then beftime. For example "user", 5 and "1h" give "user   5评论  1h".
                view2.time.setText(zxlistBean.getUsername() + "   " + zxlistBean.getDiscuss_num() + "评论  " + zxlistBean.getBeftime());
                // The item's image path is appended directly to a fixed host prefix, with no
                // separator added.
                Glide.with(context).load("http://news.example" + zxlistBean.getImage()).into(view2.iv);
                // setOnClickListener replaces any listener left from an earlier bind, so a
                // recycled row opens the item it now shows.
                view2.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extras are written at click time from the captured item, under the keys
                        // "newid" and "cattype".
                        intent.putExtra("newid", zxlistBean.getId());
                        intent.putExtra("cattype", zxlistBean.getCattype());
                        context.startActivity(intent);
                    }
                });
                break;
            }
            case type3: {
                OneViewHolder3 view3 = (OneViewHolder3) holder;
                // Type 3 rows show the title and subtitle only, and load no image.
                view3.tv.setText(zxlistBean.getTitle());
                view3.time.setText(zxlistBean.getUsername() + "   " + zxlistBean.getDiscuss_num() + "评论  " + zxlistBean.getBeftime());
                view3.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("newid", zxlistBean.getId());
                        intent.putExtra("cattype", zxlistBean.getCattype());
                        context.startActivity(intent);
                    }
                });
                break;
            }

            case type4: {
                OneViewHolder4 view4 = (OneViewHolder4) holder;
                view4.tv.setText(zxlistBean.getTitle());
                view4.time.setText(zxlistBean.getUsername() + "   " + zxlistBean.getDiscuss_num() + "评论  " + zxlistBean.getBeftime());
                Glide.with(context).load("http://news.example" + zxlistBean.getImage()).into(view4.image);
                view4.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("newid", zxlistBean.getId());
                        intent.putExtra("cattype", zxlistBean.getCattype());
                        context.startActivity(intent);
                    }
                });
                break;
            }
            case type5: {
                OneViewHolder5 view5 = (OneViewHolder5) holder;
                view5.tv.setText(zxlistBean.getTitle());
                // Hands the item's video address to the JzvdStd player. The title goes to tv
                // separately.
                view5.video.setUp(zxlistBean.getVideo(), "");
                view5.ll.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * Equals the list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return zxlistBeans.size();
    }

    /**
     * Holder for type2 rows. The clickable area is the LinearLayout with id type2_rl.
     */
    private class OneViewHolder2 extends RecyclerView.ViewHolder {
        private final TextView tv;
        private final TextView time;
        private final ImageView iv;
        private final LinearLayout rl;

        public OneViewHolder2(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.type2_img);
            tv = itemView.findViewById(R.id.type2_tv);
            time = itemView.findViewById(R.id.type2_time);
            rl = itemView.findViewById(R.id.type2_rl);
        }
    }

    /**
     * Holder for type3 rows: title, subtitle and the clickable LinearLayout.
     */
    private class OneViewHolder3 extends RecyclerView.ViewHolder {
        private final TextView tv;
        private final TextView time;
        private final LinearLayout ll;

        public OneViewHolder3(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.type3_tv);
            time = itemView.findViewById(R.id.type3_time);
            ll = itemView.findViewById(R.id.type3_ll);
        }
    }


    /**
     * Holder for type4 rows, adding an ImageView for the item picture.
     */
    private class OneViewHolder4 extends RecyclerView.ViewHolder {
        private final TextView tv;
        private final TextView time;
        private final ImageView image;
        private final LinearLayout ll;

        public OneViewHolder4(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.type4_text);
            time = itemView.findViewById(R.id.type4_time);
            image = itemView.findViewById(R.id.type4_img);
            ll = itemView.findViewById(R.id.type4_ll);
        }
    }

    /**
     * Built for type5 and for every unmatched view type. It looks up the type5_ ids in whichever
     * layout onCreateViewHolder inflated.
     */
    private class OneViewHolder5 extends RecyclerView.ViewHolder {
        private final TextView tv;
        private final JzvdStd video;
        private final LinearLayout ll;

        public OneViewHolder5(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.type5_text);
            video = itemView.findViewById(R.id.type5_video);
            ll = itemView.findViewById(R.id.type5_ll);
        }
    }
}
