package unnamed;

/**
 * Fetches more while ids remain. Otherwise it reports completion through onDone.
 */
final class SongInfoRunnable implements Runnable {
    private SongInfoFetcher owner;

    SongInfoRunnable(SongInfoFetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String message = "songInfoAllRunnable " + this.owner.pendingIds.size();
        if (this.owner.pendingIds.size() > 0) {
            this.owner.fetchSongInfo();
        } else {
            this.owner.callback.onDone();
        }
    }
}
