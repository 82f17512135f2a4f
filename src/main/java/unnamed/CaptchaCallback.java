/*
 * A SAPI callback that turns the verify-image result into LoginSession handler messages, so the
 * login view is updated on the main thread.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.baidu.sapi2.SapiCallBack;

/**
 * Verify image: the bytes become the bitmap on the login view; a failure shows its code.
 */
final class CaptchaCallback implements SapiCallBack {

    private LoginSession session;

    CaptchaCallback(LoginSession session) {
        this.session = session;
    }

    @Override
    public final void onEvent(int code, Object result) {
        if (code == 0) {
            byte[] image = (byte[]) result;
            // Message 3 carries the decoded bitmap. decodeByteArray gives null for bytes it cannot
            // decode, so the view may receive null.
            session.handler.obtainMessage(3, BitmapFactory.decodeByteArray(image, 0, image.length)).sendToTarget();
        } else {
            // Message 1 puts the failure code in arg1. This is the same error message that a
            // failed login sends.
            session.handler.obtainMessage(1, code, 0, null).sendToTarget();
        }
    }
}
