/*
 * Checks video listing, likes, favourites and search history through SubVideoPersenter. Every list
 * goes through list(), which asks for page 1 and unwraps the items from subvideoReturn. Counts and
 * flags are read back from that list or from the detail call, after the writes that change them. A
 * keyword search also records the keyword, which the history and hot lists then return first.
 */
package com.pelnemex.persenter;

import static org.junit.Assert.assertEquals;

import com.pelnemex.interfaces.video.SubVideoConstract;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.persenter.video.SubVideoPersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Video lists by category and keyword, likes, favourites, search history (SubVideoPersenter). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends BackendTestBase {
    /**
     * Category and keyword go straight to getsubVideoData. Category "1" with no keyword lists that
     * category. An empty category with an empty keyword is refused, as the last test shows.
     */
    private List<SubVideoBean.DataBeanX.DataBean> list(SubVideoPersenter p, String token, String cate, String keywords) throws Exception {
        p.getsubVideoData(token, cate, keywords, 1);
        return this.<SubVideoBean>await("subvideoReturn").getData().getData();
    }

    @Test
    public void likeAndFavouriteShowInCountsAndUndo() throws Exception {
        String token = token(user("13800000001"));
        SubVideoPersenter p = new SubVideoPersenter();
        p.attchView(view(SubVideoConstract.View.class));
        List<SubVideoBean.DataBeanX.DataBean> videos = list(p, token, "1", "");
        assertEquals(2, videos.size());
        String id = videos.get(0).getId() + "";
        // A like toggles: the first call sets is_like to 1 and a second call clears it. A
        // favourite does not toggle: a second getvideoCollect on the same video returns code 0,
        // and removing the favourite takes getvideoUnCollect.
        p.getvideoLike(token, id);
        assertEquals(1, this.<ResultEntity<LikeEntity>>await("getvideoLike").data.is_like);
        p.getvideoCollect(token, id);
        assertEquals(1, this.<RestultBean>await("getvideoCollect").getCode());
        p.getvideoCollect(token, id);
        assertEquals(0, this.<RestultBean>await("getvideoCollect").getCode());
        SubVideoBean.DataBeanX.DataBean v = list(p, token, "1", "").get(0);
        assertEquals(1, v.getLike_num());
        assertEquals(1, v.getCollect_num());
        assertEquals(1, v.getIs_fav());
        p.getvideoLike(token, id);
        assertEquals(0, this.<ResultEntity<LikeEntity>>await("getvideoLike").data.is_like);
        p.getvideoUnCollect(token, id);
        assertEquals(1, this.<RestultBean>await("getvideoUnCollect").getCode());
        // After the unlike, the detail view shows zero likes and carries the uploader's nickname.
        p.getVideoDetails(token, id);
        VideoDetailsBean.DataBean d = this.<VideoDetailsBean>await("getVideoDetails").getData();
        assertEquals(0, d.getLike_num());
        assertEquals("影像工作室", d.getUser().getNickname());
    }

    @Test
    public void searchFiltersByKeywordAndKeepsHistory() throws Exception {
        String token = token(user("13800000001"));
        SubVideoPersenter p = new SubVideoPersenter();
        p.attchView(view(SubVideoConstract.View.class));
        List<SubVideoBean.DataBeanX.DataBean> found = list(p, token, "1", "音乐");
        assertEquals(1, found.size());
        assertEquals("音乐版权入门", found.get(0).getTitle());
        p.getVideoSearchHis(token);
        assertEquals("音乐", this.<SearchBean>await("videosearchReturn").getData().get(0).getKeywords());
        p.getVideoSearchHot(token);
        assertEquals("音乐", this.<SearchBean>await("videosearchHotReturn").getData().get(0).getKeywords());
        // With both category and keyword empty, the answer is code 0 plus a message, delivered to
        // subvideoReturn like a normal list.
        p.getsubVideoData(token, "", "", 1);
        SubVideoBean empty = await("subvideoReturn");
        assertEquals(0, empty.getCode());
        assertEquals("请输入搜索内容", empty.getMsg());
    }
}
