/*
 * Toggles the cover's play state on a button click, then notifies the layout's cover listener.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.CoverLayout;

public final class PlayButtonClickListener implements View.OnClickListener {

    private CoverLayout layout;

    public PlayButtonClickListener(final CoverLayout layout) {
        this.layout = layout;
    }

    /**
     * Triggered on button click, toggle status and callback
     */
    @Override
    public final void onClick(View v) {

        // Each call passes the new status first and the old one second; for example, PLAY becomes
        // PAUSE. Any other status is left as it is, but the cover listener below is still notified
        // in every case.
        switch (CoverLayout.getPlayStatus(layout)) {
            case PLAY:
                layout.setPlayStatus(PlayerStatus.PAUSE, PlayerStatus.PLAY);
                break;
            case PAUSE:
                layout.setPlayStatus(PlayerStatus.PLAY, PlayerStatus.PAUSE);
                break;
        }

        CoverLayout.getCoverListener(layout).onCoverClicked();
    }

}
