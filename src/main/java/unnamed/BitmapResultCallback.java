/*
 * Base listener for a Bitmap result or an exception; both defaults do nothing.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapResultCallback {
    public void onError(Exception e) {
    }

    public void onBitmap(Bitmap result) {
    }
}
