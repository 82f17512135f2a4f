package unnamed;

/**
 * Empty defaults. Subclasses override only the events they handle.
 */
public class ResultCallback {
    public void onString(String result) {
    }

    public void onError(Exception e) {
    }

    public void onCode(int code) {
    }
}
