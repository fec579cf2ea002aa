/*
 * Part of the backend stand-in (see BackendServer): the home screen's books and the one-tap book of
 * area "books": albumBook/bookList, albumBook/delAblum, fastBook/getLoaclPodInfo.
 * A book record in store.books is a LinkedHashMap with BookObj's JSON names; its owner is
 * author.userId. getLoaclPodInfo only makes the preview (it keeps no record): publishing the book
 * (time/open) stores it under the bookId that the preview's token carries ("preview,<bookId>").
 * The preview's pages show the photos by their path on the phone (an img whose src starts with
 * "/", which PodActivity.processPages turns into a file URL); coverType as in PodRoutes.
 */
package cn.ixbetec.fastbook.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class BooksRoutes {

    private static final Gson GSON = new Gson();
    /** How many books were made so far (the preview's totalUser and ranking). */
    private static final AtomicInteger made = new AtomicInteger(0);

    private BooksRoutes() {
    }

    static void register(BackendServer s) {
        s.route("albumBook/bookList", call -> {
            String memberId = call.param("memberId");
            if (memberId == null || memberId.isEmpty()) {
                Map<String, Object> user = call.user();
                memberId = user == null ? null : String.valueOf(user.get("userId"));
            }
            if (memberId == null) {
                return Json.fail("请先登录");
            }
            String bookType = call.param("bookType");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> book : s.store.books) {
                // bookType 0 asks for every kind.
                if (memberId.equals(ownerOf(book)) && (bookType == null || "0".equals(bookType)
                        || bookType.equals(String.valueOf(book.get("bookType"))))) {
                    list.add(book);
                }
            }
            Map<String, Object> r = Json.ok();
            r.put("dataList", list);
            return r;
        });

        s.route("albumBook/delAblum", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return Json.fail("请先登录");
            }
            String bookId = call.param("bookId");
            Iterator<Map<String, Object>> it = s.store.books.iterator();
            while (it.hasNext()) {
                Map<String, Object> book = it.next();
                if (String.valueOf(book.get("bookId")).equals(bookId)) {
                    if (!String.valueOf(user.get("userId")).equals(ownerOf(book))) {
                        return Json.fail("只能删除自己的书");
                    }
                    s.store.books.remove(book);
                    Map<String, Object> r = Json.ok();
                    r.put("info", "删除成功");
                    return r;
                }
            }
            return Json.fail("书不存在");
        });

        s.route("fastBook/getLoaclPodInfo", call -> {
            long start = System.currentTimeMillis();
            String json = call.param("resourceList");
            List<Map<String, Object>> groups = json == null || json.isEmpty() ? new ArrayList<>()
                    : GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
            List<String> images = images(groups);
            if (images.isEmpty()) {
                return Json.fail("没有照片");
            }
            String bookId = s.store.nextId();
            String title = title(call.param("tag"));
            int number = made.incrementAndGet();

            Map<String, Object> r = Json.ok();
            r.put("title", title);
            r.put("cover", images.get(0));
            r.put("bookId", bookId);
            r.put("bookType", 0);
            r.put("token", "preview," + bookId);
            r.put("ranking", String.valueOf(number));
            r.put("totalUser", String.valueOf(number));
            r.put("totalTime", String.valueOf(Math.max(1, System.currentTimeMillis() - start)));
            r.put("imageList", images);
            r.put("totalPage", images.size() + 2);
            r.put("contentPage", images.size());
            r.put("width", PodRoutes.WIDTH);
            r.put("height", PodRoutes.HEIGHT);
            r.put("contentWidth", PodRoutes.CONTENT_WIDTH);
            r.put("contentHeight", PodRoutes.CONTENT_HEIGHT);
            r.put("contentPaddingX", PodRoutes.PADDING_X);
            r.put("contentPaddingY", PodRoutes.PADDING_Y);
            List<Map<String, Object>> covers = new ArrayList<>();
            covers.add(page("#FFFFFF", images.get(0), "<h1>" + title + "</h1>", 1f, 1));
            covers.add(page("#EEEEEE", "", "", 1f, 1));
            r.put("coverList", covers);
            List<Map<String, Object>> pages = new ArrayList<>();
            for (String image : images) {
                pages.add(page("FFFFFF", "", "<img src=\"" + image + "\" width=\"100%\"/>", 0f, 0));
            }
            r.put("pageList", pages);
            r.put("adInfo", new ArrayList<>());
            return r;
        });
    }

    @SuppressWarnings("unchecked")
    private static String ownerOf(Map<String, Object> book) {
        Object author = book.get("author");
        return author instanceof Map ? String.valueOf(((Map<String, Object>) author).get("userId")) : null;
    }

    /** The preview image of every photo: resource groups -> resource (time pieces) -> imgObjList. */
    @SuppressWarnings("unchecked")
    private static List<String> images(List<Map<String, Object>> groups) {
        List<String> images = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            if (!(group.get("resource") instanceof List)) {
                continue;
            }
            for (Object piece : (List<Object>) group.get("resource")) {
                Object imgs = piece instanceof Map ? ((Map<String, Object>) piece).get("imgObjList") : null;
                if (!(imgs instanceof List)) {
                    continue;
                }
                for (Object img : (List<Object>) imgs) {
                    if (img instanceof Map) {
                        Map<String, Object> m = (Map<String, Object>) img;
                        Object path = m.get("localPath") != null ? m.get("localPath") : m.get("localPath_ori");
                        if (path != null) {
                            images.add(String.valueOf(path));
                        }
                    }
                }
            }
        }
        return images;
    }

    /** The book kind chosen on the home screen (MainImageObj types). */
    private static String title(String tag) {
        switch (tag == null ? "" : tag) {
            case "1":
                return "宝宝成长时光书";
            case "2":
                return "旅行时光书";
            case "3":
                return "青春时光书";
            case "17":
                return "家庭时光书";
            case "18":
                return "毕业时光书";
            default:
                return "相册时光书";
        }
    }

    private static Map<String, Object> page(String bgColor, String bgImage, String body, float zoom, int coverType) {
        return Json.of("bgColor", bgColor, "bgImage", bgImage,
                "content", "<html><head><meta charset=\"utf-8\"/></head><body>" + body + "</body></html>",
                "zoom", zoom, "coverType", coverType, "adList", new ArrayList<>());
    }
}
