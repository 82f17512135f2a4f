/*
 * Wraps the private "radioapp" SharedPreferences file: reads return strings, and each write
 * commits and then notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string settings. An unset key reads as "". Every write tells the listener which key
 * changed.
 */
public final class SettingsStore {
    private SharedPreferences prefs;
    private SettingChangeCallback listener;

    public SettingsStore(Context context, SettingChangeCallback listener) {
        this.prefs = context.getSharedPreferences("radioapp", Context.MODE_PRIVATE);
        this.listener = listener;
    }

    public final String getSetting(String key) {
        return this.prefs.getString(key, "");
    }

    public final void saveSetting(String key, String value) {
        // commit writes synchronously before the listener runs, so a getSetting call inside
        // onSettingChanged sees the new value. The listener is told even when the value did not
        // change.
        this.prefs.edit().putString(key, value).commit();
        this.listener.onSettingChanged(key);
    }
}
