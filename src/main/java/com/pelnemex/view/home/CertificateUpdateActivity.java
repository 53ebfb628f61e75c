/*
 * Lets the user edit an existing work's certificate details and submit them again. initView reads
 * the work id from the launching intent, and initData asks the presenter for the type options and
 * for the work's details. The presenter answers through the UnionConstract.View callbacks, and
 * only unionDataReturn, getbqzpDetails and getUpdateZs act on the reply. The details fill the form
 * and seed the shared fields builder, id and type; the type popup and the file-path picker
 * overwrite them, and the photo picker sets zsBase. The submit button checks the form and sends
 * all of it through getUpdateZs, showing a loading dialog that the update reply dismisses.
 */
package com.pelnemex.view.home;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pelnemex.utils.GlideLoader;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.utils.loadDialogUtils;
import com.pelnemex.view.mine.adapter.ApproveUnionAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CertificateUpdateActivity extends BaseActivity implements UnionConstract.View {


    @BindView(R.id.file_path_id)
    TextView filePathId;
    @BindView(R.id.proudction_magess_id)
    EditText proudctionMagessId;
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.proudction_name_id)
    EditText proudctionNameId;
    @BindView(R.id.proudction_jianjie_id)
    EditText proudctionJianjieId;
    @BindView(R.id.proudction_type_id)
    TextView proudctionTypeId;
    @BindView(R.id.zhuquanren_id)
    EditText zhuquanrenId;
    @BindView(R.id.author_id)
    EditText authorId;
    @BindView(R.id.creation_address_id)
    EditText creationAddressId;
    @BindView(R.id.craetion_time_id)
    EditText craetionTimeId;
    @BindView(R.id.production_zs_id)
    ImageView productionZsId;
    @BindView(R.id.xiayibu_bnt_id)
    TextView xiayibuBntId;
    @BindView(R.id.ll_cert)
    LinearLayout llCert;
    @BindView(R.id.view_item7)
    View view_item7;
    @BindView(R.id.jieshao_layout)
    RelativeLayout jieshaoLayout;
    /**
     * Despite its name, this field is bound to the file-path label, and initView hides it.
     */
    @BindView(R.id.file_path_text)
    TextView creation_time_text;
    /**
     * Work id taken from the intent's "id" extra and sent with the details request.
     */
    private String inid;

    /**
     * The same list object is given to approveUnionAdapter, so after this list changes, notifying
     * the adapter refreshes the popup grid.
     */
    private List<UnionBean.DataBean> mList = new ArrayList<>();
    /**
     * Created on submit and dismissed in getUpdateZs.
     */
    private Dialog loadingDialog;
    private ApproveUnionAdapter approveUnionAdapter;
    /**
     * Type ids sent on submit. The loaded details seed it, and confirming the type popup replaces
     * it.
     */
    private StringBuilder builder = new StringBuilder();
    private final int REQUEST_PHOTO_TYPE = 100;
    /**
     * Seeded from the details and overwritten by a path-picker result. Both values are passed to
     * getUpdateZs.
     */
    private String id, type;
    /**
     * Base64 JPEG of the chosen certificate photo. It stays null until a photo is picked.
     */
    private String zsBase;

    @Override
    protected void initView() {
        // initData sends this value, so initView has to run before initData.
        inid = getIntent().getStringExtra("id");
        // Hides the file-path label, value and divider. The submit check still reads filePathId's
        // text.
        creation_time_text.setVisibility(View.GONE);
        filePathId.setVisibility(View.GONE);
        view_item7.setVisibility(View.GONE);
        // The adapter starts over an empty list; unionDataReturn fills it.
        approveUnionAdapter = new ApproveUnionAdapter(this, mList);

    }

    /**
     * Both requests go through the presenter built by initPersenter, which is why the cast holds.
     * Each reply is handled on its own callback.
     */
    @Override
    protected void initData() {
        ((UnionPersenter)persenter).getunionData("2");
        ((UnionPersenter)persenter).getbqzpDetails(RXSPTool.getString(this, "token"), inid);
    }

    @Override
    protected IPersenter initPersenter() {
        // This presenter delivers its replies to the UnionConstract.View callbacks below.
        return new UnionPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the activity's window, so the layout must already be set. It
        // also attaches onclick to the four ids listed on it.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.certificate_update;
    }

    @OnClick({R.id.close_image, R.id.xiayibu_bnt_id, R.id.iv_xiala, R.id.production_zs_id})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            // Opens the photo picker, or only asks for permissions if any is missing.
            case R.id.production_zs_id:
                quanxian();
                break;
            // Opens the type choice popup.
            case R.id.iv_xiala:
                initpopup();
                break;
            // Fields are checked in order, and only the first empty one is reported. Type and file
            // path count as unset while they still show the placeholder "请选择"; the type also when empty.
            case R.id.xiayibu_bnt_id:

                String proudctionName = proudctionNameId.getText().toString().trim();
                String proudctionJainjie = proudctionJianjieId.getText().toString().trim();
                String proudctionType = proudctionTypeId.getText().toString().trim();
                String zhuquan = zhuquanrenId.getText().toString().trim();
                String author = authorId.getText().toString().trim();
                String address = creationAddressId.getText().toString().trim();
                String craetion_time = craetionTimeId.getText().toString().trim();
                String filePath = filePathId.getText().toString().trim();
                String pro_magess = proudctionMagessId.getText().toString().trim();
                if (TextUtils.isEmpty(proudctionName)) {
                    toast("请填写作品名称");
                    return;
                } else if (TextUtils.isEmpty(proudctionJainjie)) {
                    toast("请填写作品简介");
                    return;
                } else if (proudctionType.equals("请选择") || TextUtils.isEmpty(proudctionType)) {
                    toast("请填写作品类型");
                    return;
                } else if (TextUtils.isEmpty(zhuquan)) {
                    toast("请填写著权人");
                    return;
                } else if (TextUtils.isEmpty(author)) {
                    toast("请填写作者");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    toast("请填写创作地点");
                    return;
                } else if (TextUtils.isEmpty(craetion_time)) {
                    toast("请填写创作时间");
                    return;
                } else if (filePath.equals("请选择")) {
                    toast("请填写文件路径");
                    return;
                } else if (TextUtils.isEmpty(pro_magess)) {
                    toast("请填写作品摘要");
                    return;
                } else {
                    // The certificate counts as present when the image view holds any drawable.
                    if (productionZsId.getDrawable() == null) {
                        toast("请上传证书图片");
                    } else {
                        // The dialog is stored so getUpdateZs can dismiss it. The request sends
                        // builder's type ids, id and type from the details or the path picker, and
                        // zsBase for the photo.
                        loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                        ((UnionPersenter) persenter).getUpdateZs(RXSPTool.getString(this, "token"), "2", proudctionName, "", proudctionJainjie, builder.toString(), zhuquan, author, address, craetion_time, id, pro_magess, type, "", zsBase, "");
                    }
                }
                break;
        }
    }

    /**
     * Shows a bottom popup with a local-upload choice and a cancel choice. Local upload starts
     * PickerPathActivity for a result; either choice closes the popup.
     */
    private void initpath() {
        View pathview = LayoutInflater.from(this).inflate(R.layout.pop_path, null);
        PopupWindow popupWindow = new PopupWindow(pathview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // Dims the window while the popup is open; the dismiss listener sets it back to full
        // opacity.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(llCert, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });
        TextView tv_localupload = (TextView) pathview.findViewById(R.id.localUpload);
        TextView tv_cancel = (TextView) pathview.findViewById(R.id.cancel);
        tv_localupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertificateUpdateActivity.this, PickerPathActivity.class);
                // Request code 1 is matched, together with result code 200, in onActivityResult.
                startActivityForResult(intent, 1);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the whole window's alpha, where 0.5 dims it and 1.0 restores it. The blur flag is added
     * on every call and is not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * This whole set is requested whenever any one of them is missing.
     */
    private static final String[] quanxian = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private void quanxian() {
        // Below Android 6.0 permissions are granted at install, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //查看摄像头权限是否打开
            int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            //查看写入sk卡的权限是否打开
            int checkSelfPermissionWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //访问sk卡的权限是否打开
            int checkSelfPermissionRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            List<String> hasPermissionDontHas = new ArrayList<>();

            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                hasPermissionDontHas.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermissionWrite != PackageManager.PERMISSION_GRANTED) {
                hasPermissionDontHas.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermissionRead != PackageManager.PERMISSION_GRANTED) {
                hasPermissionDontHas.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // All three are requested again even if only one is missing. This branch does not open
            // the picker itself.
            if (!hasPermissionDontHas.isEmpty()) {
                ActivityCompat.requestPermissions(this, quanxian, 123);
            } else {
                // Single-image picker with camera allowed and videos hidden. Its result comes back
                // under REQUEST_PHOTO_TYPE.
                ImagePicker.getInstance()
                        .setTitle("标题")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_PHOTO_TYPE);

            }
        } else {
            ImagePicker.getInstance()
                    .setTitle("标题")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(this, REQUEST_PHOTO_TYPE);
        }


    }

    /**
     * Shows a bottom popup listing the type options in a grid. Cancel only closes it; confirm
     * turns the checked options into builder and the type text.
     */
    private void initpopup() {
        View popup = LayoutInflater.from(this).inflate(R.layout.approveone_pop_item, null);
        PopupWindow one_pop = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        one_pop.setBackgroundDrawable(new ColorDrawable());
        one_pop.setFocusable(true);
        one_pop.showAtLocation(llCert, Gravity.BOTTOM, 0, 0);
        TextView cancel_tv = popup.findViewById(R.id.pop_cancel_tv);
        TextView confirm_tv = popup.findViewById(R.id.pop_confirm_tv);
        RecyclerView xiala_rv = popup.findViewById(R.id.approve_one_rv);

        // Three columns; the adapter reads the shared mList, so options loaded later appear here
        // too.
        xiala_rv.setLayoutManager(new GridLayoutManager(this, 3));
        xiala_rv.setAdapter(approveUnionAdapter);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_pop.dismiss();
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, choosing ids 3 and 7 named A and B sets builder to "3,7," and
                // shows "A、B、". The trailing separators are kept; earlier choices are discarded.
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
                one_pop.dismiss();
                // Selections are cleared after they are read, so the next popup opens with nothing
                // checked. The type text and builder keep the result.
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
        // The path picker reports success with 200, not RESULT_OK, and returns the file's type, id
        // and display name.
        if (requestCode == 1 && resultCode == 200) {
            Log.i("TAG", "onActivityResult: 1111");
            type = data.getStringExtra("type");
            id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            filePathId.setText(name);
            filePathId.setTextColor(Color.BLACK);
        } else if (requestCode == REQUEST_PHOTO_TYPE && resultCode == RESULT_OK) {
            // Only the first chosen path is used.
            ArrayList<String> mImgPathList = data.getStringArrayListExtra("selectItems");
            if (mImgPathList != null) {
                // This bitmap is only for display.
                Bitmap bitmap = ImageFactory.getBitmap(mImgPathList.get(0));
                productionZsId.setImageBitmap(bitmap);
                productionZsId.setBackground(null);
                // A second decode, with 400 and 400 as bounds, supplies the bitmap that becomes
                // the upload string.
                Bitmap bitmap1 = BitmapUtils.decodeBitmapFromFilePath(mImgPathList.get(0), 400, 400);
                zsBase = bitmapToBase64(bitmap1);
            }
        }
    }


    @Override
    public void unionDataReturn(UnionBean bean) {
        // Code 1 means success. The data is appended, not replaced, so a repeated reply would list
        // the options twice.
        if (bean.getCode() == 1) {
            List<UnionBean.DataBean> data = bean.getData();
            mList.addAll(data);
            approveUnionAdapter.notifyDataSetChanged();
            Log.e("TAG", "工会数据请求成功" + data);
        } else {
            Log.e("TAG", "工会数据请求失败");
        }
    }

    @Override
    public void getArtic(ArticListBean bean) {

    }

    @Override
    public void getVlog(VlogListBean bean) {

    }

    @Override
    public void getVideo(VideoListBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {
        // The dialog exists once submit passes validation, which is the only place the update
        // request is sent.
        loadingDialog.dismiss();
        // On success the screen closes and the server message is still shown.
        if (bean.getCode() == 1) {
            finish();
            toast(bean.getMsg());
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getbqzpList(BQZPListBean bean) {

    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {
        // Only code 1 fills the form; any other code is only logged.
        if (bean.getCode() == 1) {
            initSj(bean.getData());
        } else {
            Log.i("TAG", "getbqzpDetails: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {
    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {
    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    /**
     * Fills the form from the work's details. Only the first type's name is shown, while builder
     * gets the full typeids string appended to what it holds. id and type are seeded so a submit
     * without picking a file reuses them.
     */
    private void initSj(BQZPDetailsBean.DataBean data) {
        proudctionNameId.setText(data.getTitle());
        // An empty type list leaves the type text unchanged.
        if (data.getTypelist().size() != 0) {
            proudctionTypeId.setText(data.getTypelist().get(0).getName());
        }
        proudctionJianjieId.setText(data.getIntroduction());
        zhuquanrenId.setText(data.getOwner());
        authorId.setText(data.getAuthor_name());
        creationAddressId.setText(data.getAddress());
        craetionTimeId.setText(data.getCz_times());
        proudctionMagessId.setText(data.getMs());
        id = data.getTypeids();
        builder.append(data.getTypeids());
        type = data.getZp_type();

    }

    /**
     * Returns null for a null bitmap or when writing fails. JPEG quality 100 keeps the most
     * detail, and Base64.DEFAULT inserts line breaks into the output.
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
            // Flush and close on a ByteArrayOutputStream have no effect, so repeating them here
            // changes nothing.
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
}
