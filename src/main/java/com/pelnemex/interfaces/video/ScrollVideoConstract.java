/*
 * Declares a Persenter for paged sub-video data, getvideoLike and user data, and a View with one
 * callback per result: SubVideoBean, ResultEntity<LikeEntity> and MineBean.
 */
package com.pelnemex.interfaces.video;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SubVideoBean;

public interface ScrollVideoConstract {
    interface Persenter extends IPersenter<View>{
        /**
         * page is a String while limit is an int, so the two paging values arrive in different
         * types.
         */
        void getsubVideoData(String userId,String videoId,String page,int limit);

        //点赞
        void getvideoLike(String userId,String video_id);


        void getUserData(String userId,String be_follow_id);
    }

    interface View extends IBaseView{
        void subvideoReturn(SubVideoBean subVideoBean);
        void getvideoLike(ResultEntity<LikeEntity> likeEntity);

        void getUserData(MineBean mineBean );
    }
}
