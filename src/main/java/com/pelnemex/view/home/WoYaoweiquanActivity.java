package com.pelnemex.view.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.pelnemex.utils.GlideEngine;
import com.pelnemex.utils.GlideLoader;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.utils.loadDialogUtils;
import com.pelnemex.view.home.adapter.CauseImgAdapter;
import com.pelnemex.view.mine.adapter.ApproveUnionAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports every result through UnionConstract.View, but only unionDataReturn,
 * getbqzpDetails and getUpdateZs act on theirs; the other callbacks have empty bodies.
 */
public class WoYaoweiquanActivity extends BaseActivity implements UnionConstract.View {

    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.production_name_id)
    TextView productionNameId;
    @BindView(R.id.proudction_type_id)
    TextView proudctionTypeId;
    @BindView(R.id.proudction_jianjie_id)
    TextView proudctionJianjieId;
    @BindView(R.id.zhuquanren_id)
    TextView zhuquanrenId;
    @BindView(R.id.author_id)
    TextView authorId;
    @BindView(R.id.creation_address_id)
    TextView creationAddressId;
    @BindView(R.id.craetion_time_id)
    TextView craetionTimeId;
    @BindView(R.id.proudction_magess_id)
    TextView proudctionMagessId;
    @BindView(R.id.production_zs_id)
    ImageView productionZsId;
    @BindView(R.id.proudction_reason_id)
    EditText proudctionReasonId;
    @BindView(R.id.xiayibu_bnt_id)
    TextView xiayibuBntId;
    @BindView(R.id.rv_cause)
    RecyclerView rvCause;
    @BindView(R.id.weiquan_yuanyin_text)
    TextView weiquan_yuanyin_text;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    /**
     * Union entries from unionDataReturn, shared with approveUnionAdapter; each successful
     * response is appended without clearing first, and the popup's confirm button reads and resets
     * their selection flags.
     */
    private List<UnionBean.DataBean> mList = new ArrayList<>();
    private ApproveUnionAdapter approveUnionAdapter;
    /**
     * Set only from an activity result with request code 1.
     */
    private String type;
    /**
     * Work id from the launching intent, sent with both the details and submission requests; an
     * activity result with request code 1 can replace it.
     */
    private String id;
    /**
     * Holds the ids of the entries selected in the popup, each followed by a comma, rebuilt on
     * every confirm.
     */
    private StringBuilder builder;
    /**
     * typeids, newids and zp_type are copied from the work details in initSj and passed unchanged
     * to getUpdateZs; they stay null if the details request has not succeeded.
     */
    private String typeids;
    private String newids;
    private String zp_type;
    private ArrayList<String> images;
    /**
     * Base64 JPEG of the picked certificate image; null until one is chosen, and sent as is.
     */
    private String zsBase;
    /**
     * Created on submit and dismissed in getUpdateZs, so a response must not arrive before a
     * submit has set it.
     */
    private Dialog loadingDialog;
    /**
     * Defaults to 0 when the extra is absent; 2, 3, 4 and 5 change the layout in typeChange, and
     * the value is also sent as the request type string.
     */
    private int inType;
    /**
     * Same value as the literal 100 that onActivityResult checks for picker results.
     */
    private final int REQUEST_PHOTO_TYPE = 100;
    /**
     * 1 when the certificate image is being picked (single image), 2 for reason images (up to
     * six); set before the picker opens and read when its result returns.
     */
    private int photo_type;
    @Override
    protected int getLayout() {
        return R.layout.activity_wo_yaoweiquan;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        inType=getIntent().getIntExtra("inType",0);
        approveUnionAdapter = new ApproveUnionAdapter(this, mList);
        // The list must exist before CauseImgAdapter is built, because the adapter, the delete
        // callback, onActivityResult and submit all work on this same instance.
        list = new ArrayList<>();
        causeImgAdapter = new CauseImgAdapter(this, list);
        rvCause.setLayoutManager(new GridLayoutManager(this, 3));
        rvCause.setAdapter(causeImgAdapter);
        causeImgAdapter.setOnClickListener(new CauseImgAdapter.OnClickListener() {
            @Override
            public void onclick(int i) {
                // Deleting a thumbnail drops that path, so it is not encoded on the next submit.
                list.remove(i);
                causeImgAdapter.notifyDataSetChanged();
            }
        });

        typeChange();
    }

    /**
     * Case 2 hides the whole reason section, matching the submit check that skips the reason for
     * inType 2. Cases 3 and 4 keep the reason text field but hide the photo button and the image
     * grid. Case 5 keeps everything visible, and any other value leaves the layout as inflated.
     */
    private void typeChange() {
        switch (inType){
            case 2:
                //更新证书
                weiquan_yuanyin_text.setVisibility(View.GONE);
                iv_photo.setVisibility(View.GONE);
                proudctionReasonId.setVisibility(View.GONE);
                rvCause.setVisibility(View.GONE);
                activityTitle.setText("证书更新");
                xiayibuBntId.setText("申请更新");
                break;
            case 3:
                //证书注销
                iv_photo.setVisibility(View.GONE);
                rvCause.setVisibility(View.GONE);
                activityTitle.setText("证书注销");
                xiayibuBntId.setText("申请注销");
                weiquan_yuanyin_text.setText("注销原因");
                break;
            case 4:
                //证书补发
                iv_photo.setVisibility(View.GONE);
                rvCause.setVisibility(View.GONE);
                activityTitle.setText("证书补发");
                xiayibuBntId.setText("申请补发");
                weiquan_yuanyin_text.setText("补发原因");
                break;
            case 5:
                //我要维权
                activityTitle.setText("我要维权");
                xiayibuBntId.setText("申请维权");
                weiquan_yuanyin_text.setText("维权原因");
                break;
        }

    }

    /**
     * Both requests are sent again in onResume, so the same data is fetched twice when the screen
     * first opens.
     */
    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getunionData("2");
        ((UnionPersenter) persenter).getbqzpDetails(RXSPTool.getString(this, "token"), id);
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    /**
     * Handles taps on the close button, the two image pickers, the type field and submit; tapping
     * the type field does nothing.
     */
    @OnClick({R.id.close_image, R.id.production_zs_id, R.id.proudction_type_id, R.id.xiayibu_bnt_id,R.id.iv_photo})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.production_zs_id:
                // photo_type must be set before the picker opens, since onActivityResult uses it
                // to decide where the result goes.
                photo_type = 1;
                quanxian();
                break;
            case R.id.iv_photo:
                photo_type = 2;
                quanxian();
                break;
            case R.id.proudction_type_id:
                break;

            case R.id.xiayibu_bnt_id:
                // The submitted values are read back from the text views that initSj filled, so
                // they match the fetched details.
                String name = productionNameId.getText().toString().trim();
                String introduction = proudctionJianjieId.getText().toString().trim();
                String author = zhuquanrenId.getText().toString().trim();
                String author_name = authorId.getText().toString().trim();
                String address = creationAddressId.getText().toString().trim();
                String cz_times = craetionTimeId.getText().toString().trim();
                String pinglun = proudctionMagessId.getText().toString().trim();
                String reservationno = proudctionReasonId.getText().toString().trim();
                // Validates by whether the image view has a drawable, not by whether zsBase is
                // set.
                if (productionZsId.getDrawable() == null) {
                    toast("请上传证书图片");
                    return;
                }
                // A reason is required for every type except update (inType 2), where its field is
                // hidden.
                if (inType!=2) {
                    if (TextUtils.isEmpty(reservationno)) {
                        toast("请填写原因");
                        return;
                    }
                }
                // Each image is decoded at about 400x400 and encoded, then put in front of the
                // previous string. For paths A then B, size goes "" → "A," → "B,A,", so the order
                // is reversed with a trailing comma; no images leave it "".
                String size="";
                for (int i = 0; i < list.size(); i++) {
                    Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(list.get(i), 400, 400);
                    String obejct = bitmapToBase64(bitmap);
                    size=obejct+","+size;
                }
                Log.i("TAG", "onclick: "+size);
                // The dialog is created before the request because getUpdateZs dismisses it.
                loadingDialog = loadDialogUtils.createLoadingDialog(WoYaoweiquanActivity.this, "请稍等...");
                ((UnionPersenter) persenter).getUpdateZs(RXSPTool.getString(WoYaoweiquanActivity.this, "token"), inType+"", name, id, introduction, typeids, author, author_name, address, cz_times, newids, pinglun, zp_type, reservationno, zsBase,size);
                Log.i("TAG", "onclick: "+id+name+","+introduction+","+typeids+","+author+","+author_name+","+address+","+cz_times+","+newids+","+pinglun+","+zp_type+","+reservationno);
                Log.i("TAG", "onclick: "+zsBase);
                Log.i("TAG", "onclick: "+size);
                break;

        }
    }

    /**
     * On API 23 and above, if any of the three permissions is missing, all three in the quanxian
     * array are requested with code 123 and no picker is opened. Otherwise ImagePicker opens for
     * up to six images under request code 100. Below API 23 there are no runtime permissions, so
     * it opens directly.
     */
    private void photo() {
        photo_type=2;
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int hasWriteSSPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hascallLogSSPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            List<String> permissions = new ArrayList<String>();
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (hasWriteSSPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (hascallLogSSPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {//如果 List 不为空，则需要去申请
                ActivityCompat.requestPermissions(this, quanxian, 123);
            } else {
                ImagePicker.getInstance()
                        .setTitle("标题")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setMaxCount(6)//设置最大选择图片数目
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
                    .setMaxCount(6)//设置最大选择图片数目
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, REQUEST_PHOTO_TYPE);
        }
    }

    /**
     * The same three permissions that photo() checks, requested together.
     */
    private static final String[] quanxian = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Opens PictureSelector on images only, with the camera button hidden. It allows one image
     * when photo_type is 1 and six otherwise. Cropping and compression are on, so each result
     * carries the cut path that onActivityResult reads.
     */
    private void quanxian() {
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .maxSelectNum(photo_type==1?1:6)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(90)// 图片压缩后输出质量 0~ 100
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(REQUEST_PHOTO_TYPE);//结果回调onActivityResult code

    }

    /**
     * Shows a bottom popup listing the union entries in a three-column grid. Cancel only dismisses
     * it, leaving the selection flags set. Confirm writes the selected ids to builder and the
     * names to the type field.
     */
    private void initpopup() {
        View popupwindow = LayoutInflater.from(this).inflate(R.layout.approveone_pop_item, null);
        PopupWindow popupWindow = new PopupWindow(popupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable lets the focusable popup close on outside touches and the back key
        // on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        TextView pop_cancel = popupwindow.findViewById(R.id.pop_cancel_tv);
        TextView pop_confirm = popupwindow.findViewById(R.id.pop_confirm_tv);
        RecyclerView approveRv = popupwindow.findViewById(R.id.approve_one_rv);
        approveRv.setLayoutManager(new GridLayoutManager(this, 3));
        approveRv.setAdapter(approveUnionAdapter);
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //完成
        pop_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting ids 3 and 5 named A and B gives builder "3,5," and field text "A、B、";
                // with nothing selected, the field is set to an empty string.
                builder = new StringBuilder();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {

                    if (mList.get(i).isSelect()) {
                        builder.append(mList.get(i).getId() + ",");
                        buffer.append(mList.get(i).getName() + "、");

                    }

                }
                proudctionTypeId.setText(buffer.toString());
                proudctionTypeId.setTextColor(Color.BLACK);
                popupWindow.dismiss();
                // Flags are cleared after reading so the next popup opens with nothing selected.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);

                }
                approveUnionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 is a custom value for this request; the returned name is read but
        // discarded.
        if (requestCode == 1 && resultCode == 200) {
            Log.i("TAG", "onActivityResult: 1111");
            type = data.getStringExtra("type");
            id = data.getStringExtra("id");
            data.getStringExtra("name");

        } else if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            Log.i("BOBO", "onActivityResult: size=" + result.size());
            // An empty selection changes nothing, so a previously chosen certificate or image list
            // is kept.
            if (result.size() > 0) {
                if (photo_type == 1) {
                    // The cropped file is shown at full size and the placeholder background is
                    // cleared, while a separate decode at about 400x400 produces the smaller image
                    // sent as zsBase.
                    Bitmap bitmap = ImageFactory.getBitmap(result.get(0).getCutPath());
                    productionZsId.setImageBitmap(bitmap);
                    productionZsId.setBackground(null);
                    //图片转化base64
                    Bitmap bitmap1 = BitmapUtils.decodeBitmapFromFilePath(result.get(0).getCutPath(), 400, 400);
                    zsBase = bitmapToBase64(bitmap1);
                    Log.i("TAG", "onActivityResult: " + result.get(0).getCutPath());

                } else if (photo_type == 2) {
                    Log.i("ttag", "image: " + result.size());
                    // A new reason-image selection replaces the old list rather than adding to it.
                    list.clear();
                    for (int i = 0; i < result.size(); i++) {
                        list.add(result.get(i).getCutPath());
                        Log.i("tag", "onActivityResult: " + result.get(i));
                    }
                    Log.i("ttag", "list: " + list.size());
                    causeImgAdapter.notifyDataSetChanged();

                }

            }

        }


    }

    /**
     * bitmap转为base64
     */
    private static String bitmapToBase64(Bitmap bitmap) {

        // Returns null for a null bitmap. Otherwise it compresses to JPEG at quality 100 and
        // encodes with Base64.DEFAULT, which inserts line breaks in the output.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream.close has no effect, so reading the bytes after closing
                // still returns the full image; the repeated flush and close in finally are
                // likewise harmless.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    public void mineinfoReturn(MineBean mineBean) {

    }

    @Override
    public void unionDataReturn(UnionBean unionBean) {
        // Code 1 means success; on any other code only a log line is written and mList keeps its
        // entries.
        if (unionBean.getCode() == 1) {
            List<UnionBean.DataBean> data = unionBean.getData();
            mList.addAll(data);
            approveUnionAdapter.notifyDataSetChanged();
            Log.e("TAG", "工会数据请求成功" + data);
        } else {
            Log.e("TAG", "工会数据请求失败");
        }
    }

    @Override
    public void getGonghui(RestultBean restultBean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean renZhengBean) {

    }

    @Override
    public void getapplySell(RestultBean restultBean) {

    }

    @Override
    public void getsellList(SellListBean sellListBean) {

    }

    /**
     * Runs every time the screen returns to the foreground, including after a picker closes. The
     * details callback then rewrites the text views, including a type name chosen in the popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((UnionPersenter) persenter).getunionData("2");
        ((UnionPersenter) persenter).getbqzpDetails(RXSPTool.getString(WoYaoweiquanActivity.this, "token"), id);
    }

    @Override
    public void getpriceList(PriceBean priceBean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bqzpListBean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bqzpDetailsBean) {
        // On failure the fields keep whatever they showed before, and the stored ids are not
        // updated.
        if (bqzpDetailsBean.getCode() == 1) {
            BQZPDetailsBean.DataBean data = bqzpDetailsBean.getData();
            initSj(data);
        } else {
            Log.i("TAG", "getbqzpDetails: " + bqzpDetailsBean.getCode() + bqzpDetailsBean.getMsg());
        }
    }

    @Override
    public void getUpdateZs(RestultBean restultBean) {
        // Dismissed before the result check so the dialog closes on success and failure alike.
        loadingDialog.dismiss();
        if (restultBean.getCode() == 1) {
            // Success closes the screen and shows the server message. On failure the form stays
            // open with its contents so the user can submit again.
            finish();
            toast(restultBean.getMsg());
        } else {
            toast(restultBean.getMsg());
            Log.i("TAG", "getUpdateZs: " + restultBean.getCode() + restultBean.getMsg());

        }
    }

    @Override
    public void getorderDetails(OrderDetailsBean orderDetailsBean) {

    }

    @Override
    public void getupBackground(RestultBean restultBean) {

    }

    @Override
    public void getyearList(YearsBean yearsBean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean zsManageListBean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean shenQingZSBean) {
    }

    @Override
    public void getArtic(ArticListBean articListBean) {

    }

    /**
     * Fills the display fields from the fetched work, showing only the first type name; an empty
     * type list keeps the previous type text. The three ids kept here are needed later by submit.
     */
    private void initSj(BQZPDetailsBean.DataBean data) {

        productionNameId.setText(data.getTitle());
        if (data.getTypelist().size() != 0) {
            proudctionTypeId.setText(data.getTypelist().get(0).getName());
        }
        proudctionJianjieId.setText(data.getIntroduction());
        zhuquanrenId.setText(data.getOwner());
        authorId.setText(data.getAuthor_name());
        creationAddressId.setText(data.getAddress());
        craetionTimeId.setText(data.getCz_times());
        proudctionMagessId.setText(data.getMs());
        typeids = data.getTypeids();
        newids = data.getNewids();
        zp_type = data.getZp_type();

    }

    /**
     * Cropped file paths of the reason images, in pick order.
     */
    private ArrayList<String> list;

    /**
     * Shows list as thumbnails in the three-column reason grid, and reports deletions through its
     * click callback.
     */
    private CauseImgAdapter causeImgAdapter;

    @Override
    public void getVideo(VideoListBean videoListBean) {

    }

    @Override
    public void getVlog(VlogListBean videoListBean) {

    }

}
