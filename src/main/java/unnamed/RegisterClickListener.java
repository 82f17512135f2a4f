/*
 * Click handler that calls the static SmsCodeLayout.submitActivateCode with its one stored layout
 * on every click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.SmsCodeLayout;

/**
 * On the register button: submits the activate code.
 */
public final class RegisterClickListener implements View.OnClickListener {

    private SmsCodeLayout layout;

    public RegisterClickListener(SmsCodeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        SmsCodeLayout.submitActivateCode(layout);
    }

}
