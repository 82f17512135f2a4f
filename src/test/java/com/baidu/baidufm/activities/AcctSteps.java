/*
 * Drives the player's settings list and the login form for the account tests. Rows are found by
 * their BaseListItem key rather than position, since the list contents change with login and
 * binding state. Each action runs the device briefly afterwards so posted work settles before the
 * next check.
 */
package com.baidu.baidufm.activities;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;

import unnamed.BaseListItem;

/** The steps the account tests share: the player with a song playing, settings rows, the login form, the stand-in's log. */
public final class AcctSteps {
    /**
     * Linear search by key, returning -1 when no row matches; every item is cast to BaseListItem.
     */
    private static int settingsIndex(ListView list, String key) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((BaseListItem) list.getItemAtPosition(i)).getKey().equals(key)) return i;
        }
        return -1;
    }

    static BaseListItem settingsRow(String key) {
        ListView list = Device.top().findViewById(R.id.settingList);
        int i = settingsIndex(list, key);
        // Null rather than a failure, so callers can poll until a row appears.
        return i < 0 ? null : (BaseListItem) list.getItemAtPosition(i);
    }

    /** What the settings row with that key shows, or null while there is none. */
    static String settingsText(String key) {
        BaseListItem item = settingsRow(key);
        // Reads the label from the row's own layout, which holds what the list shows.
        return item == null ? null : ((TextView) item.getLayout().findViewById(R.id.txtLabel)).getText().toString();
    }

    /** Taps the settings row with that key. */
    public static void tapSetting(String key) throws Exception {
        ListView list = Device.top().findViewById(R.id.settingList);
        int i = settingsIndex(list, key);
        if (i < 0) fail("no settings row " + key);
        // getChildAt counts only visible rows, so the index is shifted by the first visible
        // position; with first visible 3 and row 5 it taps child 2.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
        Device.run(200);
    }

    static <T extends Activity> T await(Class<T> type) throws Exception {
        // Fails with the current top activity in the message if the wanted one is not on top
        // within 10000.
        assertTrue("no " + type.getSimpleName() + " on top: " + Device.top(), Device.waitFor(() -> type.isInstance(Device.top()), 10000));
        // A further short run lets the new activity finish setting up before the caller uses its
        // views.
        Device.run(200);
        return type.cast(Device.top());
    }

    static void type(int id, String text) {
        ((EditText) Device.top().findViewById(id)).setText(text);
    }

    public static void submitLogin(String user, String password) throws Exception {
        type(R.id.editUsername, user);
        type(R.id.editPassword, password);
        Device.top().findViewById(R.id.btnLogin).performClick();
        Device.run(200);
    }

    /** Signs in through the settings' login row and the login form. */
    static void login(String user) throws Exception {
        tapSetting("account");
        await(LoginActivity.class);
        // Uses the password with which the other tests sign in successfully.
        submitLogin(user, "secret1");
        // Waits until both the return to the player and the service's logged-in state hold, so
        // callers can act on either.
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity && Steps.service().getLoginInfo().isLoggedIn(), 10000));
    }

    static String setting(String key) {
        // Returns "" for a missing key, so callers compare against "" instead of null.
        return Device.app().getSharedPreferences("radioapp", Context.MODE_PRIVATE).getString(key, "");
    }

}
