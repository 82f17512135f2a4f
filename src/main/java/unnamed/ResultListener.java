/*
 * No-op base listener for login results: an account, an error code with its message, a
 * verification image, and whether a code is needed.
 */
package unnamed;

import android.graphics.Bitmap;

public class ResultListener {
    public void onLoginSuccess(final UserAccount account) {
    }

    public void onError(final int code, final String message) {
    }

    public void onVerifyCodeImage(final Bitmap bitmap) {
    }

    public void onNeedVCode(final Boolean needVCode) {
    }
}
