package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the missing-file rows from OfflineSongsQuery into Songs on unavailList.
 */
public final class OfflineSongsAvailLoader extends JsonSuccessCallback
{
    private OfflineSyncManager manager;
    
    public OfflineSongsAvailLoader(final OfflineSyncManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onJson(final JSONObject jsonObject) {
        try {
            final JSONArray jsonArray = jsonObject.getJSONArray("array");
            for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                new StringBuilder("checkOfflineSongsAvail result").append(jsonObject2.getInt("id")).toString();
                final Song song = new Song();
                song.id = jsonObject2.getInt("id");
                song.title = jsonObject2.getString("name");
                song.albumId = jsonObject2.getInt("albumId");
                song.albumTitle = jsonObject2.getString("album");
                song.picUrl = jsonObject2.getString("cover");
                song.format = jsonObject2.getString("format");
                song.duration = jsonObject2.getInt("duration");
                // "version" maps back to artistId, the reverse of OfflineSongSaver.
                song.artistId = jsonObject2.getString("version");
                song.bitrate = jsonObject2.getInt("rate");
                song.songLink = jsonObject2.getString("link");
                song.lrcLink = jsonObject2.getString("lrc");
                // Entries are appended, not replaced. A bad entry stops the loop, but entries
                // already added stay.
                this.manager.unavailList.add(song);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Called even after an error, so the check of unavailable songs goes on.
        this.manager.checkUnavailList();
    }
}
