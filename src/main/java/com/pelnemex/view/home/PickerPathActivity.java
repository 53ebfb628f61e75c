/*
 * Lets the user pick one of their images, audio items or vlogs and returns it to the caller as an
 * activity result. initView reads the starting tab from the "inType" extra and puts an adapter
 * over each of the three lists. The presenter then fills those lists through getImages, getAudios
 * and getVlog. switchValue keeps at most one item checked across all three lists. Tabs only change
 * which list is visible, and confirm reads the checked item from the current tab's list only,
 * sending type, id and name back with result code 200.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.transaction.ArticVideoContract;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.PicvoiceListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.persenter.transaction.ArticVideoPersenter;
import com.pelnemex.view.home.adapter.ImagesAdapter;
import com.pelnemex.view.home.adapter.VlogListAdapter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PickerPathActivity extends BaseActivity implements ArticVideoContract.View {
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_vlog)
    TextView tvVlog;
    @BindView(R.id.rv_artic)
    PullLoadMoreRecyclerView rvArtic;
    @BindView(R.id.rv_video)
    PullLoadMoreRecyclerView rvVideo;
    @BindView(R.id.rv_vlog)
    PullLoadMoreRecyclerView rvVlog;
    @BindView(R.id.cancel_bntid)
    TextView cancelBntid;
    @BindView(R.id.confirm_bntid)
    TextView confirmBntid;
    /**
     * 1 means images, 2 audio and 3 vlog; it picks the visible list and the list that confirm
     * searches.
     */
    private int type;
    private ImagesAdapter imagesAdapter;
    /**
     * The adapter renders this same list object, so every change to it needs notifyDataSetChanged
     * on imagesAdapter.
     */
    private List<PicvoiceListBean.DataDTO.DataDTO1> imageList = new ArrayList<>();

    private ImagesAdapter audioAdapter;
    private List<PicvoiceListBean.DataDTO.DataDTO1> audioList = new ArrayList<>();
    private VlogListAdapter vlogListAdapter;
    private List<VlogListBean.DataBeanX.DataBean> vlogList = new ArrayList<>();
    /**
     * zp_id and zp_name hold the confirmed item and stay empty strings if nothing in the current
     * tab is checked.
     */
    private String zp_id = "";
    private String zp_name = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_picker_path;
    }

    @Override
    protected void initView() {
        // When the extra is absent the screen starts on the images tab.
        type = getIntent().getIntExtra("inType", 1);
        switchType();

        imagesAdapter = new ImagesAdapter(this, imageList, "");
        rvArtic.setLinearLayout();
        rvArtic.setAdapter(imagesAdapter);

        audioAdapter = new ImagesAdapter(this, audioList, "");
        rvVideo.setLinearLayout();
        rvVideo.setAdapter(audioAdapter);

        vlogListAdapter = new VlogListAdapter(this, vlogList, "");
        // Vlogs show in a grid three columns wide, while the other two lists are single columns.
        rvVlog.setGridLayout(3);
        rvVlog.setAdapter(vlogListAdapter);

        // Each callback passes its own list number, so switchValue knows which list the position
        // indexes.
        imagesAdapter.setOnclike(new ImagesAdapter.Onclike() {
            @Override
            public void getSelect(int position) {
                switchValue(1, position);
            }
        });

        audioAdapter.setOnclike(new ImagesAdapter.Onclike() {
            @Override
            public void getSelect(int position) {
                switchValue(2, position);
            }
        });

        vlogListAdapter.setOnclike(new VlogListAdapter.Onclike() {
            @Override
            public void getSelect(int position) {
                switchValue(3, position);
            }
        });
    }

    /**
     * Clears the flag on every item in all three lists, then checks the one item at position in
     * the chosen list. For example, picking audio 2 after image 0 leaves only audio 2 checked.
     * position must be in range for that list, or get throws. All three adapters refresh because
     * any of them may have lost a check.
     */
    private void switchValue(int type, int position) {
        for (int i = 0; i < imageList.size(); i++) {
            imageList.get(i).setChecked(false);
        }
        for (int i = 0; i < audioList.size(); i++) {
            audioList.get(i).setChecked(false);
        }
        for (int i = 0; i < vlogList.size(); i++) {
            vlogList.get(i).setChecked(false);
        }
        if (type == 1) {
            imageList.get(position).setChecked(true);
        } else if (type == 2) {
            audioList.get(position).setChecked(true);
        } else if (type == 3) {
            vlogList.get(position).setChecked(true);
        }
        imagesAdapter.notifyDataSetChanged();
        audioAdapter.notifyDataSetChanged();
        vlogListAdapter.notifyDataSetChanged();
    }

    /**
     * A type other than 1 to 3 matches no case and leaves tab states and list visibility as they
     * were.
     */
    private void switchType() {
        switch (type) {
            case 1:
                tvArticle.setSelected(true);
                tvVlog.setSelected(false);
                tvVideo.setSelected(false);
                rvArtic.setVisibility(View.VISIBLE);
                rvVideo.setVisibility(View.GONE);
                rvVlog.setVisibility(View.GONE);

                break;
            case 2:
                tvArticle.setSelected(false);
                tvVideo.setSelected(true);
                tvVlog.setSelected(false);
                rvArtic.setVisibility(View.GONE);
                rvVideo.setVisibility(View.VISIBLE);
                rvVlog.setVisibility(View.GONE);
                break;
            case 3:
                tvArticle.setSelected(false);
                tvVideo.setSelected(false);
                tvVlog.setSelected(true);
                rvArtic.setVisibility(View.GONE);
                rvVideo.setVisibility(View.GONE);
                rvVlog.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The user id is read as an int from shared preferences and sent as its decimal string, and
     * the vlog call also sends the token and the kind "vlog". Replies come back through getImages,
     * getAudios and getVlog.
     */
    @Override
    protected void initData() {
        ((ArticVideoPersenter) persenter).getImageList(RXSPTool.getInt(this, "user_id") + "");
        ((ArticVideoPersenter) persenter).getAudioList(RXSPTool.getInt(this, "user_id") + "");
        ((ArticVideoPersenter) persenter).getVlogList(RXSPTool.getString(this, "token"), "vlog", RXSPTool.getInt(this, "user_id") + "");
    }

    @Override
    protected IPersenter initPersenter() {
        // initData casts persenter to ArticVideoPersenter, so this must return that type.
        return new ArticVideoPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the @BindView fields and the @OnClick handler through
        // PickerPathActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Category results are not used on this screen.
     */
    @Override
    public void getDiscoveFenlei(FenleiMoreBean fenleiMoreBean) {

    }

    /**
     * Code 1 means success here. The list is replaced whole, which also drops any check set
     * earlier. Other codes only log and keep the old items.
     */
    @Override
    public void getImages(PicvoiceListBean picvoiceListBean) {
        if (picvoiceListBean.getCode() == 1) {
            imageList.clear();
            imageList.addAll(picvoiceListBean.getData().getData());
            imagesAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getVideo: " + picvoiceListBean.getCode() + picvoiceListBean.getMsg());
        }
    }

    @Override
    public void getAudios(PicvoiceListBean picvoiceListBean) {
        if (picvoiceListBean.getCode() == 1) {
            audioList.clear();
            audioList.addAll(picvoiceListBean.getData().getData());
            audioAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getVideo: " + picvoiceListBean.getCode() + picvoiceListBean.getMsg());
        }
    }

    @Override
    public void getVlog(VlogListBean vlogListBean) {
        if (vlogListBean.getCode() == 1) {
            vlogList.clear();
            vlogList.addAll(vlogListBean.getData().getData());
            vlogListAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getVlog: " + vlogListBean.getCode() + vlogListBean.getMsg());
        }
    }

    /**
     * Tab clicks change only type and visibility, so a check made in another tab survives the
     * switch.
     */
    @OnClick({R.id.tv_article, R.id.tv_video, R.id.tv_vlog, R.id.cancel_bntid, R.id.confirm_bntid})
    public void onclick(View v) {
        switch (v.getId()) {

            case R.id.tv_article:
                type = 1;
                switchType();
                break;
            case R.id.tv_video:
                type = 2;
                switchType();
                break;
            case R.id.tv_vlog:
                type = 3;
                switchType();
                break;
            case R.id.cancel_bntid:
                finish();
                break;
            // Only the current tab's list is searched. If the user checks an image, moves to the
            // vlog tab and confirms, the result is type "3" with an empty id and name. If several
            // items were checked, the last one in the list wins.
            case R.id.confirm_bntid:

                if (type == 1) {
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).isChecked()) {
                            zp_id = imageList.get(i).getId() + "";
                            zp_name = imageList.get(i).getTitle();
                        }
                    }
                } else if (type == 2) {
                    for (int i = 0; i < audioList.size(); i++) {
                        if (audioList.get(i).isChecked()) {
                            zp_id = audioList.get(i).getId() + "";
                            zp_name = audioList.get(i).getTitle();
                        }
                    }
                } else if (type == 3) {
                    for (int i = 0; i < vlogList.size(); i++) {
                        if (vlogList.get(i).isChecked()) {
                            zp_id = vlogList.get(i).getId() + "";
                            zp_name = vlogList.get(i).getTitle();
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("type", type + "");
                intent.putExtra("id", zp_id);
                intent.putExtra("name", zp_name);
                // The caller must test for result code 200, and it gets type as a string such as
                // "2".
                setResult(200, intent);
                finish();
                break;
        }
    }
}
