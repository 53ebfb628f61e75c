/*
 * Lays out home-screen category entries in a repeating pattern of one large row followed by three
 * small rows, and opens a screen for the tapped entry. getItemViewType picks the pattern from the
 * position alone, and onCreateViewHolder inflates the matching layout. onBindViewHolder casts the
 * holder back to that type and fills its name, image, background and click target. The large
 * holder keeps the background its layout was inflated with, so a recycled row can be reset to it.
 */
package com.pelnemex.view.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.view.home.NewActivity;
import com.pelnemex.view.home.SupermarketActivity;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<IndexBean.DataBean.InternallistBean> internallistBeans;
    /**
     * View-type codes returned by getItemViewType. onBindViewHolder compares against the literal
     * 1, which equals type1.
     */
    private static final int type1 = 1;
    private static final int type2 = 2;

    public HomeAdapter(Activity context, List<IndexBean.DataBean.InternallistBean> internallistBeans) {
        this.context = context;
        this.internallistBeans = internallistBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than type1 gets the small-row layout and a ViewHolder2.
        if (viewType == type1) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_one, parent, false);
            return new ViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_two, parent, false);
            return new ViewHolder2(inflate);

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            // The cast holds because onCreateViewHolder built a ViewHolder for exactly the
            // positions that give type1.
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tv.setText(internallistBeans.get(position).getName());
            // The image path is appended to a fixed host string.
            Glide.with(context).load("http://media-host.example" + internallistBeans.get(position).getImage()).into(holder1.img);
            // Only positions 0 and 4 set a gradient here. A type1 row at 8 or later gets back
            // the background its layout was inflated with.
            if (position == 0) {
                holder1.rl.setBackgroundResource(R.drawable.home_shape_gradient_one);

            } else if (position == 4) {
                holder1.rl.setBackgroundResource(R.drawable.home_shape_gradient_two);

            } else {
                // Restores the drawable saved when this holder was created, so a holder recycled
                // from position 0 or 4 loses its gradient.
                holder1.rl.setBackgroundDrawable(holder1.defaultBg);
            }

            holder1.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A large row always opens NewActivity and passes the entry id under the key
                    // type.
                    Intent intent = new Intent(context, NewActivity.class);
                    intent.putExtra("type", internallistBeans.get(position).getId());
                    context.startActivity(intent);
                }
            });


        } else {
            ViewHolder2 holder1 = (ViewHolder2) holder;
            holder1.tv.setText(internallistBeans.get(position).getName());
            Glide.with(context).load("http://media-host.example" + internallistBeans.get(position).getImage()).into(holder1.img);

            // Small rows exist only at positions not divisible by 4. This check splits them into
            // the first group (1, 2, 3), which gets the home_lie_one background and orange text,
            // and every later one (5, 6, 7, 9, ...), which gets home_lie_two and blue text.
            if (position < 4) {
                holder1.rl.setBackgroundResource(R.drawable.home_lie_one);
                holder1.tv.setTextColor(Color.parseColor("#F19954"));

            } else {
                holder1.rl.setBackgroundResource(R.drawable.home_lie_two);
                holder1.tv.setTextColor(Color.parseColor("#57ACED"));
            }

            holder1.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cattype of 1 opens NewActivity with the entry id. Any other cattype opens
                    // SupermarketActivity and passes the cattype itself under the same key, type.
                    // So the receiving screen gets an id in one case and a category type in the
                    // other.
                    if (internallistBeans.get(position).getCattype() == 1) {
                        Intent intent = new Intent(context, NewActivity.class);
                        intent.putExtra("type", internallistBeans.get(position).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, SupermarketActivity.class);
                        intent.putExtra("type", internallistBeans.get(position).getCattype());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return internallistBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 4 and 8 give type1, while 1 to 3 and 5 to 7 give type2. With five
        // entries the rows are large, small, small, small, large.
        if (position % 4 == 0) {
            return type1;
        }
        return type2;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView tv;
        private final RelativeLayout rl;
        /**
         * Read once in the constructor, before any bind changes the background, so it is the
         * background the layout itself set.
         */
        private final Drawable defaultBg;

        public ViewHolder(View inflate) {
            super(inflate);
            img = (ImageView) inflate.findViewById(R.id.type_img1);

            tv = (TextView) inflate.findViewById(R.id.type_tv1);
            rl = (RelativeLayout) inflate.findViewById(R.id.type_ll);
            defaultBg = rl.getBackground();

        }
    }

    /**
     * Holder for the small rows. It saves no default background because every bind sets one of two
     * resources.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView tv;
        private final RelativeLayout rl;

        public ViewHolder2(View inflate) {
            super(inflate);
            img = (ImageView) inflate.findViewById(R.id.type_img2);
            tv = (TextView) inflate.findViewById(R.id.type_tv2);
            rl = (RelativeLayout) inflate.findViewById(R.id.type_ll2);
        }
    }

}
