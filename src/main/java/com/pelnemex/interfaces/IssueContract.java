/*
 * Issue-posting contract. setIssue takes a user id, title, content and latitude/longitude as
 * doubles, and getfansList takes a user id and status. The view has callbacks for a RestultBean
 * and a FansBean.
 */
package com.pelnemex.interfaces;

import com.pelnemex.model.bean.FansBean;
import com.pelnemex.model.bean.RestultBean;

public interface IssueContract {

    interface Persenter extends IPersenter<View> {
        void setIssue(String userId,String articTitle,String articContent,double latitude,double longitude);
        void getfansList(String userId,String status);
    }
    interface View extends IBaseView {
        void getIssueMagess(RestultBean bean);
        void getfansList(FansBean fansBean);
    }

}
