/*
 * A Runnable that cancels one notification through the PlaybackNotifier's manager.
 */
package unnamed;

/**
 * Removes the APK download notification once the download has ended.
 */
final class CancelDownloadTask implements Runnable {
    private PlaybackNotifier notifier;

    CancelDownloadTask(PlaybackNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        // Id 2 is the id that DownloadProgressUpdater posts progress under. Cancelling an id that
        // is not showing does nothing.
        notifier.manager.cancel(2);
    }
}
