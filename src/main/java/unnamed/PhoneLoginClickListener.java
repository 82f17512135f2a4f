/*
 * Click handler that keeps one LoginLayout and passes it, with true, to the static
 * LoginLayout.setPhoneMode on every click.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.LoginLayout;

public final class PhoneLoginClickListener implements View.OnClickListener {

    private LoginLayout layout;

    public PhoneLoginClickListener(final LoginLayout layout) {
        this.layout = layout;
    }

    /**
     * Switches the form to phone number login.
     */
    @Override
    public final void onClick(View v) {
        LoginLayout.setPhoneMode(layout, true);
    }

}
