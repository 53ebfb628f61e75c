/*
 * Checks the start path: splash images through WelcomePersenter, and phone plus SMS code login
 * through LoginPersenter. login asks for a code, and the test then reads that code from
 * UserRoutes.smsCodes. bntLogin exchanges phone and code for the user record and token, so it only
 * works after login has run for that phone. The last test stops the server to show that a failed
 * request reaches showErrMsg instead of a data callback.
 */
package com.pelnemex.persenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.pelnemex.interfaces.login.LoginContract;
import com.pelnemex.interfaces.login.WelcomeConstants;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UserEntity;
import com.pelnemex.model.bean.WelcomeImageBean;
import com.pelnemex.persenter.BackendTestBase;

import backend.UserRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start path (splash images, phone + SMS code login) through its presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends BackendTestBase {

    /**
     * Builds a fresh presenter with its view already attached, because each test calls it right
     * away.
     */
    private LoginPersenter login() {
        LoginPersenter p = new LoginPersenter();
        p.attchView(view(LoginContract.View.class));
        return p;
    }

    private WelcomePersenter welcome() {
        WelcomePersenter p = new WelcomePersenter();
        p.attchView(view(WelcomeConstants.View.class));
        return p;
    }

    @Test
    public void welcomeImagesComeFromTheBackend() throws Exception {
        welcome().getWelcomeImage();
        WelcomeImageBean images = await("getWelcomeImage");
        assertEquals(1, images.getCode());
        assertEquals("/uploads/welcome1.png", images.getData().get(0).getImage());
    }

    @Test
    public void loginWithTheTextedCodeDeliversTheUser() throws Exception {
        LoginPersenter p = login();
        p.login("13800000001", "mobilelogin");
        assertEquals(1, this.<RestultBean>await("loginReturn").getCode());
        p.bntLogin("13800000001", UserRoutes.smsCodes.get("13800000001"));
        UserEntity user = await("bntLoginString");
        assertEquals(1, user.getCode());
        assertEquals("13800000001", user.getData().getUserinfo().getMobile());
        assertNotNull(user.getData().getUserinfo().getToken());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginPersenter p = login();
        p.login("13800000002", "mobilelogin");
        await("loginReturn");
        // Picks a code that cannot match the one sent: "1111" if the stored code is "0000",
        // otherwise "0000". Any code other than 1 counts as refused.
        p.bntLogin("13800000002", "0000".equals(UserRoutes.smsCodes.get("13800000002")) ? "1111" : "0000");
        assertNotEquals(1, this.<UserEntity>await("bntLoginString").getCode());
    }

    @Test
    public void anUnreachableBackendReachesShowErrMsg() throws Exception {
        // With the server stopped the request cannot complete, and the test passes only if
        // showErrMsg is called.
        server.stop();
        welcome().getWelcomeImage();
        await("showErrMsg");
    }
}
