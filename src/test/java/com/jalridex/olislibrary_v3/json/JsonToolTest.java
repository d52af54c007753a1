package com.jalridex.olislibrary_v3.json;

import static org.junit.Assert.assertEquals;

import com.jalridex.best.App;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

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
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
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
        HttpServer server = serve(200, "{\"code\":500,\"echo\":\"SENT\"}");
        JSONObject[] answer = new JSONObject[1];
        RequestParams params = new RequestParams();
        params.put("uidx", "7");
        JsonTool.Post("http://localhost:" + server.getAddress().getPort() + "/", params, json -> answer[0] = json);
        App.until(() -> answer[0] != null);
        server.stop(0);
        assertEquals("uidx=7", answer[0].getString("echo"));
    }

    @Test
    public void aServerErrorReachesTheFailureListener() throws Exception {
        HttpServer server = serve(503, "{}");
        boolean[] failed = new boolean[1];
        JsonTool.Post("http://localhost:" + server.getAddress().getPort() + "/", new RequestParams(),
                json -> { throw new AssertionError("no success expected"); }, () -> failed[0] = true);
        App.until(() -> failed[0]);
        server.stop(0);
    }
}
