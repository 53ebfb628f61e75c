/*
 * Lets the user pick photos of the front and back of an ID card, shows them, and uploads both as
 * Base64 JPEG strings. initData loads the user's profile; if both card images are already stored,
 * mineDataReturn shows them and hides the submit button. Tapping a side sets type (1 for front, 2
 * for back), checks permissions and opens ImagePicker. onActivityResult then uses type to choose
 * which ImageView and which string, zmBase or fmBase, gets the first picked image. Submit shows a
 * loading dialog and calls getupCard, whose callback dismisses the dialog and reloads on success.
 */
package com.pelnemex.view.mine;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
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
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.utils.GlideLoader;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.utils.loadDialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//上传身份证
public class CardActivity extends BaseActivity implements MineContract.View {

    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;
    @BindView(R.id.card_btn)
    TextView cardBtn;
    /**
     * The request code given to ImagePicker and matched again in onActivityResult.
     */
    private final int REQUEST_PHOTO_TYPE = 100;   //图片选择
    /**
     * Set just before the picker opens and read when its result returns: 1 means front, and any
     * other value means back.
     */
    private int type;
    /**
     * Base64 of the picked front photo. It is set only in onActivityResult and stays null until
     * then; images loaded from the server do not fill it.
     */
    private String zmBase;
    private String fmBase;
    //动态权限
    private static final String[] quanxian = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,};
    /**
     * Created when submit is pressed and dismissed in getupCard.
     */
    private Dialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_card;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

        String token = RXSPTool.getString(this, "token");
        // user_id is stored as an int and sent to the server as a string.
        int user_id = RXSPTool.getInt(this, "user_id");
        ((MinePersenter) persenter).getmineData(token, user_id + "");//token user_id
    }

    @OnClick({R.id.iv_zm, R.id.iv_fm, R.id.card_btn, R.id.iv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_zm:  //正面
                // Once both sides show an image, taps on either side are ignored, so the pair
                // cannot be replaced. Images loaded from the server count as well.
                if (ivZm.getDrawable() != null && ivFm.getDrawable() != null) {   //设置了不能再换
                    return;
                }
                type = 1;
                quanxian();
                break;
            case R.id.iv_fm:  //反面
                if (ivZm.getDrawable() != null && ivFm.getDrawable() != null) {
                    return;
                }
                type = 2;
                quanxian();
                break;
            case R.id.card_btn:  //提交
                // Readiness is judged by whether both ImageViews hold a drawable, not by zmBase
                // and fmBase.
                if (ivZm.getDrawable() == null || ivFm.getDrawable() == null) {
                    toast("请上传身份证照片");
                } else {
                    loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                    int user_id = RXSPTool.getInt(this, "user_id");
                    ((MinePersenter) persenter).getupCard(user_id + "", zmBase, fmBase);
                }

                break;
            case R.id.iv_finish:  //返回
                finish();
                break;
        }
    }

    private void quanxian() {

        // Below API 23, permissions are granted at install, so the picker opens directly in the
        // else branch.
        if (Build.VERSION.SDK_INT >= 23) {  //支持动态权限 版本23以下 不兼容动态权限
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);  //得到权限的值 =0 成功 <0 失败
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            // Collects only the permissions that are not yet granted. This list decides whether to
            // ask at all.
            List<String> permissions = new ArrayList<>();
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {  //没有权限
                permissions.add(Manifest.permission.CAMERA);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }


            if (!permissions.isEmpty()) {  //没有权限
                // Requests the whole quanxian array with request code 123, even if only some are
                // missing. This path does not start the picker.
                ActivityCompat.requestPermissions(this, quanxian, 123);
            } else {  //拍照
                // Images only, camera allowed, single type. The result returns to onActivityResult
                // under REQUEST_PHOTO_TYPE.
                ImagePicker.getInstance()
                        .setTitle("标题")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_PHOTO_TYPE);

            }

        } else {   //拍照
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


    @Override
    protected IPersenter initPersenter() {
        return new MinePersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO_TYPE && resultCode == RESULT_OK) {
            // The picker returns paths under "selectItems", and only the first path is used. A
            // cancelled pick fails the RESULT_OK check above and changes nothing.
            ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
            if (imagePaths != null) {
                if (type == 1) {

                    // The bitmap shown on screen comes from ImageFactory. The upload string uses a
                    // separate decode below with 400 by 400 arguments.
                    Bitmap bitmap = ImageFactory.getBitmap(imagePaths.get(0));
                    ivZm.setImageBitmap(bitmap);
                    // Clears the view's background so that only the picked photo is shown.
                    ivZm.setBackground(null);

                    Bitmap decodeBitmapFromFilePath = BitmapUtils.decodeBitmapFromFilePath(imagePaths.get(0), 400, 400);
                    zmBase = bitmapToBase64(decodeBitmapFromFilePath);


                } else {

                    Bitmap bitmap = ImageFactory.getBitmap(imagePaths.get(0));
                    ivFm.setImageBitmap(bitmap);
                    ivFm.setBackground(null);

                    Bitmap decodeBitmapFromFilePath = BitmapUtils.decodeBitmapFromFilePath(imagePaths.get(0), 400, 400);
                    fmBase = bitmapToBase64(decodeBitmapFromFilePath);

                }

            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64.DEFAULT, which wraps lines. It
     * returns null if bitmap is null or if an IOException occurs.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes after close.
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
    public void mineDataReturn(MineBean data) {
        // A code of 1 means success; any other code is only logged.
        if (data.getCode() == 1) {

            String card_face = data.getData().getCard_face();
            String card_nation = data.getData().getCard_nation();

            // Both stored paths must be non-empty. If either is missing, the views and the submit
            // button stay as they are.
            if (!TextUtils.isEmpty(card_face) && !TextUtils.isEmpty(card_nation)) {
                // The stored values are paths that are appended to a fixed server address before
                // Glide loads them.
                Glide.with(this).load("http://app-server.example" + card_face).into(ivZm);   //获取
                Glide.with(this).load("http://app-server.example" + card_nation).into(ivFm);

                ivFm.setBackground(null);
                ivZm.setBackground(null);
                // Both sides are already on file, so submitting again is not offered.
                cardBtn.setVisibility(View.GONE);
            }
        } else {
            Log.i("TAG", "mineDataReturn: " + data.getCode() + data.getMsg());
        }
    }

    @Override
    public void getupinfo(RestultBean bean) {

    }

    @Override
    public void getupheadurl(ImageBean bean) {

    }

    @Override
    public void getCollectListData(CollectListBean bean) {

    }

    @Override
    public void getcancelFav(RestultBean bean) {

    }

    @Override
    public void gethistoryList(CollectListBean bean) {

    }

    @Override
    public void getbookList(BookBean bean) {

    }

    @Override
    public void getcancelBook(RestultBean bean) {

    }

    @Override
    public void getupCard(RestultBean bean) {
        // Dismissed before the code is checked, so the dialog closes on failure too.
        loadingDialog.dismiss();
        if (bean.getCode() == 1) {
            toast(bean.getMsg());
            // Reloads the profile so the stored images are shown and the submit button is hidden.
            initData();
        } else {
            toast(bean.getMsg());
            Log.i("TAG", "getupCard: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {

    }

    @Override
    public void getisGonghui(RenZhengBean bean) {

    }
}
