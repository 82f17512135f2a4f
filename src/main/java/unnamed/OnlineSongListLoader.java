/*
 * Clears pendingSongs, reads the "list" array into Songs holding only id and loved, and hands them
 * to fetchSongInfo.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the server song list into bare Songs that hold only id and loved.
 */
final class OnlineSongListLoader extends JsonCallback
{
    private OfflineSyncManager manager;
    
    OnlineSongListLoader(final OfflineSyncManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onJson(final JSONObject json) {
        try {
            // The clear runs before parsing, so a new list starts empty, and a parse error leaves
            // pendingSongs empty without calling fetchSongInfo.
            this.manager.pendingSongs.clear();
            final JSONArray array = json.getJSONArray("list");
            final ArrayList songs = new ArrayList();
            for (int length = array.length(), i = 0; i < length; ++i) {
                final JSONObject songObject = array.getJSONObject(i);
                final Song song = new Song();
                song.id = songObject.getInt("id");
                // type 0 marks the song as loved.
                song.loved = (songObject.getInt("type") == 0);
                songs.add(song);
            }
            OfflineSyncManager.fetchSongInfo(this.manager, songs);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
