/*
 * Contacts and groups contract with twelve presenter requests and twelve view callbacks. The
 * requests cover address data, friend and group lists, friend requests, searching, group creation,
 * renaming and leaving, and chat and group messages. Each callback shares its request's name,
 * except that getaddressData answers through addressDataReturn. Action requests answer with a
 * RestultBean, and data requests with their own bean.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.AddressBean;
import com.pelnemex.model.bean.ChatMessageBean;
import com.pelnemex.model.bean.FirendAskBean;
import com.pelnemex.model.bean.FirendListBean;
import com.pelnemex.model.bean.GroupListBean;
import com.pelnemex.model.bean.GroupMessageBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SearchFirendBean;

public interface AddressContract
{
    interface Persenter extends IPersenter<View>
    {
        void getaddressData(String userId);

        void getFirendList(String userId,String status);

        void getGroupList(String userId,String status);

        void getFirendAsk(String userId);

        void getcreateGroup(String userId, String groupName);

        /**
         * filter is passed after status, and the matches arrive as a SearchFirendBean.
         */
        void getSearchFirend(String userId, String status,String filter);

        void getAddFirendAsk(String userId, String toUserId);

        /**
         * The second id here is askUserId, whereas getAddFirendAsk and getChatMessage take a
         * toUserId.
         */
        void getAgreeAsk(String userId, String askUserId);

        void getChatMessage(String userId, String toUserId);

        void getoutGroup(String userId, String groupId);

        /**
         * groupName comes before groupId, and both are Strings, so swapping them compiles without
         * complaint.
         */
        void getetGroupName(String userId, String groupName,String groupId);

        void getGroupMessage(String userId, String groupId);

    }

    interface View extends IBaseView
    {
        void addressDataReturn(AddressBean bean);

        void getFirendList(FirendListBean bean);

        void getGroupList(GroupListBean bean);

        void getFirendAsk(FirendAskBean bean);

        void getcreateGroup(RestultBean bean);

        void getSearchFirend(SearchFirendBean bean);

        void getAddFirendAsk(RestultBean bean);

        void getAgreeAsk(RestultBean bean);

        void getChatMessage(ChatMessageBean bean);

        void getoutGroup(RestultBean bean);

        void getetGroupName(RestultBean bean);

        void getGroupMessage(GroupMessageBean bean);
    }
}
