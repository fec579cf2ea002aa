/*
 * Builds a new map from status codes to string resource IDs on every call: negative codes for
 * local states such as loading or no connection, 0 for finished, and HTTP client and server error
 * codes. Callers get their own copy, so changing it affects no one else.
 */
package cn.ixbetec.widget.stateview;

import cn.ixbetec.fastbook.R;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeMessages {

    public static Map<Integer, Integer> getErrorMessages() {
        // Capacity 10 is only the starting size; the HashMap grows to hold all 32 entries.
        Map<Integer, Integer> messages = new HashMap<>(10);
        messages.put(-7, R.string.state_error_parse_error);
        messages.put(-6, R.string.no_more_info);
        messages.put(-5, R.string.no_more_data);
        messages.put(-4, R.string.get_all_message);
        messages.put(-3, R.string.no_message);
        messages.put(-2, R.string.loading);
        messages.put(-1, R.string.no_connect);
        messages.put(0, R.string.finish);
        messages.put(400, R.string.CODE_400);
        messages.put(401, R.string.CODE_401);
        messages.put(402, R.string.CODE_402);
        messages.put(403, R.string.CODE_403);
        messages.put(404, R.string.CODE_404);
        messages.put(405, R.string.CODE_405);
        messages.put(406, R.string.CODE_406);
        messages.put(407, R.string.CODE_407);
        messages.put(408, R.string.CODE_408);
        messages.put(409, R.string.CODE_409);
        messages.put(410, R.string.CODE_410);
        messages.put(411, R.string.CODE_411);
        messages.put(412, R.string.CODE_412);
        messages.put(413, R.string.CODE_413);
        messages.put(414, R.string.CODE_414);
        messages.put(415, R.string.CODE_415);
        messages.put(416, R.string.CODE_416);
        messages.put(417, R.string.CODE_417);

        // Codes not listed, such as 418 or 506, are absent, so get returns null for them and
        // callers must check containsKey before unboxing.
        messages.put(500, R.string.CODE_500);
        messages.put(501, R.string.CODE_501);
        messages.put(502, R.string.CODE_502);
        messages.put(503, R.string.CODE_503);
        messages.put(504, R.string.CODE_504);
        messages.put(505, R.string.CODE_505);
        return messages;
    }

}
