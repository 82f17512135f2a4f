/*
 * Handles a refresh click on the login form by asking the layout's login listener for a new
 * verification code image. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.LoginLayout;

/**
 * On the refresh button: asks the form listener for a new verify image.
 */
public final class LoginSubmitClickListener implements View.OnClickListener {

    private LoginLayout layout;

    public LoginSubmitClickListener(final LoginLayout layout) {
        this.layout = layout;
    }

    /**
     * On refresh button clicked.
     */
    @Override
    public final void onClick(View v) {
        LoginLayout.getLoginListener(layout).onRefreshVerifyCode();
    }

}
