/*
 * Submits the SMS activation code when the keyboard's done action fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.baidufm.layouts.SmsCodeLayout;

/**
 * Triggered when the done key is pressed.
 */
public final class SmsDoneListener implements TextView.OnEditorActionListener {

    private SmsCodeLayout layout;

    public SmsDoneListener(SmsCodeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SmsCodeLayout.submitActivateCode(layout);
        }

        // Returns true for every action, so the editor's default handling never runs, even for
        // actions other than done.
        return true;
    }

}
