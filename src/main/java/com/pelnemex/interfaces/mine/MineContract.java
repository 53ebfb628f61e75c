/*
 * Profile contract with eleven presenter requests and eleven view callbacks. They cover profile
 * data, head image and info updates, Renzheng and Gonghui checks, history, booking and collection
 * lists, cancelling bookings or favourites, and card upload. Updates and cancellations answer with
 * a RestultBean. History and collection lists share CollectListBean.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;

public interface MineContract {

    interface Persenter extends IPersenter<View>{
        void getmineData(String url, String url1);
        void getupheadurl(String url,String headUrl, String url1);
        void getupinfo(String userId, String nickname, String signature, String sex, String qq, String email, String token);
        void getIsRenzheng(String userId, String token);
        /**
         * The matching view callback is spelled getisGonghui, and it receives a RenZhengBean just
         * like the Renzheng check.
         */
        void getIsGonghui(String userId, String token);
        void gethistoryList(String userId, String token);
        void getbookList(String userId, String token);
        /**
         * This request is answered through getCollectListData, not through a same-named callback.
         */
        void getCollectList(String userId, String token);
        void getcancelBook(String userId, String bookId);
        void getcancelFav(String userId, String favId);
        void getupCard(String userId, String cardId, String cardImage);
    }
    interface View extends IBaseView{
        void getupheadurl(ImageBean bean);
        void mineDataReturn(MineBean bean);
        void getupinfo(RestultBean bean);
        void getIsRenzheng(RenZhengBean bean);
        void getisGonghui(RenZhengBean bean);
        void gethistoryList(CollectListBean bean);
        void getbookList(BookBean bean);
        void getCollectListData(CollectListBean bean);
        void getcancelBook(RestultBean bean);
        void getcancelFav(RestultBean bean);
        void getupCard(RestultBean bean);
    }
}
