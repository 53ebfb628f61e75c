/*
 * Feeds a RecyclerView with post entries, or with one placeholder row when the list is empty.
 * getItemViewType and getItemCount make that choice together. An empty list gives a count of 1 and
 * the nullPage type, so onCreateViewHolder inflates item_null_page and onBindViewHolder binds
 * nothing. With data, each row shows the author, time, decoded title, like, follow and comment
 * state, and a three-column image grid. Taps go to the Onclike listener set through setOnclike.
 * The list is kept by reference from the constructor, so the caller changes it and then notifies
 * the adapter.
 */
package com.pelnemex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.pelnemex.R;
import com.pelnemex.model.bean.TransactionEntity;
import com.pelnemex.utils.EmojiUtils;
import com.pelnemex.widget.TwoButtonDialog;

import java.util.ArrayList;

public class EquityAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This empty list is replaced by the constructor argument, so the adapter never owns a list of
     * its own.
     */
    private ArrayList<TransactionEntity.DataBeanX.ListBean.DataBean> mList =
            new ArrayList<>();
    /**
     * View type codes: 1 marks the placeholder row and 2 marks a data row. getItemViewType and
     * onCreateViewHolder compare against them.
     */
    private static int nullPage = 1;
    private static int dataPage = 2;
    private Onclike onclike;
    private boolean isLike;

    public EquityAdapter(Context context, ArrayList<TransactionEntity.DataBeanX.ListBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type alone decides which layout is inflated. Only dataPage rows get a
        // ViewHolderRcy.
        if (viewType == nullPage) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_null_page, parent, false);
            return new nullHolderRcy(view);
        } else if (viewType == dataPage) {

            View view = LayoutInflater.from(context).inflate(R.layout.transaction_rcy_item, parent, false);

            return new ViewHolderRcy(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderRcy) {
            ViewHolderRcy holderRcy = (ViewHolderRcy) holder;


            // Indexing mList directly is valid because a ViewHolderRcy exists only while the list
            // is non-empty. The placeholder holder skips this whole block.
            TransactionEntity.DataBeanX.ListBean.DataBean dataBean = mList.get(position);
            TransactionEntity.DataBeanX.ListBean.DataBean.UserBean user = dataBean.getUser();
            // When user is null the avatar and nickname views are cleared during this bind.
            if (user != null) {
                Glide.with(context).load(user.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderRcy.image_icon_id);
                holderRcy.user_name.setText(user.getNickname());
            } else {
                // Cancels any Glide load still headed for this reused ImageView, so an avatar from
                // an earlier binding cannot appear on a row that has no user.
                Glide.with(context).clear(holderRcy.image_icon_id);
                holderRcy.image_icon_id.setImageDrawable(null);
                holderRcy.user_name.setText("");
            }
            holderRcy.times_id.setText(dataBean.getTimes());
            // The title is passed through EmojiUtils.allDecode before display rather than shown as
            // stored.
            holderRcy.title_magess_id.setText(EmojiUtils.allDecode(dataBean.getTitle()));
            Log.i("TAG", "onBindViewHolder: "+dataBean.getIs_like());
            // The select flag is recomputed from is_like on every bind, so the server value wins
            // over any earlier local state. For example, is_like 1 makes the heart selected, and 0
            // or any other value clears it.
            if (dataBean.getIs_like()==1) {
                dataBean.setSelect(true);
            }else {
                dataBean.setSelect(false);

            }
            holderRcy.like_xin_id.setSelected(dataBean.isSelect());
            // Appending "" turns the count into a String. TextView.setText(int) would treat a bare
            // int as a string resource id.
            holderRcy.like_xin_text.setText(dataBean.getLike_num() + "");
            holderRcy.like_xin_Lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position captured at bind time is passed on, so any change to mList must
                    // be followed by a notify call that rebinds the rows.
                    onclike.getLike(position);

                }
            });
            // An is_follow of 1 shows the followed label; every other value shows the follow
            // prompt.
            if (dataBean.getIs_follow() == 1) {
                holderRcy.guanzhu_bnt_id.setText("已关注");
            } else {
                holderRcy.guanzhu_bnt_id.setText("+关注");
            }
            holderRcy.guanzhu_bnt_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclike.getGuanZhu(position);
                }
            });
            holderRcy.pinglun_text.setText(dataBean.getComment_num() + "");
            if (dataBean.getImgs().size() >= 0) {
                // A new three-span GridLayoutManager and a new ImageAdapter are attached on every
                // bind, replacing those from the holder's previous item. For example, five images
                // lay out as a row of 3 and a row of 2.
                holderRcy.image_list_id.setLayoutManager(new GridLayoutManager(context, 3));
                ImageAdapter imageAdapter = new ImageAdapter(context, dataBean.getImgs());
                holderRcy.image_list_id.setAdapter(imageAdapter);
                holderRcy.fenxaing_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onclike.getShare(position);
                    }
                });

            }
            holderRcy.ll_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the other callbacks, the comment tap passes the item's id rather than
                    // its list position.
                    onclike.getPingLun(dataBean.getId());
                }
            });

            holderRcy.sixin_bnt_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onclike.getsixin(position);
                }
            });
            holderRcy.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps are ignored while no listener is set.
                    if (onclike != null) {
                        onclike.getDetity(position);
                    }
                }
            });
            holderRcy.image_icon_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclike.getOtherHome(position);
                }
            });
            holderRcy.jubao_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirm dialog is built on each tap. Cancel does nothing, and confirm only
                    // shows a toast; nothing is passed to Onclike.
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context, "取消", "确定", "确定要举报它？", "", new TwoButtonDialog.onClick() {
                        @Override
                        public void onLeft() {

                        }

                        @Override
                        public void onRight() {
                            ToastUtils.showShortToast(context,"举报成功，等待处理");
                        }
                    });
                    twoButtonDialog.show();
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        int page;
        // Every position gets the same type, decided only by whether the list has any entries.
        if (mList.size()>0) {
            page = dataPage;
        }else {
            page = nullPage;
        }
        return page;
    }

    @Override
    public int getItemCount() {
        int Count;
        if (mList.size()>0) {
            Count = mList.size();
        }else {
            // An empty list still reports one item, so the placeholder row has a slot to occupy.
            Count =1;
        }
        return Count;

    }

    /**
     * Holds the views of one post row, looked up once when the row is inflated and then reused on
     * every bind.
     */
    public static class ViewHolderRcy extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView image_icon_id;
        public TextView user_name;
        public TextView times_id;
        public TextView title_magess_id;
        public RecyclerView image_list_id;
        public TextView fenxaing_text;
        public TextView pinglun_text;
        public TextView like_xin_text;
        public ImageView like_xin_id;
        public TextView guanzhu_bnt_id;
        public ImageView pinglun_icon;
        public LinearLayout ll_pinglun;
        public TextView sixin_bnt_id;
        public LinearLayout like_xin_Lin;
        public TextView jubao_text;

        public ViewHolderRcy(View itemView) {
            super(itemView);
            rootView = itemView;
            image_icon_id = itemView.findViewById(R.id.image_icon_id);
            user_name = itemView.findViewById(R.id.user_name);
            times_id = itemView.findViewById(R.id.times_id);
            title_magess_id = itemView.findViewById(R.id.title_magess_id);
            image_list_id = itemView.findViewById(R.id.image_list_id);
            fenxaing_text = itemView.findViewById(R.id.fenxaing_text);
            pinglun_text = itemView.findViewById(R.id.pinglun_text);
            like_xin_text = itemView.findViewById(R.id.like_xin_text);
            // This field is filled from the view whose id is like_xin_icon.
            like_xin_id = itemView.findViewById(R.id.like_xin_icon);
            guanzhu_bnt_id = itemView.findViewById(R.id.guanzhu_bnt_id);
            pinglun_icon = itemView.findViewById(R.id.pinglun_icon);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            sixin_bnt_id = itemView.findViewById(R.id.sixin_bnt_id);
            like_xin_Lin = itemView.findViewById(R.id.like_xin_Lin);
            jubao_text = itemView.findViewById(R.id.jubao_text);
        }
    }

    /**
     * Holder for the empty-list placeholder. Its layout needs no view references.
     */
    public static class nullHolderRcy extends RecyclerView.ViewHolder {


        public nullHolderRcy(View itemView) {
            super(itemView);

        }
    }

    /**
     * Callbacks for row actions. Every method used here receives an adapter position, except
     * getPingLun, which receives the item's id.
     */
    public interface Onclike {
        void getBean(int position);

        void getLike(int position);

        void getGuanZhu(int position);

        void getPingLun(int position);

        void getsixin(int position);

        void getShare(int position);

        void getDetity(int position);

        void getOtherHome(int position);

    }

    /**
     * Set this before rows can be tapped, because most click handlers call the listener without
     * checking it.
     */
    public void setOnclike(Onclike onclike) {
        this.onclike = onclike;
    }
}
