/*
 * Checks HttpRequests against the test server. A request signed by postSigned gets an answer on
 * the main thread with the version data. The same parameters with a forged "sign", sent through
 * postParams, end in onError with the server's message, which is also shown as a toast. recorder
 * and await share results: each callback adds one entry and await removes exactly one.
 */
package com.dranevik.hellomeow.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranevik.hellomeow.TestServer;
import com.lzy.okgo.i.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    /**
     * Filled only by recorder's callbacks and emptied by await, so each test step sees only its
     * own answer.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
    }

    private HttpRequests.ResponseCallback recorder() {
        return new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String response) {
                // Both callbacks must run on the main looper.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                // Entries read "code body" or "error code msg", so a single string check covers
                // either path.
                results.add(code + " " + response);
            }

            @Override
            public void onError(String msg, int code) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                results.add("error " + code + " " + msg);
            }
        };
    }

    private String await() throws InterruptedException {
        // Up to 200 rounds of 25 ms, idling the main looper so posted callbacks run. Exactly one
        // result must arrive.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void signedRequestIsAnsweredAndAForgedSignatureRefused() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", "2");
        params.put("versions", "0.9");
        HttpRequests.postSigned(RuntimeEnvironment.getApplication(), ApiEndpoints.checkVersionUrl, new a_2(), params, recorder());
        String answer = await();
        // Code 1 with a body starting with status 1; for type 2 and version 0.9, the server's data
        // answers with both flags true.
        assertTrue(answer, answer.startsWith("1 {\"status\":1,"));
        assertTrue(answer, answer.contains("\"needUp\":true"));
        assertTrue(answer, answer.contains("\"coerce\":true"));

        // The map now carries its own "sign" key, which postParams sends as given; the server
        // refuses it with code 0.
        params.put("sign", "forged");
        HttpRequests.postParams(RuntimeEnvironment.getApplication(), ApiEndpoints.checkVersionUrl, new a_2(), params, recorder());
        assertEquals("error 0 签名错误", await());
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
    }
}
