/*
 * Keeps a channel's source list of bare songs, the playlist of songs whose full info has arrived,
 * and a queue of recent songs. setSourceList and setIndex pass slices of sourceList to
 * songInfoFetcher, whose results go to PlayerSongCallback, which fills playlist and tells host
 * about the first arrival. index points into playlist, and as it nears the end of the loaded
 * songs, setIndex requests up to 10 more.
 */
package unnamed;

import java.util.ArrayList;

public final class PlaylistManager
{
    public StatusCallback host;
    public PlayQueue recentSongs;
    public PlayQueueIterator songIterator;
    public Song currentSong;
    public ArrayList playlist;
    public ArrayList sourceList;
    public Boolean sourceListChanged;
    public Boolean readyNotified;
    private SongInfoFetcher songInfoFetcher;
    /**
     * Starts at -1, before any song is chosen; PlayerSongCallback sets it back to -1 when a new
     * source list replaces the playlist.
     */
    int index;
    private StatusListener songCallback;
    
    public PlaylistManager(final StatusCallback host) {
        this.songCallback = new PlayerSongCallback(this);
        this.host = host;
        this.recentSongs = new PlayQueue();
        this.currentSong = new Song();
        this.songInfoFetcher = new SongInfoFetcher(this.songCallback);
        this.playlist = new ArrayList();
        this.sourceList = new ArrayList();
        this.songIterator = new PlayQueueIterator(this);
        this.readyNotified = false;
        this.index = -1;
    }
    
    public final void setIndex(final int index) {
        this.index = index;
        final ArrayList sourceList = this.sourceList;
        final int size = this.playlist.size();
        // Prefetch happens only when unloaded songs remain and 6 to 9 loaded songs lie ahead of
        // index: with 20 loaded and index 12, the gap is 8, so sourceList entries 20 to 29 are
        // requested if it has that many.
        if (sourceList.size() - size > 0 && size - this.index > 5 && size - this.index < 10) {
            final ArrayList<Song> songs = new ArrayList<Song>();
            for (int i = size, end = Math.min(sourceList.size(), size + 10); i < end; ++i) {
                songs.add((Song) sourceList.get(i));
            }
            this.loadSongs(songs);
        }
    }
    
    /**
     * An empty list is ignored and the old one is kept. Otherwise the first 30 songs are loaded. isNewChannel
     * true clears readyNotified, so the next song that arrives calls host.onPlaylistReady again.
     */
    public final void setSourceList(final ArrayList sourceList, final Boolean isNewChannel) {
        if (sourceList.size() != 0) {
            this.sourceList = sourceList;
            // sourceListChanged makes PlayerSongCallback clear the old playlist when the first song of
            // this list arrives.
            this.sourceListChanged = true;
            if (isNewChannel) {
                this.readyNotified = false;
            }
            final ArrayList<Song> songs = new ArrayList<Song>();
            for (int i = 0, end = Math.min(30, this.sourceList.size()); i < end; ++i) {
                songs.add((Song) this.sourceList.get(i));
            }
            this.loadSongs(songs);
        }
    }
    
    public void loadSongs(final ArrayList songs) {
        this.songInfoFetcher.addSongs(songs);
    }
    
    public void addRecentSong(final Song song) {
        if (song != null) {
            try {
                final Song lastSong = this.recentSongs.getSongAt(0);
                // A song with the same id as the last entry is not added again, so repeated calls
                // for one song leave a single entry; any exception here is swallowed.
                if (song != null && (lastSong == null || song.id != lastSong.id)) {
                    final PlayQueue recentSongs = this.recentSongs;
                    if (recentSongs.songs.size() <= 0 || song.id != ((Song) recentSongs.songs.get(recentSongs.songs.size() - 1)).id) {
                        recentSongs.songs.add(song);
                    }
                }
            }
            catch (Exception ex) {}
        }
    }
}
