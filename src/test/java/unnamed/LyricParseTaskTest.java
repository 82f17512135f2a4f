/*
 * Checks how the app parses LRC lyrics by giving the test server a custom data file. The service's
 * lyric list must come out sorted, with each time tag as its own entry, shifted by the offset, and
 * cleared when the next song has no lyrics. serverData writes the file once before any test and
 * points the stub.data system property at it, so it takes effect before the app starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class LyricParseTaskTest extends AppTest {
    /** This class's server answers from its own data: a song whose LRC has an offset, a line with two time tags, a one-digit minute that does not parse and lines out of
     * order, then a song without lyrics. */
    @BeforeClass
    public static void serverData() throws Exception {
        Path data = Files.createTempFile("lyrics", ".txt");
        // Each line is a record or, after a song record, one line of that song's LRC; the trailing
        // empty string ends the file with a newline.
        Files.writeString(data, String.join("\n",
                "channel|public_tuijian_suibiantingting|随便听听|tuijian|推荐|10001,10002",
                "song|10001|Echo|Ada Winter|205|Quiet Roads|3005|120|128|c0c060",
                "[ti:Echo]", "[offset:500]", "[00:30.00][00:10.00]chorus", "[0:15.00]bridge", "[00:20.00]verse", "[00:00.00]intro",
                "song|10002|Hush|Ada Winter|205|Quiet Roads|3005|90|128|806040", ""));
        data.toFile().deleteOnExit();
        System.setProperty("stub.data", data.toString());
    }

    @Test
    public void lrcLinesAreSortedBackFilledAndShiftedByTheOffset() throws Exception {
        PlayerActivity player = Steps.play();
        View lines = player.findViewById(R.id.lyricsView);
        // Four lines are expected: the line with the one-digit minute is dropped, and the two-tag
        // line gives two entries.
        assertTrue(Device.waitFor(() -> NetSteps.lines(lines).size() == 4, 5000));
        assertEquals(Arrays.asList("intro", "chorus", "verse", "chorus"), NetSteps.lines(lines));
        List<Double> times = new ArrayList<>();
        for (Object line : Steps.service().getLyrics()) {
            times.add(((ScoredItem) line).time);
        }
        // Each time is its tag in milliseconds minus the 500 ms offset; for example, [00:10.00]
        // gives 10000 - 500 = 9500, and [00:00.00] becomes -500.
        assertEquals(Arrays.asList(-500.0, 9500.0, 19500.0, 29500.0), times);
        player.findViewById(R.id.btnSkip).performClick();
        assertTrue("a song without lyrics clears them", Device.waitFor(() -> Steps.service().getCurrentSong().id == 10002
                && NetSteps.lines(lines).isEmpty(), 10000));
    }
}
