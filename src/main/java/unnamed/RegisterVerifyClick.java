/*
 * Click handler that asks the stored RegisterLayout for its listener on each click and calls
 * onRefreshVerifyCode on it, so whichever listener the layout holds at that moment is used.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.RegisterLayout;

/**
 * On the refresh button: reloads the verify image, like LoginSubmitClickListener.
 */
public final class RegisterVerifyClick implements View.OnClickListener {

    private RegisterLayout layout;

    public RegisterVerifyClick(final RegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        RegisterLayout.getListener(layout).onRefreshVerifyCode();
    }

}
