/*
 * Part of the backend stand-in (see BackendServer): the cover editor's paths and the OSS storage.
 * - albumBook/covertemplate: the data file cover_templates.json beside this class (in
 *   stubs/server/resources), with plain thumbnails made from each template's colour;
 * - pod/getBookInfo, albumBook/openbook (creates or updates the user's book);
 * - "oss/<bucket>/<key>": PUT stores into store.files under the key, HEAD tells whether a key
 *   exists, GET serves it back; "img/<key>" serves it under the image host.
 * A book record is a LinkedHashMap with BookObj's JSON names; its owner is author.userId.
 */
package cn.ixbetec.fastbook.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class CoverRoutes {

    private static final Gson GSON = new Gson();

    private CoverRoutes() {
    }

    static void register(BackendServer s) {
        s.route("albumBook/covertemplate", call -> {
            Map<String, Object> r = Json.ok();
            Map<String, Object> catalog = catalog();
            r.put("optionalColors", catalog.get("optionalColors"));
            r.put("dataList", withThumbnails(s, catalog.get("dataList")));
            return r;
        });

        s.route("pod/getBookInfo", call -> {
            Map<String, Object> book = findBook(s, call.param("bookId"));
            if (book == null) {
                return Json.fail("书不存在");
            }
            Map<String, Object> r = Json.ok();
            r.put("bookInfo", book);
            return r;
        });

        s.route("albumBook/openbook", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return Json.fail("请先登录");
            }
            String templateJson = plain(call.param("template"));
            Map<String, Object> template = templateJson == null || templateJson.isEmpty() ? null
                    : GSON.fromJson(templateJson, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            Map<String, Object> book = findBook(s, call.param("bookId"));
            if (book == null) {
                book = new LinkedHashMap<>();
                book.put("bookId", s.store.nextId());
                book.put("bookType", toInt(call.param("type")));
                book.put("podType", 8);
                book.put("childId", "");
                book.put("summary", "");
                book.put("directory", toInt(call.param("directory")));
                book.put("tagName", call.param("tag"));
                Map<String, Object> author = new LinkedHashMap<>();
                author.put("userId", user.get("userId"));
                author.put("nickName", user.get("nickName"));
                author.put("avatar", user.get("avatar"));
                author.put("type", user.get("type") == null ? 0 : user.get("type"));
                book.put("author", author);
                book.put("date", System.currentTimeMillis() / 1000);
                book.put("coverImage", "");
                s.store.books.add(book);
            }
            book.put("title", plain(call.param("title")));
            book.put("subTitle", plain(call.param("authorName")));
            book.put("right", toInt(call.param("right")));
            book.put("updateTime", System.currentTimeMillis() / 1000);
            if (template != null) {
                book.put("template", template);
                book.put("templateId", toInt(String.valueOf(template.get("id"))));
                String cover = firstPicture(template);
                if (cover != null) {
                    book.put("coverImage", cover);
                }
            }
            Map<String, Object> r = Json.ok();
            r.put("bookId", book.get("bookId"));
            return r;
        });

        s.route("oss/*", call -> {
            // oss/<bucket>/<object key>
            String rest = call.path.substring("oss/".length());
            int slash = rest.indexOf('/');
            // The bucket segment of the path is dropped, so every bucket shares the one
            // store.files map and the same key under two buckets is one object here; in OSS each
            // bucket holds its own objects.
            String key = slash < 0 ? "" : URLDecoder.decode(rest.substring(slash + 1), "UTF-8");
            String method = call.method;
            // No Authorization header or signature is read, so any write is accepted, unlike OSS
            // for a private bucket. POST stores the raw body just as PUT does, whereas an OSS POST
            // is a multipart form upload whose file is one form field.
            if ("PUT".equals(method) || "POST".equals(method)) {
                s.store.files.put(key, call.body);
                call.setResponseHeader("ETag", "\"" + md5(call.body) + "\"");
                return 200;
            }
            byte[] data = s.store.files.get(key);
            // A missing key gives a bare 404 with no body here, where OSS answers a GET with an
            // XML error whose code is NoSuchKey.
            if (data == null) {
                return 404;
            }
            call.setResponseHeader("ETag", "\"" + md5(data) + "\"");
            if ("HEAD".equals(method)) {
                return 200;
            }
            return data;
        });

        s.route("img/*", call -> {
            byte[] data = s.store.files.get(URLDecoder.decode(call.path.substring("img/".length()), "UTF-8"));
            return data == null ? 404 : data;
        });
    }

    private static Map<String, Object> catalog() throws Exception {
        try (InputStream in = CoverRoutes.class.getResourceAsStream("cover_templates.json")) {
            String json = new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
            return GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        }
    }

    /**
     * A template without a thumbnail gets one: a small PNG of its background colour, kept in the
     * storage stand-in and given by its URL there.
     */
    @SuppressWarnings("unchecked")
    private static Object withThumbnails(BackendServer s, Object templates) throws Exception {
        for (Object o : (List<Object>) templates) {
            Map<String, Object> template = (Map<String, Object>) o;
            if (template.get("thumbImage") == null || "".equals(template.get("thumbImage"))) {
                String key = "bookCover/" + toInt(String.valueOf(template.get("id"))) + ".png";
                if (!s.store.files.containsKey(key)) {
                    BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(new java.awt.Color(Integer.parseInt(String.valueOf(template.get("bgColor")), 16)));
                    g.fillRect(0, 0, 60, 80);
                    g.dispose();
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    s.store.files.put(key, png.toByteArray());
                }
                template.put("thumbImage", s.baseUrl() + "oss/fastbook/" + key);
            }
        }
        return templates;
    }

    static Map<String, Object> findBook(BackendServer s, String bookId) {
        if (bookId == null) {
            return null;
        }
        for (Map<String, Object> b : s.store.books) {
            if (bookId.equals(String.valueOf(b.get("bookId")))) {
                return b;
            }
        }
        return null;
    }

    /** The first photo area's picture, if it is a stored (http) picture. */
    @SuppressWarnings("unchecked")
    private static String firstPicture(Map<String, Object> template) {
        Object areas = template.get("templateList");
        if (!(areas instanceof List)) {
            return null;
        }
        for (Object o : (List<Object>) areas) {
            Map<String, Object> area = (Map<String, Object>) o;
            Object bg = area.get("bgImage");
            if (area.get("type") instanceof Number && ((Number) area.get("type")).intValue() == 3
                    && bg instanceof String && ((String) bg).startsWith("http")) {
                return (String) bg;
            }
        }
        return null;
    }

    /**
     * The app URI-encodes some values before the HTTP client encodes them again; such a value still
     * reads as URI-encoded (only ASCII, no spaces or JSON) after the first decoding.
     */
    static String plain(String v) {
        if (v == null || !v.matches("(?s).*%[0-9A-Fa-f]{2}.*")) {
            return v;
        }
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c >= 128 || c == ' ' || c == '{' || c == '"') {
                return v;
            }
        }
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    private static int toInt(String v) {
        try {
            return (int) Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
