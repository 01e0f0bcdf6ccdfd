package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in for the app's backend server (its api and web hosts on one port), because the real one
 * can't be had. Answers are computed from seed.json and the requests; all state stays in memory.
 * Images are small solid-colour PNGs made per path, or the bytes of an uploaded portrait.
 */
public class StubServer {
    private static final String[] CASE_FILTERS = {"graduatedSchoolType", "graduatedSubject", "applyingSubject",
            "gpa", "languageScore", "workExperience"};
    private static final String[] REQUIREMENT_FIELDS = {"acceptanceRate", "employmentRate", "teacherStudentRate",
            "foreignerStudentRate", "releaseSpeed", "applicationFee", "lifeFee", "tuitionFee", "scores",
            "IELTSAndTOELF", "applicationDate", "Gmat"};
    private static final List<String> SIGNED_IN = List.of("GET /api/v1/user-collections/universities",
            "POST /api/v1/user-collections", "GET /api/v1/accounts/account-info", "PUT /api/v1/accounts/account-info",
            "POST /api/v1/feedbacks", "POST /api/v2/account/portrait",
            "DELETE /api/v1/user/bank/account"); // not logout: the app clears its token before it logs out

    private final HttpServer server;
    private final String baseUrl;
    private final JSONObject seed;
    private final Map<String, JSONObject> universities = new LinkedHashMap<>();
    private final Map<String, JSONObject> cases = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();           // phone -> SMS code
    private final Map<String, JSONObject> users = new HashMap<>();       // phone -> user
    private final Map<String, JSONObject> tokens = new HashMap<>();      // access_token -> user
    private final Map<String, Set<String>> collections = new HashMap<>(); // user _id -> university ids
    private final Map<String, byte[]> uploads = new HashMap<>();         // path -> portrait bytes
    private final Random random = new Random();
    private int userCount, uploadCount;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        seed = JSON.parseObject(new String(StubServer.class.getResourceAsStream("seed.json").readAllBytes(), UTF_8));
        for (Object o : seed.getJSONArray("universities")) {
            universities.put(((JSONObject) o).getString("_id"), (JSONObject) o);
        }
        // Cases never change, so they are expanded once: images and full university summaries.
        for (Object o : seed.getJSONArray("cases")) {
            JSONObject c = (JSONObject) o;
            String id = c.getString("_id");
            c.put("coverImage", image("case/" + id));
            c.put("contentImages", List.of(image("case/" + id + "-1"), image("case/" + id + "-2")));
            c.getJSONObject("applicant").put("avatar", image("avatar/" + id));
            JSONObject application = c.getJSONObject("application");
            application.put("acceptedUniversity", summary(universities.get(application.getString("acceptedUniversity"))));
            c.put("applyingUniversities", c.getJSONArray("applyingUniversities").stream()
                    .map(u -> summary(universities.get((String) u))).collect(Collectors.toList()));
            cases.put(id, c);
        }
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, obj("msg", String.valueOf(e)));
            }
        });
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), route = ex.getRequestMethod() + " " + path;
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        JSONObject user = tokens.get(ex.getRequestHeaders().getFirst("apikey"));
        if (user == null && SIGNED_IN.contains(route)) {
            send(ex, 401, obj("code", 401, "msg", "请先登录"));
            return;
        }
        switch (route) {
            case "POST /api/vcode": {
                String phone = json(body).getString("phonenumber"), code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                send(ex, 200, ok(null));
                return;
            }
            case "POST /api/account/sms-login": {
                JSONObject login = json(body);
                String phone = login.getString("phonenumber");
                if (codes.get(phone) == null || !codes.get(phone).equals(login.getString("code"))) {
                    send(ex, 202, obj("error", "验证码错误")); // a 2xx: the app reads "error" only from these
                    return;
                }
                JSONObject u = users.computeIfAbsent(phone, p -> obj("_id", "u" + (++userCount), "phonenumber", p,
                        "displayname", "用户" + p.substring(Math.max(0, p.length() - 4)), "realName", "", "portraitUrl", ""));
                String token = UUID.randomUUID().toString();
                u.put("access_token", token);
                tokens.put(token, u);
                send(ex, 200, u);
                return;
            }
            case "GET /api/app/hotSearch":
                send(ex, 200, seed.getJSONArray("hotSearch"));
                return;
            case "GET /api/account/logout":
                tokens.remove(ex.getRequestHeaders().getFirst("apikey"));
                send(ex, 200, ok(null));
                return;
            case "DELETE /api/v1/user/bank/account":
                users.remove(user.getString("phonenumber"));
                tokens.values().removeIf(u -> u == user);
                collections.remove(user.getString("_id"));
                send(ex, 200, ok(null));
                return;
            case "GET /api/v1/accounts/account-info":
                send(ex, 200, ok(user));
                return;
            case "PUT /api/v1/accounts/account-info":
                user.put("displayname", json(body).getString("new_displayname"));
                send(ex, 200, ok(null));
                return;
            case "POST /api/v1/feedbacks":
                System.out.println("Feedback: " + json(body));
                send(ex, 200, ok(null));
                return;
            case "POST /api/v2/account/portrait": {
                String name = "portrait/" + user.getString("_id") + "-" + (++uploadCount);
                uploads.put("/img/" + name + ".png", filePart(body, ex.getRequestHeaders().getFirst("Content-Type")));
                user.put("portraitUrl", image(name));
                send(ex, 200, ok(obj("portraitUrl", user.get("portraitUrl"))));
                return;
            }
            case "GET /api/v1/cases":
                send(ex, 200, ok(page(cases.values().stream().filter(c -> matches(c, q)).collect(Collectors.toList()), q)));
                return;
            case "GET /api/v1/case-featured": {
                JSONObject c = cases.values().stream().max(Comparator.comparingInt(o -> o.getIntValue("likeCount"))).get();
                send(ex, 200, ok(obj("caseId", c.get("_id"), "image", c.get("coverImage"))));
                return;
            }
            case "GET /api/v1/admissions":
                send(ex, 200, ok(admissions()));
                return;
            case "GET /api/v1/universities": {
                String country = q.getOrDefault("country", ""), name = q.getOrDefault("name", "").trim().toLowerCase();
                send(ex, 200, ok(page(universities.values().stream()
                        .filter(u -> country.isEmpty() || country.equals(u.getString("country")))
                        .filter(u -> u.getString("officialName").toLowerCase().contains(name)
                                || u.getString("officialNameEn").toLowerCase().contains(name))
                        .sorted(Comparator.comparingInt(StubServer::qs)).map(this::summary)
                        .collect(Collectors.toList()), q)));
                return;
            }
            case "GET /api/v1/user-collections/universities":
                send(ex, 200, ok(page(collected(user).stream().map(id -> summary(universities.get(id)))
                        .collect(Collectors.toList()), q)));
                return;
            case "POST /api/v1/user-collections": {
                JSONObject c = json(body);
                if ("REMOVE".equals(c.getString("operator"))) {
                    collected(user).remove(c.getString("collectionId"));
                } else {
                    collected(user).add(c.getString("collectionId"));
                }
                send(ex, 200, ok(null));
                return;
            }
        }
        String[] parts = path.split("/"); // "", "api", "v1", "cases" or "universities", id, ...
        String id = parts.length > 4 ? parts[4] : "";
        if (route.startsWith("GET /img/")) {
            send(ex, 200, uploads.containsKey(path) ? uploads.get(path) : png(path));
        } else if (route.matches("GET /api/v1/cases/[^/]+") && cases.containsKey(id)) {
            send(ex, 200, ok(cases.get(id)));
        } else if (route.matches("GET /api/v1/universities/[^/]+") && universities.containsKey(id)) {
            send(ex, 200, ok(detail(universities.get(id), user)));
        } else if (route.matches("GET /api/v1/universities/[^/]+/introductions") && universities.containsKey(id)) {
            JSONArray docs = universities.get(id).getJSONArray("intros");
            send(ex, 200, ok(obj("count", docs.size(), "docs", docs)));
        } else {
            send(ex, 404, obj("code", 404, "msg", "not found"));
        }
    }

    private boolean matches(JSONObject c, Map<String, String> q) {
        for (String key : CASE_FILTERS) {
            String wanted = q.getOrDefault(key, "");
            String value = key.equals("applyingSubject") ? c.getJSONObject("application").getString("subject")
                    : c.getJSONObject("applicant").getString(key);
            if (!wanted.isEmpty() && !wanted.equals(value)) {
                return false;
            }
        }
        return true;
    }

    /** Universities by the number of cases applying to them (then by QS rank), at most six. */
    private JSONObject admissions() {
        Map<String, Integer> counts = new HashMap<>();
        for (JSONObject c : cases.values()) {
            for (Object u : c.getJSONArray("applyingUniversities")) {
                counts.merge(((JSONObject) u).getString("_id"), 1, Integer::sum);
            }
        }
        List<JSONObject> docs = counts.keySet().stream()
                .sorted(Comparator.comparing((String id) -> -counts.get(id)).thenComparing(id -> qs(universities.get(id))))
                .limit(6).map(id -> {
                    JSONObject u = universities.get(id);
                    return obj("_id", id, "admissionCount", counts.get(id), "university", obj("_id", id,
                            "officialName", u.get("officialName"), "officialNameEn", u.get("officialNameEn"),
                            "logoUrl", image("logo/" + id)));
                }).collect(Collectors.toList());
        return obj("count", docs.size(), "docs", docs);
    }

    /** The list form (UniversityBean): country, province and city as names, labels as strings. */
    private JSONObject summary(JSONObject u) {
        String id = u.getString("_id");
        return obj("_id", id, "officialName", u.get("officialName"), "officialNameEn", u.get("officialNameEn"),
                "logoUrl", image("logo/" + id), "country", u.get("country"), "province", u.get("province"),
                "city", u.get("city"), "labels", u.get("labels"), "ranks", u.get("ranks"));
    }

    /** The detail form (UniversityPlusBean), with isCollected for the given user (null: signed out). */
    private JSONObject detail(JSONObject u, JSONObject user) {
        String id = u.getString("_id");
        JSONObject d = summary(u);
        d.put("country", seed.getJSONObject("countries").get(u.getString("country")));
        d.put("province", obj("name", u.get("province")));
        d.put("city", obj("name", u.get("city")));
        d.put("labels", u.getJSONArray("labels").stream().map(l -> obj("name", l)).collect(Collectors.toList()));
        d.put("website", u.get("website"));
        d.put("keySubjects", u.get("keySubjects"));
        d.put("isCollected", user != null && collected(user).contains(id));
        JSONObject scenery = obj("images", List.of(image("scenery/" + id + "-1"), image("scenery/" + id + "-2"),
                image("scenery/" + id + "-3")));
        if (u.containsKey("video")) {
            scenery.put("videos", List.of(baseUrl + u.getString("video")));
        }
        d.put("scenery", scenery);
        d.put("admissionRequirements", obj("bachelor", requirement(u.getJSONObject("bachelor")),
                "master", requirement(u.getJSONObject("master"))));
        d.put("relatedUniversities", universities.values().stream()
                .filter(o -> o != u && o.getString("country").equals(u.getString("country")))
                .map(this::summary).collect(Collectors.toList()));
        return d;
    }

    private static JSONObject requirement(JSONObject r) {
        JSONObject o = new JSONObject(true);
        for (String field : REQUIREMENT_FIELDS) {
            o.put(field, r.getString(field) == null ? "" : r.getString(field));
        }
        return o;
    }

    private Set<String> collected(JSONObject user) {
        return collections.computeIfAbsent(user.getString("_id"), k -> new LinkedHashSet<>());
    }

    private static int qs(JSONObject u) {
        return u.getJSONObject("ranks").getIntValue("QS");
    }

    private String image(String name) {
        return baseUrl + "/img/" + name + ".png";
    }

    private static JSONObject page(List<JSONObject> all, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        int from = Math.min(all.size(), (Integer.parseInt(q.getOrDefault("pageNo", "1")) - 1) * size);
        return obj("count", all.size(), "docs", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static JSONObject ok(Object result) {
        return obj("code", 0, "msg", "ok", "result", result);
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject json(byte[] body) {
        return JSON.parseObject(new String(body, UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return q;
    }

    /** The content of the first part of a multipart body. */
    private static byte[] filePart(byte[] body, String contentType) {
        String s = new String(body, ISO_8859_1), boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int start = s.indexOf("\r\n\r\n", s.indexOf(boundary)) + 4;
        return s.substring(start, s.indexOf("\r\n" + boundary, start)).getBytes(ISO_8859_1);
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        boolean isImage = body instanceof byte[];
        byte[] bytes = isImage ? (byte[]) body : JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", isImage ? "image/png" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
