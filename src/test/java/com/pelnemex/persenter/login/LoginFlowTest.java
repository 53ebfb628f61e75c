package com.pelnemex.persenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.pelnemex.constants.Constant;
import com.pelnemex.interfaces.login.LoginContract;
import com.pelnemex.interfaces.login.WelcomeConstants;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UserEntity;
import com.pelnemex.model.bean.WelcomeImageBean;

import backend.BackendServer;
import backend.UserRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start path (L1 splash images, L2 phone + SMS code login) through its presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private BackendServer server;
    private final View view = new View();

    static class View implements WelcomeConstants.View, LoginContract.View {
        WelcomeImageBean images;
        RestultBean sent;
        UserEntity user;
        String error;

        public void getWelcomeImage(WelcomeImageBean bean) { images = bean; }
        public void loginReturn(RestultBean result) { sent = result; }
        public void bntLoginString(UserEntity result) { user = result; }
        public void showErrMsg(String msg) { error = msg; }
    }

    @Before
    public void start() throws Exception {
        server = new BackendServer(0).start();
        Constant.BASE_URL = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    static void await(java.util.function.Supplier<Object> got) throws InterruptedException {
        for (int i = 0; i < 250 && got.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(got.get());
    }

    @Test
    public void welcomeImagesComeFromTheBackend() throws Exception {
        WelcomePersenter p = new WelcomePersenter();
        p.attchView(view);
        p.getWelcomeImage();
        await(() -> view.images);
        assertEquals(1, view.images.getCode());
        assertEquals("/uploads/welcome1.png", view.images.getData().get(0).getImage());
    }

    @Test
    public void loginWithTheTextedCodeDeliversTheUser() throws Exception {
        LoginPersenter p = new LoginPersenter();
        p.attchView(view);
        p.login("13800000001", "mobilelogin");
        await(() -> view.sent);
        assertEquals(1, view.sent.getCode());
        p.bntLogin("13800000001", UserRoutes.smsCodes.get("13800000001"));
        await(() -> view.user);
        assertEquals(1, view.user.getCode());
        UserEntity.DataBean.UserinfoBean info = view.user.getData().getUserinfo();
        assertEquals("13800000001", info.getMobile());
        assertNotNull(info.getToken());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginPersenter p = new LoginPersenter();
        p.attchView(view);
        p.login("13800000002", "mobilelogin");
        await(() -> view.sent);
        String wrong = "0000".equals(UserRoutes.smsCodes.get("13800000002")) ? "1111" : "0000";
        p.bntLogin("13800000002", wrong);
        await(() -> view.user);
        assertNotEquals(1, view.user.getCode());
    }

    @Test
    public void anUnreachableBackendReachesShowErrMsg() throws Exception {
        server.stop();
        WelcomePersenter p = new WelcomePersenter();
        p.attchView(view);
        p.getWelcomeImage();
        await(() -> view.error);
    }
}
