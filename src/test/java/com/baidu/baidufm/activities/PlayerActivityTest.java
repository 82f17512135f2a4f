/*
 * Drives the player screen end to end through the Device and Steps helpers: each test launches the
 * app or starts playback, acts on views, menu items, keys or the MainService, then lets device
 * time pass with Device.run or Device.waitFor until the screen or service reaches the expected
 * state. The small static helpers read the current ViewPager page, a TextView's text and the
 * latest AlertDialog through Robolectric shadows. The tests cover the first-launch guide, page
 * navigation, broadcast-driven view updates, the mobile-network dialog and the update dialog.
 * Click stats are read back from the server log through PlayerLayoutTest.
 */
package com.baidu.baidufm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.layouts.PlayerLayoutTest;
import com.baidu.baidufm.layouts.SettingsLayoutTest;
import com.baidu.baidufm.services.MainService;
import com.baidu.baidufm.services.MainServiceTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ApiResponse;
import unnamed.NetSteps;
import unnamed.PlayerStatus;

public class PlayerActivityTest extends AppTest {
    /**
     * Can be null until the service is available, which is why the broadcast test waits for it to
     * be non-null before using it.
     */
    static MainService service() {
        return Steps.service();
    }

    /**
     * The tests below treat page 0 as the channel list, 1 as the player and 2 as settings,
     * matching the menu items they click.
     */
    static int page(PlayerActivity player) {
        return ((ViewPager) player.findViewById(R.id.mainLayout)).getCurrentItem();
    }

    static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Null before any dialog has been created, so callers check for null before isShowing. After a
     * dismiss the same dialog is still returned, which lets tests assert that it is no longer
     * showing.
     */
    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Launches the app for the first time and waits for the guide over the player. */
    static View guide() throws Exception {
        // Starts the app from scratch. The wait needs both the player on top and its guide
        // visible, and allows up to 30 s of device time.
        Device.launch();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity
                && Device.top().findViewById(R.id.imgDebutGuide).getVisibility() == View.VISIBLE, 30000));
        return Device.top().findViewById(R.id.imgDebutGuide);
    }

    @Test
    public void theGuideShowsOnTheFirstLaunchAndHidesItselfAfterFiveSeconds() throws Exception {
        View guide = guide();
        // Still visible at 3 s and gone within 4 more seconds, so the hide happens somewhere
        // between 3 s and 7 s after the guide appeared.
        Device.run(3000);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertTrue(Device.waitFor(() -> guide.getVisibility() == View.GONE, 4000));
    }

    @Test
    public void tappingTheGuideHidesIt() throws Exception {
        View guide = guide();
        // The tap alone must hide it within 1.5 s, well before its own timer would.
        guide.performClick();
        assertTrue(Device.waitFor(() -> guide.getVisibility() == View.GONE, 1500));
    }

    @Test
    public void theMenuAndTheMenuKeySwitchPagesAndBackOnThePlayerLeavesTheApp() throws Exception {
        PlayerActivity player = Steps.play();
        // clickMenuItem goes through the activity's options-menu handling, so these three items
        // must map to pages 0, 2 and 1 in that order.
        shadowOf(player).clickMenuItem(R.id.channels);
        assertTrue(Device.waitFor(() -> page(player) == 0, 2000));
        shadowOf(player).clickMenuItem(R.id.settings);
        assertTrue(Device.waitFor(() -> page(player) == 2, 2000));
        shadowOf(player).clickMenuItem(R.id.player);
        assertTrue(Device.waitFor(() -> page(player) == 1, 2000));
        // A full press of the menu key, down then up, is expected to open settings from the player
        // page.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(Device.waitFor(() -> page(player) == 2, 2000));
        // The first back only returns from settings to the player page. The second back, on the
        // player page, moves the task to the background instead of finishing the activity.
        player.onBackPressed();
        assertTrue(Device.waitFor(() -> page(player) == 1, 2000));
        assertFalse(shadowOf(player).isTaskMovedToBack());
        player.onBackPressed();
        Device.run(200);
        assertTrue(shadowOf(player).isTaskMovedToBack());
        assertFalse(player.isFinishing());
        // Each click stat becomes "page>pos". Only the tail of the list is compared, so clicks
        // logged by earlier steps do not matter; the five moves match the five page changes above,
        // in order.
        assertTrue(PlayerLayoutTest.eventually(() -> {
            List<String> moves = new ArrayList<>();
            for (JSONObject click : PlayerLayoutTest.stats("click")) {
                moves.add(click.getString("page") + ">" + click.getString("pos"));
            }
            return moves.toString().endsWith("home>channel, channel>settings, settings>home, home>settings, settings>home]");
        }, 10000));
    }

    @Test
    public void eachServiceBroadcastUpdatesItsView() throws Exception {
        PlayerActivity player = Steps.play();
        shadowOf(player).clickMenuItem(R.id.settings);
        // Opening and then closing the about screen pauses and resumes the player, so the
        // broadcasts below reach it after a resume.
        AcctSteps.tapSetting("about");
        assertTrue(Device.waitFor(() -> Device.top() instanceof AboutActivity, 2000));
        Device.top().finish();
        assertTrue(Device.waitFor(() -> Device.top() == player && service() != null, 2000));
        // A little more device time lets the resumed player settle before the service starts
        // sending updates.
        Device.run(500);

        service().pausePlayback();
        // Paused playback shows up as the play button being selected.
        assertTrue(Device.waitFor(() -> player.findViewById(R.id.btnPlay).isSelected(), 10000));
        service().nextSong();
        assertTrue(Device.waitFor(() -> text(player, R.id.txtTitle).equals("Northbound Tram - The Lamplighters"), 20000));
        // The title, the cover colour and the first lyrics line must all follow the next song. The
        // colour has no alpha because coverColour masks it off.
        assertTrue(Device.waitFor(() -> PlayerLayoutTest.coverColour(player.findViewById(R.id.coverLayout)) == 0x4060c0, 20000));
        assertTrue(Device.waitFor(() -> {
            ViewGroup lyrics = player.findViewById(R.id.lyricsView);
            return lyrics.getChildCount() > 0
                    && ((TextView) lyrics.getChildAt(0)).getText().toString().trim().equals("Northbound Tram - The Lamplighters");
        }, 20000));

        // A channel with only an id and a name is enough for loadChannel. The first TextView in
        // the wrapper must then show that name.
        ApiResponse channel = new ApiResponse();
        channel.id = "public_xinqing_anjing";
        channel.name = "安静";
        service().loadChannel(channel);
        assertTrue(Device.waitFor(() -> "安静".equals(
                ((TextView) ((ViewGroup) player.findViewById(R.id.wrapper)).getChildAt(0)).getText().toString()), 20000));

        // Logging in must put the user name in the first channel row's label and add a settings
        // row whose label contains that name.
        MainServiceTest.login("broadcast-user");
        ListView channels = player.findViewById(R.id.channelList);
        assertTrue(Device.waitFor(() -> {
            ViewGroup first = (ViewGroup) channels.getChildAt(0);
            return ((TextView) first.getChildAt(0).findViewById(R.id.txtLabel)).getText().toString().equals("broadcast-user");
        }, 10000));
        assertTrue(SettingsLayoutTest.row(player, "注销 broadcast-user") != null);
    }

    @Test
    public void theThreeGDialogsNoLeavesTheSongWaiting() throws Exception {
        PlayerActivity player = Steps.play();
        // With the device on a mobile network, tapping skip makes the service ask before
        // streaming. Without a login the dialog has no offline choice, so its positive button only
        // declines.
        Device.network(ConnectivityManager.TYPE_MOBILE);
        Device.run(500);
        player.findViewById(R.id.btnSkip).performClick();
        assertTrue(Device.waitFor(() -> dialog() != null && dialog().isShowing(), 20000));
        assertEquals("您尚未登录无法使用离线功能, 是否使用移动网络收听在线电台?", message(dialog()));
        assertEquals("不要", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After declining, the dialog is closed, nothing is playing and the service stays in
        // Wi-Fi-only mode.
        Device.run(3000);
        assertFalse(dialog().isShowing());
        assertNotEquals(PlayerStatus.PLAY, service().getPlayState());
        assertTrue(service().isWifiOnly());
    }

    @Test
    public void theThreeGDialogOffersTheOfflineLovedSongsInstead() throws Exception {
        // A loved song is stored at the server and the user signs in before launch, so the service
        // can fetch it for offline use. The test waits until the offline count is positive before
        // switching to mobile.
        NetSteps.love("eve", 10002);
        NetSteps.signIn("eve");
        PlayerActivity player = Steps.play();
        assertTrue(Device.waitFor(() -> service().getOfflineCount() > 0, 30000));
        Device.network(ConnectivityManager.TYPE_MOBILE);
        Device.run(500);
        player.findViewById(R.id.btnSkip).performClick();
        assertTrue(Device.waitFor(() -> dialog() != null && dialog().isShowing(), 20000));
        assertEquals("当前无WIFI网络, 是否使用移动网络收听在线电台?", message(dialog()));
        assertEquals("不, 收听离线红心", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // With offline songs available, the positive button switches to the "offline" channel,
        // which plays song 10002 from the app's offline songs folder, and Wi-Fi-only stays on.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Device.waitFor(() -> service().getCurrentChannel().id.equals("offline")
                && service().getCurrentSong().id == 10002 && service().getPlayState() == PlayerStatus.PLAY, 20000));
        assertTrue(service().getCurrentSong().songLink.endsWith("baidufm/offline/songs/10002.mp3"));
        assertTrue(service().isWifiOnly());
    }

    @Test
    public void theUpdateDialogsLaterButtonLeavesTheUpdate() throws Exception {
        PlayerActivity player = Steps.play();
        // Checking for a new version is expected to find one and show a dialog whose negative
        // button postpones the update.
        AcctSteps.tapSetting("checkNewVersion");
        assertTrue(Device.waitFor(() -> dialog() != null && dialog().isShowing(), 20000));
        assertEquals("以后再说", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.run(3000);
        assertFalse(dialog().isShowing());
        // Postponing must not leave a downloaded package on external storage, and no intent may
        // have been sent to another app.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/BaiduFM.apk").exists());
        assertTrue(Device.outside.isEmpty());
    }
}
