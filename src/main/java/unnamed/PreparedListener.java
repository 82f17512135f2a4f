/*
 * Once asynchronous preparation finishes, records PREPARED and starts playback at once, so the
 * prepareAsync call from execute leads straight into sound.
 */
package unnamed;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private AudioPlayer audioPlayer;

    PreparedListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        audioPlayer.state = PlayerState.PREPARED;
        audioPlayer.start();
    }
}
