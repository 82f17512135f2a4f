/*
 * Reports a COMPLETE action for the playlist's current song and the model's current channel to the
 * stat reporter when run.
 */
package unnamed;

final class CompletionTask implements Runnable {
    private PlaybackManager playbackManager;

    CompletionTask(PlaybackManager manager) {
        playbackManager = manager;
    }

    @Override
    public final void run() {
        playbackManager.model.statReporter.report(SongAction.COMPLETE,
                playbackManager.model.playlist.currentSong,
                playbackManager.model.currentChannel);
    }

}
