package unnamed;

/**
 * Maps offline sync events to event listener calls. The counts are never passed on, and
 * onSongSaved notifies nothing.
 */
final class ModeCallbackAdapter extends IndexCallback {
    private MusicController controller;

    ModeCallbackAdapter(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDownloadStarted(int songNumber) {
        this.controller.eventListener.onOfflineDownloadStarted();
    }

    @Override
    public final void onSongSaved(int savedCount) {
    }

    @Override
    public final void onSyncFinished(int offlineCount) {
        this.controller.eventListener.onOfflineSyncFinished();
    }

    @Override
    public final void onDownloadFailed() {
        this.controller.eventListener.onOfflineDownloadFailed();
    }
}
