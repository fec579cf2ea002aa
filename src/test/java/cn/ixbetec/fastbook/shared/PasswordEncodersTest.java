package cn.ixbetec.fastbook.shared;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.ixbetec.common.util.crypto.Md5Encoder;
import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.common.utils.encode.PasswordEncryptor;

public class PasswordEncodersTest {

    /** Register sets the password with PasswordEncryptor, Login checks it with Encoder, Modify with Md5Encoder. */
    @Test
    public void allThreeEncodersAgree() {
        byte[] pass = "abc123".getBytes();
        String registered = new PasswordEncryptor().encrypt(pass);
        assertEquals("e99a18c428cb38d5f260853678922e03", registered);
        assertEquals(registered, new Encoder().encode(pass));
        assertEquals(registered, new Md5Encoder().encode(pass));
    }
}
