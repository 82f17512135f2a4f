/*
 * Reads every row of the offline_songs table into Song objects, each with one artist, and marks
 * all of them loved. The whole list goes to the listener in one onChannelLoaded call under the id
 * "offline". Any exception while querying or reading rows goes to onError instead, and then no
 * list is delivered.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Loads the offline channel: every stored offline song, with its local files, as a loved song of
 * the lovesongs channel.
 */
public final class OfflineSongLoader implements ChannelListener {
    private Context context;
    private ListResultCallback listener;

    public OfflineSongLoader(Context context, ListResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void loadSongs(ApiResponse channel) {
        ArrayList songs = new ArrayList();
        try {
            Cursor cursor = DatabaseManager.getInstance().query("SELECT * FROM offline_songs", null);
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.id = cursor.getInt(cursor.getColumnIndex("id"));
                song.title = cursor.getString(cursor.getColumnIndex("name"));
                ArtistInfo artist = new ArtistInfo();
                artist.id = cursor.getInt(cursor.getColumnIndex("artistId"));
                artist.name = cursor.getString(cursor.getColumnIndex("artist"));
                song.artists = new ArrayList();
                song.artists.add(artist);
                song.albumId = cursor.getInt(cursor.getColumnIndex("albumId"));
                song.albumTitle = cursor.getString(cursor.getColumnIndex("album"));
                song.picUrl = cursor.getString(cursor.getColumnIndex("cover"));
                song.format = cursor.getString(cursor.getColumnIndex("format"));
                song.duration = cursor.getInt(cursor.getColumnIndex("duration"));
                // "version" holds the song's artistId, as OfflineSongSaver stores it.
                song.artistId = cursor.getString(cursor.getColumnIndex("version"));
                song.bitrate = cursor.getInt(cursor.getColumnIndex("rate"));
                // A non-empty link lets SongInfoFetcher.addSongs deliver this song as it is,
                // instead of queuing its id for a details request.
                song.songLink = cursor.getString(cursor.getColumnIndex("link"));
                song.lrcLink = cursor.getString(cursor.getColumnIndex("lrc"));
                // Every offline song is marked loved, whatever its row holds.
                song.loved = true;
                songs.add(song);
            }
            cursor.close();
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        // Reached only after every row was read without an exception; an empty table delivers an
        // empty list.
        listener.onChannelLoaded("offline", "红心频道", songs);
    }
}
