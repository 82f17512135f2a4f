/*
 * Checks that the playing channel's GifView animates during playback and freezes when paused, by
 * hashing the pixels it shows. The shown set starts with 0, the value for no bitmap, so reaching
 * size 3 means two distinct frames were seen. After the pause the test runs a second so the last
 * frame settles, then expects the hash to stay the same for two seconds.
 */
package com.baidu.baidufm.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import unnamed.PlayerStatus;

public class GifViewTest extends AppTest {
    @Test
    public void thePlayingChannelsGifAnimatesAndStandsStillWhilePaused() throws Exception {
        PlayerActivity player = Steps.play();
        GifView gif = player.findViewById(R.id.gifPlaying);
        Set<Integer> shown = new HashSet<>(Collections.singleton(0));
        // Set.add returns false for a frame already seen, which short-circuits the check until a
        // new frame appears.
        assertTrue("two pictures take turns", Device.waitFor(() -> shown.add(frame(gif)) && shown.size() == 3, 10000));
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(Device.waitFor(() -> Steps.service().getPlayState() == PlayerStatus.PAUSE, 5000));
        Device.run(1000);
        int paused = frame(gif);
        // waitFor returning false means the frame never changed within 2000 ms.
        assertFalse("a paused gif stands still", Device.waitFor(() -> frame(gif) != paused, 2000));
    }

    /** A hash of the pixels the view shows, 0 for none. */
    private static int frame(GifView view) {
        // Any drawable that is not a BitmapDrawable, including none, gives 0.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        return Arrays.hashCode(pixels);
    }
}
