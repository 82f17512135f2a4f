/*
 * Forwards a click on a list item's toggle to that layout's toggle listener, which must be set
 * before the first click.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.ListItemToggleLayout;

public final class ToggleClickListener implements View.OnClickListener {
    private ListItemToggleLayout layout;

    public ToggleClickListener(final ListItemToggleLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final View view) {

        layout.toggleListener.onToggleClicked();

    }

}
