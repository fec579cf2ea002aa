/*
 * Part of the backend stand-in (see BackendServer): the photo area's endpoints.
 * fastBook/geocode: a place from a small table of regions (the nearest centre within about 1 degree).
 * time/open: publishes a made book (multipart form): the book goes into store.books for the user
 * (so albumBook/bookList shows it) with a new timeId; its cover is its first photo and each photo
 * is a page, by the photo's stored address under the image host (the app stores them under their
 * objectKey right after). time/editTimeStatus: confirms a timeId that
 * time/open gave out; any other timeId (a failed time/open) is refused.
 */
package cn.ixbetec.fastbook.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PhotoRoutes {
    private PhotoRoutes() {
    }

    /** latitude, longitude, province, city, district, scenic */
    private static final Object[][] REGIONS = {
            {39.9042, 116.4074, "北京市", "北京市", "东城区", "天安门"},
            {31.2304, 121.4737, "上海市", "上海市", "黄浦区", "外滩"},
            {23.1291, 113.2644, "广东省", "广州市", "越秀区", "越秀公园"},
            {22.5431, 114.0579, "广东省", "深圳市", "福田区", "莲花山公园"},
            {30.2741, 120.1551, "浙江省", "杭州市", "西湖区", "西湖"},
            {30.5728, 104.0668, "四川省", "成都市", "锦江区", "春熙路"},
            {34.3416, 108.9398, "陕西省", "西安市", "碑林区", "钟楼"},
            {32.0603, 118.7969, "江苏省", "南京市", "玄武区", "玄武湖"},
    };

    static void register(BackendServer s) {
        s.route("fastBook/geocode", call -> {
            double lat = toDouble(call.param("latitude"));
            double lng = toDouble(call.param("longitude"));
            Object[] best = null;
            double bestDist = 1.0;
            for (Object[] r : REGIONS) {
                double d = Math.hypot(lat - (Double) r[0], lng - (Double) r[1]);
                if (d < bestDist) {
                    bestDist = d;
                    best = r;
                }
            }
            Map<String, Object> r = Json.ok();
            Map<String, Object> regeocode = new LinkedHashMap<>();
            regeocode.put("province", best == null ? "" : best[2]);
            regeocode.put("city", best == null ? "" : best[3]);
            regeocode.put("district", best == null ? "" : best[4]);
            regeocode.put("scenic", best == null ? "" : best[5]);
            r.put("regeocode", regeocode);
            return r;
        });

        s.route("time/open", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return Json.fail("请先登录");
            }
            String bookId = CoverRoutes.plain(call.param("bookId"));
            if (bookId == null || bookId.isEmpty()) {
                return Json.fail("发布失败");
            }
            String resource = CoverRoutes.plain(call.param("resource"));
            List<String> photos = resource == null || !resource.trim().startsWith("[") ? new ArrayList<>() : photos(s, resource);
            if (photos.isEmpty()) {
                return Json.fail("没有照片");
            }
            Map<String, Object> book = null;
            for (Map<String, Object> b : s.store.books) {
                if (bookId.equals(String.valueOf(b.get("bookId")))) {
                    book = b;
                }
            }
            if (book == null) {
                book = new LinkedHashMap<>();
                book.put("bookId", bookId);
                book.put("bookType", 0);
                book.put("podType", 8);
                book.put("childId", "");
                book.put("summary", "");
                Map<String, Object> author = new LinkedHashMap<>();
                author.put("userId", user.get("userId"));
                author.put("nickName", user.get("nickName"));
                author.put("avatar", user.get("avatar"));
                author.put("type", user.get("type") == null ? 0 : user.get("type"));
                book.put("author", author);
                s.store.books.add(book);
            }
            String title = CoverRoutes.plain(call.param("title"));
            if (title != null) {
                book.put("title", title);
            }
            String date = call.param("date");
            book.put("date", date != null ? Long.parseLong(date) : System.currentTimeMillis() / 1000);
            book.put("resource", resource);
            book.put("coverImage", photos.get(0));
            List<String> pages = new ArrayList<>();
            for (String photo : photos) {
                pages.add("<img src=\"" + photo + "\" width=\"100%\"/>");
            }
            book.put("pages", pages);
            String timeId = s.store.nextId();
            book.put("timeId", timeId);
            book.put("timeConfirmed", false);
            Map<String, Object> r = Json.ok();
            r.put("timeId", timeId);
            return r;
        });

        s.route("time/editTimeStatus", call -> {
            String timeId = call.param("timeId");
            if (timeId != null && !timeId.isEmpty()) {
                for (Map<String, Object> b : s.store.books) {
                    if (timeId.equals(b.get("timeId"))) {
                        b.put("timeConfirmed", true);
                        return Json.ok();
                    }
                }
            }
            return Json.fail("发布失败");
        });
    }

    /** The stored address of every photo of the published time pieces (imgObjList objectKeys). */
    @SuppressWarnings("unchecked")
    private static List<String> photos(BackendServer s, String resource) {
        List<String> photos = new ArrayList<>();
        List<Map<String, Object>> pieces = new Gson().fromJson(resource, new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> piece : pieces) {
            if (piece.get("imgObjList") instanceof List) {
                for (Object img : (List<Object>) piece.get("imgObjList")) {
                    Object key = ((Map<String, Object>) img).get("objectKey");
                    if (key != null) {
                        photos.add(s.imageUrl(String.valueOf(key)));
                    }
                }
            }
        }
        return photos;
    }

    private static double toDouble(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }
}
