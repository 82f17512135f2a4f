/*
 * Click handler that calls the static SmsCodeLayout.resetState; the layout given to the
 * constructor is not kept.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.SmsCodeLayout;

/**
 * On the resend button: starts the form over.
 */
public final class ResendClickListener implements View.OnClickListener {

    public ResendClickListener(SmsCodeLayout layout) {
    }

    @Override
    public final void onClick(View v) {
        SmsCodeLayout.resetState();
    }

}
