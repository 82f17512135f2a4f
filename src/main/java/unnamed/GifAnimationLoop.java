/*
 * Runs on its own thread and plays the decoded GIF. For each frame it stores the frame on the view
 * and posts the view's frame updater to the main thread, sleeping 100 ms per frame (about ten
 * frames per second).
 */
package unnamed;

import com.baidu.baidufm.views.GifView;

final class GifAnimationLoop implements Runnable {
    private GifPlayRunner owner;

    GifAnimationLoop(GifPlayRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int frameCount = GifView.getDecoder(owner.view).getFrameCount();
        int loopCount = GifView.getDecoder(owner.view).getLoopCount();
        int loopIndex = 0;
        do {
            for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                if (!GifView.getPaused(owner.view)) {
                    GifView.setFrame(owner.view, GifView.getDecoder(owner.view).getFrameAt(frameIndex));
                }
                // Posted even while paused, which just redraws the frame already stored.
                WorkerHandler.postToMain(GifView.getFrameUpdater(owner.view));
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A loop count of 0 never advances loopIndex, so playback repeats until the view is no
            // longer loaded. A count of n gives n + 1 passes; for example, 1 plays every frame
            // twice.
            if (loopCount != 0) loopIndex++;
        } while (GifView.getLoaded(owner.view) && (loopIndex <= loopCount));
    }
}
