package cn.ixbetec.fastbook.oss.uploadservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * A local file to upload and its object key in the bucket: "<dir>/<md5 of the content><ext>", so
 * the same picture always gets the same key.
 */
public class TFUploadFile {

    private final String filePath;
    private final String objectKey;

    public TFUploadFile(String filePath, String dir) {
        this.filePath = filePath;
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
        this.objectKey = dir + "/" + md5(filePath) + ext;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    private static String md5(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    digest.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // an unreadable file still gets a key of its own; its upload then fails
            return Integer.toHexString(path.hashCode()) + System.currentTimeMillis();
        }
    }
}
