package cn.ixbetec.fastbook.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import cn.ixbetec.fastbook.oss.uploadservice.TFUploadFile;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Uploads the app's pictures to the OSS bucket with the Aliyun OSS SDK. The endpoint is the
 * setting fastbook.oss.endpoint (System property). upload(key, path) and exists(key) block, so
 * callers run them off the main thread.
 */
public class OssUploader {

    private static final String BUCKET = "fastbook";
    private static OssUploader instance;

    private final OSS oss;
    private final String endpoint;

    private OssUploader(Context context) {
        endpoint = System.getProperty("fastbook.oss.endpoint", "https://oss.books.example");
        ClientConfiguration conf = new ClientConfiguration();
        // the bucket goes in the path, after any path the endpoint has
        conf.setPathStyleAccessEnable(true);
        conf.setCustomPathPrefixEnable(true);
        conf.setMaxErrorRetry(1);
        oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider("fastbook", "fastbook"), conf);
    }

    public static synchronized OssUploader getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploader(context);
        }
        return instance;
    }

    /**
     * Stores the file under objectKey; throws when the upload fails.
     */
    public void upload(String objectKey, String localPath) throws Exception {
        oss.putObject(new PutObjectRequest(BUCKET, objectKey, localPath));
    }

    /**
     * Uploads the file under a key made from its content and emits the stored file's URL.
     */
    public Observable<String> upload(final String localPath) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                TFUploadFile file = new TFUploadFile(localPath, "avatar");
                upload(file.getObjectKey(), file.getFilePath());
                return getUrl(file.getObjectKey());
            }
        });
    }

    /**
     * Whether the bucket holds objectKey; false also when the storage cannot be asked.
     */
    public boolean exists(String objectKey) {
        try {
            return oss.doesObjectExist(BUCKET, objectKey);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getUrl(String objectKey) {
        return endpoint + "/" + BUCKET + "/" + objectKey;
    }
}
