package unnamed;

public class ErrorCallback2 {
    public void onStart() {
    }

    public void onError(final String tag, final Exception message) {
    }
}
