package unnamed;

import java.util.ArrayList;

/**
 * Empty defaults. Subclasses override only the events they handle.
 */
public class ListResultCallback {
    public void onResult(String url, String data, ArrayList listeners) {
    }

    public void onError(Exception e) {
    }
}
