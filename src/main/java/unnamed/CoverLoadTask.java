/*
 * Replaces the controller's cover: the old bitmap is recycled under its own lock and the field is
 * cleared, then an ImageLoadTask for the current song's picUrl is started.
 */
package unnamed;

final class CoverLoadTask implements Runnable {
    private PlayerEventListener listener;

    CoverLoadTask(PlayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.controller.cover != null) {
            synchronized (this.listener.controller.cover) {
                this.listener.controller.cover.recycle();
            }
            this.listener.controller.cover = null;
        }
        MusicController controller = this.listener.controller;
        // The loader is handed to its own callback so the callback can compare the loaded URL with
        // the song that is current when the image arrives.
        ImageLoadTask loader = new ImageLoadTask(controller.getCurrentSong().picUrl);
        loader.setCallback(new CoverImageCallback(controller, loader));
        loader.start();
    }
}
