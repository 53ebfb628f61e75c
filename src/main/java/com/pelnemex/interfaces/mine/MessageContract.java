/*
 * Message contract. The presenter lists messages, marks one read and deletes, each addressed by a
 * url string. The view gets a MessageListBean for the list and a RestultBean for each change.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.MessageListBean;
import com.pelnemex.model.bean.RestultBean;

public interface MessageContract {
    interface Persenter extends IPersenter<View>{
        void getMessageList(String url);
        /**
         * The id names the single message, passed alongside the url.
         */
        void getsingleToRead(String url, String id);
        void getdeleteMessage(String url);
    }
    interface View extends IBaseView{
        void getMessageList(MessageListBean bean);
        void getsingleToRead(RestultBean bean);
        void getdeleteMessage(RestultBean bean);
    }
}
