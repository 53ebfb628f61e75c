/*
 * Checks follow and fan lists, favourites and browsing history across presenters that share one
 * backend. Follows made through TransactionPersenter appear in IssuePersenter's lists. Favourites
 * and views made through SubVideoPersenter appear in MinePersenter's lists. Each test therefore
 * writes before it reads. Requests carry token(uid), except setGuanZhu, which takes the two user
 * ids.
 */
package com.pelnemex.persenter;

import static org.junit.Assert.assertEquals;

import com.pelnemex.interfaces.IssueContract;
import com.pelnemex.interfaces.mine.MineContract;
import com.pelnemex.interfaces.transaction.TransactionContract;
import com.pelnemex.interfaces.video.SubVideoConstract;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.FansBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.MinePersenter;
import com.pelnemex.persenter.transaction.TransactionPersenter;
import com.pelnemex.persenter.video.SubVideoPersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follow and fan lists, favourites and browsing history. */
@RunWith(RobolectricTestRunner.class)
public class FansTest extends BackendTestBase {
    @Test
    public void followsAppearInBothUsersLists() throws Exception {
        String a = user("13800000001"), b = user("13800000002");
        TransactionPersenter t = new TransactionPersenter();
        t.attchView(view(TransactionContract.View.class));
        t.setGuanZhu(a, b);
        await("setGuanZhu");
        IssuePersenter p = new IssuePersenter();
        p.attchView(view(IssueContract.View.class));
        // List "2" for b returns a as a fan, with the getIshz flag at 0 because b has not followed
        // back yet. Once b follows a, list "1" for a returns b with the flag at 1.
        p.getfansList(token(b), "2");
        FansBean.DataBeanX.DataBean fan = this.<FansBean>await("getfansList").getData().getData().get(0);
        assertEquals("用户0001", fan.getUsername());
        assertEquals(0, fan.getIshz());
        t.setGuanZhu(b, a);
        await("setGuanZhu");
        p.getfansList(token(a), "1");
        FansBean.DataBeanX.DataBean follow = this.<FansBean>await("getfansList").getData().getData().get(0);
        assertEquals("用户0002", follow.getUsername());
        assertEquals(1, follow.getIshz());
    }

    @Test
    public void favouritesAndHistoryListAndDelete() throws Exception {
        String token = token(user("13800000001"));
        SubVideoPersenter v = new SubVideoPersenter();
        v.attchView(view(SubVideoConstract.View.class));
        // Collecting video 3 and then opening the details of video 1 give this user one favourite
        // and one history entry.
        v.getvideoCollect(token, "3");
        await("getvideoCollect");
        v.getVideoDetails(token, "1");
        await("getVideoDetails");
        MinePersenter p = new MinePersenter();
        p.attchView(view(MineContract.View.class));
        p.getCollectList(token, "1");
        CollectListBean.DataBeanX.DataBean fav = this.<CollectListBean>await("getCollectListData").getData().getData().get(0);
        assertEquals("音乐版权入门", fav.getZptitle());
        p.gethistoryList(token, "1");
        CollectListBean.DataBeanX.DataBean seen = this.<CollectListBean>await("gethistoryList").getData().getData().get(0);
        assertEquals("摄影作品确权流程", seen.getZptitle());
        // getcancelFav takes ids joined by commas, with a trailing comma. After both ids are
        // passed the favourite list is empty, while an empty id string is refused with code 0.
        p.getcancelFav(token, fav.getId() + "," + seen.getId() + ",");
        assertEquals(1, this.<RestultBean>await("getcancelFav").getCode());
        p.getCollectList(token, "1");
        assertEquals(0, this.<CollectListBean>await("getCollectListData").getData().getData().size());
        p.getcancelFav(token, "");
        assertEquals(0, this.<RestultBean>await("getcancelFav").getCode());
    }
}
