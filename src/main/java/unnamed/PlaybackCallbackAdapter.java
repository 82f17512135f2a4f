/*
 * Installed by MusicController as the UpdateChecker's callback, so version checks and download
 * progress reach the event listener without being stored on the controller.
 */
package unnamed;

/**
 * Forwards the update checker's version, progress and completion to eventListener unchanged.
 */
final class PlaybackCallbackAdapter extends ProgressCallback {
    private MusicController controller;

    PlaybackCallbackAdapter(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onVersionChecked(int versionCode, String versionName) {
        this.controller.eventListener.onVersionChecked(versionCode, versionName);
    }

    @Override
    public final void onDownloadProgress(int percent) {
        this.controller.eventListener.onDownloadProgress(percent);
    }

    @Override
    public final void onDownloadEnded() {
        this.controller.eventListener.onDownloadEnded();
    }
}
