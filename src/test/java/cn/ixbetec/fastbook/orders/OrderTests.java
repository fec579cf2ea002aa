package cn.ixbetec.fastbook.orders;

import cn.ixbetec.fastbook.TestLooper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ixbetec.fastbook.api.ApiManager;
import cn.ixbetec.fastbook.api.models.db.AppDatabase;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;
import cn.ixbetec.fastbook.api.response.LessResponse;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.utils.UserPrefs;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

/** What the order tests share: a signed-in user, orders made through the server's own path, waiting. */
final class OrderTests {
    private OrderTests() {
    }

    static BackendServer server() {
        return BackendServer.get();
    }

    /** A user with this id and these points, signed in. */
    static Map<String, Object> signIn(String uid, int points) {
        Map<String, Object> user = Json.of("userId", uid, "account", uid + "-account", "nickName", uid, "points", points);
        server().store.users.put(uid + "-account", user);
        UserPrefs.setUid(uid);
        return user;
    }

    /** An order of count copies of one book, made as the print dialog makes it (cartM/addOrder with dataList). */
    static String newOrder(String bookName, int count) {
        server().store.books.add(Json.of("bookId", "b-" + bookName, "bookName", bookName));
        LessResponse r = ApiManager.getInstance().getApi()
                .addOrderFromData("4", "[{\"bookId\":\"b-" + bookName + "\",\"bookType\":0,\"count\":" + count + ",\"size\":\"A5\"}]")
                .toBlocking().first();
        if (!r.success()) {
            fail(r.info);
        }
        return r.getOrderId();
    }

    /** The districts an address names (the app caches them from member/locationList). */
    static void seedDistricts() {
        DistrictModel[] districts = new Gson().fromJson("["
                + "{locationId:'440000',locationName:'广东省',locationPid:'0'},"
                + "{locationId:'440300',locationName:'深圳市',locationPid:'440000'},"
                + "{locationId:'440305',locationName:'南山区',locationPid:'440300'}]", DistrictModel[].class);
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(w -> {
            for (DistrictModel d : districts) {
                d.save(w);
            }
        });
    }

    /** An address of the signed-in user, added on the server. */
    static String newAddress(String contacts) {
        Map<String, Object> a = Json.of("id", server().store.nextId(), "memberId", UserPrefs.getUid(),
                "contacts", contacts, "contactsPhone", "13800000000", "prov", "440000", "city", "440300", "area", "440305",
                "address", "人民路1号");
        server().store.addresses.add(a);
        return (String) a.get("id");
    }

    static Map<String, Object> coupon(String code, int personType, float value, float threshold, int spotDispatch) {
        Map<String, Object> c = Json.of("id", Integer.parseInt(server().store.nextId()), "memberId", UserPrefs.getUid(),
                "couponCode", code, "personType", personType, "couponType", 1, "couponValue", value,
                "threshold", threshold, "spotDispatch", spotDispatch);
        server().store.coupons.add(c);
        return c;
    }

    static Map<String, Object> order(String orderId) {
        for (Map<String, Object> o : server().store.orders) {
            if (orderId.equals(o.get("orderId"))) {
                return o;
            }
        }
        return null;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        TestLooper.waitFor(condition);
    }

    /** Runs the main looper for this long. */
    static void pause(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps and fails if they crashed the app (an error handed to the main thread's uncaught handler). */
    static void withoutCrash(Steps steps) throws Exception {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** A screen's poll timer is cancelled once it takes no more tasks. */
    static void assertCancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            fail("the poll timer still runs");
        } catch (IllegalStateException cancelled) {
            // cancelled
        }
    }

    /** Lays a list out tall enough for all its rows, so its header, rows and footer are in the screen. */
    static RecyclerView layOut(Activity activity, int listId) {
        return layOut(activity, listId, 6000);
    }

    /** Lays a list out at this height. */
    static RecyclerView layOut(Activity activity, int listId, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, height);
        return rv;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment dialog(Activity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
