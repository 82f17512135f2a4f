/*
 * Step posted after each batch: it fetches the next batch while pendingIds remain, and otherwise
 * signals onDone.
 */
package unnamed;

final class SongInfoRunnable implements Runnable {
    private SongInfoFetcher fetcher;

    SongInfoRunnable(SongInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void run() {
        if (this.fetcher.pendingIds.size() > 0) {
            this.fetcher.fetchNextBatch();
        } else {
            this.fetcher.callback.onDone();
        }
    }
}
