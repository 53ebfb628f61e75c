/*
 * Shows the signed-in user's items in a two-column pull-to-refresh grid, loaded one page at a
 * time, and lets a tapped item's image be saved to the photo gallery. Each load asks
 * ChanQuanPersenter for a page, passing the stored token and the page number as a string. The
 * answer comes back in getQuanBaodata, which replaces the list on page 1, appends on later pages,
 * and steps the page counter back when a page is empty or fails. Image saving runs on a worker
 * thread and reports through mHandler, whose messages set and clear isLoad so a new save is
 * refused while one is pending. The other ChanQuanConstract callbacks are left empty.
 */
package com.pelnemex.view.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.transaction.ChanQuanConstract;
import com.pelnemex.model.bean.ChanQuanBean;
import com.pelnemex.model.bean.DiscoverBannerBean;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.QuanBaoBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.TypeBean;
import com.pelnemex.model.bean.YearMoenyBean;
import com.pelnemex.model.bean.ZWGGBean;
import com.pelnemex.model.bean.transactiontjListsBean;
import com.pelnemex.persenter.transaction.ChanQuanPersenter;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.view.mine.adapter.QuanBaoAdapter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

//我的权包
public class QuanBaoActivity extends BaseActivity implements ChanQuanConstract.View {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_layout)
    TextView titleLayout;
    @BindView(R.id.rv_quanbao)
    PullLoadMoreRecyclerView rvQuanbao;
    private QuanBaoAdapter quanBaoAdapter;
    /**
     * 1-based number of the page most recently requested; refresh and onResume reset it to 1,
     * load-more raises it before asking, and getQuanBaodata lowers it again when that later page
     * is empty or fails.
     */
    int page = 1;
    /**
     * Handed to the adapter at construction and afterwards only edited in place (clear, addAll),
     * each time followed by notifyDataSetChanged.
     */
    private List<QuanBaoBean.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * True while an image save is pending; set on the main thread by the click handler and by
     * message 2, cleared by messages 0 and 1.
     */
    private boolean isLoad;

    @Override
    protected int getLayout() {
        return R.layout.activity_quanbao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleLayout.setText("我的权包");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two columns per row.
        rvQuanbao.setGridLayout(2);
        quanBaoAdapter = new QuanBaoAdapter(this, mList);
        rvQuanbao.setAdapter(quanBaoAdapter);
        rvQuanbao.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so getQuanBaodata clears the old items before adding the fresh
                // first page.
                page = 1;
                ((ChanQuanPersenter) persenter).getQuanBao(RXSPTool.getString(QuanBaoActivity.this, "token"), page + "");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; if that page comes back empty or with an error,
                // getQuanBaodata steps it back so the next load-more asks for the same page again.
                page++;
                ((ChanQuanPersenter) persenter).getQuanBao(RXSPTool.getString(QuanBaoActivity.this, "token"), page + "");
            }
        });
        quanBaoAdapter.setOnclike(new QuanBaoAdapter.Onclike() {
            @Override
            public void onclick(final String imgUrl) {
                // A second tap while a save is pending only shows a wait message and starts no new
                // thread.
                if (isLoad) {
                    toast("请等待下载完成");
                } else {
                    // Set here on the main thread before the worker starts, so a fast second tap
                    // is already rejected before message 2 is handled.
                    isLoad = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The worker thread sends message 2 to mHandler, so the start toast is
                            // shown on the main thread.
                            mHandler.obtainMessage(2).sendToTarget();
                            // The bitmap is fetched on this worker thread, and the save helper is
                            // given mHandler to report back through.
                            Bitmap bmp = BitmapUtils.returnBitMap(imgUrl);
                            BitmapUtils.saveImageToPhotos(mContext, bmp, mHandler);
                        }
                    }).start();
                }
            }
        });
    }
    // 0: saved, 1: save failed, 2: saving started
    private Handler mHandler = new Handler() {
        // Runs on the main thread, whose looper the no-argument Handler picked up when this field
        // was set during construction.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    toast("图片保存成功,请到相册查找");
                    isLoad = false;
                    break;
                case 1:
                    toast("图片保存失败,请稍后再试...");
                    isLoad = false;
                    break;
                case 2:
                    toast("开始保存图片...");
                    isLoad = true;
                    break;
            }
        }
    };
    @Override
    protected void initData() {
        ((ChanQuanPersenter) persenter).getQuanBao(RXSPTool.getString(this, "token"), page + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, which replaces whatever pages were
        // loaded before.
        page = 1;
        ((ChanQuanPersenter) persenter).getQuanBao(RXSPTool.getString(this, "token"), page + "");
    }

    @Override
    protected IPersenter initPersenter() {
        return new ChanQuanPersenter();
    }

    @Override
    public void getChanQuanData(ChanQuanBean bean) {

    }

    @Override
    public void getTypeList(TypeBean bean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {

    }

    @Override
    public void getDiscoveFenleiList(FenleiMoreBean bean) {

    }

    @Override
    public void getBannerData(DiscoverBannerBean bean) {

    }

    @Override
    public void getCqNotice(ZWGGBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getTransactiontjLists(transactiontjListsBean bean) {

    }

    @Override
    public void getSel_yearmoeny(YearMoenyBean bean) {

    }

    @Override
    public void getQuanBaodata(QuanBaoBean bean) {
        // Code 1 is treated as success; any other code goes to the error branch below.
        if (bean.getCode() == 1) {
            // Empty page: if it was a load-more page, the counter steps back. For example, an
            // empty page 3 leaves page at 2, so the next pull asks for 3 again; on page 1 the list
            // is left unchanged.
            if (bean.getData().getData().size() == 0) {
                toast("暂无数据");
                if (page > 1) {
                    page--;
                }
            } else {
                // Page 1 replaces the list and later pages append to it; after a refresh from page
                // 4, the old items are cleared before page 1 is added.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(bean.getData().getData());
                quanBaoAdapter.notifyDataSetChanged();
            }
            // Ends the pull or load-more indicator whether or not data came back; the error branch
            // does the same.
            rvQuanbao.setPullLoadMoreCompleted();
        } else {
            Log.i("TAG", "getQuanBaodata: " + bean.getCode() + bean.getMsg());
            if (page > 1) {
                page--;
            }
            rvQuanbao.setPullLoadMoreCompleted();
            toast(bean.getMsg());
        }
    }
}
