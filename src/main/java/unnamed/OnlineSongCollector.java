/*
 * Collects each loaded song into the manager's pendingSongs and, once loading is done, calls
 * checkNextPendingSong to start processing them.
 */
package unnamed;

final class OnlineSongCollector extends StatusListener
{
    private OfflineSyncManager manager;
    
    OnlineSongCollector(final OfflineSyncManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onSongLoaded(final Song song) {
        this.manager.pendingSongs.add(song);
    }
    
    @Override
    public final void onDone() {
        OfflineSyncManager.checkNextPendingSong(this.manager);
    }
}
