package unnamed;

public class StatusCallback {
    public void onStatus(final Song item, final String file) {
    }

    public void onDone() {
    }
}
