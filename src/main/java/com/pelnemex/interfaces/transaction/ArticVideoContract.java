/*
 * Pairs a Persenter with four list requests and a View whose four callbacks each take one result
 * bean. Image and audio results share PicvoiceListBean, so one bean type serves both callbacks.
 */
package com.pelnemex.interfaces.transaction;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.PicvoiceListBean;
import com.pelnemex.model.bean.VlogListBean;

public interface ArticVideoContract {

    interface Persenter extends IPersenter<View> {
        void getDiscoveFenleiList();//素材分类列表页

        /**
         * page, pageSize and is_good all arrive as Strings, so any numeric parsing or range check
         * is left to the implementation.
         */
        void getVlogList(String page,String pageSize,String is_good);

        void getImageList(String discoveryType);

        void getAudioList(String discoveryType);
    }

    interface View extends IBaseView {

        void getDiscoveFenlei(FenleiMoreBean fenleiMoreBean);

        void getVlog(VlogListBean vlogListBean);

        void getImages(PicvoiceListBean picvoiceListBean);

        void getAudios(PicvoiceListBean picvoiceListBean);
    }
}
