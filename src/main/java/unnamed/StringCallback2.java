package unnamed;

public class StringCallback2 {
    public void onSettingChanged(final String key) {
    }
}
