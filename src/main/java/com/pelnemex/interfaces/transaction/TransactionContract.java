/*
 * Couples a Persenter that loads home data and sends setDianzan and setGuanZhu requests with a
 * View that receives a TransactionEntity, or a ResultEntity wrapping LikeEntity or FollowEntity.
 */
package com.pelnemex.interfaces.transaction;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.TransactionEntity;

public interface TransactionContract {
    interface Persenter extends IPersenter<View>{
        void getHomeBean(String userId, String page,int type);
        /**
         * Overload that adds coordinates as doubles, so implementations must support both forms of
         * getHomeBean.
         */
        void getHomeBean(String userId, String page,int type,double lng,double lat);

        void setDianzan(String userId, String shops_id);
        void setGuanZhu(String userId,String be_follow_id);

    }

    interface View extends IBaseView{
        void setHomeBean(TransactionEntity entity);

        /**
         * Starts with a capital S, unlike the Persenter's setDianzan, so an implementing View must
         * match this exact spelling to override it.
         */
        void SetDianzan(ResultEntity<LikeEntity> entity);
        void setGuanZhu(ResultEntity<FollowEntity> indexGuZhuEntity);

    }
}
