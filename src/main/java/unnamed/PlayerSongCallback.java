package unnamed;

import java.util.ArrayList;

/**
 * Receives each fetched song and adds it to the playlist only if its id is in the source list.
 */
final class PlayerSongCallback extends StatusListener
{
    private PlaylistManager manager;
    
    PlayerSongCallback(final PlaylistManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onSongLoaded(final Song song) {
        final ArrayList sourceList = this.manager.sourceList;
        int size = sourceList.size();
        int index;
        // Scans from the end; index ends as the index of the match, or -1 if there is none.
        while (true) {
            index = size - 1;
            if (size == 0 || ((Song) sourceList.get(index)).id == song.id) {
                break;
            }
            size = index;
        }
        if (index != -1) {
            if (this.manager.sourceListChanged) {
                this.manager.sourceListChanged = false;
                this.manager.playlist.clear();
                this.manager.setIndex(-1);
            }
            // loved is taken from the source entry, not from the fetched song.
            song.loved = ((Song) this.manager.sourceList.get(index)).loved;
            this.manager.playlist.add(song);
            // readyNotified limits host.onPlaylistReady to one call until setSourceList clears it.
            if (manager.playlist.size() > 0 && !manager.readyNotified) {
                manager.readyNotified = true;
                manager.host.onPlaylistReady();
            }
        }
    }
}
