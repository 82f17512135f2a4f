/*
 * A CountDownTimer that moves LyricsLayout's vertical scroll linearly. It does nothing until
 * start() is called, and its ticks come on the looper of the thread that built it.
 */
package unnamed;

import android.os.CountDownTimer;

import com.baidu.baidufm.layouts.LyricsLayout;

/**
 * Scrolls the lyrics from startY by deltaY over the timer's duration.
 */
public final class LyricScroller extends CountDownTimer {
    private LyricsLayout layout;
    private final long duration;
    private final int startY;
    private final int deltaY;

    public LyricScroller(LyricsLayout layout, long duration, long interval, int startY, int deltaY) {
        super(duration, interval);
        this.layout = layout;
        this.duration = duration;
        this.startY = startY;
        this.deltaY = deltaY;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long elapsed = this.duration - millisUntilFinished;
        // This is linear interpolation. With duration 1000, startY 0 and deltaY 300, a tick with
        // 400 ms left scrolls to 180. The product is a long, so it cannot overflow an int.
        this.layout.scrollTo(0, (int) (this.startY + this.deltaY * elapsed / this.duration));
    }

    @Override
    public final void onFinish() {
        // The scroll ends exactly on the target, because the last tick can come before the timer
        // finishes.
        this.layout.scrollTo(0, this.startY + this.deltaY);
    }
}
