/*
 * Exercises HttpHelper's get, putJson, postJson, uploadFile and delete against the local test
 * server and a throwaway HttpServer, and checks how its onFailure and onResponse turn errors into
 * callbacks. Recorder stores each callback as "code:body" or "ExceptionName:message" and notes
 * whether it ran on the main looper. Its await polls the looper through Backend until a result
 * arrives. Signing in through Backend stores the user whose token the requests must carry.
 */
package net.jalvovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.qualera.llxalprj.App;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import net.melsatia.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.ApiUrls;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /** Records what reaches it and whether on the main thread. */
    static class Recorder extends ResultCallback {
        final List<String> results = new ArrayList<>();
        boolean onMain = true;

        @Override
        public void onFailure(Exception e) {
            // Using &= keeps onMain false for good once any callback has run off the main looper.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            results.add(e.getClass().getSimpleName() + ":" + e.getMessage());
        }

        @Override
        public void onResponse(int code, String result) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            results.add(code + ":" + result);
        }

        /**
         * Returns the first result only; calling it again returns the same string at once, because
         * the condition already holds.
         */
        String await() {
            Backend.await(() -> !results.isEmpty());
            assertTrue(onMain);
            return results.get(0);
        }
    }

    @Test
    public void getSendsApikeyAndUserAgent() throws Exception {
        JhUserBean user = Backend.signIn("13900000020");
        Recorder account = new Recorder();
        HttpHelper.get(ApiUrls.accountInfoUrl(), account);
        // The first argument is only the failure message. The check is that account info answers
        // 200 and that its body contains the signed-in token.
        assertTrue(account.await(), account.await().startsWith("200:") && account.await().contains(user.getAccess_token()));

        List<Headers> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port. The handler records the request headers and
        // answers 200 with no body, which a length of -1 means.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestHeaders());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        Recorder plain = new Recorder();
        HttpHelper.get("http://127.0.0.1:" + server.getAddress().getPort() + "/x", plain);
        plain.await();
        server.stop(0);
        // The stored access token is sent as the apikey header and User-Agent starts with a fixed
        // app prefix, even to a host outside the API.
        assertEquals(user.getAccess_token(), seen.get(0).getFirst("apikey"));
        assertTrue(seen.get(0).getFirst("User-Agent").startsWith("casesapp_success_cases_app/1.0 "));
    }

    @Test
    public void bodiesReachTheirEndpoints() throws Exception {
        JhUserBean user = Backend.signIn("13900000021");
        String token = user.getAccess_token();

        Recorder put = new Recorder();
        HttpHelper.putJson(ApiUrls.accountInfoUrl(), "{\"new_displayname\":\"新名字\"}", put);
        assertTrue(put.await().startsWith("200:"));
        // Each write is confirmed by reading the account back through Backend.call, not only by
        // the 200 status.
        assertEquals("新名字", account(token).getString("displayname"));

        Recorder post = new Recorder();
        HttpHelper.postJson(ApiUrls.feedbackUrl(), "{\"content\":\"很好用\",\"contact\":\"a@b.c\",\"appName\":\"lxal\"}", post);
        assertTrue(post.await().startsWith("200:"));

        File image = File.createTempFile("portrait", ".png");
        // The upload must round-trip exactly: the bytes read from the returned portraitUrl have to
        // equal these.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        Recorder upload = new Recorder();
        HttpHelper.uploadFile(ApiUrls.portraitUrl(), image, upload);
        assertTrue(upload.await().startsWith("200:"));
        try (InputStream in = new URL(account(token).getString("portraitUrl")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        Recorder delete = new Recorder();
        HttpHelper.delete(ApiUrls.bankAccountUrl(), delete);
        assertTrue(delete.await().startsWith("200:"));
        // After the delete through bankAccountUrl, the same token gets code 401 from account info.
        assertEquals(401, Backend.callJson("GET", "/api/v1/accounts/account-info", null, token).getIntValue("code"));
    }

    private static JSONObject account(String token) throws Exception {
        return Backend.callJson("GET", "/api/v1/accounts/account-info", null, token).getJSONObject("result");
    }

    @Test
    public void failuresAreMappedAndReachOnFailureOnTheMainThread() throws Exception {
        Backend.start();
        // With no stored user, the account-info request ends in onFailure with an
        // IllegalArgumentException saying 请先登录.
        JHUserSingleton.getInstance().setInfor(null);
        Recorder unauthorised = new Recorder();
        HttpHelper.get(ApiUrls.accountInfoUrl(), unauthorised);
        assertEquals("IllegalArgumentException:请先登录", unauthorised.await());

        Recorder missing = new Recorder();
        HttpHelper.get(ApiUrls.universityUrl("no-such-id"), missing);
        // A 404 status becomes an IllegalArgumentException whose message carries the code.
        assertEquals("IllegalArgumentException:错误的返回码:404", missing.await());

        // This call is never executed. It only supplies a request for the direct onFailure and
        // onResponse calls below.
        Call call = App.httpClient.newCall(new Request.Builder().url(ApiUrls.hotSearchUrl()).build());
        // The mapping keeps the type of a SocketTimeoutException and gives it the timeout message.
        // An unknown host and a plain IOException both become an InterruptedIOException with the
        // network-failure message.
        String[] expected = {"SocketTimeoutException:网络请求超时", "InterruptedIOException:网络请求失败，请检查网络连接",
                "InterruptedIOException:网络请求失败，请检查网络连接"};
        Exception[] causes = {new SocketTimeoutException("timeout"), new UnknownHostException("casesapp.example"),
                new IOException("reset")};
        for (int i = 0; i < causes.length; i++) {
            Recorder failed = new Recorder();
            HttpHelper.onFailure(call, causes[i], failed);
            assertEquals(expected[i], failed.await());
        }

        // For both 401 and 500 the response body must be closed, and the ForwardingSource records
        // that close.
        for (int code : new int[]{401, 500}) {
            boolean[] closed = {false};
            BufferedSource source = Okio.buffer(new ForwardingSource(new Buffer().writeUtf8("{}")) {
                @Override
                public void close() throws IOException {
                    closed[0] = true;
                    super.close();
                }
            });
            HttpHelper.onResponse(call, new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1).code(code)
                    .message("Error").body(ResponseBody.create(null, 2, source)).build(), new Recorder());
            assertTrue(closed[0]);
        }

        // After the call is cancelled, even a 200 JSON response reports 请求被取消. Idling the looper
        // once more confirms that only one callback was delivered.
        call.cancel();
        Recorder cancelled = new Recorder();
        HttpHelper.onResponse(call, new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "[]")).build(), cancelled);
        assertEquals("IllegalArgumentException:请求被取消", cancelled.await());
        ShadowLooper.idleMainLooper();
        assertEquals(1, cancelled.results.size());
    }
}
