/*
 * Starts a cover change once a new cover bitmap has loaded: it stores the bitmap as the layout's
 * next cover and triggers the fade-out.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.baidufm.layouts.CoverLayout;

public final class CoverBitmapCallback extends BitmapCallback {

    private CoverLayout layout;

    public CoverBitmapCallback(final CoverLayout layout) {
        this.layout = layout;
    }

    /**
     * Called when cover bitmap loaded.
     */
    @Override
    public final void onBitmap(final Bitmap bitmap) {

        // Must be stored before the fade-out starts, because AnimationEndListener reads the next
        // cover when the animation ends.
        CoverLayout.setNextCover(layout, bitmap);

        // Fade the shown cover out; AnimationEndListener then shows the next one.
        CoverLayout.triggerFadeOutCover(layout);

    }
}
