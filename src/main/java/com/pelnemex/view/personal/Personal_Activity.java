/*
 * Shows the signed-in user's profile: header counts, name, avatar and background, plus three
 * tabbed lists of articles, videos and vlogs. Loading works as request and callback: initData and
 * onResume read the token and user id from shared preferences and ask the UnionPersenter for the
 * profile and all three lists, and each answer returns through a UnionConstract.View method that
 * refills a backing list and notifies its adapter. Changing the background runs a permission
 * check, the image picker, onActivityResult (JPEG to Base64, then upload), and finally
 * getupBackground, which reloads everything on success.
 */
package com.pelnemex.view.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.UnionConstract;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.OrderDetailsBean;
import com.pelnemex.model.bean.PriceBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.model.bean.YearsBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.mine.UnionPersenter;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.utils.CircleImageView;
import com.pelnemex.utils.GlideLoader;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.utils.loadDialogUtils;
import com.pelnemex.view.home.AttentionActivity;
import com.pelnemex.view.home.adapter.ArticListAdapter;
import com.pelnemex.view.home.adapter.VideoListAdapter;
import com.pelnemex.view.home.adapter.VlogListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class Personal_Activity extends BaseActivity implements UnionConstract.View{

    /**
     * The full set of permissions requested in quanxian() whenever any one of them is missing, so
     * the request always covers all three.
     */
    private static final String[] quanxian =
            {Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

    @BindView(R.id.mine_compile)
    TextView mineCompile;
    @BindView(R.id.mine_approve)
    TextView mineApprove;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_vlog)
    TextView tvVlog;
    @BindView(R.id.rv_artic)
    RecyclerView rvArtic;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.rv_vlog)
    RecyclerView rvVlog;
    @BindView(R.id.tv_setbackground)
    TextView tvSetbackground;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Each adapter is built over the list object that follows it and keeps that reference, so the
     * get* callbacks must refill these lists in place with clear and addAll rather than assign new
     * lists.
     */
    private ArticListAdapter articListAdapter;
    private List<ArticListBean.DataBeanX.DataBean> articList = new ArrayList<>();

    private VideoListAdapter videoListAdapter;
    private List<VideoListBean.DataBeanX.DataBean> videoList = new ArrayList<>();

    private VlogListAdapter vlogListAdapter;
    private List<VlogListBean.DataBeanX.DataBean> vlogList = new ArrayList<>();

    /**
     * Request code that links ImagePicker.start in quanxian() to the matching branch of
     * onActivityResult.
     */
    private final int REQUEST_PHOTO_TYPE = 100;
    /**
     * Base64 text of the last picked background; null when the picked file gave no bitmap.
     */
    private String backgroundBase;
    /**
     * Created just before the background upload and dismissed in getupBackground.
     */
    private Dialog loadingDialog;//加载动画

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_;
    }

    /**
     * Starts on the article tab, so the article list is the only tab marked selected. All three
     * adapters get the same "1" argument, and vlogs are laid out in a three-column grid while the
     * other two are single-column lists.
     */
    @Override
    protected void initView() {
        tvArticle.setSelected(true);

        articListAdapter = new ArticListAdapter(this,articList,"1");
        rvArtic.setLayoutManager(new LinearLayoutManager(this));
        rvArtic.setAdapter(articListAdapter);

        videoListAdapter = new VideoListAdapter(this,videoList,"1");
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.setAdapter(videoListAdapter);

        vlogListAdapter = new VlogListAdapter(this,vlogList,"1");
        rvVlog.setLayoutManager(new GridLayoutManager(this,3));
        rvVlog.setAdapter(vlogListAdapter);

    }

    @OnClick({R.id.back,R.id.mine_compile,R.id.mine_approve,R.id.tv_article,R.id.ll_fans,
            R.id.tv_video,R.id.tv_vlog,R.id.tv_setbackground,R.id.ll_follow})
    public void onclick(View view){

        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.mine_compile:
                //编辑资料
                startActivity(new Intent(this,CompileActivity.class));
                break;
            case R.id.mine_approve:
                //申请官方认证
                //申请前，判断是否已经提交过信息，并且信息是否正在审核
                Log.i(TAG, "initData: " + RXSPTool.getInt(this,"user_id"));
                ((UnionPersenter) persenter).getisGonghui(RXSPTool.getString(this,"token"),"2");
                break;
            case R.id.tv_article:
                // Each of the three tab branches marks exactly one tab as selected and makes
                // exactly one RecyclerView visible, so the tab highlight and the shown list stay
                // in step.
                tvArticle.setSelected(true);
                tvVlog.setSelected(false);
                tvVideo.setSelected(false);
                rvArtic.setVisibility(View.VISIBLE);
                rvVideo.setVisibility(View.GONE);
                rvVlog.setVisibility(View.GONE);
                break;
            case R.id.tv_video:
                tvArticle.setSelected(false);
                tvVideo.setSelected(true);
                tvVlog.setSelected(false);
                rvArtic.setVisibility(View.GONE);
                rvVideo.setVisibility(View.VISIBLE);
                rvVlog.setVisibility(View.GONE);

                break;
            case R.id.tv_vlog:
                tvArticle.setSelected(false);
                tvVideo.setSelected(false);
                tvVlog.setSelected(true);
                rvArtic.setVisibility(View.GONE);
                rvVideo.setVisibility(View.GONE);
                rvVlog.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_setbackground:
                quanxian();

                break;
            case R.id.ll_fans:
                // Both the fans row and the follow row open AttentionActivity; only the fans row
                // adds the "follow" extra, and that extra is what tells the two apart.
                Intent intentF = new Intent(this, AttentionActivity.class);
                intentF.putExtra("follow","follow");
                startActivity(intentF);
                break;
            case R.id.ll_follow:
                Intent intent = new Intent(this, AttentionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts the background picker only once camera and storage permissions are in place. Below
     * API 23 permissions are granted at install, so the picker opens straight away.
     */
    private void quanxian() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int checkSelfPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int accessWifiStatePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (accessWifiStatePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // If even one permission is missing, all three are requested with code 123 and the
            // picker is not opened on this click.
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, quanxian, 123);
            } else {
                // Opens the picker for one still image, with a camera button and no videos, and
                // returns to onActivityResult with REQUEST_PHOTO_TYPE.
                ImagePicker.getInstance()
                        .setTitle("标题")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_PHOTO_TYPE);
            }
        } else {
            ImagePicker.getInstance()
                    .setTitle("标题")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, REQUEST_PHOTO_TYPE);
        }
    }

    /**
     * Sends four independent requests: the profile info, articles, videos and vlogs. They can
     * answer in any order, because each callback updates only its own views.
     */
    @Override
    protected void initData() {

        Log.i(TAG, "initData: " + RXSPTool.getInt(this,"user_id"));
        ((UnionPersenter) persenter).getmineInfo(RXSPTool.getString(this,"token"),""+RXSPTool.getInt(this,"user_id"));
        ((UnionPersenter) persenter).getArticList(""+RXSPTool.getInt(this,"user_id"));
        ((UnionPersenter) persenter).getVideoList(RXSPTool.getString(this,"token"),"video",""+RXSPTool.getInt(this,"user_id"));
        ((UnionPersenter) persenter).getVlogList(RXSPTool.getString(this,"token"),"vlog",""+RXSPTool.getInt(this,"user_id"));
    }

    /**
     * Repeats the same four requests every time the screen comes back to the foreground, so edits
     * made in CompileActivity or AttentionActivity show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((UnionPersenter) persenter).getmineInfo(RXSPTool.getString(this,"token"),""+RXSPTool.getInt(this,"user_id"));
        ((UnionPersenter) persenter).getArticList(""+RXSPTool.getInt(this,"user_id"));
        ((UnionPersenter) persenter).getVideoList(RXSPTool.getString(this,"token"),"video",""+RXSPTool.getInt(this,"user_id"));
        ((UnionPersenter) persenter).getVlogList(RXSPTool.getString(this,"token"),"vlog",""+RXSPTool.getInt(this,"user_id"));
    }

    /**
     * Handles only a successful pick from the image picker; any other request code or a cancelled
     * pick leaves the background as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO_TYPE) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
                if (imagePaths != null) {
                    // The upload uses a bitmap decoded with the 400 by 400 bounds, while the
                    // on-screen preview below is decoded from the same path on its own through
                    // ImageFactory.
                    Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(imagePaths.get(0), 400, 400);
                    backgroundBase = bitmapToBase64(bitmap);
                    // The preview is shown at once, before the server replies; getupBackground
                    // puts the default image back if the upload fails.
                    if (!TextUtils.isEmpty(backgroundBase)) {
                        loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                        ((UnionPersenter) persenter).getupBackground(RXSPTool.getString(this,"token"),""+RXSPTool.getInt(this,"user_id"),backgroundBase);
                        Bitmap bitmap1 = ImageFactory.getBitmap(imagePaths.get(0));
                        ivBackground.setImageBitmap(bitmap1);
                        ivBackground.setBackground(null);
                    } else {
                        // No usable bitmap gave an empty or null Base64 string, so nothing is
                        // uploaded and the default background is shown.
                        ivBackground.setImageResource(R.mipmap.mine_back);
                    }
                }
            }
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }


    /**
     * Handles the certification status check. Code 1 or 3 only shows the server message, code 2
     * opens ApproveOneActivity, and any other code is just logged.
     */
    @Override
    public void getIsGonghui(RenZhengBean myRenZhengBean) {
        if (myRenZhengBean.getCode() == 1){
            toast(myRenZhengBean.getMsg());
            Log.i(TAG, "getIsRenzheng: "+ myRenZhengBean.getCode()+myRenZhengBean.getMsg());
        }else if (myRenZhengBean.getCode() == 2)
        {
            Intent intent = new Intent(this,ApproveOneActivity.class);
            startActivity(intent);
            Log.i(TAG, "getIsRenzheng: "+ myRenZhengBean.getCode()+myRenZhengBean.getMsg());
        }
        else if (myRenZhengBean.getCode() == 3)
        {
            toast(myRenZhengBean.getMsg());
        }
        else
        {
            Log.i(TAG, "getIsRenzheng: "+ myRenZhengBean.getCode()+myRenZhengBean.getMsg());
        }
    }

    @Override
    public void unionDataReturn(UnionBean unionBean) {

    }

    /**
     * Same pattern as getVideo and getVlog: on code 1 the backing list is replaced in place and
     * the adapter is notified; on any other code the old list stays on screen.
     */
    @Override
    public void getArtic(ArticListBean bean) {
        if (bean.getCode() == 1){
            articList.clear();
            articList.addAll(bean.getData().getData());
            articListAdapter.notifyDataSetChanged();
        }else {
            Log.i("TAG", "getArtic: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getVideo(VideoListBean bean) {
        if (bean.getCode() == 1){
            videoList.clear();
            videoList.addAll(bean.getData().getData());
            videoListAdapter.notifyDataSetChanged();
        }else {
            Log.i("TAG", "getVideo: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getVlog(VlogListBean bean) {
        if (bean.getCode() == 1){
            vlogList.clear();
            vlogList.addAll(bean.getData().getData());
            vlogListAdapter.notifyDataSetChanged();
        }else {
            Log.i("TAG", "getVlog: "+bean.getCode()+bean.getMsg());
        }
    }

    /**
     * Dismisses the dialog created in onActivityResult. On success it calls initData so the stored
     * background comes back from the server; on failure it restores the default image over the
     * optimistic preview.
     */
    @Override
    public void getupBackground(RestultBean bean) {
        loadingDialog.dismiss();
        if (bean.getCode() == 1){
            toast(bean.getMsg());
            Log.i(TAG, "getupBackground: "+bean.getCode()+bean.getMsg());
            initData();
        }else {
            Log.i("TAG", "getupBackground: "+bean.getCode()+bean.getMsg());
            ivBackground.setImageResource(R.mipmap.mine_back);
        }
    }

    /**
     * Fills the header from the profile. The background is loaded only when the URL is non-empty,
     * so an empty value keeps whatever image is already shown. The avatar is always loaded.
     */
    @Override
    public void mineinfoReturn(MineBean mineBean) {
        if (mineBean.getCode() == 1){
            MineBean.DataBean data = mineBean.getData();
            if (!TextUtils.isEmpty(data.getBackground())) {
                Glide.with(this).load(data.getBackground())
                        .into(ivBackground);
            }
            Glide.with(this).load(data.getAvatar())
                    .into(ivHead);

            tvFansNum.setText(""+data.getFans_num());
            tvFollowNum.setText(""+data.getFollow_num());

            // Shows the size of the like count: a value of -5 is shown as "5", and 12 is shown as
            // "12".
            int like_num=0;
            if (data.getLike_num()<0){
                like_num = -data.getLike_num();
            }else {
                like_num = data.getLike_num();
            }
            tvLikeNum.setText(""+like_num);
            tvName.setText(data.getNickname());
        }else {
            Log.i(TAG, "mineinfoReturn: "+mineBean.getCode()+mineBean.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires @OnClick through Personal_Activity_ViewBinding; it
        // finds views through the window's decor view, so the content view must already be set.
        ButterKnife.bind(this);
    }



    /**
     * Bitmap装换为Base64
     */
    private static String bitmapToBase64(Bitmap bit) {
        // Returns null for a null bitmap and also when an IOException is caught, and callers treat
        // null as empty. Compression is JPEG at quality 100, and Base64.DEFAULT breaks the output
        // into lines.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bit != null) {
                baos = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream twice has no effect, so this cleanup does no harm
            // after the close in the try block.
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * This and the callbacks below belong to the shared UnionConstract.View, and this screen
     * ignores them.
     */
    @Override
    public void getGonghui(RestultBean restultBean) {

    }

    @Override
    public void getsellList(SellListBean sellListBean) {

    }

    @Override
    public void getyearList(YearsBean yearsBean) {

    }

    @Override
    public void getapplySell(RestultBean restultBean) {

    }

    @Override
    public void getpriceList(PriceBean priceBean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bqzpListBean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean zsManageListBean) {

    }

    @Override
    public void getUpdateZs(RestultBean restultBean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean orderDetailsBean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bqzpDetailsBean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean shenQingZSBean) {

    }
}
