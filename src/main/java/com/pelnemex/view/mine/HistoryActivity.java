/*
 * Shows the user's history as a pull-to-refresh list with an edit mode for checking and deleting
 * entries. Loads go through MinePersenter with the stored token and a page number, and replies
 * arrive in gethistoryList, which replaces the list on page 1 and appends on later pages. The page
 * field is shared by the first load, refresh, load-more and the reload after a delete, and a
 * failed load-more steps it back. Edit mode toggles which header texts are shown. Delete sends the
 * checked ids through getcancelFav and reloads page 1 when the reply succeeds.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.CollectAdapter;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.MineContract;
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.MinePersenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity implements MineContract.View,View.OnClickListener{

    @BindView(R.id.close_id)
    ImageView closeId;
    @BindView(R.id.title_id)
    TextView titleId;
    @BindView(R.id.compile_text_id)
    TextView compileTextId;
    @BindView(R.id.allcheck_text_id)
    TextView allcheckTextId;
    @BindView(R.id.delete_text_id)
    TextView deleteTextId;
    @BindView(R.id.cancel_text_id)
    TextView cancelTextId;
    @BindView(R.id.rv_collect)
    PullLoadMoreRecyclerView rvCollect;
    @BindView(R.id.layout_zanwu)
    RelativeLayout layout;

    private LinearLayoutManager  layoutManager;
    private CollectAdapter adapter;
  /**
   * This single list is shared with the adapter. It is changed in place and the adapter is
   * notified, so it must not be swapped for a new list object.
   */
  private ArrayList<CollectListBean.DataBeanX.DataBean> mList=new ArrayList<>() ;
    /**
     * The page requested last, counted from 1. It is sent to the presenter as a string.
     */
    int page=1;

    @Override
    protected int getLayout() {
        return R.layout.activity_his;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        layoutManager=new LinearLayoutManager(this);
        rvCollect.setLinearLayout();
         adapter=new CollectAdapter(this,mList);
        rvCollect.setAdapter(adapter);

        // Tapping an entry flips its checked flag and redraws the whole list. The position i
        // indexes mList directly.
        adapter.setOnclike(new CollectAdapter.Onclike() {
            @Override
            public void getSelect(int i) {
                mList.get(i).setChecked(!mList.get(i).isChecked());
                adapter.notifyDataSetChanged();
            }
        });

        closeId.setOnClickListener(this);
        compileTextId.setOnClickListener(this);
        cancelTextId.setOnClickListener(this);
        deleteTextId.setOnClickListener(this);
        allcheckTextId.setOnClickListener(this);

        // Refresh restarts at page 1, so its reply clears the list. Load-more raises page before
        // the request, and gethistoryList takes the step back if the reply code is not 1.
        rvCollect. setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            page=1;
                ((MinePersenter)persenter).gethistoryList(RXSPTool.getString(HistoryActivity.this,"token"),page+"");

            }

            @Override
            public void onLoadMore() {
            page++;
                ((MinePersenter)persenter).gethistoryList(RXSPTool.getString(HistoryActivity.this,"token"),page+"");

            }
        });
    }

    @Override
    protected void initData() {

        Log.i("TAG", "initData");
        ((MinePersenter) persenter). gethistoryList(RXSPTool.getString(this,"token"),page+"");

    }

    @Override
    public void getCollectListData(CollectListBean bean) {

    }

    @Override
    public void mineDataReturn(MineBean bean) {

    }

    @Override
    public void getupinfo(RestultBean bean) {

    }

    @Override
    public void getupCard(RestultBean bean) {

    }

    @Override
    public void getcancelFav(RestultBean bean) {
        // On success the history is reloaded from page 1, so deleted entries vanish when that
        // reply replaces the list. On failure only the message is shown.
        if (bean.getCode()==1){
            toast(bean.getMsg());
            page=1;
            ((MinePersenter) persenter). gethistoryList(RXSPTool.getString(this,"token"),page+"");
        }else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getupheadurl(ImageBean bean) {

    }

    @Override
    public void getbookList(BookBean bean) {

    }

    @Override
    public void getcancelBook(RestultBean bean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {

    }

    @Override
    public void getisGonghui(RenZhengBean bean) {

    }

    @Override
    public void gethistoryList(CollectListBean bean) {
        // Only code 1 changes the list. Any other code is logged, the page raised by load-more is
        // taken back, and the pull indicator is marked complete.
        if (bean.getCode()==1){
          // For example, after a refresh page is 1, so the list is cleared before adding. A
          // load-more for page 2 appends the new entries after the existing ones.
          if (page==1){
              mList.clear();
          }
            mList.addAll(bean.getData().getData());
            adapter.notifyDataSetChanged();
            rvCollect.setPullLoadMoreCompleted();
            Log.i("TAG", "gethistoryList: "+bean.getData().getData().size());
        }else {
            Log.i("TAG", "getCollectListData: "+bean.getCode()+bean.getMsg());
            // For example, a failed load-more for page 3 sets page back to 2, so the next
            // load-more asks for page 3 again. Page 1 is never lowered.
            if (page>1){
                page--;
            }
            rvCollect.setPullLoadMoreCompleted();
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new MinePersenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_id:
                finish();
                break;
            case R.id.compile_text_id:
                // Entering edit mode hides the edit text, shows cancel, delete and select-all, and
                // passes the adapter the "visibility" flag.
                adapter.setVisib("visibility");
                compileTextId.setVisibility(View.GONE);
                cancelTextId.setVisibility(View.VISIBLE);
                deleteTextId.setVisibility(View.VISIBLE);
                allcheckTextId.setVisibility(View.VISIBLE);
                break;

            case R.id.cancel_text_id:
                // Cancel unchecks every entry before leaving edit mode, so no selection carries
                // over into the next edit session.
                for (int i=0;i<mList.size();i++){
                    mList.get(i).setChecked(false);
                }

                adapter.notifyDataSetChanged();
                adapter.setVisib("");
                compileTextId.setVisibility(View.VISIBLE);
                cancelTextId.setVisibility(View.GONE);
                deleteTextId.setVisibility(View.GONE);
                allcheckTextId.setVisibility(View.GONE);
            break;
            case R.id.delete_text_id:

                // comma-separated ids of the checked entries
                StringBuffer sb=new StringBuffer();
                // For example, with ids 4 and 9 checked the string is "4,9," with a trailing
                // comma. With nothing checked the string is empty and is still sent.
                for (int i=0;i<mList.size();i++){
                    if (mList.get(i).isChecked()){
                        sb.append(mList.get(i).getId()+",");
                    }
                }
                ((MinePersenter) persenter). getcancelFav(RXSPTool.getString(this,"token"),sb.toString());

                break;
            case R.id.allcheck_text_id:
                // Select-all only sets the flags. It stays in edit mode and sends nothing.
                for (int i=0;i<mList.size();i++){
                    mList.get(i).setChecked(true);
                }
                adapter.notifyDataSetChanged();

                break;

        }

    }
}
