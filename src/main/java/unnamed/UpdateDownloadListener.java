/*
 * Download callback tied to an UpdateChecker. Progress percents go to the checker's listener, and
 * so does the end of the download, whether it succeeded or failed. Only success opens the
 * installer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Follows the APK download: progress goes to the checker's listener, and the finished file is
 * handed to the package installer.
 */
public final class UpdateDownloadListener extends ResultCallback {
    private UpdateChecker checker;

    public UpdateDownloadListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onProgress(int percent) {
        checker.listener.onDownloadProgress(percent);
    }

    @Override
    public final void onComplete(String path) {
        checker.listener.onDownloadEnded();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Needed because a Context that is not an Activity can start an activity only in a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        checker.context.startActivity(intent);
    }

    @Override
    public final void onError(Exception e) {
        checker.listener.onDownloadEnded();
    }
}
