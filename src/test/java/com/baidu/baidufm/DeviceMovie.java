/*
 * Stands in for android.graphics.Movie under Robolectric by decoding a GIF with ImageIO into one
 * Bitmap per frame plus a running list of frame end times in milliseconds. decodeStream fills both
 * lists on a Movie it creates, and the size and duration queries then read them. A caller calls
 * setTime to pick a moment within the loop, and draw paints whichever frame covers that moment.
 */
package com.baidu.baidufm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part for GIFs: Android decodes them in android.graphics.Movie's native code, which Robolectric lacks;
 * this shadow decodes them with ImageIO and draws the frame for the time set, as Movie does.
 */
@Implements(Movie.class)
public class DeviceMovie {
    /**
     * One decoded frame per GIF image, in file order; index i pairs with ends.get(i).
     */
    private final List<Bitmap> frames = new ArrayList<>();
    /**
     * Cumulative end time of each frame in ms, so the list only grows and its last entry is the
     * whole loop's length.
     */
    private final List<Integer> ends = new ArrayList<>();
    private int time;

    @Implementation
    protected static Movie decodeStream(InputStream in) throws IOException {
        // Takes the first reader ImageIO offers for GIF; next() throws if none is registered.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(in));
        // Builds the Movie through its hidden constructor with a nonzero native handle so an
        // instance exists, then Shadow.extract returns this shadow attached to it, whose lists are
        // filled below.
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
        DeviceMovie gif = Shadow.extract(movie);
        for (int i = 0, end = 0; i < reader.getNumImages(true); i++) {
            BufferedImage image = reader.read(i);
            int w = image.getWidth(), h = image.getHeight();
            gif.frames.add(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
            IIOMetadataNode control = (IIOMetadataNode) ((IIOMetadataNode) reader.getImageMetadata(i)
                    .getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("GraphicControlExtension").item(0);
            // GIF delays are in hundredths of a second, so delayTime is multiplied by 10 and added
            // to the previous end; for example, delays 5 and 10 give ends 50 and 150.
            gif.ends.add(end += 10 * Integer.parseInt(control.getAttribute("delayTime")));
        }
        return movie;
    }

    @Implementation
    protected int width() {
        // Size comes from the first frame, so a stream with no frames throws here.
        return frames.get(0).getWidth();
    }

    @Implementation
    protected int height() {
        return frames.get(0).getHeight();
    }

    @Implementation
    protected int duration() {
        return ends.get(ends.size() - 1);
    }

    @Implementation
    protected boolean setTime(int ms) {
        // Wraps the time into one loop; with duration 150, setTime(170) stores 20.
        time = ms % duration();
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        int i = 0;
        while (ends.get(i) <= time) i++;
        canvas.drawBitmap(frames.get(i), x, y, null);
    }
}
