/*
 * Moves past a failed song: takes the next one from the iterator, adds it to the recent list and
 * hands it to the host tagged "error", reporting no SKIP.
 */
package unnamed;

final class ErrorRetryTask implements Runnable {
    private PlaybackManager playbackManager;

    ErrorRetryTask(PlaybackManager manager) {
        playbackManager = manager;
    }

    @Override
    public final void run() {
        PlaylistManager playlist = playbackManager.model.playlist;
        playlist.currentSong = playlist.songIterator.next();
        playlist.addRecentSong(playlist.currentSong);
        playlist.host.onSongInfo(playlist.currentSong, "error");
    }
}
