package unnamed;

public class DataCallback {
    public void onData(final BaseListItem item) {
    }
}
