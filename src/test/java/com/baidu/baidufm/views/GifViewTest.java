package com.baidu.baidufm.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.NetSteps;
import unnamed.PlayerStatus;

@Config(shadows = GifViewTest.GifMovie.class)
public class GifViewTest extends AppTest {
    /** Android decodes GIFs in Movie's native code, which Robolectric lacks: this decodes them with ImageIO instead. */
    @Implements(Movie.class)
    public static class GifMovie {
        private final List<Bitmap> frames = new ArrayList<>();
        private final List<Integer> ends = new ArrayList<>();
        private int time;

        @Implementation
        protected static Movie decodeStream(InputStream in) throws IOException {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(in));
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
            GifMovie gif = Shadow.extract(movie);
            for (int i = 0, end = 0; i < reader.getNumImages(true); i++) {
                BufferedImage image = reader.read(i);
                int w = image.getWidth(), h = image.getHeight();
                gif.frames.add(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
                IIOMetadataNode control = (IIOMetadataNode) ((IIOMetadataNode) reader.getImageMetadata(i)
                        .getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("GraphicControlExtension").item(0);
                gif.ends.add(end += 10 * Integer.parseInt(control.getAttribute("delayTime")));
            }
            return movie;
        }

        @Implementation
        protected int width() {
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

    @Test
    public void thePlayingChannelsGifAnimatesAndStandsStillWhilePaused() throws Exception {
        PlayerActivity player = NetSteps.play();
        GifView gif = player.findViewById(R.id.gifPlaying);
        Set<Integer> shown = new HashSet<>(Collections.singleton(0));
        assertTrue("two pictures take turns", Device.waitFor(() -> shown.add(frame(gif)) && shown.size() == 3, 10000));
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(Device.waitFor(() -> NetSteps.service().getUserInfo() == PlayerStatus.PAUSE, 5000));
        Device.run(1000);
        int paused = frame(gif);
        assertFalse("a paused gif stands still", Device.waitFor(() -> frame(gif) != paused, 2000));
    }

    /** A hash of the pixels the view shows, 0 for none. */
    private static int frame(GifView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        return Arrays.hashCode(pixels);
    }
}
