/*
 * Click handler that calls the static RegisterLayout.submitRegister with its stored layout, the
 * same call RegisterEditorActionListener makes for the done key.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.RegisterLayout;

/**
 * On the register button: submits the form.
 */
public final class RegisterSubmitClick implements View.OnClickListener {

    private RegisterLayout layout;

    public RegisterSubmitClick(final RegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        RegisterLayout.submitRegister(layout);
    }

}
