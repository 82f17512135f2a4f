/*
 * Exercises the app's main playback service end to end against the test server: start-up, stop and
 * restart, login-gated channels, an offline start and stored settings. started records every
 * MediaPlayer the service creates through a Robolectric create listener, so player and playing
 * read the most recent one; started must be called before them. login hands an account straight to
 * the service, skipping the sign-in screen. user and stats read back what the server logged, so
 * tests can wait for the service's requests to arrive. notifications and broadcasts inspect
 * shadows of the application context.
 */
package com.baidu.baidufm.services;

import static com.baidu.baidufm.Steps.serverLog;
import static com.baidu.baidufm.Steps.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ApiResponse;
import unnamed.HttpRequestTask;
import unnamed.PlayerStatus;
import unnamed.UserAccount;

public class MainServiceTest extends AppTest {
    /**
     * Shared by all tests in this class and cleared on every started call, so it only holds
     * players from the current launch.
     */
    static final List<MediaPlayer> players = new ArrayList<>();

    /** Launches the app and waits until the default channel's first song plays. */
    public static MainService started() throws Exception {
        players.clear();
        // The listener is set before Steps.play so the service's first player is captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Steps.play();
        return service();
    }

    public static void waitFor(BooleanSupplier done, long ms) throws Exception {
        assertTrue(Device.waitFor(done, ms));
    }

    /** The app's media player. */
    public static MediaPlayer player() {
        // The last created player counts as the current one; this throws if no player was
        // recorded.
        return players.get(players.size() - 1);
    }

    /** What the app's media player was last given to play. */
    public static DataSource playing() {
        return shadowOf(player()).getDataSource();
    }

    /** Logs in as the sign-in screen would hand the account to the service; returns the BDUSS. */
    public static String login(String name) {
        UserAccount account = new UserAccount();
        account.username = name;
        account.uid = name;
        // The bduss is derived from the name so a test can find the user on the server by it; for
        // example, "ray" gives "bduss-ray".
        account.bduss = "bduss-" + name;
        service().handleLoginResult(account);
        return account.bduss;
    }

    /** The stand-in server's state for a user, or null. */
    public static JSONObject user(String bduss) {
        return serverLog().optJSONObject("users").optJSONObject(bduss);
    }

    /** The stat events the server got from a user (null: any) with the given event name and param value. */
    public static int stats(String user, String event, String key, String value) {
        // Each stat entry carries the sending user and a params object. It counts when user is
        // null or matches, and both the event name and params[key] equal the given values.
        JSONArray stats = serverLog().optJSONArray("stats");
        int n = 0;
        for (int i = 0; i < stats.length(); i++) {
            JSONObject params = stats.optJSONObject(i).optJSONObject("params");
            // optString gives an empty string for a missing key, so entries without the param
            // never match a non-empty value.
            if ((user == null || user.equals(stats.optJSONObject(i).optString("user")))
                    && event.equals(params.optString("event")) && value.equals(params.optString(key))) n++;
        }
        return n;
    }

    public static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public static List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        // Matches by exact action every broadcast sent from the application context since the last
        // clearBroadcastIntents.
        for (Intent intent : shadowOf(Device.app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) found.add(intent);
        }
        return found;
    }

    @Test
    public void startLoadsChannelsAndPlaysTheFirstSongWithCoverAndLyrics() throws Exception {
        // Counted before starting because earlier launches may already have logged start events,
        // so the later wait asks for an increase rather than an exact number.
        int starts = stats(null, "start", "fl", "1");
        MainService service = started();
        assertEquals(7, service.getChannels().size());
        assertEquals("随便听听", service.getCurrentChannel().name);
        assertFalse(broadcasts("channel_list").isEmpty());
        assertFalse(broadcasts("debut").isEmpty());
        assertEquals(DataSource.toDataSource("http://radio.example/files/10001.mp3"), playing());
        assertEquals("Paper Lanterns", service.getCurrentSong().title);
        // Cover and lyrics load after playback begins, so the test waits for them instead of
        // asserting at once.
        waitFor(() -> service.getAlbumBitmap() != null && service.getLyrics().size() == 5, 10000);
        assertEquals(0xffe0a030, service.getAlbumBitmap().getPixel(0, 0));
        waitFor(() -> stats(null, "start", "fl", "1") > starts, 10000);
        // The service runs in the foreground with notification id 1, whose title follows the
        // current song once it updates.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        waitFor(() -> notifications().getNotification(1) != null
                && "Paper Lanterns".equals(notifications().getNotification(1).extras.getString(Notification.EXTRA_TITLE)), 10000);
    }

    @Test
    public void stopLetsGoAndASecondStartKeepsTheAccountAndSendsNoDebut() throws Exception {
        started();
        String bduss = login("ray");
        // After shutdown the player must be released, every receiver unregistered and the
        // notification removed.
        Device.shutdown();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
        assertTrue(shadowOf(Device.app()).getRegisteredReceivers().isEmpty());
        assertEquals(0, notifications().size());
        // Cleared so the later debut check only sees broadcasts from the second start.
        shadowOf(Device.app()).clearBroadcastIntents();
        started();
        assertEquals("ray", service().getLoginInfo().username);
        // The second start restores the saved account and gives its bduss to HttpRequestTask; fl 2
        // in the start stat and the missing debut broadcast mark a start that is not the first.
        assertEquals(bduss, HttpRequestTask.bduss);
        assertTrue(broadcasts("debut").isEmpty());
        waitFor(() -> stats(bduss, "start", "fl", "2") == 1, 10000);
    }

    @Test
    public void privateChannelNeedsLoginAndLogoutLeavesIt() throws Exception {
        started();
        ListView channels = Device.top().findViewById(R.id.channelList);
        // Position 0 of the channel list is the private channel; tapping it while logged out shows
        // a toast and keeps the current channel.
        channels.performItemClick(null, 0, 0);
        Device.run(1000);
        assertEquals("登录后才能使用喔", ShadowToast.getTextOfLatestToast());
        assertEquals("随便听听", service().getCurrentChannel().name);

        // Counted before and after, as with start stats: the account event with logintype 2 must
        // rise after login.
        int accounts = stats(null, "account", "logintype", "2");
        String bduss = login("lin");
        waitFor(() -> user(bduss) != null, 10000);
        // Once logged in, the first list item's category shows the username; after logout it
        // returns to the login hint.
        assertEquals("lin", ((ApiResponse) channels.getAdapter().getItem(0)).category);
        waitFor(() -> stats(null, "account", "logintype", "2") > accounts, 10000);
        channels.performItemClick(null, 0, 0);
        waitFor(() -> "私人频道".equals(service().getCurrentChannel().name), 20000);
        // Skipping inside the private channel must reach song 10002 in the PLAY state.
        service().nextSong();
        waitFor(() -> service().getCurrentSong().id == 10002 && service().getPlayState() == PlayerStatus.PLAY, 20000);

        // Logging out moves playback back to the default channel.
        service().logoutAccount();
        waitFor(() -> "随便听听".equals(service().getCurrentChannel().name), 20000);
        assertFalse(service().getLoginInfo().isLoggedIn());
        assertEquals("私人 (需登录)", ((ApiResponse) channels.getAdapter().getItem(0)).category);
    }

    @Test
    public void offlineRestartShowsTheCachedChannelsAndSaysWhyNothingPlays() throws Exception {
        started();
        Device.shutdown();
        // With the network set to -1, the relaunched service still lists 7 channels from what it
        // stored, explains itself in a toast and stays in INIT.
        Device.network(-1);
        Device.launch();
        waitFor(() -> service() != null && service().getChannels().size() == 7, 10000);
        waitFor(() -> "网络无法连接, 登录后开启离线功能, 红心歌曲可以离线收听".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(PlayerStatus.INIT, service().getPlayState());
    }

    @Test
    public void settingsAreStoredAndAnnounced() throws Exception {
        MainService service = started();
        assertTrue(service.isWifiOnly());
        // Cleared so that only the three setter calls below are counted, one settings broadcast
        // each.
        shadowOf(Device.app()).clearBroadcastIntents();
        service.setWifiOnly(false);
        service.setEnableOffline(true);
        service.setShareTarget("wechat_contact");
        assertEquals(3, broadcasts("settings").size());
        assertFalse(service.isWifiOnly());
        assertTrue(service.isOfflineEnabled());
        assertEquals("wechat_contact", service.getShareTarget());
    }
}
