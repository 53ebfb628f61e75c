/*
 * Collects a person's identity details, two ID card images and a face photo, then runs a
 * certificate request and a personal verification submission. Tapping an ID image opens a
 * one-image gallery picker; the cropped result becomes a Base64 string for the front or the back,
 * chosen by the type field. The submit button checks that every text field and both images are
 * filled, shows a face dialog, and asks for permissions. Once all are granted, ApplyCertThread
 * prepares the certificate SDK, sends the identity request and opens the camera. The camera photo
 * is encoded and sent with the stored fields through the presenter, and a success reply opens
 * ApproveThreeNextActivity with the entered data.
 */
package com.pelnemex.view.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.init.PNXClientContext;
import cn.com.talvevo.mctk.net.exception.NetException;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.constants.Constant;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.RenZhengContract;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.RenZhengPersenter;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.utils.GlideEngine;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.view.dialog.FaceAuthenticationDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view side of RenZhengContract: the presenter from initPersenter reports back through
 * getPersonal, isCertified and getCaptcha, while getMeiti, getGonghui and getQiye have empty
 * bodies here.
 */
public class ApproveThreeActivity extends BaseActivity implements RenZhengContract.View {


    @BindView(R.id.three_finish)
    ImageView threeFinish;
    @BindView(R.id.sfz_zheng_iv)
    ImageView sfzZhengIv;
    @BindView(R.id.sfz_fan_iv)
    ImageView sfzFanIv;
    @BindView(R.id.mine_approve_three_btn)
    Button mineApproveThreeBtn;


    /**
     * Request code shared by upPic and onActivityResult; only results carrying this code together
     * with RESULT_OK are handled.
     */
    private final int REQUEST_PHOTO_TYPE = 100;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_cardno)
    EditText etCardno;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCaptcha;
    @BindView(R.id.et_Emil)
    EditText etEmil;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.get_magess_number)
    TextView getMagessNumber;
    /**
     * Snapshots of the form taken when submit is tapped; ApplyCertThread and getPersonal read
     * these instead of the views, so edits made after tapping submit are not sent.
     */
    private String realname;
    private String email;
    private String cardNo;
    private String mobile;
    private String captcha;
    private String address_detail;
    /**
     * Base64 JPEG text of the ID front and back, set in onActivityResult; both stay null until an
     * image is picked, and a null value makes the submit check fail.
     */
    private String cardno_facade;
    private String cardno_side;
    /**
     * Base64 face photo set by the camera callback in toCamera and sent only through getPersonal.
     */
    private String photo;
    /**
     * Holds the whole cityName text, which selectAddress fills with province, city and district
     * joined together.
     */
    private String province;
    private MyCountDownTimer myCountDownTimer;

    /**
     * Tells onActivityResult which ID side the next gallery result belongs to: 1 means the front,
     * and any other value is stored as the back.
     */
    private int type;
    /**
     * Created on the first valid submit and reused afterwards, so its listener is attached only
     * once.
     */
    private FaceAuthenticationDialog faceDialog;
    private boolean isCertified = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_approve_three;
    }

    @Override
    protected void initView() {
        // 60 seconds in total with a tick each second; created here so both the captcha click and
        // onDestroy can use the same timer.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

    }

    @Override
    protected IPersenter initPersenter() {
        return new RenZhengPersenter();
    }

    @Override
    protected void initData() {


    }


    @OnClick({R.id.three_finish, R.id.sfz_zheng_iv, R.id.sfz_fan_iv, R.id.mine_approve_three_btn, R.id.get_magess_number,R.id.cityName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.three_finish:
                finish();
                break;
            case R.id.sfz_zheng_iv:
                // Set before opening the picker because the gallery result carries no hint of
                // which image was tapped.
                type = 1;

                upPic();

                break;
            case R.id.sfz_fan_iv:
                type = 2;

                upPic();


                break;
            case R.id.mine_approve_three_btn:
                // All of these values are required; they are read only at this point, so the
                // snapshots match the form as it was on this tap.
                realname = etRealname.getText().toString();
                cardNo = etCardno.getText().toString();
                mobile = etMobile.getText().toString();

                captcha = etCaptcha.getText().toString();
                email = etEmil.getText().toString();
                province = cityName.getText().toString();
                address_detail = etAddress.getText().toString();
                // TextUtils.isEmpty treats null as empty, so a side that was never picked or whose
                // encoding returned null blocks submission here with a toast.
                if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(cardno_facade) || TextUtils.isEmpty(cardno_side) || TextUtils.isEmpty(captcha) || TextUtils.isEmpty(email) || TextUtils.isEmpty(province) || TextUtils.isEmpty(address_detail)) {
                    toast("缺少参数");
                    return;
                }
                if(faceDialog==null){
                    faceDialog=new FaceAuthenticationDialog(mContext);
                    faceDialog.setlistener(new FaceAuthenticationDialog.OnListener() {
                        @Override
                        public void startFaceListener() {
                            // The certificate flow starts only when every requested permission is
                            // granted; a partial grant shows a toast and nothing else runs.
                            XXPermissions.with(mContext)
                                    .permission(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE,Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                applyCart();
                                            }else {
                                                BaseActivity.toast("拒绝权限后无法认证");
                                            }
                                        }
                                    });
                        }
                    });
                }
                faceDialog.show();


                break;
            case R.id.get_magess_number:
                // The mobile snapshot is also updated here.
                mobile = etMobile.getText().toString();
                if(!TextUtils.isEmpty(mobile)){
                    // The countdown starts as soon as the request is made, whatever the reply;
                    // getCaptcha only reacts to code 1.
                    myCountDownTimer.start();
                    ((RenZhengPersenter) persenter).getCaptcha(mobile, "mobilelogin");

                }else{
                    toast("手机号为空");
                }
                Log.i("TAG", "onViewClicked: 1111");
                break;
            case R.id.cityName:
                //地址选择器
                selectAddress();
                break;
        }
    }
     //申请证书
     private   void  applyCart(){
        // Each call starts a new ApplyCertThread, so the certificate steps never block the UI
        // thread.
        new ApplyCertThread().start();
     }
    /**
     * Compresses the bitmap to JPEG at quality 100 and returns Base64.DEFAULT text, which includes
     * line breaks. A null bitmap or an IOException gives null. Closing a ByteArrayOutputStream has
     * no effect, so toByteArray still returns the data after the close.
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
    /**
     * Opens the gallery for a single image, with a camera option, a 4:3 crop and compression. The
     * pick returns through onActivityResult with REQUEST_PHOTO_TYPE, and only the cropped file
     * path is used there.
     */
    private void upPic(){
        PictureSelector.create(ApproveThreeActivity.this)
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results for other request codes are ignored, leaving the earlier
        // image string in place.
        if (requestCode == REQUEST_PHOTO_TYPE && resultCode==RESULT_OK) {
            List<LocalMedia> selectList = null;
            selectList=PictureSelector.obtainMultipleResult(data);
            if(selectList!=null)
            {

                // The preview comes from ImageFactory on the cropped path, while the uploaded
                // string comes from a separate decode with arguments 400 and 400. The shown image
                // and the sent image are produced by different calls.
                if (type == 1) {
                    Bitmap bitmap = ImageFactory.getBitmap(selectList.get(0).getCutPath());
                    sfzZhengIv.setImageBitmap(bitmap);
                    sfzZhengIv.setBackground(null);
                    cardno_facade = bitmapToBase64(BitmapUtils.decodeBitmapFromFilePath(selectList.get(0).getCutPath(), 400, 400));
                } else {
                    Bitmap bitmap = ImageFactory.getBitmap(selectList.get(0).getCutPath());
                    sfzFanIv.setImageBitmap(bitmap);
                    sfzFanIv.setBackground(null);
                    cardno_side = bitmapToBase64(BitmapUtils.decodeBitmapFromFilePath(selectList.get(0).getCutPath(), 400, 400));
                }
            }
        }

    }

    /**
     * Opens the camera with free-style crop and quality 90 compression. The callback encodes the
     * cropped image into photo and immediately calls getPersonal, so the verification request goes
     * out only after a photo is taken; cancelling only logs.
     */
    public void toCamera() {
        PictureSelector.create((Activity) mContext)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .compressQuality(90)
                .cutOutQuality(90)
                .selectionMode(PictureConfig.SINGLE)
                .rotateEnabled(false)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Log.d("BOBO", "用户选择照片 " + result.size());
                        if (result != null && result.size() > 0) {
                            Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(result.get(0).getCutPath(), 400, 400);
                            photo = bitmapToBase64(bitmap);
                            getPersonal();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d("BOBO", "用户取消了选择照片");
                    }
                });
    }

    /**
     * Sends the snapshot fields, both ID strings and the photo with the token read from shared
     * preferences via RXSPTool; the literal "1" arguments are passed as they stand.
     */
    private void getPersonal() {
        ((RenZhengPersenter) persenter).getPersonal(RXSPTool.getString(this, "token"), "1", realname, cardNo, mobile, cardno_facade, cardno_side, "1", captcha, email, province, address_detail, photo);
    }
    /**
     * Shows a province-city-district picker. On selection the three parts are joined with no
     * separator into cityName, so picks "A", "B" and "C" show "ABC". Cancel leaves the text
     * unchanged.
     */
    private  void selectAddress(){
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("")
                .city("")
                .district("")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                cityName.setText(province+city+district);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Runs the certificate steps off the UI thread. A keystore failure is only logged, and
     * execution continues; a CertSupport failure is logged and ends the thread before the send step.
     */
    public class ApplyCertThread extends Thread {

        @Override
        public void  run() {

            PNXClientContext ctx = PNXClientContext.getInstance(ApproveThreeActivity.this,"0");
            try {
                ctx.initKeyStore("SDKEY", "JITMODEL");
                Log.e("BOBO", "初始化成功！");
            } catch (PNXClientException ex) {
                Log.e("BOBO", "初始化失败: " + ex.toString());
                Log.e("BOBO", "初始化失败！");
            }
            CertSupport certsuport = null;
            try {
                certsuport = PNXCertContext.getInstance(ctx).createCertSupport();
                Log.e("BOBO", "创建成功！");
            } catch (PNXClientException e) {
                Log.e("BOBO", "创建失败: " + e.toString());
                return;
            }
            Log.e("BOBO", "初始化完成");
                // The current time in milliseconds serves as the device ID, so each run sends a
                // new value. It goes into the map and is also passed on its own.
                String deviceId = System.currentTimeMillis()+"";
                // Carries the form snapshots under the SDK's field keys, and several keys are sent
                // as empty strings. The address value is the cityName text plus the detail, e.g.
                // "ABC" + "Room 1".
                HashMap<String, String> serString = new HashMap<>();
                serString.put("column_Q67S" ,realname);          //姓名
                serString.put("telNumber" ,mobile);             //手机号
                serString.put("Email" ,email);                 //邮箱
                serString.put("column_Y7A5" ,cardNo);          //身份证号码
                serString.put("column_OTE0", "");
                serString.put("column_3GN5", "");
                serString.put("column_58YM", "");
                serString.put("column_X7XP", "");
                serString.put("orgCode", "");
                serString.put("column_8IJY",province+address_detail);        //地址
                serString.put("deviceID",deviceId);           //设备ID
                try {
                    HashMap<String, String> upMap = serString;
                    upMap.put("deviceID",deviceId);
                    Log.e("BOBO","自助申请的设备ID: certType=5\nmcsip=" + Constant.CA_HOST + "\nmcsport="+ Constant.MCSPORT+
                            "\ndeviceId="+deviceId);
                    // Uses certificate type "5" and the host and port from Constant. The camera
                    // opens only if this call returns without an exception, so a failed request
                    // never reaches getPersonal.
                    certsuport.sendSmsWithIdentifyCode(mobile, cardNo, "5", Constant.CA_HOST, Constant.MCSPORT, deviceId, upMap);
                    Log.e("BOBO","申请发送成功");
                    toCamera();
                } catch (PNXCertException | NetException ex) {
                    Log.e("BOBO","自助申请失败1: "+ex.toString());
                }
            Log.e("BOBO","完了");
        }
    }

    @Override
    public void getMeiti(RestultBean data) {

    }

    @Override
    public void getGonghui(RestultBean data) {

    }

    @Override
    public void getQiye(RestultBean data) {

    }

    @Override
    public void getPersonal(RestultBean data) {
        // Code 1 counts as success: the snapshot values go to the next screen, and the
        // address_detail extra holds the cityName text and the detail joined. Any other code only
        // shows the server message.
        if (data.getCode() == 1) {
            toast(data.getMsg());
            Intent intent = new Intent(mContext, ApproveThreeNextActivity.class);
            intent.putExtra("realname", realname);
            intent.putExtra("cardNo", cardNo);
            intent.putExtra("email", email);
            intent.putExtra("mobile", mobile);
            intent.putExtra("address_detail", province + address_detail);
            startActivity(intent);
        } else {
            toast(data.getMsg());
        }
    }

    @Override
    public void isCertified(RenZhengBean data) {

        // On code 1 this marks the user as certified and replaces the name, card number and mobile
        // snapshots with the first record. A later submit reads the fields again and overwrites
        // them.
        if (data.getCode() == 1) {
            isCertified=true;
            if (data.getData() != null && data.getData().size() > 0) {
                RenZhengBean.DataBean dataBean = data.getData().get(0);

                realname = dataBean.getRealname();
                cardNo = dataBean.getCardno();
                mobile = dataBean.getMobile();
            }
        }
    }

    @Override
    public void getCaptcha(RestultBean data) {
        // Only success shows a toast; a failure is silent, and the countdown started on the click
        // keeps running.
        if (data.getCode() == 1) {
            toast("发送成功");
        }
    }
    /**
     * Each tick disables the captcha button and shows whole seconds left by integer division, so
     * 42500 ms shows "42秒". onFinish puts back a retry label and makes the button clickable again.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getMagessNumber.setClickable(false);
            getMagessNumber.setText(millisUntilFinished / 1000 + "秒");

        }
        @Override
        public void onFinish() {
            getMagessNumber.setText("重新获取");
            getMagessNumber.setClickable(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the views after the activity is
        // destroyed.
        myCountDownTimer.cancel();
    }
}
