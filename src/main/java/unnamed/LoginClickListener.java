/*
 * Handles the login button: it hides any shown error, then submits the login form through the
 * layout's static helpers.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.LoginLayout;

public final class LoginClickListener implements View.OnClickListener {

    private LoginLayout layout;

    public LoginClickListener(final LoginLayout layout) {
        this.layout = layout;
    }

    /**
     * Triggered when login button is clicked, dispatches login event.
     */
    @Override
    public final void onClick(View v) {

        // The error is hidden before submitting, so an error reported during this attempt is not
        // cleared afterwards.
        LoginLayout.triggerHideError(layout);
        LoginLayout.submitLogin(layout);

    }

}
