/*
 * Runs a full-screen portrait camera screen around JCameraView, and the screen can end in several
 * ways. A photo is saved and its path is returned to the caller with RESULT_CODE_RETURN_PHOTO,
 * while a camera error returns RESULT_CODE_PERMISS_REJECT. A recorded video, or one picked through
 * PictureSelector from the right-hand button, goes on to UpVideoActivity only when it is under 20
 * MB; otherwise a toast is shown and the screen stays open. onResume and onPause forward to the
 * camera view, so onCreate must assign it first. getVideoThumbnail is a standalone helper.
 */
package com.pelnemex.view.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnemex.R;
import com.pelnemex.utils.BitmapUtils;
import com.pelnemex.utils.FileSizeUtil;
import com.pelnemex.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CameraActivity extends AppCompatActivity {
    private JCameraView jCameraView;

    /**
     * These are the result codes the caller receives in its onActivityResult. The video paths
     * start UpVideoActivity instead of returning a code.
     */
    public static final int RESULT_CODE_RETURN_PHOTO = 101;
    public static final int RESULT_CODE_RETURN_VIDEO = 102;
    public static final int RESULT_CODE_PERMISS_REJECT = 103;

    private boolean onlyPhotograph;
    /**
     * Holds this activity so the listeners can show toasts without qualifying the outer class.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags are set before setContentView, together with the portrait lock, so the
        // camera layout starts full screen and upright.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //显示竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_camera);

        mContext = this;
        Intent intent = getIntent();
        // A missing extra leaves onlyPhotograph false.
        if (intent != null)
            onlyPhotograph = intent.getBooleanExtra("onlyPhotograph", false);

        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        // Recorded videos go to a JCamera folder at the root of external storage.
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");

        jCameraView.setTip("长按摄像");

        jCameraView.setFeatures(258);
        jCameraView.setMediaQuality(1600000);
        // onError treats any camera failure as a rejected permission: it returns
        // RESULT_CODE_PERMISS_REJECT with an empty intent and closes. A missing audio permission
        // only shows a toast and keeps the screen open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                setResult(RESULT_CODE_PERMISS_REJECT, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(CameraActivity.this, "请检查是否开启录音权限", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                Log.i("JCameraView", "bitmap = " + bitmap.getWidth());
                // The photo is written to a JCamera folder, and the saved path is handed back
                // under the key "path".
                String picPath = FileUtil.saveBitmap("JCamera", bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", picPath);
                setResult(RESULT_CODE_RETURN_PHOTO, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {//获取视频路径
                //获取第一帧
                String video_cover = FileUtil.saveBitmap("JCamera", firstFrame);
                Log.i("CJT", "url = " + url + ", Bitmap = " + video_cover);
                // The size is measured in MB and compared strictly, so 19.9 passes and 20.0 is
                // rejected. On rejection the user stays on the camera to try again.
                double videoSize = FileSizeUtil.getAutoFileOrFilesSizeMB(url);
                if (videoSize < 20) {
                    // The cover frame goes under "path" and the video file under "videoUrl".
                    // Finishing removes the camera from the back stack.
                    Intent intent = new Intent(CameraActivity.this, UpVideoActivity.class);
                    intent.putExtra("path", video_cover);
                    intent.putExtra("videoUrl", url);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(mContext, "不能上传超过20MB的视频", Toast.LENGTH_SHORT).show();
                }
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Opens the gallery for a single video with request code 188, and the choice comes
                // back through onActivityResult.
                PictureSelector.create(CameraActivity.this)
                        .openGallery(PictureMimeType.ofVideo())//只选视频
                        .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isCompress(true)// 是否压缩
                        .compressQuality(5)// 图片压缩后输出质量
                        .selectionMode(1)// 单选
                        .forResult(188);//结果回调onActivityResult code
            }
        });

        Log.i("CJT", DeviceUtil.getDeviceModel());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // API 19 and above add immersive sticky and hidden-navigation flags, while older versions
        // only hide the status bar. Doing this in onStart reapplies the flags each time the screen
        // becomes visible again.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            //设置全屏，隐藏导航栏
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar

            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(uiOptions);
        } else {
            View decorView = getWindow().getDecorView();
            //设置全屏
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data nothing was picked, so nothing happens.
        if (data == null) {
            return;
        }
        // requestCode is only logged, so any OK result that carries data is handled as a gallery
        // pick.
        if (resultCode == RESULT_OK) {
            Log.i("BOBO", "onActivityResult: " + requestCode);

            List<LocalMedia> selectList = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                try {
                    // Only the first item is used: its real path is parsed as a Uri and resolved
                    // to a file path. An IllegalArgumentException is printed and the screen stays
                    // open. Unlike the recording branch, no cover path is passed.
                    String selectList_url = BitmapUtils.getRealPathFromURI(this, Uri.parse(selectList.get(0).getRealPath()));
                    double videoSize = FileSizeUtil.getAutoFileOrFilesSizeMB(selectList_url);
                    if (videoSize < 20) {

                        Intent intent = new Intent(this, UpVideoActivity.class);
                        intent.putExtra("videoUrl", selectList_url);

                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(mContext, "不能上传超过20MB的视频", Toast.LENGTH_SHORT).show();
                    }

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * 获取视频缩略图
     *
     * @param path
     * @return 第一帧图片，失败时为 null
     */
    public Bitmap getVideoThumbnail(String path) {
        // Returns a frame of the video at path, or null if opening or decoding throws. The
        // retriever is released in finally, and any error from release is printed and ignored.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(path, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.v("bitmap", "bitmap=" + bitmap);
        return bitmap;
    }

}
