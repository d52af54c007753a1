/*
 * Runs JsonTool's Post and Get against a throwaway HTTP server on the loopback address, under
 * Robolectric. serve answers every request with one fixed status and a JSON body in which SENT is
 * swapped for the request body, so a test can read back what was posted. Each test gives JsonTool
 * callbacks that write into array slots, passes App.until a condition on those slots, and stops
 * the server at the end. Retry is switched by a static call, so the second test turns it off again
 * in finally to keep it from carrying into later calls.
 */
package com.jalridex.olislibrary_v3.json;

import static org.junit.Assert.assertEquals;

import com.jalridex.best.App;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class JsonToolTest {

    private static HttpServer serve(int status, String body) throws Exception {
        // Port 0 asks the system for any free port, which the tests read back through getAddress;
        // a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // With params uidx=7 the form-encoded request body is uidx=7, so
            // {"code":500,"echo":"SENT"} goes back as {"code":500,"echo":"uidx=7"}.
            byte[] out = body.replace("SENT", sent).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void postHandsTheParsedAnswerBack() throws Exception {
        // The body's code is 500 but the HTTP status is 200, and the echo assertion passes only if
        // that answer reaches the success listener.
        HttpServer server = serve(200, "{\"code\":500,\"echo\":\"SENT\"}");
        JSONObject[] answer = new JSONObject[1];
        RequestParams params = new RequestParams();
        params.put("uidx", "7");
        JsonTool.Post("http://localhost:" + server.getAddress().getPort() + "/", params, json -> answer[0] = json);
        App.until(() -> answer[0] != null);
        assertEquals("uidx=7", answer[0].getString("echo"));

        // from a thread without a looper (as a push token arrives), twice on the same thread
        JSONObject[] fromThread = new JSONObject[2];
        new Thread(() -> {
            for (int i = 0; i < 2; i++) {
                // n copies i because the lambda can capture only an effectively final local.
                int n = i;
                JsonTool.Post("http://localhost:" + server.getAddress().getPort() + "/", params, json -> fromThread[n] = json);
            }
        }).start();
        App.until(() -> fromThread[0] != null && fromThread[1] != null);
        server.stop(0);
    }

    @Test
    public void aServerErrorReachesTheFailureListener() throws Exception {
        HttpServer server = serve(503, "{}");
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        boolean[] failed = new boolean[2];
        JsonTool.Post(url, new RequestParams(),
                json -> { throw new AssertionError("no success expected"); }, () -> failed[0] = true);
        App.until(() -> failed[0]);

        JsonTool.Get(url, new RequestParams("page", "1"), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failed[1] = true;
            }
        });
        App.until(() -> failed[1]);

        // with retry on, a failed post is tried again after a pause, not at once
        int[] failures = {0};
        JsonTool.setReTry(true);
        try {
            JsonTool.Post(url, new RequestParams(), json -> { }, () -> failures[0]++);
            App.run(2000);
        } finally {
            JsonTool.setReTry(false);
        }
        server.stop(0);
        // Exactly 1 shows the retry waited: an immediate second attempt against the same 503
        // server would have counted 2 within the App.run(2000) call.
        assertEquals(1, failures[0]);
    }
}
