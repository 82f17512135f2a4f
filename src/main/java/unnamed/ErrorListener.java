/*
 * Handles a MediaPlayer error by setting state ERROR, so start, pause and getPosition leave the
 * MediaPlayer alone afterwards, and reporting status ERROR; what and extra are not read.
 */
package unnamed;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    private AudioPlayer audioPlayer;

    ErrorListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        audioPlayer.state = PlayerState.ERROR;
        audioPlayer.setStatus(PlayerStatus.ERROR);
        // Error is handled; no completion callback follows
        return true;
    }
}
