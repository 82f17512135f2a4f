package unnamed;

/**
 * Forwards the update checker's progress, codes and completion to the player unchanged.
 */
final class PlaybackCallbackAdapter extends ProgressCallback {
    private MusicController controller;

    PlaybackCallbackAdapter(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgress(int code, String message) {
        this.controller.eventListener.onVersionChecked(code, message);
    }

    @Override
    public final void onStep(int code) {
        this.controller.eventListener.onDownloadProgress(code);
    }

    @Override
    public final void onFinish() {
        this.controller.eventListener.onDownloadEnded();
    }
}
