/* Part of the backend stand-in (see BackendServer): everything it keeps, in memory. */
package cn.ixbetec.fastbook.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    /** Users by account; each has at least userId, account, password, nickName, avatar, type. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Verification codes the real service would send by SMS: account -> code. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Tokens handed out at sign-in: token -> userId. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> books = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> addresses = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> coupons = new CopyOnWriteArrayList<>();
    /** Stored files (the OSS bucket): key -> bytes. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Latest app version the server offers: version, enforce, downUrl, info. */
    public final Map<String, Object> latestVersion = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public Map<String, Object> userById(String userId) {
        for (Map<String, Object> u : users.values()) {
            if (userId.equals(String.valueOf(u.get("userId")))) {
                return u;
            }
        }
        return null;
    }

    public void clear() {
        users.clear();
        smsCodes.clear();
        tokens.clear();
        books.clear();
        orders.clear();
        addresses.clear();
        coupons.clear();
        files.clear();
        latestVersion.clear();
    }
}
