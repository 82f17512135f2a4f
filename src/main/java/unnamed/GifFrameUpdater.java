/*
 * Main-thread step that shows the view's current GIF frame.
 */
package unnamed;

import com.baidu.baidufm.views.GifView;

public final class GifFrameUpdater implements Runnable {
    private GifView view;

    public GifFrameUpdater(GifView gifView) {
        this.view = gifView;
    }

    @Override
    public final void run() {
        // Skips a missing or recycled frame, because a recycled bitmap cannot be drawn.
        if (GifView.getFrame(view) != null && !GifView.getFrame(view).isRecycled()) {
            view.setImageBitmap(GifView.getFrame(view));
        }
    }
}
