/*
 * Minimal contract: a Persenter with one argument-free request and a View that receives the
 * VideoBean result.
 */
package com.pelnemex.interfaces.video;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.VideoBean;

public interface VideoConstract {
    interface Persenter extends IPersenter<View>{
        void getVideoData();
    }

    interface View extends IBaseView{
        void videoReturn(VideoBean videoBean);
    }
}
