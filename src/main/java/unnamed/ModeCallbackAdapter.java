package unnamed;

/**
 * Maps offline sync events to player calls. mode is never passed on, and onChange notifies
 * nothing.
 */
final class ModeCallbackAdapter extends IndexCallback {
    private MusicController controller;

    ModeCallbackAdapter(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSelect(int mode) {
        this.controller.eventListener.onOfflineDownloadStarted();
    }

    @Override
    public final void onChange(int mode) {
        WeiboApiListener player = this.controller.eventListener;
    }

    @Override
    public final void onRemove(int mode) {
        this.controller.eventListener.onOfflineSyncFinished();
    }

    @Override
    public final void onEmpty() {
        this.controller.eventListener.onOfflineDownloadFailed();
    }
}
