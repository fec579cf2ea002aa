/*
 * Part of the backend stand-in (see BackendServer): the account paths (auth/*, mine/*) the splash,
 * sign-in, register, password and profile screens call. The verification code the real service
 * sends by SMS is put in store.smsCodes instead.
 */
package cn.ixbetec.fastbook.server;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Store store = s.store;

        // Answers from store.latestVersion; without one there is no newer version.
        s.route("auth/latestVersion", call -> {
            Map<String, Object> m = Json.ok();
            int current = Integer.parseInt(call.param("version"));
            Object latest = store.latestVersion.get("version");
            if (latest != null && ((Number) latest).intValue() > current) {
                m.putAll(store.latestVersion);
            } else {
                m.put("version", current);
                m.put("enforce", 0);
            }
            return m;
        });

        s.route("auth/firstRun", call -> Json.ok());

        s.route("auth/getVeriCode", call -> {
            String account = call.param("account");
            if (account == null || account.isEmpty()) {
                return Json.fail("请输入手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.smsCodes.put(account, code);
            Map<String, Object> m = Json.ok();
            m.put("info", "验证码已发送");
            return m;
        });

        // type "2": a new account (made here, its password comes with auth/setPassword);
        // type "1": a forgotten password of an existing account.
        s.route("auth/register", call -> {
            String account = call.param("account");
            String code = call.param("code");
            if (account == null || code == null || !code.equals(store.smsCodes.get(account))) {
                return Json.fail("验证码错误");
            }
            Map<String, Object> user = store.users.get(account);
            if ("2".equals(call.param("type"))) {
                if (user != null && user.get("password") != null) {
                    return Json.fail("该账号已注册");
                }
                if (user == null) {
                    user = newUser(store, account, "用户" + account.substring(Math.max(0, account.length() - 4)), "");
                }
            } else if (user == null) {
                return Json.fail("该账号未注册");
            }
            store.smsCodes.remove(account);
            user.put("codeVerified", true);
            return Json.ok();
        });

        // Only after auth/register checked a code for the account.
        s.route("auth/setPassword", call -> {
            Map<String, Object> user = store.users.get(String.valueOf(call.param("account")));
            if (user == null || !Boolean.TRUE.equals(user.remove("codeVerified"))) {
                return Json.fail("请先验证手机号");
            }
            user.put("password", call.param("password"));
            Map<String, Object> m = Json.ok();
            m.put("info", "密码设置成功");
            m.put("userInfo", userInfo(user));
            return m;
        });

        s.route("auth/userLogin", call -> {
            Map<String, Object> user = store.users.get(String.valueOf(call.param("account")));
            if (user == null || user.get("password") == null || !user.get("password").equals(call.param("password"))) {
                return Json.fail("账号或密码错误");
            }
            if (Boolean.TRUE.equals(user.get("forbidden"))) {
                Map<String, Object> m = Json.fail("账号已被禁用");
                m.put("status", 403);
                return m;
            }
            Map<String, Object> m = Json.ok();
            m.put("info", "登录成功");
            m.put("userInfo", userInfo(user));
            m.put("token", signIn(store, user));
            return m;
        });

        // Third-party sign-in: the platform user (from + platId) is found or made.
        s.route("auth/wbLogin", call -> {
            String from = call.param("from");
            String platId = call.param("platId");
            if (from == null || platId == null || platId.isEmpty()) {
                return Json.fail("授权信息不完整");
            }
            String account = "sns" + from + "_" + platId;
            Map<String, Object> user = store.users.get(account);
            if (user == null) {
                String nickname = call.param("nickname") == null ? "" : URLDecoder.decode(call.param("nickname"), "UTF-8");
                user = newUser(store, account, nickname, call.param("avatar"));
                user.put("from", from);
                user.put("gender", String.valueOf(call.param("gender")));
                user.put("unionid", String.valueOf(call.param("unionid")));
            }
            Map<String, Object> m = Json.ok();
            m.put("userInfo", userInfo(user));
            m.put("token", signIn(store, user));
            return m;
        });

        s.route("mine/modifyPwd", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return Json.fail("请先登录");
            }
            if (user.get("password") == null || !user.get("password").equals(call.param("oldPwd"))) {
                return Json.fail("原密码错误");
            }
            user.put("password", call.param("newPwd"));
            Map<String, Object> m = Json.ok();
            m.put("info", "密码修改成功");
            return m;
        });

        s.route("mine/getMemberDetail", call -> {
            String memberId = call.param("memberId");
            Map<String, Object> user = memberId == null ? call.user() : store.userById(memberId);
            if (user == null) {
                return Json.fail("用户不存在");
            }
            Map<String, Object> m = Json.ok();
            m.put("nickName", user.get("nickName"));
            m.put("avatar", user.get("avatar"));
            return m;
        });

        // nickName comes URL-encoded by the app (and once more by the request).
        s.route("mine/profile", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return Json.fail("请先登录");
            }
            if (call.param("nickName") != null) {
                user.put("nickName", URLDecoder.decode(call.param("nickName"), "UTF-8"));
            }
            if (call.param("pic") != null) {
                user.put("avatar", call.param("pic"));
            }
            return Json.ok();
        });
    }

    private static Map<String, Object> newUser(Store store, String account, String nickName, String avatar) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", store.nextId());
        user.put("account", account);
        user.put("nickName", nickName);
        user.put("avatar", avatar == null ? "" : avatar);
        user.put("type", 0);
        store.users.put(account, user);
        return user;
    }

    private static Map<String, Object> userInfo(Map<String, Object> user) {
        return Json.of("userId", user.get("userId"), "nickName", user.get("nickName"),
                "avatar", user.get("avatar"), "type", user.get("type"));
    }

    private static String signIn(Store store, Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        store.tokens.put(token, String.valueOf(user.get("userId")));
        return token;
    }
}
