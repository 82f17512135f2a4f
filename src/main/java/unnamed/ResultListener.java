package unnamed;

import android.graphics.Bitmap;

public class ResultListener {
    public void onData(final UserAccount userAccount) {
    }

    public void onError(final int code, final String msg) {
    }

    public void onImage(final Bitmap bitmap) {
    }

    public void onFlag(final Boolean flag) {
    }
}
