/*
 * Checks licence handling in LicContext and LicUtil. Each SDK call runs on a single-thread
 * executor, and its outcome becomes a string: "passed" or "parsed" on success, otherwise the
 * PNXLicException's error code. The first test points the licence properties at the gateway's TLS
 * port and expects one code, then removes the server address and expects another. The second
 * requires parsing a document cut off inside a comment to fail within 10 seconds.
 */
package cn.com.talvevo.mctk.lincense;

import static org.junit.Assert.assertEquals;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import gateway.Gateway;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With no licence file, check() asks the licence service (gateway stand-in), which refuses. */
@RunWith(RobolectricTestRunner.class)
public class LicContextTest {

    private static String check() throws Exception {
        // Runs check() off the test thread and waits without a limit; any other exception comes
        // out of get() wrapped in ExecutionException.
        Future<String> result = Executors.newSingleThreadExecutor().submit(() -> {
            try {
                LicContext.getLincenseContext(RuntimeEnvironment.getApplication()).check();
                return "passed";
            } catch (PNXLicException e) {
                return e.getErrorCode();
            }
        });
        return result.get();
    }

    @Test
    public void checkRefusedByLicenceService() throws Exception {
        Gateway gateway = new Gateway(0, 0);
        gateway.start();
        try {
            PropertiesUtil.getProperties().setProperty("lic.servip", "127.0.0.1");
            PropertiesUtil.getProperties().setProperty("lic.servport", String.valueOf(gateway.tlsPort()));
            assertEquals("C0400004", check());
            // Removing only the address, with the port still set, gives a different code.
            PropertiesUtil.getProperties().remove("lic.servip");
            assertEquals("C0400016", check());
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void licenceXmlCutOffInsideACommentIsRefused() throws Exception {
        Future<String> result = Executors.newSingleThreadExecutor().submit(() -> {
            try {
                LicUtil.parseXml("<?xml version=\"1.0\"?><lic><!-- cut".getBytes(StandardCharsets.UTF_8));
                return "parsed";
            } catch (PNXLicException e) {
                return e.getErrorCode();
            }
        });
        // The 10-second limit fails the test if parsing the truncated comment never returns.
        assertEquals("C0400003", result.get(10, TimeUnit.SECONDS));
    }
}
