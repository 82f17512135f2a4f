package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.LoginLayout;

/**
 * On submit button clicked.
 */
public final class LoginSubmitClickListener implements View.OnClickListener {

    private LoginLayout layout;

    public LoginSubmitClickListener(final LoginLayout layout) {
        this.layout = layout;
    }

    /**
     * On submit button clicked.
     */
    @Override
    public final void onClick(View v) {
        LoginLayout.getLoginListener(layout).onRefreshVerifyCode();
    }

}
