package unnamed;

import com.baidu.baidufm.views.GifView;

public final class GifPlayRunner implements Runnable {
    final GifView view;

    public GifPlayRunner(GifView gifView) {
        this.view = gifView;
    }

    @Override
    public final void run() {
        Thread gifThread = new Thread(new GifAnimationLoop(this));
        gifThread.start();
    }
}
