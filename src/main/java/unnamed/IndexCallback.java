/*
 * No-op base callback for offline downloads: start, each saved song, sync end and failure;
 * subclasses override what they need.
 */
package unnamed;

public class IndexCallback {
    public void onDownloadStarted(final int songNumber) {
    }

    public void onSongSaved(final int savedCount) {
    }

    public void onSyncFinished(final int offlineCount) {
    }

    public void onDownloadFailed() {
    }
}
