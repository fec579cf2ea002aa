/*
 * Uploads a temporary file through OssUploader, reads the returned URL back with a plain URL
 * stream and compares the bytes. It then asks exists() about the uploaded object's key and about a
 * key that was never stored.
 */
package cn.ixbetec.fastbook.cover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.ixbetec.fastbook.oss.OssUploader;
import cn.ixbetec.fastbook.oss.uploadservice.TFUploadFile;
import cn.ixbetec.fastbook.server.BackendServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Upload: a file put through OssUploader is read back from its URL; exists() tells stored from missing. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Test
    public void uploadedFileIsServedBackAndExists() throws Exception {
        // The server is fetched only for the effect of the call; the returned value is dropped.
        BackendServer.get();
        File file = File.createTempFile("upload", ".jpg");
        // System.nanoTime makes the content different on each run, so the bytes read back come
        // from this run's file.
        byte[] content = ("picture " + System.nanoTime()).getBytes("UTF-8");
        Files.write(file.toPath(), content);
        OssUploader uploader = OssUploader.getInstance(RuntimeEnvironment.getApplication());

        // toBlocking().single() waits for the upload to finish and takes the one URL it emits.
        String url = uploader.upload(file.getAbsolutePath()).toBlocking().single();

        try (InputStream in = new URL(url).openStream()) {
            // The buffer is 10 bytes longer than the content, so extra bytes from the server would
            // show as a length mismatch once the array is trimmed to n.
            byte[] back = new byte[content.length + 10];
            int n = in.read(back);
            byte[] read = new byte[n];
            System.arraycopy(back, 0, read, 0, n);
            assertArrayEquals(content, read);
        }
        assertTrue(uploader.exists(new TFUploadFile(file.getAbsolutePath(), "avatar").getObjectKey()));
        assertFalse(uploader.exists("avatar/missing.jpg"));
    }
}
