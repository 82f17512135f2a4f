/*
 * Robolectric tests of the playback service, driven the way a user or the system would drive it:
 * clicks on the player screen, phone-state and audio broadcasts, and notification actions. Each
 * test starts the app with started(). Where the server must remember things, the test logs in, and
 * the BDUSS value it gets back identifies the user to the stub radio server. The static helpers
 * click a view, wait for a play state on both the service and the play button, and send phone
 * states. Assertions compare the service's song and position, the media player's data source, and
 * the per-user counts and statistics the stub recorded.
 */
package unnamed;

import static com.baidu.baidufm.Steps.service;
import static com.baidu.baidufm.services.MainServiceTest.broadcasts;
import static com.baidu.baidufm.services.MainServiceTest.login;
import static com.baidu.baidufm.services.MainServiceTest.notifications;
import static com.baidu.baidufm.services.MainServiceTest.player;
import static com.baidu.baidufm.services.MainServiceTest.playing;
import static com.baidu.baidufm.services.MainServiceTest.started;
import static com.baidu.baidufm.services.MainServiceTest.stats;
import static com.baidu.baidufm.services.MainServiceTest.user;
import static com.baidu.baidufm.services.MainServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlaybackTest extends AppTest {
    /**
     * Clicks the view with this id on the topmost activity, then advances 200 ms with Device.run
     * before the caller's next check.
     */
    static void click(int id) throws Exception {
        Device.top().findViewById(id).performClick();
        Device.run(200);
    }

    /**
     * Waits up to 10 s for the service and the play button to agree. The button is selected
     * exactly when the state is PAUSE, so status(PLAY) also needs it unselected.
     */
    static void status(PlayerStatus status) throws Exception {
        waitFor(() -> service().getPlayState() == status
                && Device.top().findViewById(R.id.btnPlay).isSelected() == (status == PlayerStatus.PAUSE), 10000);
    }

    /**
     * Sends the system phone-state broadcast with the given EXTRA_STATE value (ringing, off-hook
     * or idle), as happens during a call.
     */
    static void phone(String state) throws Exception {
        Device.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        Device.run(200);
    }

    /**
     * Counts the "songinfo" broadcasts whose "status" extra is "update". The love and hate test
     * expects exactly one more after each change it makes.
     */
    static long updates() {
        return broadcasts("songinfo").stream().filter(i -> "update".equals(i.getStringExtra("status"))).count();
    }

    @Test
    public void pauseResumesTheSameSongAndNextMovesOn() throws Exception {
        started();
        String bduss = login("pat");
        Device.run(1000);
        // The app is already playing after start-up, so this first click on the play button
        // pauses.
        click(R.id.btnPlay);
        status(PlayerStatus.PAUSE);
        // The position must stay frozen across 2 s of paused time. After resuming, the same file
        // must play on from a later position rather than restart.
        int at = service().getPosition();
        Device.run(2000);
        assertEquals(at, service().getPosition());
        click(R.id.btnPlay);
        status(PlayerStatus.PLAY);
        assertEquals(DataSource.toDataSource("http://radio.example/files/10001.mp3"), playing());
        assertTrue(service().getPosition() > at);
        // The skip must bring on a different song, played from its own songLink. The stub must
        // then count one skip for this user, and both the pause and the next click must appear as
        // click statistics with the matching pos value.
        click(R.id.btnSkip);
        waitFor(() -> service().getCurrentSong().id != 10001 && service().getPlayState() == PlayerStatus.PLAY, 10000);
        assertEquals(DataSource.toDataSource(service().getCurrentSong().songLink), playing());
        waitFor(() -> user(bduss).optInt("skips") == 1, 10000);
        waitFor(() -> stats(bduss, "click", "pos", "pause") > 0 && stats(bduss, "click", "pos", "next") > 0, 10000);
    }

    @Test
    public void aSongThatEndsOrFailsGoesOnToTheNext() throws Exception {
        started();
        String bduss = login("eve");
        // 61 s into the first song, the stub must already have counted a listen for this user.
        Device.skip(61000);
        waitFor(() -> user(bduss).optInt("listens") == 1, 10000);
        // Brings the total advance to 184000 ms. By then the first song must have ended, song
        // 10003 must be playing, and the ended song must have produced a play statistic for 10001.
        Device.skip(184000 - 61000);
        waitFor(() -> service().getCurrentSong().id == 10003 && service().getPlayState() == PlayerStatus.PLAY, 10000);
        assertEquals(DataSource.toDataSource("http://radio.example/files/10003.mp3"), playing());
        waitFor(() -> stats(bduss, "play", "suid", "10001") > 0, 10000);
        Device.skip(61000);
        waitFor(() -> user(bduss).optInt("listens") == 2, 10000);
        // Fires the media player's error listener with what = 1 (MediaPlayer.MEDIA_ERROR_UNKNOWN)
        // and extra = 0. A failed song must move on, to 10005, just as an ended one did.
        shadowOf(player()).invokeErrorListener(1, 0);
        waitFor(() -> service().getCurrentSong().id == 10005 && service().getPlayState() == PlayerStatus.PLAY, 10000);
        // After the failure, both a play statistic for 10003 and one with r=2 must be sent.
        waitFor(() -> stats(bduss, "play", "suid", "10003") > 0 && stats(bduss, "play", "r", "2") > 0, 10000);
    }

    @Test
    public void aChannelChosenWhilePausedStartsItsFirstSong() throws Exception {
        started();
        click(R.id.btnPlay);
        status(PlayerStatus.PAUSE);
        ((ListView) Device.top().findViewById(R.id.channelList)).performItemClick(null, 3, 3);
        // The click above picks list position 3, which must be the "new songs" channel. Although
        // playback was paused, that channel's first song, 10007, must start playing.
        waitFor(() -> service().getCurrentSong().id == 10007 && service().getPlayState() == PlayerStatus.PLAY, 10000);
        assertEquals("新歌", service().getCurrentChannel().name);
        assertEquals(DataSource.toDataSource("http://radio.example/files/10007.mp3"), playing());
    }

    @Test
    public void loveUnloveAndTrashNeedLoginAndReachTheServer() throws Exception {
        started();
        // Before login, both buttons only show a toast. The two messages differ in their last
        // character, so each wait matches its own button. The final check shows that the hate did
        // not skip the song either.
        click(R.id.btnLove);
        waitFor(() -> "登录后才能使用噢".equals(ShadowToast.getTextOfLatestToast()), 5000);
        click(R.id.btnHate);
        waitFor(() -> "登录后才能使用喔".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(10001, service().getCurrentSong().id);

        // From here on, the stub keeps this user's loved and hated sets, keyed by the BDUSS value
        // returned here.
        String bduss = login("lou");
        // Captured before the click, so the wait below reads the selected state of this same love
        // button.
        View love = Device.top().findViewById(R.id.btnLove);
        click(R.id.btnLove);
        // user(bduss) may still be null until the stub has seen an API request carrying this
        // cookie, so it is checked first. The loved list must then be exactly [10001].
        waitFor(() -> user(bduss) != null && user(bduss).optJSONArray("loved").toString().equals("[10001]") && love.isSelected(), 10000);
        // Each love, unlove and hate must be followed by exactly one song-info update broadcast,
        // hence the counts 1, 2 and 3.
        assertEquals(1, updates());
        click(R.id.btnLove);
        waitFor(() -> user(bduss).optJSONArray("loved").length() == 0 && !love.isSelected(), 10000);
        assertEquals(2, updates());
        click(R.id.btnHate);
        waitFor(() -> user(bduss).optJSONArray("hated").toString().equals("[10001]") && updates() == 3, 10000);
        // The hate must both record 10001 as hated and move playback on to another song.
        waitFor(() -> service().getCurrentSong().id != 10001 && service().getPlayState() == PlayerStatus.PLAY, 10000);
    }

    @Test
    public void aPhoneCallPausesAndResumesOnlyWhatItPaused() throws Exception {
        started();
        // A ringing call must pause playback, and the return to idle must resume it.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        status(PlayerStatus.PAUSE);
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        status(PlayerStatus.PLAY);
        // This pause is the user's own, so the later off-hook and idle states must leave it
        // paused. The 2 s run gives a wrong resume time to show.
        click(R.id.btnPlay);
        status(PlayerStatus.PAUSE);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        Device.run(2000);
        assertEquals(PlayerStatus.PAUSE, service().getPlayState());
    }

    @Test
    public void headphonesOutPause() throws Exception {
        started();
        // AUDIO_BECOMING_NOISY, the hint that audio output is about to move away from headphones,
        // must pause playback.
        Device.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        status(PlayerStatus.PAUSE);
        service().startPlayback();
        status(PlayerStatus.PLAY);
        // In ACTION_HEADSET_PLUG the "state" extra is 1 for plugged in and 0 for unplugged.
        // Plugging in must leave playback running for the 1 s checked; unplugging must pause.
        Device.app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        Device.run(1000);
        assertEquals(PlayerStatus.PLAY, service().getPlayState());
        Device.app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        status(PlayerStatus.PAUSE);
    }

    @Test
    public void notificationButtonsPauseResumeAndSkip() throws Exception {
        started();
        // Waits for notification id 1 to carry its action buttons. Action 0 toggles between pause
        // and play, and action 1 skips.
        waitFor(() -> notifications().getNotification(1) != null && notifications().getNotification(1).actions != null, 10000);
        notifications().getNotification(1).actions[0].actionIntent.send();
        status(PlayerStatus.PAUSE);
        // Once paused, action 0's title must read "play". contentEquals is used because the title
        // is a CharSequence.
        waitFor(() -> "播放".contentEquals(notifications().getNotification(1).actions[0].title), 10000);
        notifications().getNotification(1).actions[0].actionIntent.send();
        status(PlayerStatus.PLAY);
        notifications().getNotification(1).actions[1].actionIntent.send();
        waitFor(() -> service().getCurrentSong().id != 10001 && service().getPlayState() == PlayerStatus.PLAY, 10000);
        // The notification's title must follow the song that the skip brought on.
        waitFor(() -> service().getCurrentSong().title.equals(
                notifications().getNotification(1).extras.getString(Notification.EXTRA_TITLE)), 10000);
    }
}
