/*
 * Part of the backend stand-in (see BackendServer): the WeChat sns API the app signs in through
 * (WxApi, base URL setting fastbook.wx.base): oauth2/access_token exchanges a one-time sign-in code
 * for an access token and the user's openid, userinfo gives that user's profile. A code comes from
 * the WeChat SDK stand-in (com.tencent.mm.sdk.openapi.WXApiImpl) as "<device WeChat user>.<nonce>";
 * each code works once. The openid is per app and user, the unionid per user, as WeChat's are.
 */
package cn.ixbetec.fastbook.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class WxRoutes {

    private static final long TOKEN_LIFE_S = 7200;

    private WxRoutes() {
    }

    static void register(BackendServer s) {
        Set<String> usedCodes = ConcurrentHashMap.newKeySet();
        // access_token -> {openid, user, expiresAt}
        Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();

        s.route("sns/oauth2/access_token", call -> {
            String appId = call.param("appid");
            String secret = call.param("secret");
            String code = call.param("code");
            if (isEmpty(appId)) {
                return error(41002, "appid missing");
            }
            if (isEmpty(secret)) {
                return error(41004, "appsecret missing");
            }
            if (!"authorization_code".equals(call.param("grant_type"))) {
                return error(40002, "invalid grant_type");
            }
            int dot = code == null ? -1 : code.indexOf('.');
            if (dot <= 0 || dot == code.length() - 1 || !usedCodes.add(code)) {
                return error(40029, "invalid code");
            }
            String user = code.substring(0, dot);
            String token = UUID.randomUUID().toString().replace("-", "");
            String openId = "o" + md5(appId + ":" + user).substring(0, 27);
            tokens.put(token, Json.of("openid", openId, "user", user,
                    "expiresAt", System.currentTimeMillis() + TOKEN_LIFE_S * 1000));
            return Json.of("access_token", token, "expires_in", TOKEN_LIFE_S,
                    "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                    "openid", openId, "scope", "snsapi_userinfo");
        });

        s.route("sns/userinfo", call -> {
            Map<String, Object> grant = tokens.get(String.valueOf(call.param("access_token")));
            if (grant == null || (Long) grant.get("expiresAt") < System.currentTimeMillis()) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            if (!grant.get("openid").equals(call.param("openid"))) {
                return error(40003, "invalid openid");
            }
            String user = (String) grant.get("user");
            return Json.of("openid", grant.get("openid"),
                    "nickname", "微信用户" + user.substring(Math.max(0, user.length() - 4)),
                    "sex", 0, "province", "", "city", "", "country", "", "headimgurl", "",
                    "unionid", "u" + md5(user).substring(0, 27));
        });
    }

    private static Map<String, Object> error(int code, String msg) {
        return Json.of("errcode", code, "errmsg", msg);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
