package cn.ixbetec.common.a;

import java.nio.charset.StandardCharsets;

import cn.ixbetec.common.utils.codec.Encoder;

public class HashUtils {

    /** MD5 of the UTF-8 text, as 32 lower-case hex digits. */
    public static String hash(String text) {
        return new Encoder().encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
