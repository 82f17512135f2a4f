/*
 * An editor action listener on LoginLayout's fields. The done action hides the current error and
 * then submits the form.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.baidufm.layouts.LoginLayout;

/**
 * Triggered when the done key is pressed on the password or verify code, submits the login.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    private LoginLayout layout;

    public EditorActionListener(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            LoginLayout.triggerHideError(layout);
            LoginLayout.submitLogin(layout);
        }

        // Returning true consumes every action, so keys other than done do nothing, not even the
        // default focus move.
        return true;
    }

}
