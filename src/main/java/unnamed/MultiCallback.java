package unnamed;

import java.util.ArrayList;

/**
 * Empty defaults. Subclasses override only the events they handle.
 */
public class MultiCallback {
    public void onProgress(int id, int progress, int max) {
    }

    public void onResult(String id, String path, ArrayList listeners) {
    }
}
