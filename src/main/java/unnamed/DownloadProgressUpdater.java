/*
 * A Runnable that rebuilds and reposts the ongoing download notification with the percent fixed at
 * construction.
 */
package unnamed;

import com.baidu.baidufm.R;

/**
 * Shows the APK download's percentage in notification 2.
 */
final class DownloadProgressUpdater implements Runnable {
    private PlaybackNotifier notifier;
    private int percent;

    DownloadProgressUpdater(PlaybackNotifier notifier, int percent) {
        this.notifier = notifier;
        this.percent = percent;
    }

    @Override
    public final void run() {
        NotificationBuilder builder = new NotificationBuilder(notifier.context);
        builder.title = "正在下载新版本";
        // The percent is shown as given, so 42 becomes "42%", and its range is not checked.
        builder.contentText = percent + "%";
        // Posting under id 2 replaces the previous progress notification, so each run updates it
        // in place.
        notifier.manager.notify(2, builder.setSmallIcon(R.drawable.ic_launcher).setOngoing(true).build());
    }
}
