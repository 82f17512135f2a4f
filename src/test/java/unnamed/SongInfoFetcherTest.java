/*
 * Signs in, picks the private channel, and reads the service's private "model" field by reflection
 * to check that all twelve songs arrive with their details.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.Steps;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SongInfoFetcherTest extends AppTest {
    @Test
    public void aChannelOfTwelveSongsGetsAllTheirDetailsInBatches() throws Exception {
        NetSteps.signIn("bob");
        NetSteps.pickChannel(Steps.play(), "私人频道");
        MusicController model = ReflectionHelpers.getField(Steps.service(), "model");
        // The stub's "private" channel lists every song in its data file except the user's hated
        // ones, so 12 here needs twelve songs in that file.
        assertTrue(Device.waitFor(() -> model.currentChannel.id.equals("private") && model.playlist.playlist.size() == 12, 10000));
        Song last = (Song) model.playlist.playlist.get(11);
        assertEquals("The Last Ferry", last.title);
        assertEquals("http://radio.example/files/10012.mp3", last.songLink);
    }
}
