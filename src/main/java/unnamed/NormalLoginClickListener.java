/*
 * A click listener tied to one LoginLayout. Each tap calls setPhoneMode with false, so tapping
 * again changes nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.LoginLayout;

public final class NormalLoginClickListener implements View.OnClickListener {

    private LoginLayout layout;

    public NormalLoginClickListener(final LoginLayout layout) {
        this.layout = layout;
    }

    /**
     * Switches the form to username login.
     */
    @Override
    public final void onClick(View v) {
        LoginLayout.setPhoneMode(layout, false);
    }

}
