package com.pelnemex.persenter;

import static org.junit.Assert.assertNotNull;

import com.pelnemex.constants.Constant;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Starts the backend stand-in for each test and gives presenters a view that records what it receives. */
public abstract class BackendTestBase {
    protected BackendServer server;
    private final Map<String, Object> got = new ConcurrentHashMap<>();

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(0).start();
        Constant.BASE_URL = server.url();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** A logged-in account: its id as text, and (by token(...)) its token. */
    protected String user(String mobile) {
        return server.users.byMobile(mobile).get("id").toString();
    }

    protected String token(String uid) {
        return (String) server.users.byId.get(Integer.valueOf(uid)).get("token");
    }

    /** A view of the given contract that keeps the argument of each call under the method's name. */
    @SuppressWarnings("unchecked")
    protected <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "view";
            got.put(m.getName(), args == null ? "" : args[0]);
            return null;
        });
    }

    /** Waits for the view to be called with the named method and returns (and forgets) what it got. */
    @SuppressWarnings("unchecked")
    protected <T> T await(String method) throws InterruptedException {
        for (int i = 0; i < 500 && !got.containsKey(method); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(method + " not called; got " + got, got.get(method));
        return (T) got.remove(method);
    }
}
