package testsupport;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;

import com.sun.net.httpserver.HttpServer;

import net.jalvovia.HttpHelper;

import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Test support: the stand-in backend on 127.0.0.1 with ApiUrls pointed at it, signing in the way a user does (the
 * SMS code is read from what the server prints), waiting on the main looper, and finding views.
 */
public final class Backend {
    private static StubServer server;
    private static final StringBuffer printed = new StringBuffer();

    public static synchronized String start() {
        if (server == null) {
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    printed.append(new String(b, off, len, StandardCharsets.UTF_8));
                }
            }, true));
            server = StubServer.start(0);
        }
        System.setProperty("apiBaseUrl", server.baseUrl());
        System.setProperty("webBaseUrl", server.baseUrl());
        return server.baseUrl();
    }

    /** Runs the steps with both hosts pointed at a server that answers every call with this status and body. */
    public static void answering(int status, String body, ThrowingRunnable steps) throws Throwable {
        start();
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        other.start();
        System.setProperty("apiBaseUrl", "http://127.0.0.1:" + other.getAddress().getPort());
        System.setProperty("webBaseUrl", "http://127.0.0.1:" + other.getAddress().getPort());
        try {
            steps.run();
        } finally {
            other.stop(0);
            start();
        }
    }

    /** Waits until no call of the app's client is running, then runs what they posted to the main looper. */
    public static void awaitCalls() {
        await(() -> HttpHelper.httpClient.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** All that the server printed so far. */
    public static String printed() {
        return printed.toString();
    }

    /** The last SMS code that the server printed for this phone. */
    public static String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(printed);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Signs a phone in through the server's SMS endpoints and stores the user as the app does. */
    public static JhUserBean signIn(String phone) throws Exception {
        start();
        call("POST", "/api/vcode", "{\"code_type\":\"login\",\"phonenumber\":\"" + phone + "\",\"mobile_code\":\"86\"}", null);
        String user = call("POST", "/api/account/sms-login",
                "{\"phonenumber\":\"" + phone + "\",\"mobile_code\":\"86\",\"code\":\"" + smsCode(phone) + "\"}", null);
        JhUserBean bean = JSON.parseObject(user, JhUserBean.class);
        JHUserSingleton.getInstance().setInfor(bean);
        return bean;
    }

    /** A plain HTTP call to the server, for checking what it keeps. */
    public static String call(String method, String path, String json, String apikey) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        c.setRequestMethod(method);
        if (apikey != null) {
            c.setRequestProperty("apikey", apikey);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public static JSONObject callJson(String method, String path, String json, String apikey) throws Exception {
        return JSON.parseObject(call(method, path, json, apikey));
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /** The first view of this type under root, depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under root whose text is this, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
