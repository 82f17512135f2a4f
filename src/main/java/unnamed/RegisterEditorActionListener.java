/*
 * Editor action handler for the register form; it calls RegisterLayout.submitRegister only for
 * IME_ACTION_DONE.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.baidufm.layouts.RegisterLayout;

/**
 * Triggered when the done key is pressed, submits the form.
 */
public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {

    private RegisterLayout layout;

    public RegisterEditorActionListener(RegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            RegisterLayout.submitRegister(layout);
        }

        // Returns true for every action, so the editor treats all of them as handled, including
        // the ones that submit nothing.
        return true;
    }

}
