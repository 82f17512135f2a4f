/*
 * Drives PlayerProgressTask from a separate thread for as long as running stays true and released
 * stays false. No posts are made while urlSet is false.
 */
package unnamed;

final class ProgressPoller implements Runnable {
    private AudioPlayer audioPlayer;

    ProgressPoller(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void run() {
        // An interrupt pending before the loop ends the run at once; interrupts during sleep are
        // only printed.
        if (Thread.interrupted()) return;
        // Posts the progress task to the player's handler every 200 ms
        for(; audioPlayer.running && !audioPlayer.released;) {
            if (audioPlayer.urlSet) audioPlayer.handler.post(audioPlayer.progressTask);
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
