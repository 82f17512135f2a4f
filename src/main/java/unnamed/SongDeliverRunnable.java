package unnamed;

/**
 * Runs on the owner's handler and hands one parsed song to onStatus.
 */
final class SongDeliverRunnable implements Runnable {
    private SongInfoFetcher owner;
    private Song song;

    public SongDeliverRunnable(SongInfoFetcher owner, Song song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public final void run() {
        this.owner.callback.onStatus(this.song);
    }
}
