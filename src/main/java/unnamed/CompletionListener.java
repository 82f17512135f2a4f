/*
 * When the MediaPlayer finishes a track, marks the player PLAYBACK_COMPLETED and reports status
 * END to the callback.
 */
package unnamed;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private AudioPlayer audioPlayer;

    CompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        audioPlayer.state = PlayerState.PLAYBACK_COMPLETED;
        audioPlayer.setStatus(PlayerStatus.END);
    }
}
