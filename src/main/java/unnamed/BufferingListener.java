/*
 * Ends a buffering status once the MediaPlayer reports buffering progress: at 2 percent or more,
 * BUFFERING or PREBUFFER becomes PLAY, and any other status is left alone.
 */
package unnamed;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    private AudioPlayer audioPlayer;

    BufferingListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (percent >= 2) {
            if (audioPlayer.status == PlayerStatus.BUFFERING ||
                    audioPlayer.status == PlayerStatus.PREBUFFER) {
                audioPlayer.setStatus(PlayerStatus.PLAY);
            }
        }
    }
}
