/*
 * Loads the signed-in user's profile into an edit form, lets the user change each field, and sends
 * the result back through MinePersenter. initData asks for the profile, and mineDataReturn fills
 * the form from it. Tapping the sex, birthday and address fields opens a popup, a date picker or a
 * city picker that writes into those fields. Tapping the avatar checks permissions and then opens
 * an image picker; onActivityResult uploads the chosen picture as Base64, and getupheadurl stores
 * the returned URL in headImg. Confirm validates the form and sends it along with headImg, and
 * getupinfo closes the screen on success.
 */
package com.pelnemex.view.personal;

import android.Manifest;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.lljjcoder.citypickerview.widget.CityPicker;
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
import com.pelnemex.utils.CircleImageView;
import com.pelnemex.utils.GlideLoader;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.utils.loadDialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompileActivity extends BaseActivity implements MineContract.View {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_sex)
    TextView etSex;
    @BindView(R.id.et_birthday)
    TextView etBirthday;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.ll_conplie)
    LinearLayout llConplie;
    /**
     * Rebuilt by initTimePicker on every birthday tap, so the birthday case must call
     * initTimePicker before pvTime.show().
     */
    private TimePickerView pvTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_compile;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The user id is stored as an int and turned into a string for the request; the reply
        // arrives in mineDataReturn.
        Log.e("TAG", "initData: "+RXSPTool.getInt(this,"user_id" ));
        ((MinePersenter) persenter).getmineData(RXSPTool.getString(this,"token"),""+RXSPTool.getInt(this,"user_id" ));
    }

    @Override
    protected IPersenter initPersenter() {
        return new MinePersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks up every id in the window's decor view and throws if a required view
        // is missing, so it has to run after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * One handler for all six clickable views, dispatched by view id; the ViewBinding class routes
     * each view's click here.
     */
    @OnClick({R.id.iv_head, R.id.confirm,R.id.et_birthday ,R.id.et_sex,R.id.close_image,R.id.et_address})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.et_address:
                //隐藏软键盘
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method reports active; the address
                // picker opens either way.
                if (im.isActive()) {
                    im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                selectAddress();

                break;
            case R.id.et_sex:
                initSex();
                break;
            case R.id.et_birthday:
                initTimePicker();
                pvTime.show();
                break;
            case R.id.iv_head:
                quanxian();
                break;
            case R.id.confirm:

                // Name and age are typed in, so they are rejected when they are empty after
                // trimming. Sex, birthday and address are only filled by pickers, so they are
                // rejected while still showing their prompt text.
                String strname = etName.getText().toString().trim();
                String strage = etAge.getText().toString().trim();
                String strbirth = etBirthday.getText().toString().trim();
                String straddres = etAddress.getText().toString().trim();
                String strsex = etSex.getText().toString().trim();

                if (TextUtils.isEmpty(strname)) {
                    toast("请填写昵称");
                    return;
                }
                if (TextUtils.isEmpty(strage)) {
                    toast("请填写年龄");
                    return;
                }
                if (strsex.equals("请选择性别")) {
                    toast("请选择性别");
                    return;
                }
                if (strbirth.equals("请选择出生年月")) {
                    toast("请选择出生年月");
                    return;
                }
                if (straddres.equals("请选择所在地")) {
                    toast("请选择所在地");
                    return;
                }
                // The server's gender code is derived from the label: "男" becomes "1" and "女"
                // becomes "0". Any other text sends "", although the prompt-text check above has
                // already returned in that case.
                String gender="";
                if (strsex.equals("男")){
                    gender="1";
                }else if(strsex.equals("女")){
                    gender="0";
                }else{
                    gender="";
                }
                Log.i("TAG", "onclick: "+gender);
                // The dialog is kept in a field so that getupinfo can dismiss it when the reply
                // arrives.
                loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                Log.i("TAG", "onclick: "+headImg +strname +gender+strbirth+straddres+strage );
                ((MinePersenter) persenter).getupinfo(RXSPTool.getString(this, "token"),headImg ,strname ,gender,strbirth,straddres,strage);
                break;
        }
    }

    private void initTimePicker() {

        // Calendar months are zero-based, so (1900,0,1) is 1 January 1900 and (2099,11,31) is 31
        // December 2099. The picker opens on today's date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099,11,31);
        //时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The chosen date is written back as text, for example 5 March 1990 becomes
                // "1990-03-05". The confirm check then no longer sees the prompt.
                etBirthday.setText(getTimes(date));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
    }

    private String getTimes(Date date) {
        String dateformat = "yyyy-MM-dd";
        // A new formatter is created per call and uses the default locale; the "yyyy-MM-dd"
        // pattern yields digits and dashes only.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
        return simpleDateFormat.format(date);
    }

    private void initSex() {
        View view = LayoutInflater.from(this).inflate(R.layout.popuwind_sex, null);

        // The sheet spans the full width and wraps its height. It is anchored at the bottom of
        // llConplie below.
        final PopupWindow popupWindow = new PopupWindow(view,  LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

        //点击其它地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        //设置可触性
        popupWindow.setFocusable(true);
        // The activity window is dimmed to half opacity while the sheet is open; the dismiss
        // listener restores full opacity.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(llConplie, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        TextView boy = (TextView) view.findViewById(R.id.boy);
        TextView girl = (TextView) view.findViewById(R.id.girl);
// Choosing either label writes it into etSex and dismisses the sheet, which also undims the window
// through the dismiss listener.
boy.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        etSex.setText("男");
        popupWindow.dismiss();
    }
});        girl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            etSex.setText("女");
            popupWindow.dismiss();

        }
    });

    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Alpha applies to the whole activity window. The same call with 1f undoes the dimming,
        // while the blur flag stays added.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    private void selectAddress() {
        // The empty province, city and district values give the picker no preselected entries. All
        // three wheels are non-cyclic and show 7 rows each.
        final CityPicker cityPicker = new CityPicker.Builder(this)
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
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {

            @Override
            public void onSelected(String... citySelected) {
                // The listener reads indexes 0 to 2 and joins province, city and district with no
                // separator. This string is later sent as the address.
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                etAddress.setText(province + city + district);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The full set is passed to requestPermissions even when only some of the permissions are
     * missing.
     */
    private static final String[] quanxian = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * From Android M on, the picker opens only if camera, write-storage and read-storage are all
     * already granted. Otherwise permissions are requested and the picker is not opened on this
     * tap.
     */
    private void quanxian() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int statusStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int statusStorageRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            List<String> permissions = new ArrayList<>();
            if (statusCamera != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);

            }
            if (statusStorage != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (statusStorageRead != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                // Request code 123 identifies this permission request; it is not handled in this
                // class.
                ActivityCompat.requestPermissions(this, quanxian, 123);
            } else {
                ImagePicker.getInstance()
                        .setTitle("标题")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_PHOTO_TYPE); // REQUEST_PHOTO_TYPE为Intent调用的requestCode
            }

        } else {
            // Below Android M, permissions are granted at install time, so the picker opens
            // directly.
            ImagePicker.getInstance()
                    .setTitle("标题")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, REQUEST_PHOTO_TYPE); // REQUEST_PHOTO_TYPE为Intent调用的requestCode
        }

    }

    /**
     * Used both when starting the picker and when matching its result in onActivityResult.
     */
    private final int REQUEST_PHOTO_TYPE = 100;
    /**
     * Holds the last avatar encoded as Base64; it is empty or null when encoding failed.
     */
    private String headBase;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only picker results that end with RESULT_OK are handled; a cancelled pick leaves the
        // avatar unchanged.
        if (requestCode == REQUEST_PHOTO_TYPE && resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
            if (imagePaths != null) {
                // The upload uses the first selected path, decoded with a 400x400 size request.
                // The preview below loads the same file separately through ImageFactory.
                headBase = bitmapToBase64(BitmapUtils.decodeBitmapFromFilePath(imagePaths.get(0), 400, 400));
                if (!TextUtils.isEmpty(headBase)) {
                    Bitmap bm = ImageFactory.getBitmap(imagePaths.get(0));
                    ivHead.setImageBitmap(bm);
                    ivHead.setBackground(null);
                    Log.i("TAG", "onActivityResult: " + headBase);
                    ((MinePersenter) persenter).getupheadurl(RXSPTool.getString(this, "token"),headBase,""+RXSPTool.getInt(this,"user_id" ));
                }else {
                    // A decode or encode failure shows the default head image and uploads nothing.
                    ivHead.setBackgroundResource(R.mipmap.head);
                }

            }
        }
    }

    /**
     * Returns null for a null bitmap. Otherwise the bitmap is compressed to JPEG at quality 100
     * and encoded with Base64.DEFAULT, which wraps the output into lines.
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
            // Closing a ByteArrayOutputStream has no effect, so the second flush and close in
            // finally are harmless.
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
     * The server URL of the uploaded avatar. It starts as "" and is set only by a successful
     * getupheadurl.
     */
    private String headImg="";
    @Override
    public void mineDataReturn(MineBean mineBean) {
        // A code of 1 means success. Only non-empty values overwrite the fields, so the prompt
        // text stays for anything the server leaves blank; a gender other than 1 or 0 leaves etSex
        // unchanged.
        if (mineBean.getCode() == 1) {
            MineBean.DataBean data = mineBean.getData();
            String nickname = data.getNickname();
            String birthday = data.getBirthday();
            if (!TextUtils.isEmpty(data.getNickname())){
                etName.setText(data.getNickname());
            }
            if (!TextUtils.isEmpty(data.getBirthday())){
                etBirthday.setText(data.getBirthday());
            }
            if (!TextUtils.isEmpty(data.getAddress())){
                etAddress.setText(data.getAddress());
            }
            if (!TextUtils.isEmpty(data.getAge())){
                etAge.setText(data.getAge());
            }
            if (data.getGender() == 1) {
                etSex.setText("男");
            } else if (data.getGender() == 0) {
                etSex.setText("女");
            }
            // The avatar is loaded from the server value; this does not set headImg, so a confirm
            // without a new upload sends "".
            Glide.with(this).load(data.getAvatar()).into(ivHead);

            Log.e("TAG", "我的界面数据请求成功" + mineBean.getMsg() + mineBean.getCode());
        } else {
            Log.i("TAG", "mineDataReturn: " + mineBean.getMsg() + mineBean.getCode());
        }
    }

    /**
     * MineContract.View declares these callbacks; this screen gives them empty bodies.
     */
    @Override
    public void getCollectListData(CollectListBean collectListBean) {

    }


    @Override
    public void getIsRenzheng(RenZhengBean renZhengBean) {

    }

    @Override
    public void getisGonghui(RenZhengBean renZhengBean) {

    }

    @Override
    public void getupCard(RestultBean restultBean) {

    }

    @Override
    public void getupinfo(RestultBean restultBean) {
        // Dismisses the dialog created by the confirm click. With code 1 the server message is
        // shown and the screen closes; otherwise the message is shown and the form stays open for
        // another try.
        loadingDialog.dismiss();
        if (restultBean.getCode()==1){
            toast(restultBean.getMsg());
            finish();


        }else {
            toast(restultBean.getMsg());
            Log.i("TAG", "getupinfo: "+restultBean.getCode()+restultBean.getMsg());
        }
    }

    @Override
    public void getbookList(BookBean bookBean) {

    }
    @Override
    public void getcancelBook(RestultBean restultBean) {

    }

    @Override
    public void gethistoryList(CollectListBean collectListBean) {

    }

    @Override
    public void getcancelFav(RestultBean restultBean) {

    }
    /**
     * Created in the confirm branch of onclick and dismissed in getupinfo.
     */
    private Dialog loadingDialog;

    @Override
    public void getupheadurl(ImageBean imageBean) {
        if (imageBean.getCode()==1){
            Log.i("TAG", "getupheadurl: "+imageBean.getCode()+imageBean.getMsg() );
            // Stored for the next confirm, which sends it as the avatar URL.
            headImg = imageBean.getData().getFileurl();
            Log.i("TAG", "getupheadurl: "+imageBean.getData().getFileurl());
        }else {
            Log.i("TAG", "getupheadurl: "+imageBean.getCode()+imageBean.getMsg() );
        }
    }

}
