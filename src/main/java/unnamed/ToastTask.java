/*
 * Shows a long toast with the given message; showToast posts it to the main-thread handler, so
 * callers on any thread can use it.
 */
package unnamed;

import android.widget.Toast;

final class ToastTask implements Runnable {
    private PlaybackManager playbackManager;
    private final String message;

    ToastTask(PlaybackManager manager, String message) {
        playbackManager = manager;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(playbackManager.context, message, Toast.LENGTH_LONG).show();
    }
}
