/*
 * A form that creates a time-dimension entry from a title, some content, a date chosen in a picker
 * and any number of gallery images. list holds the image paths shown by IssueAdapter with an add
 * tile at the end, and orList is a copy kept alongside it for the drag callback. On submit every
 * picked image is Base64-encoded and uploaded. Each reply appends a URL to image and calls
 * picDone, which counts picup down. Only the call that reaches zero sends getDimensionAdd with the
 * comma-joined URLs. A successful add closes the screen.
 */
package com.pelnemex.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.IssueAdapter;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.TimeDimensionContract;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.TimeDimensionInfoBean;
import com.pelnemex.model.bean.TimeDimensionListBean;
import com.pelnemex.persenter.mine.TimeDimensionPersenter;
import com.pelnemex.utils.AppUtils;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.utils.GlideEngine;
import com.pelnemex.utils.MyCallBack;
import com.pelnemex.utils.OnRecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeDimensionAddActivity extends BaseActivity implements TimeDimensionContract.View {
    @BindView(R.id.picRecy)
    RecyclerView picRecy;
    @BindView(R.id.createDimension)
    TextView createDimension;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.titelEt)
    EditText titelEt;

    /**
     * Paths shown in the grid. Images are inserted before the add tile, so a tap on the last
     * position opens the gallery.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Kept in step with list, since both get the same inserts, and handed to MyCallBack together
     * with it.
     */
    private ArrayList<String> orList = new ArrayList<>();
    /**
     * Entry that stands for the add tile. Submit uses it to remove the tile before uploading.
     */
    private String plusPath;
    private IssueAdapter issueAdapter;
    private ItemTouchHelper itemTouchHelper;
    private TimePickerView pvTime;
    private ArrayList<String> issue_img = new ArrayList<>();
    /**
     * settime stays null until a date is picked in the picker, and submit refuses to run while it
     * is empty.
     */
    private String title,contents,settime;
    private boolean isUpData;
    private boolean picFailed;
    /**
     * Countdown of image replies still expected. picDone sends the add when a call finds it at 0.
     */
    private int picup;
    /**
     * Uploaded URLs, each followed by a comma. It is emptied at the start of every submit.
     */
    private StringBuilder image = new StringBuilder();

    @Override
    protected int getLayout() {
        return R.layout.activity_time_dimension_add;
    }

    @Override
    protected void initView() {

        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageName(this)
                + "/mipmap/2131558554";
        list.add(plusPath);
        // Both lists start out holding only the add tile.
        orList.addAll(list);
        initAdapter();
        initTimePicker();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        return new TimeDimensionPersenter();
    }

    @OnClick({R.id.createDimension,R.id.close,R.id.tvData})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.createDimension:
                // isUpData blocks a second submit while uploads or the add request are pending. It
                // is reset when fields are missing, when a picture upload fails and in getDimensionAdd.
                if (isUpData){
                    toast("正在上传信息");
                    return;
                }
                isUpData = true;
                title=titelEt.getText().toString();
                contents=contentEt.getText().toString();
                Log.d("BOBO", "onViewClicked: "+title);
                // All three values are required. settime counts as missing until a date has been
                // picked.
                if (TextUtils.isEmpty(title)||TextUtils.isEmpty(contents)||TextUtils.isEmpty(settime)){
                    isUpData = false;
                    toast("信息不完成");
                }else {
                    // The add tile is left out so that only picked images are uploaded.
                    ArrayList<String> pics = new ArrayList<>(list);
                    // remove(Object) drops only the first entry equal to plusPath, which is the
                    // add tile.
                    pics.remove(plusPath);
                    Log.e("BOBO", "onViewClicked: "+pics.size()+"-"+pics.toString() );
                    // Clears URLs and the failure flag left over from an earlier attempt that was
                    // cut short.
                    image.setLength(0);
                    picFailed = false;
                    // An upload is started for every image. Before the loop picup holds the last
                    // index (2 for three images), which getupheadurl counts down to 0, so the add
                    // is sent once every image has its URL.
                    picup = pics.size() - 1;
                    // With no images, pictures.size() - 1 would be -1. Setting picup to 0 lets
                    // this single picDone call pass the check and send the add with an empty image
                    // string, and the loop below does not run.
                    if (pics.isEmpty()) {
                        picup = 0;
                        picDone();
                    }
                    for (int i = 0; i < pics.size(); i++) {
                        upimage(pics.get(i));
                    }
                }
                break;
            case R.id.tvData:
                pvTime.show();
                break;
        }
    }

    private void upimage(String path) {
        Bitmap bitmap;
        String headstr;
        // The image is decoded from its path, converted to Base64 and sent with the token and user
        // id. The reply comes back in getupheadurl.
        bitmap = BitmapUtils.decodeBitmapFromFilePath(path, 400, 400);
        headstr = BitmapUtils.bitmapToBase64(bitmap);
        if (!TextUtils.isEmpty(headstr)) {
            Log.i("TAG", "时间维度上传图片: "+headstr);
            ((TimeDimensionPersenter) persenter).getupheadurl(RXSPTool.getString(this,"token"), headstr, RXSPTool.getInt(this,"user_id")+"");
        } else {
            // An image that encodes to an empty string is counted as done without an upload.
            // picFailed is not set, so the add still goes out without that image.
            picDone();
        }
    }

    private void picDone() {
        // The check reads the value before the decrement. With three images picup starts at 2, the
        // calls see 2, 1 and 0, and only the third sends the add. picup then sits at -1, so a
        // later call cannot send it a second time.
        if (picup-- == 0){
            // After any failed upload no add is sent, and submit is unlocked so the user can try
            // again.
            if (picFailed) {
                isUpData = false;
                return;
            }
            // Strips the trailing comma, so "a,b," is sent as "a,b".
            if (image.length() > 0) {
                image.deleteCharAt(image.length()-1);
            }
            toast(image.toString());
            ((TimeDimensionPersenter) persenter).getDimensionAdd(RXSPTool.getString(this, "token"),title,settime,contents,image.toString());
        }
    }

    /**
     * 初始化选择时间器
     */
    private void initTimePicker() {
        // The picker opens on today and allows dates from the start of 1900 to the end of 2099.
        // Month indices begin at 0, so 11 is December.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored and shown in yyyy-MM-dd form. This is the value that
                // is sent with the add request.
                settime = getTimes(date);
                tvData.setText(settime);
                tvData.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)

                .setDecorView(null)
                .build();
    }

    private String getTimes(Date date) {
        // The pattern uses only digits and dashes, and it uses the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    public void initAdapter() {
        issueAdapter = new IssueAdapter(this, list);
        // Images are laid out in a vertical grid of three columns.
        picRecy.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        picRecy.setAdapter(issueAdapter);
        //拖拽排序和左右滑动
        MyCallBack myCallBack = new MyCallBack(issueAdapter, list, orList);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(picRecy);
        picRecy.addOnItemTouchListener(new OnRecyclerItemClickListener(picRecy) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only the last position, the add tile, opens the gallery. At most 9 images can be
                // picked each time, and request code 100 is matched in onActivityResult.
                if (vh.getAdapterPosition() == list.size() - 1) {
                    PictureSelector.create((Activity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isPreviewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .isEnableCrop(true)
                            .isCompress(true)
                            .compressQuality(90)
                            .rotateEnabled(false)
                            .forResult(100);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }

        });

        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {

            }

            @Override
            public void dragState(boolean start) {

            }

            @Override
            public void clearView() {

            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only for the gallery request (code 100) and only when the user
        // confirmed.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> images;
            if (data != null) {
                images = PictureSelector.obtainMultipleResult(data);
                Log.i("BOBO", "onActivityResult: size=" + images.size());
                if (images.size() > 0) {
                    // index starts at the add tile's position in orList. Each image is inserted
                    // there in both lists, and then index moves one step on, which keeps the
                    // picked order. With only the tile present and images a and b picked, the
                    // lists become a, b, tile. The compressed file path is stored because
                    // compression is enabled in the request.
                    int index = orList.size() - 1;
                    for (int i = 0; i < images.size(); i++) {
                        list.add(index, images.get(i).getCompressPath());
                        orList.add(index, images.get(i).getCompressPath());
                        Log.i("tag", "onActivityResult: " + images.get(i));
                        index += 1;
                    }
                    issueAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getDimensionList(TimeDimensionListBean bean) {

    }

    @Override
    public void getupheadurl(ImageBean bean) {
        // A code of 1 adds the returned URL. Any other code marks the whole submit as failed.
        // Either way picDone is called, so every reply counts toward the countdown.
        if (bean.getCode() == 1) {
            image.append(bean.getData().getFileurl()).append(",");
        } else {
            picFailed = true;
            toast("图片上传失败");
        }
        picDone();
    }

    @Override
    public void getDimensionAdd(TimeDimensionListBean bean) {
        // Submit is unlocked on every reply. Only code 1 closes the form, and otherwise the
        // server's message is shown.
        isUpData = false;
        if (bean.getCode() == 1) {
            finish();
        }else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getDimensionInfo(TimeDimensionInfoBean bean) {

    }
}
