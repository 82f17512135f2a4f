/*
 * Turns each poll's position into a status. An unchanged position means playback has stalled, and
 * status becomes BUFFERING unless it is paused or in error. A moving position sets PLAY unless the
 * status is PAUSE, and passes the position to the callback.
 */
package unnamed;

final class PlayerProgressTask implements Runnable {
    private AudioPlayer audioPlayer;

    PlayerProgressTask(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void run() {
        // Recorded once per play, at the first poll where the position exceeds 100.
        if (audioPlayer.getPosition() > 100 && audioPlayer.firstPlayTime == 0) {
        	audioPlayer.firstPlayTime = System.currentTimeMillis();
        }
        // Example: a reading of 5200 twice in a row while status is PLAY saves PLAY in
        // previousStatus and switches to BUFFERING.
        if (audioPlayer.lastPosition == audioPlayer.getPosition()) {
            // Position did not advance since the last poll
            if (audioPlayer.status != PlayerStatus.PAUSE &&
                    audioPlayer.status != PlayerStatus.ERROR) {
            	audioPlayer.previousStatus = audioPlayer.status;
                audioPlayer.setStatus(PlayerStatus.BUFFERING);
            }
        } else {
            if (audioPlayer.previousStatus == PlayerStatus.PAUSE &&
                        (audioPlayer.status == PlayerStatus.PREBUFFER ||
                        audioPlayer.status == PlayerStatus.BUFFERING)) {
                audioPlayer.setStatus(audioPlayer.previousStatus);
            } else if (audioPlayer.status != PlayerStatus.PAUSE) {
                audioPlayer.setStatus(PlayerStatus.PLAY);
            }
            audioPlayer.listener.onProgress(audioPlayer.getPosition());
        }
        audioPlayer.lastPosition = audioPlayer.getPosition();
    }
}
