/*
 * Decodes a GIF stream into a new decoder stored on the view, then posts the view's play runner to
 * the main thread to start playback.
 */
package unnamed;

import com.baidu.baidufm.views.GifView;

import java.io.InputStream;

public final class GifDecodeTask implements Runnable {
    private GifView view;
    private final InputStream stream;

    public GifDecodeTask(GifView gifView, InputStream input) {
        this.view = gifView;
        this.stream = input;
    }

    @Override
    public final void run() {
        GifView.setDecoder(view, new GifDecoder());
        GifView.getDecoder(view).read(stream);
        // Posted only after read returns, so playback starts with a fully read decoder.
        WorkerHandler.postToMain(GifView.getPlayRunner(view));
    }
}
