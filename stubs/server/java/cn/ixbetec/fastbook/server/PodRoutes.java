/*
 * Part of the backend stand-in (see BackendServer): the book viewer and the print check of area
 * "pod": pod/getPodInfo, albumBook/printStatus, cartM/queryParamList.
 * A book record in store.books may carry "pages" (list of page HTML; time/open gives a published
 * book one per photo) or "pageCount" (int), and "deleted" (true when its cover or pages were
 * deleted); "printCode" overrides the computed code.
 * coverType as the app reads it: covers 1, content pages 0 (PodActivity.processPages writes the
 * content pages of a preview to files and PodAdapter loads the pages of type 0 from them).
 */
package cn.ixbetec.fastbook.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PodRoutes {
    /** Page sizes of every book (PodInfoResponse width/height/content*). */
    static final float WIDTH = 540f, HEIGHT = 720f, CONTENT_WIDTH = 480f, CONTENT_HEIGHT = 640f,
            PADDING_X = 30f, PADDING_Y = 40f;
    /** Printable page range; below gives 8802, above 8803. */
    static final int MIN_PAGES = 12, MAX_PAGES = 200;

    private PodRoutes() {
    }

    static void register(BackendServer s) {
        s.route("pod/getPodInfo", call -> {
            Map<String, Object> book = findBook(s, call.param("bookId"));
            if (book == null || Boolean.TRUE.equals(book.get("deleted"))) {
                return Json.fail("书不存在");
            }
            Map<String, Object> r = Json.ok();
            List<String> pages = pages(book);
            r.put("title", book.get("title"));
            r.put("cover", book.get("coverImage"));
            r.put("bookId", String.valueOf(book.get("bookId")));
            r.put("bookType", book.get("bookType") == null ? 0 : book.get("bookType"));
            r.put("totalPage", pages.size() + 2);
            r.put("contentPage", pages.size());
            r.put("width", WIDTH);
            r.put("height", HEIGHT);
            r.put("contentWidth", CONTENT_WIDTH);
            r.put("contentHeight", CONTENT_HEIGHT);
            r.put("contentPaddingX", PADDING_X);
            r.put("contentPaddingY", PADDING_Y);
            List<Map<String, Object>> covers = new ArrayList<>();
            covers.add(page("#FFFFFF", str(book.get("coverImage")),
                    html("<h1>" + str(book.get("title")) + "</h1>"), 1f, 1));
            covers.add(page("#EEEEEE", "", html(""), 1f, 1));
            r.put("coverList", covers);
            List<Map<String, Object>> pageList = new ArrayList<>();
            for (String content : pages) {
                pageList.add(page("FFFFFF", "", html(content), 0f, 0));
            }
            r.put("pageList", pageList);
            r.put("adInfo", new ArrayList<>());
            return r;
        });

        s.route("albumBook/printStatus", call -> {
            String bookId = call.param("bookId");
            Map<String, Object> book = findBook(s, bookId);
            Map<String, Object> r = Json.ok();
            int pageCount = book == null ? 0 : pages(book).size();
            int code;
            if (book != null && book.get("printCode") != null) {
                code = ((Number) book.get("printCode")).intValue();
            } else if (book == null || Boolean.TRUE.equals(book.get("deleted"))) {
                code = 8804;
            } else if (pageCount < MIN_PAGES) {
                code = 8802;
            } else if (pageCount > MAX_PAGES) {
                code = 8803;
            } else {
                code = ordered(s, bookId) ? 8801 : 8800;
            }
            r.put("printCode", code);
            r.put("pageCount", pageCount);
            return r;
        });

        s.route("cartM/queryParamList", call -> {
            if (findBook(s, call.param("bookId")) == null) {
                return Json.fail("书不存在");
            }
            Map<String, Object> r = Json.ok();
            r.put("dataList", printProperties());
            return r;
        });
    }

    /** The print properties and their values; a value's show is "label,surcharge in yuan". */
    static List<Map<String, Object>> printProperties() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(property("size", "尺寸", "A5", "A5,0", "A4", "A4,20"));
        list.add(property("color", "印刷", "color", "彩色,0", "mono", "黑白,0"));
        list.add(property("pack", "装订", "soft", "平装,0", "hard", "精装,30"));
        return list;
    }

    static Map<String, Object> findBook(BackendServer s, String bookId) {
        for (Map<String, Object> b : s.store.books) {
            if (String.valueOf(b.get("bookId")).equals(bookId)) {
                return b;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> pages(Map<String, Object> book) {
        Object pages = book.get("pages");
        if (pages instanceof List) {
            List<String> list = new ArrayList<>();
            for (Object p : (List<Object>) pages) {
                list.add(String.valueOf(p));
            }
            return list;
        }
        int count = book.get("pageCount") instanceof Number ? ((Number) book.get("pageCount")).intValue() : 0;
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add("<p>" + str(book.get("title")) + " " + i + "</p>");
        }
        return list;
    }

    /** True when an order already holds this book (its bookList or its own bookId). */
    @SuppressWarnings("unchecked")
    private static boolean ordered(BackendServer s, String bookId) {
        for (Map<String, Object> o : s.store.orders) {
            if (bookId.equals(String.valueOf(o.get("bookId")))) {
                return true;
            }
            if (o.get("bookList") instanceof List) {
                for (Object b : (List<Object>) o.get("bookList")) {
                    if (b instanceof Map && bookId.equals(String.valueOf(((Map<String, Object>) b).get("bookId")))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Map<String, Object> page(String bgColor, String bgImage, String content, float zoom, int coverType) {
        return Json.of("bgColor", bgColor, "bgImage", bgImage, "content", content, "zoom", zoom,
                "coverType", coverType, "adList", new ArrayList<>());
    }

    private static String html(String body) {
        return "<html><head><meta charset=\"utf-8\"/></head><body>" + body + "</body></html>";
    }

    private static Map<String, Object> property(String key, String name, String... valueShow) {
        List<Map<String, Object>> values = new ArrayList<>();
        for (int i = 0; i + 1 < valueShow.length; i += 2) {
            values.add(Json.of("value", valueShow[i], "show", valueShow[i + 1]));
        }
        return Json.of("key", key, "name", name, "valueList", values);
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
