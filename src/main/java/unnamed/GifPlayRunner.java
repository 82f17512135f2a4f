/*
 * Starts a new thread running GifAnimationLoop, so frame timing and sleeps never block the main
 * thread.
 */
package unnamed;

import com.baidu.baidufm.views.GifView;

public final class GifPlayRunner implements Runnable {
    /**
     * Package-visible so GifAnimationLoop can reach the view.
     */
    final GifView view;

    public GifPlayRunner(GifView gifView) {
        this.view = gifView;
    }

    @Override
    public final void run() {
        new Thread(new GifAnimationLoop(this)).start();
    }
}
