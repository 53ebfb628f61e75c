/*
 * Contract for another user's home page. The presenter loads vlog, article and video lists and
 * sets following. The view callbacks getVlog, getArtic and getVideo drop the List suffix of the
 * requests.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;

public interface OtherHomeConstract {

    interface Persenter extends IPersenter<View>{
        void getVlogList(String url,String status,String token);
        void getArticList(String url);
        void getVideoList(String userId,String take,String artictag);
        /**
         * The reply uses the generic ResultEntity wrapping a FollowEntity, not the RestultBean
         * used by other contracts.
         */
        void setGuanZhu(String userId,String status);
    }
    interface View extends IBaseView{
        void getVlog(VlogListBean bean);
        void getVideo(VideoListBean bean);
        void getArtic(ArticListBean bean);
        void setGuanZhu(ResultEntity<FollowEntity> loginBean);
    }
}
