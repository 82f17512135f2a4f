/*
 * Receives the bitmap produced for the next cover and makes it the shown cover. It then recycles
 * and clears the pending next cover, displays the image and starts the layout's fade-in, which
 * completes the swap begun by AnimationEndListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.baidufm.layouts.CoverLayout;

final class BitmapLoadCallback extends BitmapCallback {
    private AnimationEndListener owner;

    BitmapLoadCallback(AnimationEndListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(final Bitmap bitmap) {

        CoverLayout.setShownCover(owner.layout, bitmap);

        // Recycle the next cover.
        if (CoverLayout.getNextCover(owner.layout) != null) {
            // Locks on the bitmap object itself, which only guards against other code that
            // synchronizes on the same bitmap.
            synchronized (CoverLayout.getNextCover(owner.layout)) {
                CoverLayout.getNextCover(owner.layout).recycle();
            }
            CoverLayout.setNextCover(owner.layout, null);
        }

        // Show the new cover.
        CoverLayout.getCoverImage(owner.layout).setImageBitmap(CoverLayout.getShownCover(owner.layout));

        CoverLayout.getCoverImage(owner.layout).setVisibility(View.VISIBLE);

        // Fade in the cover image.
        CoverLayout.getCoverImage(owner.layout).startAnimation(CoverLayout.getCoverFadeIn(owner.layout));
    }
}
