package com.pelnemex.constants;

import com.pelnemex.model.api.TestApi;
import com.pelnemex.model.bean.IdentifiationUPDataBean;

/**Settings: the hosts the app talks to (tests point them at this machine) and shared state*/
public class Constant {
    public static String BASE_URL = TestApi.test_url;
    public static String CHAT_URL = "ws://203.0.113.10:2030";
    public static String GROUP_CHAT_URL = "ws://203.0.113.10:2031";
    public static String CA_HOST = "203.0.113.5";
    public static int MCSPORT = 50625;
    public static int VIDEO_FRAGMENT_TAG_INDEX = 0;
    public static IdentifiationUPDataBean signatureBean;
}
