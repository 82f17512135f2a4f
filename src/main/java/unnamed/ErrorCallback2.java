package unnamed;

public class ErrorCallback2 {
    public void onSuccess() {
    }

    public void onError(final String target, final Exception error) {
    }
}
