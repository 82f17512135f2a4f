package unnamed;

public class StatusListener {
    public void onStatus(final Song song) {
    }

    public void onDone() {
    }
}
