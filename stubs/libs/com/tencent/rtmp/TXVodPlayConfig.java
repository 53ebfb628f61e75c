// Stand-in for LiteAV's TXVodPlayConfig (the native player is not available on this host).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
