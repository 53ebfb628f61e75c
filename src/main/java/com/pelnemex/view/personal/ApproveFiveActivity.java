/*
 * Collects a name, card number, address and one cropped photo, then submits them through
 * RenZhengPersenter.getQiye. Tapping the image opens a PictureSelector gallery for a single
 * cropped, compressed image. onActivityResult shows that image and stores a Base64 JPEG of it in
 * qiyeBase. The submit button requires all three fields and a drawable on the image view, shows a
 * loading dialog and calls the presenter. The result returns through getQiye, which dismisses the
 * dialog and closes the screen on code 1. The other contract callbacks do nothing here.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.pelnemex.interfaces.mine.RenZhengContract;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.RenZhengPersenter;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.utils.GlideEngine;
import com.pelnemex.utils.GlideLoader;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.utils.UIUtils;
import com.pelnemex.utils.loadDialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApproveFiveActivity extends BaseActivity implements RenZhengContract.View{
    @BindView(R.id.five_finish)
    ImageView fiveFinish;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_cardno)
    EditText etCardno;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_qiye)
    ImageView ivQiye;
    @BindView(R.id.mine_rove_five_btn)
    Button mineRoveFiveBtn;

    /**
     * Base64 text of the chosen photo, filled in onActivityResult and sent with the submit
     * request. It stays null until a photo is picked.
     */
    private String qiyeBase;
    /**
     * When any one of these permissions is missing, quanxian() requests this whole array again,
     * not only the missing entries.
     */
    private static final String[] quanxian = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code used by both picker paths. onActivityResult acts only on this code.
     */
    private final int REQUEST_PHOTO_TYPE = 100;


    @Override
    protected int getLayout() {
        return R.layout.activity_approve_five;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_five);
        // Binding must follow setContentView, because the views are looked up in the activity's
        // window. This call also attaches the click handlers for the three annotated ids.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        // onViewClicked casts the presenter to RenZhengPersenter, so that cast relies on this
        // return type.
        return new RenZhengPersenter();
    }

    /**
     * Created just before the submit request and dismissed in getQiye when the answer arrives.
     */
    private Dialog  loadingDialog;
    @OnClick({R.id.mine_rove_five_btn, R.id.five_finish, R.id.iv_qiye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_rove_five_btn:
                // The inputs are trimmed, so entries of only spaces count as empty and stop
                // submission with a toast.
                String name = etRealname.getText().toString().trim();
                String card = etCardno.getText().toString().trim();
                String address = etAddress.getText().toString().trim();

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(address)) {
                    UIUtils.showToast("请填写信息");
                    return;
                }
                // The photo check looks at the image view's drawable, which onActivityResult sets
                // from the cropped file, rather than at qiyeBase itself.
                if (ivQiye.getDrawable() != null) {
                    // The dialog appears before the request. The call passes the stored token, the
                    // literal "2", name and card, four empty strings, qiyeBase and then address.
                    loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                    ((RenZhengPersenter) persenter).getQiye(RXSPTool.getString(this, "token"), "2", name, card ,"","","","", qiyeBase,address);
                } else {
                    UIUtils.showToast("请上传照片");
                }
                break;


            case R.id.five_finish:
                finish();
                break;
            case R.id.iv_qiye:
                upPic();
                break;
        }
    }

    private void upPic() {
        // Opens the gallery for one image, with a camera option, preview, crop fixed at 4:3,
        // compression and rotation off. The chosen file comes back to onActivityResult under
        // REQUEST_PHOTO_TYPE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .withAspectRatio(4, 3)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .rotateEnabled(false)
                .forResult(REQUEST_PHOTO_TYPE);
    }

    /**
     * On API 23 and up, checks the camera and both storage permissions. If any is missing, it
     * requests all three with code 123 and opens nothing. Otherwise it starts ImagePicker under
     * REQUEST_PHOTO_TYPE. Below API 23, where permissions are granted at install, it starts the
     * picker directly.
     */
    private void quanxian(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有相机权限
            int camera = ContextCompat.checkSelfPermission(ApproveFiveActivity.this, Manifest.permission.CAMERA);
            //检测是否有读取权限
            int storage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int storage1 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            //权限集合
            List<String> permissions = new ArrayList<String>();
            if (camera != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (storage != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (storage1 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {//权限有没通过的，需要申请
                ActivityCompat.requestPermissions(ApproveFiveActivity.this, quanxian, 123);
            } else {
                ImagePicker.getInstance()
                        .setTitle("标题")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(ApproveFiveActivity.this, REQUEST_PHOTO_TYPE);
            }
        } else {
            ImagePicker.getInstance()
                    .setTitle("标题")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(ApproveFiveActivity.this, REQUEST_PHOTO_TYPE);
        }
    }
    /**
     * Bitmap对象转成Base64
     *
     * @param bitmap Bitmap
     * @return Base64字符串
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap or when an IOException occurs. Otherwise it returns the
        // JPEG bytes at quality 100, encoded with Base64.DEFAULT, which breaks the text into lines
        // of 76 characters.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so flushing and closing again here
            // after the try block causes no error.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHOTO_TYPE:
                // A cancelled picker returns a result other than RESULT_OK, which leaves the shown
                // photo and qiyeBase unchanged.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images != null) {
                        // With maxSelectNum(1), entry 0 is the chosen image, and getCutPath is its
                        // cropped file because cropping is enabled. The same file is decoded
                        // twice: once by ImageFactory for display, and once by BitmapUtils with
                        // 400 and 400 for the upload.
                        Bitmap bm = ImageFactory.getBitmap(images.get(0).getCutPath());
                        ivQiye.setImageBitmap(bm);
                        // Removing the background leaves only the picked photo visible in the
                        // view.
                        ivQiye.setBackground(null);
                        Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(images.get(0).getCutPath(), 400, 400);
                        String s = bitmapToBase64(bitmap);
                        qiyeBase = s;
                        // Only the length of the Base64 text is logged, or 0 when encoding gave
                        // null.
                        Log.i("TAG", "onActivityResult: hhhh" + (qiyeBase != null ? qiyeBase.length() : 0));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getCaptcha(RestultBean restultBean) {

    }

    @Override
    public void isCertified(RenZhengBean restultBean) {

    }

    @Override
    public void getPersonal(RestultBean restultBean) {

    }

    @Override
    public void getGonghui(RestultBean restultBean) {

    }

    @Override
    public void getMeiti(RestultBean restultBean) {

    }

    @Override
    public void getQiye(RestultBean restultBean) {
        // Dismisses the dialog created in onViewClicked. The server message is toasted either way,
        // but only code 1 closes the screen, so any other code leaves the form open for another
        // try.
        loadingDialog.dismiss();
        if (restultBean.getCode()==1){
            toast(restultBean.getMsg());
            finish();
        }else {
            toast(restultBean.getMsg());
        }
    }
}
