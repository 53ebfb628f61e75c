/*
 * Pairs a presenter with its view: each Persenter request matches a View callback that takes its
 * parsed bean, e.g. getChanQuan with getChanQuanData and a ChanQuanBean. Callback names do not
 * always repeat the request name, so pair them by bean type.
 */
package com.pelnemex.interfaces.transaction;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.ChanQuanBean;
import com.pelnemex.model.bean.DiscoverBannerBean;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.QuanBaoBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.TypeBean;
import com.pelnemex.model.bean.YearMoenyBean;
import com.pelnemex.model.bean.ZWGGBean;
import com.pelnemex.model.bean.transactiontjListsBean;

public interface ChanQuanConstract
{
    interface Persenter extends IPersenter<View>
    {
        /**
         * curpage is the only int argument; the other filters are Strings.
         */
        void getChanQuan(String typeid, String money, String yearlimit, String keyword, int curpage);

        void getQuanBao(String userid, String userkey);

        /**
         * Matches getIsRenzheng, which takes a RenZhengBean, the same type
         * RenZhengContract.View.isCertified receives.
         */
        void getisRenzheng(String memid, String memkey);

        /**
         * Matches getSel_yearmoeny, which takes a YearMoenyBean.
         */
        void getSel_yearmoney();

        void getTypeList();

        void getBannerData();

        /**
         * getApplyZsUp takes these same fields after a leading id; both match getApplyZhengShu and
         * its ShenQingZSBean.
         */
        void getApplyZs(String memid, String memkey, String title, String certtype, String money, String hight, String width,
                        String unit, String sellcountry, String buyvolume, String users, String usergcd, String company,
                        String license, String remark);

        void getApplyZsUp(String id, String memid, String memkey, String title, String certtype, String money, String hight,
                          String width, String unit, String sellcountry, String buyvolume, String users, String usergcd,
                          String company, String license, String remark);

        void getDiscoveFenleiList();

        /**
         * Matches getCqNotice, which takes a ZWGGBean.
         */
        void getCqNotice();

        /**
         * Matches getTransactiontjLists, which takes a transactiontjListsBean.
         */
        void getTransactiontjLists();
    }

    interface View extends IBaseView
    {
        void getChanQuanData(ChanQuanBean bean);

        void getQuanBaodata(QuanBaoBean bean);

        void getIsRenzheng(RenZhengBean bean);

        void getSel_yearmoeny(YearMoenyBean bean);

        void getTypeList(TypeBean bean);

        void getBannerData(DiscoverBannerBean bean);

        void getApplyZhengShu(ShenQingZSBean bean);

        void getDiscoveFenleiList(FenleiMoreBean bean);

        void getCqNotice(ZWGGBean bean);

        void getTransactiontjLists(transactiontjListsBean bean);
    }
}
