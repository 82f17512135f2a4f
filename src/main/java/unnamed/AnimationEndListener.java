/*
 * Runs when the cover fade-out ends. It hides and blanks the cover image and recycles the bitmap
 * that was shown. If a next cover is pending, it hands that cover to a BitmapSaveTask, whose
 * BitmapLoadCallback later shows it. layout is package-visible because that callback reaches the
 * layout through this listener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.baidufm.layouts.CoverLayout;

/**
 * When the animation ends, hide and clear the cover image,
 * then pass the next cover to a BitmapSaveTask.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    CoverLayout layout;

    public AnimationEndListener(final CoverLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {

        // Hide and clear the cover image.
        CoverLayout.getCoverImage(layout).setVisibility(View.GONE);
        // The transparent resource drops the image view's hold on the shown bitmap before that
        // bitmap is recycled below.
        CoverLayout.getCoverImage(layout).setImageResource(android.R.color.transparent);

        // Recycle the shown cover.
        if (CoverLayout.getShownCover(layout) != null) {
            CoverLayout.getShownCover(layout).recycle();
            // Clearing the reference after recycle keeps later code from reusing a recycled
            // bitmap.
            CoverLayout.setShownCover(layout, null);
        }

        // Load the next cover through a BitmapSaveTask.
        if (CoverLayout.getNextCover(layout) != null) {

            final BitmapSaveTask saveTask = new BitmapSaveTask(CoverLayout.getNextCover(layout));
            saveTask.setListener(new BitmapLoadCallback(this));
            saveTask.start();

        }

        System.gc();

    }

}
