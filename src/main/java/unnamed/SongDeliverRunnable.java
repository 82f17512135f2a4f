package unnamed;

/**
 * Runs on the fetcher's handler and hands one parsed song to onSongLoaded.
 */
final class SongDeliverRunnable implements Runnable {
    private SongInfoFetcher fetcher;
    private Song song;

    public SongDeliverRunnable(SongInfoFetcher fetcher, Song song) {
        this.fetcher = fetcher;
        this.song = song;
    }

    @Override
    public final void run() {
        this.fetcher.callback.onSongLoaded(this.song);
    }
}
