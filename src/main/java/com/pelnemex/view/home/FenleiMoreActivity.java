/*
 * Shows a four-column grid of category entries fetched through ArticVideoPersenter and sends taps
 * on them to other screens. initView builds FenleiMoreAdapter over fenleiList and registers the
 * tap handler. initData asks the presenter for the category list, and the answer arrives in
 * getDiscoveFenlei, which fills that same list and refreshes the adapter. The other View callbacks
 * of the contract have empty bodies here.
 */
package com.pelnemex.view.home;

import android.content.Intent;

import butterknife.BindView;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.transaction.ArticVideoContract;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.PicvoiceListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.persenter.transaction.ArticVideoPersenter;
import com.pelnemex.view.home.adapter.FenleiMoreAdapter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FenleiMoreActivity extends BaseActivity implements ArticVideoContract.View {
    @BindView(R.id.rv_fenlei)
    PullLoadMoreRecyclerView rvVlog;
    

    /**
     * Owned by this activity and handed to FenleiMoreAdapter by reference, so getDiscoveFenlei
     * only has to add to it and notify the adapter.
     */
    private final List<FenleiMoreBean.DataDTO> fenleiList = new ArrayList<>();
    private FenleiMoreAdapter fenleiMoreAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_fenlei_more;
    }

    @Override
    protected IPersenter initPersenter() {
        return new ArticVideoPersenter();
    }

    @Override
    protected void initData() {
        ((ArticVideoPersenter) persenter).getDiscoveFenleiList();
    }

    @Override
    protected void initView() {
        fenleiMoreAdapter=new FenleiMoreAdapter(this,fenleiList);
        rvVlog.setGridLayout(4);
        rvVlog.setAdapter(fenleiMoreAdapter);
        fenleiClick();
    }

    private void fenleiClick() {
        // The adapter reports a tap with the item's position, its model code and an index; only
        // model and index are read below.
        fenleiMoreAdapter.setOnclike(new FenleiMoreAdapter.Onclike() {
            @Override
            public void getSelect(int position,int model,int index) {
                // Model codes not listed here, for example 5, 7 or 11, match no case and the tap
                // does nothing.
                switch (model){
                    case 0:
                        // Model 0 opens a fresh instance of this same screen on top of the current
                        // one.
                        startActivity(new Intent(mContext, FenleiMoreActivity.class));
                        break;
                    //新闻
                    case 1:
                    case 2:
                    case 3:
                        Intent intentNews=new Intent(mContext, NewActivity.class);
                       // Codes 1 to 3 share one branch, and NewActivity gets the item's index as
                       // its type, not the model code.
                       intentNews.putExtra("type",index);
                       startActivity(intentNews);
                        break;
                    case 4:
                        Intent intentGX=new Intent(mContext, SupermarketActivity.class);
                        // Here the extra is the model code itself, so it is always 4.
                        intentGX.putExtra("type",model);
                        startActivity(intentGX);
                        break;
                    case 6:
                        Intent intentMC=new Intent(mContext, SupermarketActivity.class);
                        intentMC.putExtra("type",1);
                        startActivity(intentMC);
                        break;
                    //申报
                    case 8:
                        startActivity(new Intent(mContext, ShenBaoActivity.class));
                        break;
                    case 9:
                        startActivity(new Intent(mContext, BaoQuanZpActivity.class));
                        break;
                    //维权
                    case 10:
                        startActivity(new Intent(mContext, WeiQuanGuanLiActivity.class));
                        break;
                    case 12:
                        Intent intent=new Intent(mContext, MyWeiquanActivity.class);
                        // From this screen MyWeiquanActivity gets inType 4; the home screen opens
                        // it with 3.
                        intent.putExtra("inType",4);
                        startActivity(intent);
                        break;

                }
            }
        });
    }
    @Override
    public void getVlog(VlogListBean data) {

    }

    @Override
    public void getImages(PicvoiceListBean data) {

    }

    @Override
    public void getAudios(PicvoiceListBean data) {

    }

    @Override
    public void getDiscoveFenlei(FenleiMoreBean bean) {
        // Only code 1 counts as success; any other response leaves the grid as it is. Entries are
        // appended without clearing first, so each successful response adds after what is already
        // shown.
        if (bean.getCode()==1){
            fenleiList.addAll(bean.getData());
            fenleiMoreAdapter.notifyDataSetChanged();

        }
    }
}
