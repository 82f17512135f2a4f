package unnamed;

import android.graphics.Bitmap;

/**
 * Accepts a cover only if task.getUrl() still equals the current song's picUrl. Errors are
 * only printed.
 */
final class CoverImageCallback extends BitmapResultCallback {
    private MusicController controller;
    private final ImageLoadTask task;

    CoverImageCallback(MusicController controller, ImageLoadTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // Ignore covers of songs that are no longer current
        if (this.task.getUrl().equals(this.controller.getCurrentSong().picUrl)) {
            this.controller.cover = bitmap;
            // The bitmap is stored before the event listener is told the cover has loaded.
            this.controller.eventListener.onCoverLoaded();
        }
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
    }
}
