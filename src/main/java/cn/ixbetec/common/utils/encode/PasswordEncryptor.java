package cn.ixbetec.common.utils.encode;

import cn.ixbetec.common.utils.codec.Encoder;

/**
 * The same password encoding as Encoder (MD5 hex).
 */
public class PasswordEncryptor {

    public String encrypt(byte[] bytes) {
        return new Encoder().encode(bytes);
    }
}
