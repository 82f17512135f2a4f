package unnamed;

import android.os.Bundle;

public class BundleCallback {
    public void onBundle(final Bundle bundle) {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }
}
