/*
 * Lets the user write a post, optionally attach pictures, and submit it with the current location
 * through IssuePersenter. initView reads the "type" extra and seeds list and orList with a
 * trailing plus tile. Tapping that tile asks for camera and storage permissions, then a bottom
 * popup offers the gallery picker or the camera, and onActivityResult inserts the returned paths
 * just before the tile in both lists. onResume fetches one location fix into Longitude and
 * Latitude. On submit, pictures are compressed, Base64-encoded and sent as a JSON array, and
 * getIssueMagess either finishes the screen or re-enables the submit button.
 */
package com.pelnemex.view.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lcw.library.imagepicker.provider.ImagePickerProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamsiree.rxkit.RXSPTool;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.pelnemex.R;
import com.pelnemex.adapter.IssueAdapter;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.IssueContract;
import com.pelnemex.model.bean.FansBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.IssuePersenter;
import com.pelnemex.utils.AppUtils;
import com.pelnemex.utils.EmojiUtils;
import com.pelnemex.utils.GlideEngine;
import com.pelnemex.utils.ImageFactory;
import com.pelnemex.utils.MyCallBack;
import com.pelnemex.utils.OnRecyclerItemClickListener;
import com.pelnemex.utils.loadDialogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表动态类
 */
public class IssueDynamicActivity extends BaseActivity implements View.OnClickListener, IssueContract.View {

    @BindView(R.id.issue_ed)
    EditText issueEd;
    @BindView(R.id.issue_ry)
    RecyclerView issueRy;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.issue_rl)
    RelativeLayout issueLl;
    @BindView(R.id.issue_tv)
    TextView issueTv;
    @BindView(R.id.issue_view)
    View issueView;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Request code for the gallery picker; onActivityResult matches on it.
     */
    public static final int REQUEST_PHOTO_TYPE = 1000;

    /**
     * Request code for the camera capture intent; onActivityResult matches on it.
     */
    public static final int REQUEST_CAMEAR_TYPE = 2000;
    private ArrayList<String> images;
    /**
     * Paths shown by the adapter, with pictures first and the plus tile last; submission takes the
     * tile out and puts it back.
     */
    private ArrayList<String> list;
    /**
     * Paired list kept in step with list, receiving the same inserts at the same index, and handed
     * to MyCallBack; item clicks look up paths here by adapter position.
     */
    private ArrayList<String> orList;
    /**
     * Base64 strings of the compressed pictures for the current submission, cleared before each
     * build.
     */
    private ArrayList<String> issue_img;
    private IssueAdapter issueAdapter;
    /**
     * Path of the plus tile; its resource prefix is also what item clicks test for.
     */
    private String plusPath;
    private PopupWindow popupWindow;
    /**
     * Absolute path the camera is told to write to, read back when the capture result arrives.
     */
    private String tempFile;
    private Dialog loadingDialog;
    /**
     * The "type" extra: 1 posts text only and requires it; any other value, including the default
     * -1, takes the picture branch, and only 2 shows the picture grid.
     */
    private int type;
    /**
     * Longitude and Latitude stay 0.0 until a location fix arrives, and are sent as they stand on
     * submit.
     */
    private double Longitude;
    private double Latitude;
    private TencentLocationManager mLocationManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_issue;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        issue_img = new ArrayList<>();

        if (type == 2) {
            issueRy.setVisibility(View.VISIBLE);
            issueView.setVisibility(View.GONE);
        } else {
            issueRy.setVisibility(View.GONE);
        }

        list = new ArrayList<>();
        orList = new ArrayList<>();
        // The plus tile's path joins a prefix from resources, the package name and the mipmap's
        // resource id; item clicks detect the tile by that same prefix.
        String glide_plus_icon_path = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageName(IssueDynamicActivity.this) + "/mipmap/";
        plusPath = glide_plus_icon_path + R.mipmap.icon_photo_add;

        list.add(plusPath);
        // orList gets its own copy, so both lists start as [plus tile] and can be inserted into at
        // matching indexes.
        orList.addAll(list);

        initAdapter();
    }

    @OnClick({R.id.issue_back, R.id.issue_tv})
    public void onViewClicked(View view) {

        // The user id is read from shared preferences on every click and sent as a string.
        int user_id = RXSPTool.getInt(this, "user_id");
        switch (view.getId()) {
            case R.id.issue_back:
                finish();
                break;
            case R.id.issue_tv:
                String string = EmojiUtils.allEncode(issueEd.getText().toString());
                Log.d("BOBO", "onViewClicked: " + string);
                // Text-only mode rejects empty text before any dialog is shown, while the picture
                // branch sends even empty text.
                if (type == 1) {
                    if (TextUtils.isEmpty(string)) {
                        toast("发表内容不能为空");
                        return;
                    }
                    ((IssuePersenter) persenter).setIssue(user_id + "", string, "", Longitude, Latitude);
                } else {
                    // The plus tile is taken out so only pictures are encoded, then put back at
                    // the end; e.g. [a, b, plus] becomes [a, b], two strings are encoded, and the
                    // list is [a, b, plus] again.
                    list.remove(plusPath);
                    issue_img.clear();
                    for (int i = 0; i < list.size(); i++) {
                        Bitmap bitmap = ImageFactory.getBitmap(list.get(i));
                        File file = ImageFactory.compressImage(bitmap);
                        // A picture that compressImage fails to write is skipped, so issue_img may
                        // hold fewer entries than there are pictures.
                        if (file == null) {
                            continue;
                        }
                        String imagePath = file.getAbsolutePath();
                        String iamgeData = imageToBase64(imagePath);
                        issue_img.add(iamgeData);
                        Log.i("tag", "onClick: " + list.size());
                        Log.e("tu", iamgeData);
                    }
                    list.add(plusPath);
                    Gson gson = new Gson();
                    // Gson turns the strings into one JSON array, which becomes the image argument
                    // of setIssue.
                    String str = gson.toJson(issue_img);
                    ((IssuePersenter) persenter).setIssue(user_id + "", string, str, Longitude, Latitude);
                }
                // The loading dialog stays up and the button stays disabled until getIssueMagess
                // reports a failure; on success the screen finishes instead.
                loadingDialog = loadDialogUtils.createLoadingDialog(IssueDynamicActivity.this, "请稍等...");
                issueTv.setEnabled(false);
                break;
            default:
                break;
        }
    }

    public void initAdapter() {
        // The adapter shows list, MyCallBack receives the adapter and both lists, and
        // ItemTouchHelper routes drag gestures on the grid to it.
        issueAdapter = new IssueAdapter(this, list);
        // Three columns laid out vertically, since 1 is the vertical orientation constant.
        issueRy.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        issueRy.setAdapter(issueAdapter);
        MyCallBack myCallBack = new MyCallBack(issueAdapter, list, orList);  //创建Callback
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(issueRy);
        issueRy.addOnItemTouchListener(new OnRecyclerItemClickListener(issueRy) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Clicks read orList by adapter position, so orList must hold the same order as
                // the displayed items.
                String pathData = orList.get(vh.getAdapterPosition());
                if (pathData.contains(getString(R.string.glide_plus_icon_string))) { //判断被点击的是否为 + 号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int cameraPermission = ContextCompat.checkSelfPermission(IssueDynamicActivity.this, Manifest.permission.CAMERA);
                        int writeStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        ArrayList<String> permissionList = new ArrayList<>();
                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(Manifest.permission.CAMERA);
                        }
                        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        if (!permissionList.isEmpty()) {
                            // All three permissions are requested even if only one is missing;
                            // code 123 is what onRequestPermissionsResult matches.
                            ActivityCompat.requestPermissions(IssueDynamicActivity.this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 123);
                        } else {
                            showModifyHeadDialog();
                        }
                    } else {
                        // Below Android 6 permissions are granted at install time, so the popup
                        // opens directly.
                        showModifyHeadDialog();
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position holds the plus tile, which never gets a delete icon.
                if (vh.getLayoutPosition() != list.size() - 1) {
                    ImageView delete_image = vh.itemView.findViewById(R.id.delete_image);
                    delete_image.setVisibility(View.VISIBLE);
                    delete_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toast("删除");
                        }
                    });
                }
            }
        });
        // The listener shows tvDelete only while a drag is in progress, and switches its colour
        // and text when the dragged item is over the delete area (isDelete).
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tvDelete.setBackgroundResource(R.color.holo_red_dark);
                    tvDelete.setText("放开手指，进行删除");
                } else {
                    tvDelete.setText("拖动到此处，进行删除");
                    tvDelete.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                if (isStart) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: location permissions are requested and, when all are granted, one
        // fresh fix is delivered on the main looper and stored; a submit before it arrives sends
        // 0.0, 0.0.
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            mLocationManager = TencentLocationManager.getInstance(mContext);
// 新建位置监听
                            // 位置发生变化时的onLocationChanged()表示定位结果

                            mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
                                @Override
                                public void onLocationChanged(TencentLocation location, int error, String reason) {
                                    Log.e("BOBO", "onLocationChanged: " + error + "-" + reason);
                                    Log.e("BOBO", "onLocationChanged: " + location.getLongitude() + "-" + location.getLatitude());
                                    Longitude = location.getLongitude();
                                    Latitude = location.getLatitude();
                                }

                                @Override
                                public void onStatusUpdate(String s, int i, String s1) {
                                }
                            }, Looper.getMainLooper());
                        } else {
                            toast("请开启定位权限");
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array is ignored, so the popup opens only when every requested
        // permission was granted.
        if (requestCode == 123 && grantResults.length > 0) {
            if (allGranted(grantResults)) {
                showModifyHeadDialog();
            } else {
                //用户拒绝了该权限申请
                Toast.makeText(this, "权限申请失败，用户拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only if every entry is PERMISSION_GRANTED; an empty array also yields true,
     * which is why the caller checks the length first.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showModifyHeadDialog() {
        View inflate = View.inflate(this, R.layout.popu_photo, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable with outside touch enabled lets a tap outside the popup dismiss
        // it, and the dismiss listener then restores full opacity.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(issueLl, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is shown.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        TextView photo = inflate.findViewById(R.id.tv_photo);
        TextView creame = inflate.findViewById(R.id.tv_creame);
        LinearLayout line = inflate.findViewById(R.id.ll_cannle);

        // All three popup entries route to this activity's onClick.
        photo.setOnClickListener(this);
        creame.setOnClickListener(this);
        line.setOnClickListener(this);
    }

    //设置透明度
    public void backgroundAlpha(float f) {
        // Changes the whole window's alpha through its layout params, where 1.0 is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_photo:
                // Gallery picking allows up to nine images, with cropping on, compression at
                // quality 90 and the in-picker camera off; results come back under
                // REQUEST_PHOTO_TYPE.
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9) //设置最大选择数量
                        .imageSpanCount(4)   // 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .compressQuality(90)
                        .rotateEnabled(false)
                        .forResult(REQUEST_PHOTO_TYPE);
                break;
            case R.id.tv_creame:
                // Camera pictures go into a Pictures folder at the external storage root, named
                // IMG_ plus the current time in milliseconds, so each capture gets a new file.
                File file = new File(Environment.getExternalStorageDirectory(), "Pictures");
                if (!file.exists()) {
                    file.mkdir();
                }
                tempFile = file.getAbsolutePath() + "/" + "IMG_" + System.currentTimeMillis() + ".jpg";
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // getUriForFile()中的authority为注册FileProvider时的authority
                    Uri imageUri = FileProvider.getUriForFile(this, ImagePickerProvider.getFileProviderName(this), new File(tempFile));
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempFile)));
                }
                startActivityForResult(cameraIntent, REQUEST_CAMEAR_TYPE);
                break;
            case R.id.ll_cannle:
                popupWindow.dismiss();
                break;
            default:
        }
        // Whatever was chosen, the popup closes, which also restores the window alpha.
        popupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHOTO_TYPE:
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    Log.i("BOBO", "onActivityResult: size=" + obtainMultipleResult.size());
                    if (obtainMultipleResult.size() > 0) {
                        // The plus tile is the last entry, so inserting from its index keeps new
                        // pictures in order before it; e.g. orList [a, plus] gives index 1, and
                        // picks x, y give [a, x, y, plus].
                        int positionADP = orList.size() - 1;  //保证每次点击+进来 都能够在多选的之前
                        for (int i = 0; i < obtainMultipleResult.size(); i++) {
                            LocalMedia localMedia = obtainMultipleResult.get(i);
                            // The compressed copy's path is stored because the picker was opened
                            // with compression on.
                            list.add(positionADP, localMedia.getCompressPath());
                            orList.add(positionADP, localMedia.getCompressPath());
                            positionADP++;
                            Log.i("tag", "onActivityResult: " + obtainMultipleResult.get(i).toString());
                        }
                        issueAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_CAMEAR_TYPE:
                // The result Intent is not read here, since the camera wrote to tempFile through
                // EXTRA_OUTPUT.
                if (resultCode == RESULT_OK) {
                    // Same insertion rule as for gallery results: the new photo lands just before
                    // the plus tile.
                    int positionADP = orList.size() - 1;
                    list.add(positionADP, tempFile);
                    orList.add(positionADP, tempFile);
                    Log.i("tag", "onActivityResult: " + list.size());
                    issueAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected IPersenter initPersenter() {
        // onViewClicked casts the presenter to IssuePersenter, so this must return that type.
        return new IssuePersenter();
    }

    /**
     * Reads the whole file into one array sized from available() and encodes it without line
     * breaks; returns null for an empty path, or when opening or reading throws.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个与流可读字节数大小相同的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //不换行的BASE64编码
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public void getIssueMagess(RestultBean bean) {
        // Code 1 means success and the screen closes; otherwise the server message is shown, the
        // loading dialog is dismissed and the submit button is usable again.
        if(bean.getCode()==1){
            toast("发布成功");
            finish();
        }else{
            toast(bean.getMsg());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            issueTv.setEnabled(true);
        }
    }

    @Override
    public void getfansList(FansBean bean) {

    }
}
