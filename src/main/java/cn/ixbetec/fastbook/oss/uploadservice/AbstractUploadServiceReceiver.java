package cn.ixbetec.fastbook.oss.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives PublishBookService's broadcasts ("cn.ixbetec.fastbook.PublishBookService.upload_progress_action"):
 * upload_state false is a failure; true with upload_finish true is success; otherwise progress,
 * upload_progress of upload_max files done.
 */
public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getBooleanExtra("upload_state", false)) {
            onFailure();
        } else if (intent.getBooleanExtra("upload_finish", false)) {
            onSuccess();
        } else {
            onProgress(intent.getIntExtra("upload_max", 0), intent.getIntExtra("upload_progress", 0));
        }
    }

    protected abstract void onProgress(int total, int uploaded);

    protected abstract void onSuccess();

    protected abstract void onFailure();
}
