/*
 * Declares a Persenter that loads paged small-video data, sends getDianVideoData and fetches
 * details, and a View receiving SmallVideoBean, ResultEntity<LikeEntity> and VideoDetailsBean.
 */
package com.pelnemex.interfaces.video;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SmallVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;

public interface SmallVideoConstract {
    interface Persenter extends IPersenter<View>{
        /**
         * Only a page String is passed here, with no user id or page size.
         */
        void getSmallVideoData(String page);

        void getDianVideoData(String userId, String video_id);

        void getVideoDetails(String userId, String videoId);
    }

    interface View extends IBaseView{

        void smallvideoReturn(SmallVideoBean smallVideoBean);
        void dianvideoReturn(ResultEntity<LikeEntity> likeEntity);
        void getVideoDetails(VideoDetailsBean videoDetailsBean);
    }
}
