/*
 * Checks the home feed and recommendation paging through HomePersenter. getHomeData must reach
 * homeDataReturn with code 1, three entries in one list and id 11 at the head of another.
 * getTjlists pages by number through homeTjlistsReturn.
 */
package com.pelnemex.persenter;

import static org.junit.Assert.assertEquals;

import com.pelnemex.interfaces.home.HomeConstract;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.model.bean.TjlistsBean;
import com.pelnemex.persenter.home.HomePersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home feed and its paged recommendations (HomePersenter against the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest extends BackendTestBase {
    @Test
    public void homeFeedAndRecommendationsPageByPage() throws Exception {
        HomePersenter p = new HomePersenter();
        p.attchView(view(HomeConstract.View.class));
        p.getHomeData();
        IndexBean index = await("homeDataReturn");
        assertEquals(1, index.getCode());
        assertEquals(3, index.getData().getSoletypelist().size());
        assertEquals(11, index.getData().getInternallist().get(0).getId());
        // Page 1 holds ten items and page 2 starts at id 11, which fits pages of ten.
        p.getTjlists(1);
        assertEquals(10, this.<TjlistsBean>await("homeTjlistsReturn").getData().getData().size());
        p.getTjlists(2);
        assertEquals(11, this.<TjlistsBean>await("homeTjlistsReturn").getData().getData().get(0).getId());
    }
}
