/*
 * Stand-in for the app's backend (www.books.example/api/, the WeChat sns API and the OSS storage):
 * a small in-memory HTTP server on a loopback port. It answers the paths of FastBookApi and WxApi
 * with the JSON of the app's response classes and keeps accounts, books, orders... in a Store.
 * Started by the test Application and by the launcher; not part of the app. Stored pictures are
 * also served under "img/" (the image host the app names saved pictures under).
 */
package cn.ixbetec.fastbook.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class BackendServer {

    /** One handler per path. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static BackendServer instance;

    public final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final MockWebServer http = new MockWebServer();
    private final Gson gson = new Gson();
    /** Paths (as routed, e.g. "auth/userLogin") whose connections drop, as with no network. */
    public final java.util.Set<String> offline = ConcurrentHashMap.newKeySet();

    /** Starts the server once and points the app's settings at it. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String base = instance.baseUrl();
        System.setProperty("fastbook.api.base", base + "api/");
        System.setProperty("fastbook.wx.base", base + "sns/");
        System.setProperty("fastbook.oss.endpoint", base + "oss");
        System.setProperty("fastbook.img.base", base + "img/");
        return instance;
    }

    private BackendServer() throws IOException {
        registerAll();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Each area registers its paths here. */
    private void registerAll() {
        AccountRoutes.register(this);
        PodRoutes.register(this);
        CoverRoutes.register(this);
        OrderRoutes.register(this);
        DistrictRoutes.register(this);
        WxRoutes.register(this);
        PhotoRoutes.register(this);
        BooksRoutes.register(this);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getPort() + "/";
    }

    /** The address of a stored picture under the image host. */
    public String imageUrl(String key) {
        return baseUrl() + "img/" + key;
    }

    /** path is relative to the API base, e.g. "auth/userLogin"; "sns/..." and "oss/..." too. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The handler of a path, so a test that replaces it can put it back. */
    public Route route(String path) {
        return routes.get(path);
    }

    private MockResponse serve(RecordedRequest request) {
        String target = request.getPath().substring(1);
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Route route = routes.get(path.startsWith("api/") ? path.substring(4) : path);
        if (route == null) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (e.getKey().endsWith("*") && path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                    route = e.getValue();
                }
            }
        }
        MockResponse response = new MockResponse();
        if (offline.contains(path.startsWith("api/") ? path.substring(4) : path)) {
            return response.setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        if (route == null) {
            return response.setResponseCode(404).setBody("no route " + path);
        }
        try {
            Call call = new Call(request, path, q < 0 ? null : target.substring(q + 1));
            Object result = route.handle(call);
            for (Map.Entry<String, String> h : call.responseHeaders.entrySet()) {
                response.setHeader(h.getKey(), h.getValue());
            }
            if (result instanceof Integer) {
                return response.setResponseCode((Integer) result).setHeader("Content-Length", "0");
            }
            if (result instanceof byte[]) {
                return response.setHeader("Content-Type", "application/octet-stream")
                        .setBody(new Buffer().write((byte[]) result));
            }
            return response.setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(result));
        } catch (Exception e) {
            return response.setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: query parameters, multipart parts, headers, the signed-in user. */
    public final class Call {
        public final RecordedRequest request;
        public final String method;
        public final String path;
        public final byte[] body;
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();

        Call(RecordedRequest request, String path, String query) throws IOException {
            this.request = request;
            this.method = request.getMethod();
            this.path = path;
            this.body = request.getBody().readByteArray();
            parseQuery(query);
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Multipart.parse(type, body, params, files);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        public void setResponseHeader(String name, String value) {
            responseHeaders.put(name, value);
        }

        private void parseQuery(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public Map<String, String> params() {
            return params;
        }

        public byte[] file(String name) {
            return files.get(name);
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        /** The user named by the uid header (or a memberId/uid parameter), or null. */
        public Map<String, Object> user() {
            String uid = header("uid");
            if (uid == null || uid.isEmpty()) {
                uid = param("memberId") != null ? param("memberId") : param("uid");
            }
            return uid == null ? null : store.userById(uid);
        }
    }
}
