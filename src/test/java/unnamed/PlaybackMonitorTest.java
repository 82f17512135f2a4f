/*
 * Robolectric tests of how playback reacts to the network. On a mobile connection with the
 * wifi-only setting on, the first song must wait for the user's choice in a dialog. With no
 * network, the app must refuse an update check and a channel change, yet still send its click
 * statistics. Each test sets the network type through Device before acting. It then checks the
 * service state and the latest dialog and toast; the second test also reads the statistics the
 * stub server recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PlaybackMonitorTest extends AppTest {
    @Test
    public void onMobileWithWifiOnlyTheSongWaitsUntilTheUserChoosesMobileData() throws Exception {
        Device.network(ConnectivityManager.TYPE_MOBILE);
        Device.launch();
        // Waits up to 20 s for the wifi-only prompt. The 2 s run after it gives playback time to
        // start wrongly, so the next assertion shows the song is held back and not merely slow to
        // start.
        assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000));
        Device.run(2000);
        assertNotEquals(PlayerStatus.PLAY, Steps.service().getPlayState());
        // The choice to use mobile data is the dialog's negative button, labelled "listen over
        // 3G". Clicking it must start playback within 10 s and also turn the wifi-only setting
        // off.
        Button mobile = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("用3G收听", mobile.getText());
        mobile.performClick();
        assertTrue(Device.waitFor(() -> Steps.service().getPlayState() == PlayerStatus.PLAY, 10000));
        assertFalse(Steps.service().isWifiOnly());
    }

    @Test
    public void withoutNetworkOnlyStatsGoOutAndAChannelPickSaysWhyNot() throws Exception {
        PlayerActivity player = Steps.play();
        // -1 is passed where a ConnectivityManager network type goes; every check after this
        // expects the app to act as offline.
        Device.network(-1);
        Device.run(500);
        ListView settings = player.findViewById(R.id.settingList);
        // Clicks the settings row labelled "new version check"; with no network, no update dialog
        // may follow, as asserted below.
        shadowOf(settings).performItemClick(shadowOf(settings).findIndexOfItemContainingText("新版本检测"));
        // Picking the folk channel must be refused. The toast must say the network cannot be
        // reached, and the current channel must stay the default one checked two lines down.
        NetSteps.pickChannel(player, "民谣");
        Device.run(3000);
        assertNull("no update check", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("网络无法连接, 登录后开启离线功能, 红心歌曲可以离线收听", ShadowToast.getTextOfLatestToast());
        assertEquals("public_tuijian_suibiantingting", Steps.service().getCurrentChannel().id);
        // Reads the stub server's log directly. Its "stats" array holds one entry per /nsclick
        // request, each with the requesting user and the query parameters.
        JSONArray stats = new JSONObject(new String(new URL("http://radio.example/stub/log").openStream().readAllBytes(),
                StandardCharsets.UTF_8)).getJSONArray("stats");
        boolean sent = false;
        for (int i = 0; i < stats.length(); i++) {
            JSONObject params = stats.getJSONObject(i).getJSONObject("params");
            // |= keeps the flag once any entry matches, so other stats may come before or after
            // it. getString throws if a stat lacks "event" or "ns", so every recorded stat must
            // carry both keys for this loop to finish.
            sent |= params.getString("event").equals("channel_select") && params.getString("ns").equals("1");
        }
        assertTrue("the channel pick's stat went out offline", sent);
    }
}
