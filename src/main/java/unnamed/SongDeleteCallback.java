/*
 * Deletes a song's row from offline_songs, removes every unavailList entry with the same id, and
 * then calls checkUnavailList again.
 */
package unnamed;

final class SongDeleteCallback extends SongCallback
{
    private OfflineSyncManager manager;
    
    SongDeleteCallback(final OfflineSyncManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onSong(final Song song) {
        DatabaseManager.getInstance().delete("offline_songs", "id = ?", new String[] { String.valueOf(song.id) });
        // walk backwards so removals do not shift the entries still to be checked
        for (int i = this.manager.unavailList.size() - 1; i >= 0; --i) {
            if (((Song)this.manager.unavailList.get(i)).id == song.id) {
                this.manager.unavailList.remove(i);
            }
        }
        this.manager.checkUnavailList();
    }
}
