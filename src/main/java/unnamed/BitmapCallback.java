/*
 * Base listener whose empty onBitmap is overridden to receive a Bitmap result.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapCallback {
    public void onBitmap(Bitmap result) {
    }
}
