/*
 * Base callback whose onSettingChanged does nothing; SettingsStore calls it after each save.
 */
package unnamed;

public class SettingChangeCallback {
    public void onSettingChanged(final String key) {
    }
}
