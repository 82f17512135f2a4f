/*
 * No-op base callback for authorization outcomes; subclasses override the cases they handle.
 */
package unnamed;

import android.os.Bundle;

public class BundleCallback {
    public void onAuthorized(final Bundle params) {
    }

    public void onDenied() {
    }

    public void onFailure() {
    }
}
