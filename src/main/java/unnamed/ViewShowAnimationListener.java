/*
 * Shows the layout's cover button when an attached animation starts, so the button is visible for
 * the whole animation. The repeat and end hooks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.baidufm.layouts.CoverLayout;

public final class ViewShowAnimationListener implements Animation.AnimationListener {

    private CoverLayout layout;

    public ViewShowAnimationListener(final CoverLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        CoverLayout.getCoverButton(layout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

}
