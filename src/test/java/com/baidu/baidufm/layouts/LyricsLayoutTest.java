/*
 * Checks the lyrics view: the song's lines are shown as TextViews, the one line in the
 * lyric_current colour follows the playback position, and the layout scrolls as later lines light
 * up. After a skip, the next song's lyrics replace them and no line is lit at its start. playTo
 * jumps to an absolute position by skipping the difference from the service's position.
 */
package com.baidu.baidufm.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;

import org.junit.Test;

import unnamed.NetSteps;

public class LyricsLayoutTest extends AppTest {
    @Test
    public void theSongsLyricsShowAndTheHighlightFollowsThePosition() throws Exception {
        PlayerActivity player = Steps.play();
        ViewGroup lines = player.findViewById(R.id.lyricsView);
        assertTrue(Device.waitFor(() -> lines.getChildCount() == 5, 5000));
        assertEquals("We hung our wishes on the harbour wall", NetSteps.lines(lines).get(1));
        playTo(15000);
        assertTrue(Device.waitFor(() -> highlighted(lines) == 1, 5000));
        int top = player.findViewById(R.id.lyricsLayout).getScrollY();
        playTo(38000);
        assertTrue("the last line lights up", Device.waitFor(() -> highlighted(lines) == 4, 5000));
        assertTrue(Device.waitFor(() -> player.findViewById(R.id.lyricsLayout).getScrollY() > top, 5000));

        player.findViewById(R.id.btnSkip).performClick();
        assertTrue(Device.waitFor(() -> NetSteps.lines(lines).toString().startsWith("[Northbound Tram"), 10000));
        Device.run(1500);
        // 1.5 s into the next song, no single line is lit.
        assertEquals("the next song starts at its first line, as the first song did", -1, highlighted(lines));
        playTo(12000);
        assertTrue(Device.waitFor(() -> highlighted(lines) == 1, 5000));
    }

    private static void playTo(int ms) throws Exception {
        // For example, at position 3000 ms, playTo(15000) skips 12000 ms. A position already past
        // ms gives a negative amount, which is passed on as is.
        Device.skip(ms - Steps.service().getPosition());
    }

    /** The index of the one line in the highlight colour, or -1. */
    private static int highlighted(ViewGroup lines) {
        int current = lines.getResources().getColor(R.color.lyric_current);
        // -1 both when no line has the colour and when more than one does, so a highlight left on
        // an old line fails the check.
        int found = -1;
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (((TextView) lines.getChildAt(i)).getCurrentTextColor() == current) {
                if (found >= 0) return -1;
                found = i;
            }
        }
        return found;
    }
}
