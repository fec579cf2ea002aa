package cn.ixbetec.common.utils.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password encoding sent to the server: MD5 of the bytes as 32 lower-case hex digits.
 * Sign-up, sign-in and setting or changing a password all use it, since a password set on one
 * screen is checked on another.
 */
public class Encoder {

    public String encode(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
