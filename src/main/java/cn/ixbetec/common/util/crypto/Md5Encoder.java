package cn.ixbetec.common.util.crypto;

import cn.ixbetec.common.utils.codec.Encoder;

/**
 * The same password encoding as Encoder (MD5 hex).
 */
public class Md5Encoder {

    public String encode(byte[] bytes) {
        return new Encoder().encode(bytes);
    }
}
