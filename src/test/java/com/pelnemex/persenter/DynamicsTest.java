/*
 * Drives the post and social presenters against the test backend and checks what their views
 * receive. Each test makes users with user(), attaches a presenter to a view built by view(),
 * fires a request, then reads the answer with await, keyed by the name of the view callback the
 * presenter is expected to call. Posts are written through IssuePersenter and read back through
 * TransactionPersenter's home list. The order of calls inside a test matters: a post must exist
 * before the list or a like can refer to it.
 */
package com.pelnemex.persenter;

import static org.junit.Assert.assertEquals;

import com.pelnemex.interfaces.IssueContract;
import com.pelnemex.interfaces.transaction.TransactionContract;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.TransactionEntity;
import com.pelnemex.persenter.transaction.TransactionPersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Publishing posts, the friend circle and nearby lists, likes and follows. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest extends BackendTestBase {
    /**
     * Asks for page 1 of the home list. When lng is null it uses the overload without coordinates,
     * and lat is then ignored. Both overloads answer through the same setHomeBean callback, and
     * the nested post list is returned.
     */
    private List<TransactionEntity.DataBeanX.ListBean.DataBean> posts(TransactionPersenter p, String uid, Double lng, Double lat) throws Exception {
        if (lng == null) p.getHomeBean(uid, "0", 1);
        else p.getHomeBean(uid, "0", 1, lng, lat);
        return this.<TransactionEntity>await("setHomeBean").getData().getList().getData();
    }

    @Test
    public void publishedPostsAppearNewestFirstAndNearbyByDistance() throws Exception {
        String a = user("13800000001"), b = user("13800000002");
        IssuePersenter issue = new IssuePersenter();
        issue.attchView(view(IssueContract.View.class));
        issue.setIssue(a, "北京的早晨", "[\"aW1n\"]", 116.40, 39.90);
        assertEquals(1, this.<RestultBean>await("getIssueMagess").getCode());
        issue.setIssue(b, "上海的夜", "", 121.47, 31.23);
        assertEquals(1, this.<RestultBean>await("getIssueMagess").getCode());
        TransactionPersenter p = new TransactionPersenter();
        p.attchView(view(TransactionContract.View.class));
        // With no location, the post published second comes first, and the earlier post keeps its
        // one-entry image list. A point near the first post's coordinates puts that post first,
        // and a point near the second's puts the second first, so the located list follows
        // distance, not age.
        List<TransactionEntity.DataBeanX.ListBean.DataBean> all = posts(p, a, null, null);
        assertEquals("上海的夜", all.get(0).getTitle());
        assertEquals(1, all.get(1).getImgs().size());
        assertEquals("北京的早晨", posts(p, a, 116.3, 39.8).get(0).getTitle());
        assertEquals("上海的夜", posts(p, a, 121.0, 31.0).get(0).getTitle());
    }

    @Test
    public void likeAndFollowToggleAndUndo() throws Exception {
        String a = user("13800000001"), b = user("13800000002");
        IssuePersenter issue = new IssuePersenter();
        issue.attchView(view(IssueContract.View.class));
        issue.setIssue(a, "第一条", "", 0, 0);
        await("getIssueMagess");
        TransactionPersenter p = new TransactionPersenter();
        p.attchView(view(TransactionContract.View.class));
        // Post "1" is the single post a published above. Liking as b and b following a are then
        // visible in the counts and flags of b's own list.
        p.setDianzan("1", b);
        assertEquals(1, this.<ResultEntity<LikeEntity>>await("SetDianzan").data.is_like);
        p.setGuanZhu(b, a);
        assertEquals(1, this.<ResultEntity<FollowEntity>>await("setGuanZhu").data.is_follow);
        TransactionEntity.DataBeanX.ListBean.DataBean post = posts(p, b, null, null).get(0);
        assertEquals(1, post.getLike_num());
        assertEquals(1, post.getIs_like());
        assertEquals(1, post.getIs_follow());
        // The same like and follow calls again toggle both off: the flags return as 0, and the
        // refreshed post shows no likes and no follow.
        p.setDianzan("1", b);
        assertEquals(0, this.<ResultEntity<LikeEntity>>await("SetDianzan").data.is_like);
        p.setGuanZhu(b, a);
        assertEquals(0, this.<ResultEntity<FollowEntity>>await("setGuanZhu").data.is_follow);
        post = posts(p, b, null, null).get(0);
        assertEquals(0, post.getLike_num());
        assertEquals(0, post.getIs_follow());
    }

    @Test
    public void aRequestWithoutUidIsRefused() throws Exception {
        TransactionPersenter p = new TransactionPersenter();
        p.attchView(view(TransactionContract.View.class));
        // An empty uid gets code 0 from the backend instead of a list, and the presenter still
        // forwards that answer to setHomeBean.
        p.getHomeBean("", "0", 1);
        TransactionEntity answer = await("setHomeBean");
        assertEquals(0, answer.getCode());
    }
}
