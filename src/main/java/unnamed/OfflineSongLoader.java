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
            Cursor query = DatabaseManager.getInstance().query("SELECT * FROM offline_songs", null);
            while (query.moveToNext()) {
                Song song = new Song();
                song.id = query.getInt(query.getColumnIndex("id"));
                song.title = query.getString(query.getColumnIndex("name"));
                ArtistInfo artist = new ArtistInfo();
                artist.id = query.getInt(query.getColumnIndex("artistId"));
                artist.name = query.getString(query.getColumnIndex("artist"));
                song.artists = new ArrayList();
                song.artists.add(artist);
                song.albumId = query.getInt(query.getColumnIndex("albumId"));
                song.albumTitle = query.getString(query.getColumnIndex("album"));
                song.picUrl = query.getString(query.getColumnIndex("cover"));
                song.format = query.getString(query.getColumnIndex("format"));
                song.duration = query.getInt(query.getColumnIndex("duration"));
                // "version" holds the song's artistId, as OfflineSongSaver stores it.
                song.artistId = query.getString(query.getColumnIndex("version"));
                song.bitrate = query.getInt(query.getColumnIndex("rate"));
                song.songLink = query.getString(query.getColumnIndex("link"));
                song.lrcLink = query.getString(query.getColumnIndex("lrc"));
                song.downloaded = true;
                songs.add(song);
            }
            query.close();
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onResult("offline", "红心频道", songs);
    }
}
