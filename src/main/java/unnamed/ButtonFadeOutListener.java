/*
 * An animation listener for the cover button's fade-out. Start and repeat are ignored, and the
 * button is fetched through CoverLayout.getCoverButton only when the fade ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.baidufm.layouts.CoverLayout;

public final class ButtonFadeOutListener implements Animation.AnimationListener {

    private CoverLayout layout;

    public ButtonFadeOutListener(final CoverLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Gone after the fade, so the next PAUSE fades it in again.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        CoverLayout.getCoverButton(layout).setVisibility(View.GONE);
    }

}
