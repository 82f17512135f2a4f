/*
 * Attached to a cover animation. Its only effect is to show the layout's cover image when the
 * animation begins; the repeat and end hooks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.baidufm.layouts.CoverLayout;

/**
 * Make the cover visible on fade in animation started.
 */
public final class ImageShowAnimationListener implements Animation.AnimationListener {

    private CoverLayout layout;

    public ImageShowAnimationListener(CoverLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Showing the image at start rather than at end lets the whole fade-in be seen, since a
        // hidden view shows no animation.
        CoverLayout.getCoverImage(layout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

}
