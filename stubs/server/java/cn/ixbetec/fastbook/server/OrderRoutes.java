/*
 * Part of the backend stand-in (see BackendServer): orders, delivery addresses, delivery ways and
 * coupons (fastBookOrder/* and cartM/*). Prices are worked out here from the order's books (a
 * copy costs BOOK_PRICE plus the surcharges of its chosen print properties, PodRoutes'
 * print-parameter data), the delivery way, the points and the coupon.
 */
package cn.ixbetec.fastbook.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderRoutes {

    /** Price of one printed copy of a book, in yuan. */
    static final float BOOK_PRICE = 38f;
    /** Points worth one yuan. */
    static final int EXCHANGE_RATE = 100;
    /** At most this share of the price may be paid with points. */
    static final float POINTS_RATIO = 0.5f;
    /** Unpaid, paid, cancelled. */
    static final int UNPAID = 99, PAID = 0, CANCELLED = 2;
    /** The pick-up label of a PV coupon with spotDispatch. */
    static final String SPOT_DISPATCH_SHOW = "到厅自取,0";

    private static final String[][] DISPATCH = {{"1", "普通快递,10"}, {"2", "顺丰速运,20"}};

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        Store store = s.store;

        s.route("fastBookOrder/queryOrderMList", call -> {
            String uid = uid(call);
            if (uid == null) {
                return Json.fail("请先登录");
            }
            int pageSize = intParam(call.param("pageSize"), 20);
            int page = Math.max(1, intParam(call.param("currentPage"), 1));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : store.orders) {
                if (uid.equals(o.get("memberId"))) {
                    mine.add(0, o);  // newest first
                }
            }
            List<Map<String, Object>> pageList = new ArrayList<>();
            for (int i = (page - 1) * pageSize; i < mine.size() && i < page * pageSize; i++) {
                Map<String, Object> o = mine.get(i);
                pageList.add(Json.of("orderId", o.get("orderId"), "orderStatus", o.get("orderStatus"),
                        "orderTime", o.get("orderTime"), "orderPrice", o.get("orderPrice"),
                        "summary", o.get("summary"), "bookList", o.get("bookList")));
            }
            Map<String, Object> r = Json.ok();
            r.put("currentPage", page);
            r.put("lastPage", page * pageSize >= mine.size());
            r.put("dataList", pageList);
            return r;
        });

        s.route("cartM/findOrderMDetail", call -> {
            Map<String, Object> order = ownOrder(store, call);
            if (order == null) {
                return Json.fail("订单不存在");
            }
            Map<String, Object> r = Json.ok();
            for (Map.Entry<String, Object> e : order.entrySet()) {
                if (!"memberId".equals(e.getKey())) {
                    r.put(e.getKey(), e.getValue());
                }
            }
            r.put("points", points(call.user()));
            r.put("exchangeRate", EXCHANGE_RATE);
            r.put("promotion", false);
            r.put("promotionFee", 0f);
            r.put("dispatchObject", dispatchObject());
            r.put("fullSiteCoupon", Json.of("coupon", 0));
            return r;
        });

        s.route("cartM/operOrder", call -> {
            Map<String, Object> order = ownOrder(store, call);
            if (order == null) {
                return Json.fail("订单不存在");
            }
            int status = toInt(order.get("orderStatus"));
            if ("2".equals(call.param("type"))) {
                if (status != UNPAID) {
                    return Json.fail("订单不能取消");
                }
                order.put("orderStatus", CANCELLED);
                refund(store, call.user(), order);
                return Json.ok();
            }
            if ("0".equals(call.param("type"))) {
                if (status != UNPAID) {
                    return Json.fail("订单不能支付");
                }
                if (!Boolean.TRUE.equals(order.get("submitted")) || toFloat(order.get("orderPrice")) != 0f) {
                    return Json.fail("订单需要支付");
                }
                order.put("orderStatus", PAID);
                Map<String, Object> r = Json.ok();
                r.put("info", "支付成功");
                return r;
            }
            return Json.fail("不支持的操作");
        });

        s.route("cartM/checkcoupon", call -> {
            String uid = uid(call);
            if (uid == null) {
                return Json.fail("请先登录");
            }
            boolean pv = "5".equals(call.param("personType"));
            String code = call.param("coupon");
            for (Map<String, Object> c : store.coupons) {
                if (code != null && code.equals(c.get("couponCode")) && pv == (toInt(c.get("personType")) == 5)) {
                    if (Boolean.TRUE.equals(c.get("used"))) {
                        return Json.fail(pv ? "PV码已使用" : "优惠码已使用");
                    }
                    Map<String, Object> r = Json.ok();
                    r.put("couponDto", couponDto(c));
                    return r;
                }
            }
            return Json.fail(pv ? "PV码无效" : "优惠码无效");
        });

        s.route("cartM/couponslist", call -> {
            String uid = uid(call);
            if (uid == null) {
                return Json.fail("请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : store.coupons) {
                if (uid.equals(c.get("memberId")) && !Boolean.TRUE.equals(c.get("used")) && toInt(c.get("personType")) != 5) {
                    list.add(couponDto(c));
                }
            }
            Map<String, Object> r = Json.ok();
            r.put("dataList", list);
            return r;
        });

        s.route("cartM/addressList", call -> {
            String uid = uid(call);
            if (uid == null) {
                return Json.fail("请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : store.addresses) {
                if (uid.equals(a.get("memberId"))) {
                    list.add(addressDto(a));
                }
            }
            Map<String, Object> r = Json.ok();
            r.put("dataList", list);
            return r;
        });

        s.route("cartM/addAddress", call -> {
            String uid = uid(call);
            if (uid == null) {
                return Json.fail("请先登录");
            }
            for (String key : new String[]{"contacts", "contactsPhone", "prov", "address"}) {
                if (empty(call.param(key))) {
                    return Json.fail("请填写完整的收货信息");
                }
            }
            Map<String, Object> a;
            String id = call.param("id");
            if (!empty(id)) {
                a = ownAddress(store, uid, id);
                if (a == null) {
                    return Json.fail("地址不存在");
                }
            } else {
                a = new LinkedHashMap<>();
                a.put("id", store.nextId());
                a.put("memberId", uid);
                store.addresses.add(a);
            }
            for (String key : new String[]{"contacts", "contactsPhone", "prov", "city", "area", "address"}) {
                a.put(key, call.param(key) == null ? "" : call.param(key));
            }
            Map<String, Object> r = Json.ok();
            r.put("id", a.get("id"));
            return r;
        });

        s.route("cartM/delAddress", call -> {
            Map<String, Object> a = ownAddress(store, uid(call), call.param("id"));
            if (a == null) {
                return Json.fail("地址不存在");
            }
            store.addresses.remove(a);
            return Json.ok();
        });

        s.route("cartM/queryDispatchList", call -> {
            Map<String, Object> order = ownOrder(store, call);
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if (ownAddress(store, uid(call), call.param("addressId")) == null) {
                return Json.fail("请选择收货地址");
            }
            List<Object> list = new ArrayList<>();
            list.add(dispatchObject());
            Map<String, Object> r = Json.ok();
            r.put("dataList", list);
            return r;
        });

        s.route("cartM/addOrder", call -> {
            String uid = uid(call);
            if (uid == null) {
                return Json.fail("请先登录");
            }
            if (call.param("orderId") == null && call.param("dataList") != null) {
                return createOrder(store, uid, call.param("from"), call.param("dataList"));
            }
            return submitOrder(store, call);
        });
    }

    /** The "from data" form: one order from the books chosen in the print dialog. */
    private static Object createOrder(Store store, String uid, String from, String dataList) {
        List<Map<String, Object>> items;
        try {
            items = new Gson().fromJson(dataList, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            return Json.fail("参数错误");
        }
        if (items == null || items.isEmpty()) {
            return Json.fail("请选择要印刷的书");
        }
        List<Map<String, Object>> books = new ArrayList<>();
        float total = 0;
        int copies = 0;
        for (Map<String, Object> item : items) {
            String bookId = item.get("bookId") == null ? "" : String.valueOf(item.get("bookId"));
            int count = Math.max(1, toInt(item.get("count")));
            StringBuilder desc = new StringBuilder();
            float copy = BOOK_PRICE;
            for (Map.Entry<String, Object> e : item.entrySet()) {
                String k = e.getKey();
                if (!k.equals("bookId") && !k.equals("bookType") && !k.equals("printCode") && !k.equals("count")) {
                    String[] chosen = printProperty(k, String.valueOf(e.getValue()));
                    if (chosen == null) {
                        return Json.fail("印刷属性无效");
                    }
                    desc.append(desc.length() == 0 ? "" : " ").append(chosen[0]).append(':').append(chosen[1]);
                    copy += Float.parseFloat(chosen[2]);
                }
            }
            float price = copy * count;
            total += price;
            copies += count;
            books.add(Json.of("bookId", bookId, "bookName", bookName(store, bookId),
                    "bookType", toInt(item.get("bookType")), "childNum", 0,
                    "printCode", item.get("printCode") == null ? "" : String.valueOf(item.get("printCode")).replace(".0", ""),
                    "price", price, "count", count, "propertyDesc", desc.toString()));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        String orderId = "FB" + store.nextId();
        order.put("orderId", orderId);
        order.put("memberId", uid);
        order.put("orderStatus", UNPAID);
        order.put("orderTime", System.currentTimeMillis() / 1000);
        order.put("from", intParam(from, 0));
        order.put("summary", "共" + books.size() + "种" + copies + "本");
        order.put("bookList", books);
        order.put("booksPrice", total);
        order.put("totalPrice", total);
        order.put("orderPrice", total);
        order.put("addressId", 0L);
        order.put("address", "");
        order.put("contacts", "");
        order.put("contactsPhone", "");
        order.put("pointsExchanged", 0);
        order.put("coupon", 0f);
        order.put("expressPrice", 0f);
        order.put("lastExpress", "");
        order.put("expressOrder", "");
        order.put("submitted", false);
        store.orders.add(order);
        Map<String, Object> r = Json.ok();
        r.put("orderId", orderId);
        return r;
    }

    /** The confirm form: address, delivery way, points and coupon; works out the price to pay. */
    private static Object submitOrder(Store store, BackendServer.Call call) {
        Map<String, Object> order = ownOrder(store, call);
        if (order == null) {
            return Json.fail("订单不存在");
        }
        if (toInt(order.get("orderStatus")) != UNPAID || Boolean.TRUE.equals(order.get("submitted"))) {
            return Json.fail("订单已提交");
        }
        String uid = uid(call);
        Map<String, Object> address = ownAddress(store, uid, call.param("addressId"));
        if (address == null) {
            return Json.fail("请选择收货地址");
        }
        float books = toFloat(order.get("booksPrice"));

        Map<String, Object> coupon = null;
        float couponValue = 0;
        String couponId = call.param("couponId");
        if (!empty(couponId)) {
            for (Map<String, Object> c : store.coupons) {
                if (couponId.equals(String.valueOf(c.get("id")))) {
                    coupon = c;
                }
            }
            if (coupon == null || Boolean.TRUE.equals(coupon.get("used"))
                    || (coupon.get("memberId") != null && !uid.equals(coupon.get("memberId")))) {
                return Json.fail("优惠券不可用");
            }
            if (books < toFloat(coupon.get("threshold"))) {
                return Json.fail("订单金额未达到优惠券的使用门槛");
            }
            couponValue = Math.min(toFloat(coupon.get("couponValue")), books);
        }

        String dispatch = call.param("dispatch");
        Float fee = null;
        for (String[] d : DISPATCH) {
            if (d[0].equals(dispatch)) {
                fee = Float.parseFloat(d[1].split(",")[1]);
            }
        }
        if (fee == null && coupon != null && toInt(coupon.get("spotDispatch")) > 0
                && String.valueOf(toInt(coupon.get("spotDispatch"))).equals(dispatch)) {
            fee = 0f;
        }
        if (fee == null) {
            return Json.fail("请选择快递方式");
        }

        int points = intParam(call.param("pointsExchange"), 0);
        Map<String, Object> user = call.user();
        int maxPoints = Math.min(points(user), Math.round((books - couponValue) * EXCHANGE_RATE * POINTS_RATIO));
        if (points < 0 || points > maxPoints) {
            return Json.fail("积分超出可用范围");
        }
        float pay = books - couponValue - points / (float) EXCHANGE_RATE;
        pay = Math.round(((pay > 0 ? pay : 0) + fee) * 100) / 100f;

        if (coupon != null) {
            coupon.put("used", true);
            order.put("couponId", couponId);
        }
        if (points > 0) {
            user.put("points", points(user) - points);
        }
        order.put("addressId", Long.parseLong(String.valueOf(address.get("id"))));
        order.put("contacts", address.get("contacts"));
        order.put("contactsPhone", address.get("contactsPhone"));
        order.put("address", String.valueOf(address.get("address")));
        order.put("dispatch", dispatch);
        order.put("expressPrice", fee);
        order.put("pointsExchanged", points);
        order.put("coupon", couponValue);
        order.put("orderPrice", pay);
        order.put("from", intParam(call.param("from"), toInt(order.get("from"))));
        order.put("submitted", true);
        Map<String, Object> r = Json.ok();
        r.put("orderId", order.get("orderId"));
        return r;
    }

    /** A cancelled order gives back its points and coupon. */
    private static void refund(Store store, Map<String, Object> user, Map<String, Object> order) {
        int points = toInt(order.get("pointsExchanged"));
        if (points > 0 && user != null) {
            user.put("points", points(user) + points);
        }
        Object couponId = order.get("couponId");
        for (Map<String, Object> c : store.coupons) {
            if (couponId != null && couponId.equals(String.valueOf(c.get("id")))) {
                c.put("used", false);
            }
        }
    }

    /** A chosen print property's name, value label and surcharge, or null when there is none such. */
    @SuppressWarnings("unchecked")
    private static String[] printProperty(String key, String value) {
        for (Map<String, Object> p : PodRoutes.printProperties()) {
            for (Map<String, Object> v : (List<Map<String, Object>>) p.get("valueList")) {
                if (key.equals(p.get("key")) && value.equals(v.get("value"))) {
                    String[] show = String.valueOf(v.get("show")).split(",");
                    return new String[]{String.valueOf(p.get("name")), show[0], show[1]};
                }
            }
        }
        return null;
    }

    static Map<String, Object> dispatchObject() {
        List<Object> values = new ArrayList<>();
        for (String[] d : DISPATCH) {
            values.add(Json.of("value", d[0], "show", d[1]));
        }
        return Json.of("key", "dispatch", "name", "快递方式", "valueList", values);
    }

    private static Map<String, Object> couponDto(Map<String, Object> c) {
        return Json.of("id", toInt(c.get("id")), "personType", toInt(c.get("personType")),
                "couponType", toInt(c.get("couponType")), "couponCode", c.get("couponCode"),
                "couponValue", toFloat(c.get("couponValue")), "threshold", toFloat(c.get("threshold")),
                "spotDispatch", toInt(c.get("spotDispatch")));
    }

    private static Map<String, Object> addressDto(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.remove("memberId");
        return m;
    }

    private static String bookName(Store store, String bookId) {
        for (Map<String, Object> b : store.books) {
            if (bookId.equals(String.valueOf(b.get("bookId")))) {
                Object name = b.get("bookName") != null ? b.get("bookName") : b.get("title");
                if (name != null) {
                    return String.valueOf(name);
                }
            }
        }
        return "时光书";
    }

    private static Map<String, Object> ownOrder(Store store, BackendServer.Call call) {
        String uid = uid(call);
        String orderId = call.param("orderId");
        for (Map<String, Object> o : store.orders) {
            if (uid != null && uid.equals(o.get("memberId")) && String.valueOf(o.get("orderId")).equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> ownAddress(Store store, String uid, String id) {
        for (Map<String, Object> a : store.addresses) {
            if (uid != null && uid.equals(a.get("memberId")) && String.valueOf(a.get("id")).equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static String uid(BackendServer.Call call) {
        Map<String, Object> user = call.user();
        return user == null ? null : String.valueOf(user.get("userId"));
    }

    private static int points(Map<String, Object> user) {
        return user == null ? 0 : toInt(user.get("points"));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intParam(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int toInt(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        return o == null ? 0 : intParam(String.valueOf(o), 0);
    }

    private static float toFloat(Object o) {
        if (o instanceof Number) {
            return ((Number) o).floatValue();
        }
        try {
            return o == null ? 0f : Float.parseFloat(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
