/*
 * Wraps android.graphics.Movie to give a frame-based view of a GIF. The frame count comes from the
 * duration, and each frame is rendered into a new bitmap on request. read must come first; until
 * it decodes something, the decoder reports one frame and null bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;

/**
 * Decodes a GIF with android.graphics.Movie. Frames are taken at 100 ms steps, the pace
 * GifAnimationLoop shows them at.
 */
public final class GifDecoder {
    private Movie movie;

    public final void read(InputStream stream) {
        this.movie = Movie.decodeStream(stream);
    }

    /**
     * At least one frame, so that GifAnimationLoop sleeps between its passes.
     */
    public final int getFrameCount() {
        if (this.movie == null) {
            return 1;
        }
        // Only whole 100 ms steps count. A 950 ms GIF gives 9 frames, so its last 50 ms is never
        // drawn, and a zero duration still gives 1.
        return Math.max(1, this.movie.duration() / 100);
    }

    /**
     * Movie does not tell the GIF's loop count: 0 plays it for as long as the view is loaded.
     */
    public final int getLoopCount() {
        return 0;
    }

    /**
     * null when nothing was decoded.
     */
    public final Bitmap getFrameAt(int index) {
        if (this.movie == null) {
            return null;
        }
        // Each call allocates a new ARGB_8888 bitmap at the movie's size.
        Bitmap frame = Bitmap.createBitmap(this.movie.width(), this.movie.height(), Bitmap.Config.ARGB_8888);
        // setTime takes milliseconds, so index 3 draws the picture as it is at 300 ms.
        this.movie.setTime(index * 100);
        this.movie.draw(new Canvas(frame), 0, 0);
        return frame;
    }
}
