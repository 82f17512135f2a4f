package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the server song list into bare Songs that hold only id and downloaded.
 */
final class OnlineSongListLoader extends JsonCallback
{
    private OfflineSyncManager manager;
    
    OnlineSongListLoader(final OfflineSyncManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onJson(final JSONObject jsonObject) {
        try {
            // pendingSongs is emptied before parsing, even if parsing then fails.
            this.manager.pendingSongs.clear();
            final JSONArray jsonArray = jsonObject.getJSONArray("list");
            final ArrayList list = new ArrayList();
            for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                final Song song = new Song();
                song.id = jsonObject2.getInt("id");
                // type 0 marks the song as downloaded.
                song.downloaded = (jsonObject2.getInt("type") == 0);
                list.add(song);
                new StringBuilder("getOnlineSong ").append(song.id).toString();
            }
            // Any parse error skips this call, so a partial list is never applied.
            OfflineSyncManager.fetchSongInfo(this.manager, list);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
