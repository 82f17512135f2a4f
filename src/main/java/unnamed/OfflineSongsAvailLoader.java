/*
 * Parses an "array" of offline_songs rows, in the shape OfflineSongsQuery builds for songs whose
 * file is missing, into Song objects, appends them to the manager's unavailList, and then calls
 * checkUnavailList. A parse error stops adding rows, but checkUnavailList still runs with the rows
 * added so far.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OfflineSongsAvailLoader extends JsonSuccessCallback
{
    private OfflineSyncManager manager;
    
    public OfflineSongsAvailLoader(final OfflineSyncManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onJson(final JSONObject result) {
        try {
            final JSONArray rows = result.getJSONArray("array");
            for (int length = rows.length(), i = 0; i < length; ++i) {
                final JSONObject row = rows.getJSONObject(i);
                // No artist fields are set, since the rows carry none, and the version value goes
                // back into artistId.
                final Song song = new Song();
                song.id = row.getInt("id");
                song.title = row.getString("name");
                song.albumId = row.getInt("albumId");
                song.albumTitle = row.getString("album");
                song.picUrl = row.getString("cover");
                song.format = row.getString("format");
                song.duration = row.getInt("duration");
                song.artistId = row.getString("version");
                song.bitrate = row.getInt("rate");
                song.songLink = row.getString("link");
                song.lrcLink = row.getString("lrc");
                this.manager.unavailList.add(song);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.manager.checkUnavailList();
    }
}
