package com.pelnemex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pelnemex.constants.Constant;
import com.pelnemex.persenter.BackendTestBase;
import com.tamsiree.rxkit.RXSPTool;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Screens under test: the backend stand-in runs, a user can be logged in as LoginActivity does it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase extends BackendTestBase {
    protected final Context app = RuntimeEnvironment.getApplication();

    /** Each test is a fresh start of the app: its static tab memory starts at the first tab, and the picture selector's double-click guard (800 ms, static) holds no earlier test's click. */
    @Before
    public void freshStart() throws Exception {
        Constant.VIDEO_FRAGMENT_TAG_INDEX = 0;
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** The preferences a successful login writes (LoginActivity.bntLoginString); returns the account. */
    protected Map<String, Object> login(String mobile) {
        Map<String, Object> u = server.users.byMobile(mobile);
        RXSPTool.putString(app, "token", (String) u.get("token"));
        RXSPTool.putInt(app, "user_id", (Integer) u.get("user_id"));
        RXSPTool.putString(app, "avatar", (String) u.get("avatar"));
        RXSPTool.putString(app, "username", mobile);
        RXSPTool.putBoolean(app, "isLogin", true);
        return u;
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(app, screen) : intent.setClass(app, screen)).setup().get();
    }

    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets requests and the main looper run until the condition holds (at most 10 s). */
    protected static void awaitThat(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Lets answers still on their way (a screen that loads twice, on create and on resume) arrive: 1 s of requests and looper. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A form POST straight to the backend stand-in (what another user or an earlier step sent); its JSON answer. */
    protected JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    protected static Intent started(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
