// Stand-in for LiteAV's TXVodPlayer: its player is native code with no JVM build, so every startPlay reports the play error -2301.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url) {
        handler.post(() -> {
            if (listener != null) listener.onPlayEvent(-2301, new Bundle());
        });
        // Always -1 here, while the SDK's startPlay returns 0 when playback starts.
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }
}
