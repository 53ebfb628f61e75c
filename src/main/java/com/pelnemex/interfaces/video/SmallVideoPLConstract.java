/*
 * Declares a single request by videoId and a single View callback receiving the resulting
 * SmallVideoPLBean.
 */
package com.pelnemex.interfaces.video;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.SmallVideoPLBean;

public interface SmallVideoPLConstract {
    interface Persenter extends IPersenter<View> {
        void getVideoPLData(String videoId);
    }

    interface View extends IBaseView {
        void videoPLReturn(SmallVideoPLBean videoPLBean);

    }
}
