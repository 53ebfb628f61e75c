/*
 * Binds a Persenter with three search-related requests to a View whose three callbacks take
 * SearchBean, SearchBean again, and ZiXunSearchBean.
 */
package com.pelnemex.interfaces.video;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.ZiXunSearchBean;

public interface SearchConstract {
    interface Persenter extends IPersenter<View>{
        void getVideoSearchHot(String type);
        void getVideoSearchHis(String userId);
        void getSearchLog(String type);
    }

    interface View extends IBaseView{
        /**
         * Both this callback and videosearchHotReturn take SearchBean, so the View can tell
         * results apart only by which method is called.
         */
        void videosearchReturn(SearchBean searchBean);
        void videosearchHotReturn(SearchBean searchBean);
        void getsearchlog(ZiXunSearchBean result);
    }
}
