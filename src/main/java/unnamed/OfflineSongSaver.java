/*
 * Stores a downloaded song's metadata in offline_songs and then lets the OfflineSyncManager move
 * on. A song whose id already has a row is not inserted again but still raises savedCount and is
 * reported to the host. Success and error both clear busy and call checkPendingList; success also
 * runs removeOldestIfFull first.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

final class OfflineSongSaver extends SongResultCallback
{
    private OfflineSyncManager manager;
    
    OfflineSongSaver(final OfflineSyncManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onSong(final Song song) {
        try {
            // The number of rows already holding this id decides between insert and skip; the
            // cursor is closed as soon as the count is read.
            final Cursor cursor = DatabaseManager.getInstance().query("SELECT * FROM offline_songs WHERE id = ?", new String[] { String.valueOf(song.id) });
            final int count = cursor.getCount();
            cursor.close();
            final ContentValues values = new ContentValues();
            values.put("id", song.id);
            values.put("name", song.title);
            // Only the first artist is stored; an empty artists list throws here, which skips the
            // insert and savedCount but not the steps after the catch.
            values.put("artistId", ((ArtistInfo)song.artists.get(0)).id);
            values.put("artist", ((ArtistInfo)song.artists.get(0)).name);
            values.put("albumId", song.albumId);
            values.put("album", song.albumTitle);
            values.put("cover", song.picUrl);
            values.put("format", song.format);
            values.put("duration", song.duration);
            // Song.artistId goes into the version column, the same column OfflineSongsAvailLoader
            // reads back into artistId.
            values.put("version", song.artistId);
            values.put("rate", song.bitrate);
            values.put("link", song.songLink);
            values.put("lrc", song.lrcLink);
            if (count == 0) {
                DatabaseManager.getInstance().insert("offline_songs", values);
            }
            // savedCount counts songs handled here, including ones already in the table.
            ++this.manager.savedCount;
            this.manager.host.onSongSaved(this.manager.savedCount);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        OfflineSyncManager.removeOldestIfFull(this.manager);
        this.manager.busy = false;
        this.manager.checkPendingList();
    }
    
    @Override
    public final void onError(final Exception ex) {
        this.manager.busy = false;
        this.manager.host.onDownloadFailed();
        this.manager.checkPendingList();
    }
}
