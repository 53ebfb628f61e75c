/*
 * Gathers the requests used for sub-video screens into one Persenter: paged data, getvideoLike,
 * collect and uncollect, getvideoGuanzhu, search history and hot lists, details, getUpVide and
 * getisRenzheng. The View declares ten callbacks, one result bean type per request. Implementers
 * must supply every method on both sides even if a screen uses only a few.
 */
package com.pelnemex.interfaces.video;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.model.bean.UpVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;

public interface SubVideoConstract {
    interface Persenter extends IPersenter<View>{
        void getsubVideoData(String userId, String video_id, String page, int limit);

        //点赞
        void getvideoLike(String userId,String video_id);
        //收藏
        void getvideoCollect(String userId,String video_id);
        /**
         * Takes the same arguments as getvideoCollect, and both results come back as RestultBean
         * through separate View callbacks.
         */
        void getvideoUnCollect(String userId,String video_id);
        //关注
        void getvideoGuanzhu(String userId,String be_follow_id);
        //搜索
        void getVideoSearchHis(String userId);
        /**
         * The parameter here is named userId, whereas the same method in SearchConstract takes a
         * type String.
         */
        void getVideoSearchHot(String userId);
        //获取视频详情
        void getVideoDetails(String userId, String videoId);
        //获取up主的页面数据
        void getUpVide(String userId, String be_follow_id,String page,String limit);

        void getisRenzheng(String userId,String place_id);
    }

    interface View extends IBaseView{
        void subvideoReturn(SubVideoBean subVideoBean);
        void getvideoLike(ResultEntity<LikeEntity> likeEntity);
        void getvideoCollect(RestultBean collectEntity);
        void getvideoUnCollect(RestultBean collectEntity);
        void getvideoGuanzhu(ResultEntity<FollowEntity> followEntity);
        void videosearchReturn(SearchBean searchBean);
        void videosearchHotReturn(SearchBean searchBean);
        void getVideoDetails(VideoDetailsBean videoDetailsBean);
        void getUpVide(UpVideoBean upVideoBean);
        void getIsRenzheng(RenZhengBean renZhengBean);


    }
}
