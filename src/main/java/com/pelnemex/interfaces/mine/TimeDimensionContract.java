/*
 * Contract for adding, listing and fetching dimension entries and uploading an image. Adding and
 * listing both answer with a TimeDimensionListBean. Because it is declared as a class, its nested
 * interfaces need the explicit public modifier to be visible outside this package.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.TimeDimensionInfoBean;
import com.pelnemex.model.bean.TimeDimensionListBean;

public class TimeDimensionContract
{
    public interface Persenter extends IPersenter<View>
    {
        void getDimensionAdd(String userId, String viewName, String viewStatement, String viewImage, String token);

        void getDimensionList(String userId, String take, String token);

        void getupheadurl(String url, String headUrl, String url1);

        void getDimensionInfo(String userId, String infoId);
    }

    public interface View extends IBaseView
    {
        void getupheadurl(ImageBean bean);

        void getDimensionList(TimeDimensionListBean bean);

        void getDimensionAdd(TimeDimensionListBean bean);

        void getDimensionInfo(TimeDimensionInfoBean bean);
    }

}
