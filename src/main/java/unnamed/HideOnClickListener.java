/*
 * Hides whichever view is clicked by setting its visibility to GONE, which also removes it from
 * layout.
 */
package unnamed;

import android.view.View;

public final class HideOnClickListener implements View.OnClickListener {
    public HideOnClickListener(View layout) {

    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
    }
}
