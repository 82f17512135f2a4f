/*
 * Drives the player screen's settings list the way a user would and checks that each row changes
 * the service's state. row scrolls the ListView one position at a time, lets the device run so the
 * item is laid out, and matches the label text. toggle and the tests build on row and look the row
 * up again after every change instead of keeping an old view. logIn and click step through the
 * login screen and the confirmation dialog, and each waits on the device clock so later asserts
 * see the result.
 */
package com.baidu.baidufm.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.DeviceServices;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.AcctSteps;
import com.baidu.baidufm.activities.LoginActivity;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.services.MainService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsLayoutTest extends AppTest {
    /** The settings row that shows the label, scrolled into view, or null. */
    public static View row(PlayerActivity player, String label) throws Exception {
        ListView list = player.findViewById(R.id.settingList);
        for (int i = 0; i < list.getCount(); i++) {
            // Selecting position i scrolls it into view; without the 40 ms run the list has not
            // laid out the new children, and getChildAt would miss the row.
            list.setSelection(i);
            Device.run(40);
            // Children are indexed from the first visible position, so i minus
            // getFirstVisiblePosition maps an adapter position to its on-screen child; for
            // example, position 9 with first visible 6 is child 3.
            ViewGroup row = (ViewGroup) list.getChildAt(i - list.getFirstVisiblePosition());
            // The label is searched for in the row's last child, not in the whole row.
            View item = row.getChildAt(row.getChildCount() - 1);
            if (Device.shown(item.findViewById(R.id.txtLabel)).equals(label)) return row;
        }
        // Reached when no row's label matches; toggle then throws NullPointerException on the
        // null.
        return null;
    }

    /**
     * Finds the row again on each call, so a list rebuilt after a setting change is read as it is
     * now.
     */
    static ToggleButton toggle(PlayerActivity player, String label) throws Exception {
        return row(player, label).findViewById(R.id.btnToggle);
    }

    /** Logs in on the login screen the way a user does. */
    static void logIn(String account) throws Exception {
        AcctSteps.submitLogin(account, "secret-password");
        // Waits for both the return to the player and the service reporting a login, since either
        // can lag behind the other.
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity
                && Steps.service().getLoginInfo().isLoggedIn(), 20000));
    }

    static void click(int button) throws Exception {
        // Presses a button of the most recently created alert dialog; button is one of the
        // AlertDialog BUTTON_ constants.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the device for 200 ms so the click handler and the service update finish before the
        // caller asserts.
        Device.run(200);
    }

    @Test
    public void theOfflineToggleNeedsALoginAndAsksBeforeTurningOff() throws Exception {
        PlayerActivity player = Steps.play();
        // Without a login, tapping the offline toggle opens the login screen and leaves offline
        // off.
        toggle(player, "离线收听红心频道").performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof LoginActivity, 2000));
        assertFalse(Steps.service().isOfflineEnabled());
        // Logging in after that tap turns offline on without another tap.
        logIn("offline-user");
        assertTrue(Steps.service().isOfflineEnabled());
        assertTrue(toggle(player, "离线收听红心频道").isChecked());

        // Turning offline off asks first: the negative button keeps it on and dismisses the
        // dialog, and the positive button turns it off.
        toggle(player, "离线收听红心频道").performClick();
        assertEquals("关闭离线收听, 断网时将无法播放红心频道, 确认关闭?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(Steps.service().isOfflineEnabled());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        toggle(player, "离线收听红心频道").performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(Steps.service().isOfflineEnabled());
        assertFalse(toggle(player, "离线收听红心频道").isChecked());

        // Turning it back on needs no confirmation and takes effect at once, since no dialog click
        // or run follows.
        toggle(player, "离线收听红心频道").performClick();
        assertTrue(Steps.service().isOfflineEnabled());
        assertTrue(toggle(player, "离线收听红心频道").isChecked());
    }

    @Test
    public void theWifiOnlyToggleReadsAndWritesTheWifiOnlyFlag() throws Exception {
        PlayerActivity player = Steps.play();
        // Defaults at first start: wifi-only on, offline off.
        assertTrue(toggle(player, "仅使用WIFI在线听歌").isChecked());
        assertFalse(toggle(player, "离线收听红心频道").isChecked());
        toggle(player, "仅使用WIFI在线听歌").performClick();
        // Runs 200 ms after each click so the change reaches the service and the list redraws.
        Device.run(200);
        assertFalse(Steps.service().isWifiOnly());
        assertFalse(toggle(player, "仅使用WIFI在线听歌").isChecked());
        // Clearing wifi-only must not switch offline on.
        assertFalse(Steps.service().isOfflineEnabled());
        toggle(player, "仅使用WIFI在线听歌").performClick();
        Device.run(200);
        assertTrue(Steps.service().isWifiOnly());
        assertTrue(toggle(player, "仅使用WIFI在线听歌").isChecked());
    }

    @Test
    public void theExitRowClosesThePlayerAndStopsTheService() throws Exception {
        PlayerActivity player = Steps.play();
        AcctSteps.tapSetting("exit");
        // The exit row counts as done only when no activity is on top and MainService is no longer
        // running.
        assertTrue(Device.waitFor(() -> Device.top() == null && DeviceServices.get(MainService.class) == null, 5000));
    }
}
