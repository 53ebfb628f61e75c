/*
 * Checks that profile edits made through MinePersenter show on the mine page, and that bad input
 * is refused. The avatar upload must run first, because the file URL it returns is what getupinfo
 * stores and what getmineData later returns as the avatar.
 */
package com.pelnemex.persenter;

import static org.junit.Assert.assertEquals;

import com.pelnemex.interfaces.mine.MineContract;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.MinePersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile page and its edits (MinePersenter against the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest extends BackendTestBase {
    @Test
    public void editedProfileShowsOnTheMinePage() throws Exception {
        String uid = user("13800000001"), token = token(uid);
        MinePersenter p = new MinePersenter();
        p.attchView(view(MineContract.View.class));
        p.getupheadurl(token, "aGVhZA==", uid);
        String avatar = this.<ImageBean>await("getupheadurl").getData().getFileurl();
        // Gender goes in as the string "1" and comes back as the number 1. Age "24" stays a string
        // on the mine page.
        p.getupinfo(token, avatar, "小明", "1", "2000-01-01", "北京", "24");
        assertEquals(1, this.<RestultBean>await("getupinfo").getCode());
        p.getmineData(token, uid);
        MineBean.DataBean data = this.<MineBean>await("mineDataReturn").getData();
        assertEquals("小明", data.getNickname());
        assertEquals(avatar, data.getAvatar());
        assertEquals(1, data.getGender());
        assertEquals("24", data.getAge());
    }

    @Test
    public void emptyNicknameOrUnknownUserIsRefused() throws Exception {
        String uid = user("13800000001");
        MinePersenter p = new MinePersenter();
        p.attchView(view(MineContract.View.class));
        // An empty nickname is refused with code 0 and the backend's message. A mine-page request
        // with no token or uid also ends in mineDataReturn with code 0, not in an error callback.
        p.getupinfo(token(uid), "", "", "1", "", "", "");
        RestultBean edit = await("getupinfo");
        assertEquals(0, edit.getCode());
        assertEquals("昵称不能为空", edit.getMsg());
        p.getmineData("", "");
        assertEquals(0, this.<MineBean>await("mineDataReturn").getCode());
    }
}
