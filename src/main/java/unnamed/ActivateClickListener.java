/*
 * A click listener bound to one SmsCodeLayout. Every tap goes to SmsCodeLayout's static
 * submitActivateCode with that layout.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.SmsCodeLayout;

/**
 * Submits the activate code.
 */
public final class ActivateClickListener implements View.OnClickListener {

    private SmsCodeLayout layout;

    public ActivateClickListener(SmsCodeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        SmsCodeLayout.submitActivateCode(layout);
    }

}
