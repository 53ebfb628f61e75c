/*
 * Prepares and publishes a recorded video. initView takes the path and videoUrl extras, shows the
 * image from path, and builds two Base64 strings: a cover image and the whole video file. Both are
 * kept in fields until the user publishes. The publish button checks the text and both strings,
 * then passes them with the stored token to the presenter. getUpVide closes the screen on code 1
 * and otherwise shows a failure message.
 */
package com.pelnemex.view.video;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.video.SubVideoConstract;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.model.bean.UpVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.persenter.video.SubVideoPersenter;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.utils.ImageFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UpVideoActivity extends BaseActivity implements SubVideoConstract.View {
    /**
     * Base64 cover image. It comes from the first frame of videoUrl when path is empty, otherwise
     * from the image file at path.
     */
    private String videoImgBase;
    /**
     * The whole video file in Base64. It is null when fileBase64 cannot read the file, and unset
     * when initView returns early.
     */
    private String videoUrlBase;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.iv_vide)
    ImageView ivVideo;

    @Override
    protected int getLayout() {
        return R.layout.activity_up;
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        String videoUrl = getIntent().getStringExtra("videoUrl");
        Bitmap bitmap = ImageFactory.getBitmap(path);
        ivVideo.setImageBitmap(bitmap);
        if (TextUtils.isEmpty(path)) {
            videoImgBase = BitmapUtils.getFirstframe(videoUrl, ivVideo);
        }
        Log.i("TAG", "initView: " + "path:" + path + "," + "url" + videoUrl);
        // Falls back to the file at path when no frame string was produced. With neither, the
        // method returns before videoUrlBase is set, so onclick later refuses to publish.
        if (TextUtils.isEmpty(videoImgBase)) {
            if (TextUtils.isEmpty(path)) {
                toast("图片为空");
                return;
            }
            Bitmap bitmap1 = BitmapUtils.decodeBitmapFromFilePath(path, 400, 400);
            videoImgBase = BitmapUtils.bitmapToBase64(bitmap1);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            videoUrlBase = fileBase64(videoUrl);
        } else {
            toast("视频为空");
        }
    }

    /**
     * Reads the whole file into memory and returns it in Base64 with DEFAULT flags, which add line
     * breaks. It returns null when the file cannot be opened or a read fails. Every 3 bytes become
     * 4 characters, so 3,000,000 bytes give 4,000,000 characters plus line breaks.
     */
    public static String fileBase64(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            // read returns -1 at the end of the file, and only len bytes are written because the
            // last chunk can be partial. A 2,500-byte file is read as 1024, 1024 and 452 bytes.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing happens in finally, so the stream is closed after both a full read and a
            // failed one.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPersenter initPersenter() {
        return new SubVideoPersenter();
    }

    @OnClick({R.id.iv_finish, R.id.btn_fabu})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.btn_fabu:
                String content = etContext.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    toast("请上传视频内容");
                    return;
                }
                // A null videoUrlBase from a failed read also blocks publishing here.
                if (TextUtils.isEmpty(videoImgBase) || TextUtils.isEmpty(videoUrlBase)) {
                    toast("视频为空");
                    return;
                }
                ((SubVideoPersenter) persenter).getUpVide(RXSPTool.getString(this, "token"), content, videoImgBase, videoUrlBase);
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void videosearchHotReturn(SearchBean searchBean) {

    }

    @Override
    public void videosearchReturn(SearchBean searchBean) {

    }

    @Override
    public void subvideoReturn(SubVideoBean subVideoBean) {

    }

    @Override
    public void getUpVide(UpVideoBean upVideoBean) {
        // Only code 1 counts as success. The screen closes, and any other code leaves it open so
        // the user can try again.
        if (upVideoBean.getCode() == 1) {
            toast("发布成功,请耐心等待审核。");
            finish();
        } else {
            toast("发布失败");
        }

    }

    @Override
    public void getVideoDetails(VideoDetailsBean video) {

    }

    @Override
    public void getvideoGuanzhu(ResultEntity<FollowEntity> resultEntity) {

    }

    @Override
    public void getvideoCollect(RestultBean dianzanBean) {

    }

    @Override
    public void getvideoUnCollect(RestultBean dianzanBean) {

    }

    @Override
    public void getvideoLike(ResultEntity<LikeEntity> resultEntity) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean renZhengBean) {

    }
}
