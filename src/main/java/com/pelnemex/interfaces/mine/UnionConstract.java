/*
 * The largest contract, with eighteen presenter requests and eighteen view callbacks. It spans the
 * user's page data, vlog, article and video lists, management and sell listings, year and price
 * lists, detail lookups, applications and profile updates. Most callbacks share their request's
 * name. Submissions mostly answer with a RestultBean, and lookups with a dedicated bean.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.OrderDetailsBean;
import com.pelnemex.model.bean.PriceBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.model.bean.YearsBean;
import com.pelnemex.model.bean.ZsManageListBean;

public interface UnionConstract
{
    interface Persenter extends IPersenter<View>
    {
        /**
         * Answered through unionDataReturn with a UnionBean.
         */
        void getunionData(String url);

        void getVlogList(String url, String status, String token);

        void getArticList(String url);

        void getVideoList(String userId, String take, String artictag);

        void getzsManageList(String userId, String status, String take, String token);

        /**
         * Looks up by realName alone, whereas getbqzpDetails takes a userId and apiData.
         */
        void getbqzpList(String realName);

        /**
         * Takes no arguments and is answered with a YearsBean, as getpriceList is with a
         * PriceBean.
         */
        void getyearList();

        /**
         * There are eleven string parameters, with years passed twice as years and years1 and the
         * token last, so position decides meaning.
         */
        void getapplySell(String userId, String sellArticleId, String lots, String earnest, String sellName, String mobile, String address, String pay, String years, String years1, String token);

        /**
         * Takes two token parameters, token and token1, after type.
         */
        void getsellList(String userId, String status, String take, String type, String token, String token1);

        void getpriceList();

        void getbqzpDetails(String userId, String apiData);

        void getorderDetails(String userId, String apiData);

        void getGonghui(String userId, String phone, String address, String name, String code, String realName, String idCard, String cards, String holistic, String token);

        /**
         * There are fourteen unnamed value strings plus the token, and the numbering skips value5.
         * The reply arrives through getApplyZhengShu as a ShenQingZSBean.
         */
        void getApplyZs(String value, String value1, String value2, String value3, String value4, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String token);

        /**
         * This has the same shape as getApplyZs but includes value5, giving fifteen values plus
         * the token. The reply is a plain RestultBean.
         */
        void getUpdateZs(String value, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String token);

        /**
         * Answered through getIsGonghui, whose capitalisation differs from this request.
         */
        void getisGonghui(String userId, String token);

        void getupBackground(String userId, String url, String token);

        /**
         * Answered through mineinfoReturn with a MineBean.
         */
        void getmineInfo(String userId, String token);
    }

    interface View extends IBaseView
    {
        void unionDataReturn(UnionBean bean);

        void getVlog(VlogListBean bean);

        void getArtic(ArticListBean bean);

        void getVideo(VideoListBean bean);

        void getzsManageList(ZsManageListBean bean);

        void getbqzpList(BQZPListBean bean);

        void getyearList(YearsBean bean);

        void getapplySell(RestultBean bean);

        void getpriceList(PriceBean bean);

        void getsellList(SellListBean bean);

        void getbqzpDetails(BQZPDetailsBean bean);

        void getorderDetails(OrderDetailsBean bean);

        void getGonghui(RestultBean bean);

        void getApplyZhengShu(ShenQingZSBean bean);

        void getUpdateZs(RestultBean bean);

        void getIsGonghui(RenZhengBean bean);

        void getupBackground(RestultBean bean);

        void mineinfoReturn(MineBean bean);
    }
}
