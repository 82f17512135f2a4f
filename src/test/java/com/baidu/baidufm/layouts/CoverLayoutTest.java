/*
 * Checks that the player's big cover shows the current song's cover and changes after a skip,
 * judged by the pixel at the centre of the shown bitmap.
 */
package com.baidu.baidufm.layouts;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;

import org.junit.Test;

public class CoverLayoutTest extends AppTest {
    @Test
    public void theCurrentSongsCoverShowsAndChangesWithTheSong() throws Exception {
        PlayerActivity player = Steps.play();
        ImageView cover = player.findViewById(R.id.coverLayout).findViewById(R.id.imgCover);
        // Compared with alpha included, since colour does not mask it, unlike
        // PlayerLayoutTest.coverColour.
        assertTrue(Device.waitFor(() -> colour(cover) == 0xFFE0A030, 5000));
        player.findViewById(R.id.btnSkip).performClick();
        assertTrue("the next song's cover", Device.waitFor(() -> colour(cover) == 0xFF4060C0, 10000));
    }

    /** The colour in the middle of the picture the view shows, or 0. */
    private static int colour(ImageView view) {
        // A hidden view or one without a bitmap gives 0, which no opaque colour equals, so the
        // wait keeps polling.
        if (view.getVisibility() != View.VISIBLE || !(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
