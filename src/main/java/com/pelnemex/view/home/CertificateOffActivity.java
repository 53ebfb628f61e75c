/*
 * Shows a form for cancelling a certificate, lets the user pick work types from a popup grid and
 * attach a certificate image, then sends everything through UnionPersenter. initData asks the
 * presenter for the type list, and unionDataReturn appends it to mList, which the popup's adapter
 * shows. Confirming the popup builds the comma-joined id string in builder and the visible type
 * names. onActivityResult turns the picked image into a Base64 JPEG kept in zsBase. Tapping the
 * next button checks the fields in order and, if all pass, shows a loading dialog and calls
 * getUpdateZs, whose reply in the getUpdateZs callback closes that dialog.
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

//注销证书
public class CertificateOffActivity extends BaseActivity implements UnionConstract.View {

    //作品类型弹窗  和   下架证书作品分类条目
    private ApproveUnionAdapter approveUnionAdapter;
    /**
     * Shared with approveUnionAdapter, so filling or changing this list and then calling
     * notifyDataSetChanged is what updates the popup grid.
     */
    private List<UnionBean.DataBean> mList = new ArrayList<>();
    //选中的作品类型id，以逗号分隔
    private StringBuilder builder;
    @BindView(R.id.craetion_time_id)
    EditText craetionTimeId;
    @BindView(R.id.creation_address_id)
    EditText creationAddressId;
    @BindView(R.id.author_id)
    EditText authorId;
    @BindView(R.id.zhuquanren_id)
    EditText zhuquanrenId;
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.proudction_name_id)
    EditText proudctionNameId;
    @BindView(R.id.proudction_jianjie_id)
    EditText proudctionJianjieId;
    @BindView(R.id.proudction_type_id)
    TextView proudctionTypeId;
    @BindView(R.id.xiayibu_bnt_id)
    TextView xiayibuBntId;
    @BindView(R.id.proudction_reason_id)
    EditText proudctionReasonId;
    @BindView(R.id.view_item4)
    View viewItem4;
    private String type;
    private String id;
    //图片选择所需权限
    private static final String[] quanxian = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    //图片选择使用
    private final int REQUEST_PHOTO_TYPE = 100;
    /**
     * Base64 text of the picked certificate image; it stays null until onActivityResult decodes a
     * picked file.
     */
    private String zsBase;
    /**
     * Created just before the update request and dismissed in the getUpdateZs callback.
     */
    private Dialog loadingDialog;
    @BindView(R.id.production_zs_id)
    ImageView productionZsId;

    @Override
    protected int getLayout() {
        return R.layout.activity_certificate_off;
    }

    @Override
    protected void initView() {
        // The adapter gets the same mList instance, so later additions in unionDataReturn show up
        // without making a new adapter.
        approveUnionAdapter = new ApproveUnionAdapter(this,mList);
    }

    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getunionData("2");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this bind call returns.
        ButterKnife.bind(this);

    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }





    /**
     * One handler for four views; the switch on the view id chooses the action.
     */
    @OnClick({R.id.close_image,R.id.iv_xiala,R.id.xiayibu_bnt_id,R.id.production_zs_id})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.iv_xiala:
                //下拉框
                initpopup();
                break;
            // Fields are checked top to bottom, and only the first empty one gets a toast. For
            // example, with the name and summary filled but the type still showing the placeholder
            // 请选择, only the type message appears and nothing is sent.
            case R.id.xiayibu_bnt_id://下一步
                String trim = proudctionNameId.getText().toString().trim();
                String trim1 = proudctionJianjieId.getText().toString().trim();
                String trim2 = proudctionTypeId.getText().toString().trim();
                String trim3 = zhuquanrenId.getText().toString().trim();
                String trim4 = authorId.getText().toString().trim();
                String trim5 = creationAddressId.getText().toString().trim();
                String trim6 = craetionTimeId.getText().toString().trim();
                String trim7 = proudctionReasonId.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    toast("请填写作品名称");
                } else if (TextUtils.isEmpty(trim1)) {
                    toast("请填写作品简介");
                } else if (trim2.equals("请选择") || TextUtils.isEmpty(trim2)) {
                    toast("请填写作品类型");
                } else if (TextUtils.isEmpty(trim3)) {
                    toast("请填写著权人");
                } else if (TextUtils.isEmpty(trim4)) {
                    toast("请填写作者");
                } else if (TextUtils.isEmpty(trim5)) {
                    toast("请填写创作地点");
                } else if (TextUtils.isEmpty(trim6)) {
                    toast("请填写创作时间");
                }else if(productionZsId.getDrawable() == null){
                    toast("请上传证书图片");
                } else if (TextUtils.isEmpty(trim7)) {
                    toast("请填写注销原因");
                } else {
                    // The trimmed values, the selected type ids from builder and the Base64 image
                    // zsBase are passed by position, so the argument order must match the
                    // presenter's getUpdateZs signature.
                    loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                    ((UnionPersenter) persenter).getUpdateZs(RXSPTool.getString(this, "token"),
                            "3", trim, "", trim1,
                            builder.toString(), trim3,
                            trim4, trim5,
                            trim6, id, "", type, trim7, zsBase, "");
                }
                break;
            case R.id.production_zs_id://图片选择
                quanxian();
                break;
            default:
                break;
        }
    }

    //图片选择
    private void quanxian() {
        // Runtime permission checks exist only from Android M on; older versions were granted
        // these permissions at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态申请权限
            int camersa = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int phone = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int stor = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            List<String> quan = new ArrayList<>();
            if (camersa != PackageManager.PERMISSION_GRANTED) {
                quan.add(Manifest.permission.CAMERA);
            }
            if (phone != PackageManager.PERMISSION_GRANTED) {
                quan.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (stor != PackageManager.PERMISSION_GRANTED) {
                quan.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //执行动态申请
            if (!quan.isEmpty()) {
                ActivityCompat.requestPermissions(this, quanxian, 123);
            } else {
                // Starts the picker for single-type image selection with camera capture; the
                // result returns to onActivityResult under REQUEST_PHOTO_TYPE.
                ImagePicker.getInstance()
                        .setTitle("标题")
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_PHOTO_TYPE);
            }
        } else {
            ImagePicker.getInstance()
                    .setTitle("标题")
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, REQUEST_PHOTO_TYPE);
        }
    }

    //作品类型 弹窗
    private void initpopup() {
        View popInflate = LayoutInflater.from(this).inflate(R.layout.approveone_pop_item, null);
        PopupWindow popupWindow = new PopupWindow(popInflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // Anchoring on xiayibuBntId only supplies a window token; Gravity.BOTTOM places the popup
        // at the bottom of the screen.
        popupWindow.showAtLocation(xiayibuBntId, Gravity.BOTTOM, 0, 0);
        TextView popCancle = popInflate.findViewById(R.id.pop_cancel_tv);
        TextView popConfirm = popInflate.findViewById(R.id.pop_confirm_tv);
        RecyclerView recyclerPop = popInflate.findViewById(R.id.approve_one_rv);
        // Types are shown three per row, and the adapter tracks selection on each DataBean's
        // select flag.
        recyclerPop.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPop.setAdapter(approveUnionAdapter);
        popCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder on each confirm means only the latest selection is sent. Each
                // selected id is followed by a comma and each name by 、, so ids 4 and 7 give
                // "4,7,". With nothing selected the type text becomes empty and the next-step
                // check rejects it.
                builder = new StringBuilder();
                StringBuffer bf = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        builder.append(mList.get(i).getId() + ",");
                        bf.append(mList.get(i).getName() + "、");
                    }
                }
                proudctionTypeId.setText(bf.toString());
                proudctionTypeId.setTextColor(Color.BLACK);
                popupWindow.dismiss();
                // Selection flags are cleared after reading them, so the popup opens with nothing
                // ticked next time even though the chosen types stay in builder.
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
        if (requestCode == REQUEST_PHOTO_TYPE && resultCode == RESULT_OK) {
            // Only the first path in selectItems is used.
            ArrayList<String> phto = data.getStringArrayListExtra("selectItems");
            if (phto != null) {
                // The preview uses the file's bitmap as ImageFactory returns it, while the
                // uploaded copy is decoded again with 400 by 400 passed to
                // decodeBitmapFromFilePath, so the displayed and uploaded images can differ in
                // size.
                Bitmap bit  = ImageFactory.getBitmap(phto.get(0));
                productionZsId.setImageBitmap(bit);
                productionZsId.setBackground(null);

                Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(phto.get(0), 400, 400);
                zsBase = bitmapToBase64(bitmap);
            }
        }
    }

    /**
     * UnionConstract.View callbacks that this screen does not use are left empty.
     */
    @Override
    public void mineinfoReturn(MineBean mineBean) {

    }

    @Override
    public void unionDataReturn(UnionBean unionBean) {
        int code = unionBean.getCode();
        // Only code 1 is treated as success. Items are appended, not replaced, so a repeated reply
        // would add its entries again.
        if (code == 1) {
            List<UnionBean.DataBean> data = unionBean.getData();
            mList.addAll(data);
            approveUnionAdapter.notifyDataSetChanged();
            Log.e("TAG", "工会数据请求成功" + data);
        } else {
            Log.e("TAG", "工会数据请求失败");
        }
    }

    @Override
    public void getIsGonghui(RenZhengBean renZhengBean) {

    }

    @Override
    public void getGonghui(RestultBean restultBean) {

    }

    @Override
    public void getArtic(ArticListBean articListBean) {

    }

    @Override
    public void getVlog(VlogListBean vlogListBean) {

    }

    @Override
    public void getVideo(VideoListBean videoListBean) {

    }

    @Override
    public void getpriceList(PriceBean priceBean) {

    }

    @Override
    public void getupBackground(RestultBean restultBean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bqzpListBean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bqzpDetailsBean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean orderDetailsBean) {

    }


    @Override
    public void getapplySell(RestultBean restultBean) {

    }

    @Override
    public void getyearList(YearsBean yearsBean) {

    }

    @Override
    public void getsellList(SellListBean sellListBean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean shenQingZSBean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean zsManageListBean) {

    }

    @Override
    public void getUpdateZs(RestultBean restultBean) {
        // Dismisses the dialog created in onclick; the result code then decides whether the screen
        // closes.
        loadingDialog.dismiss();
        int code = restultBean.getCode();
        if (code == 1) {
            // On success the activity finishes and the server message is still shown as a toast.
            finish();
            toast(restultBean.getMsg());
        } else {
            toast(restultBean.getMsg());
        }
    }


    /**
     * Encodes a bitmap as JPEG at quality 100 and returns it as Base64 with Base64.DEFAULT, which
     * breaks the output into lines. A null bitmap gives a null result.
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

                // toByteArray still returns the written bytes after close, because closing a
                // ByteArrayOutputStream has no effect on its buffer.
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
}
