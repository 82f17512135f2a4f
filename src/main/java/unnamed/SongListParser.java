/*
 * Runs on a thread started by SongListCallback and turns one JSON response into Song objects. Each
 * song is handed to the fetcher's handler, so delivery happens on the handler's thread in list
 * order, ahead of the next-batch step.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses "songlist" and posts each song to the handler separately. A malformed entry is skipped,
 * and nextBatchTask is posted even when the list is missing.
 */
final class SongListParser implements Runnable {
    private SongListCallback callback;
    private final JSONObject response;

    SongListParser(SongListCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Starts as an empty array, so a failed lookup gives zero iterations.
        JSONArray songList = new JSONArray();
        try {
            songList = this.response.getJSONArray("songlist");
        } catch (Exception e) {
        }
        for (int i = 0; i < songList.length(); i++) {
            try {
                JSONObject songJson = songList.getJSONObject(i);
                Song song = new Song();
                ArrayList artists = new ArrayList();
                // Ids and names are parallel comma-separated lists. An author list shorter than
                // the id list throws inside the loop and drops the whole entry.
                String[] authorIds = songJson.getString("all_artist_id").split(",");
                String[] authors = songJson.getString("author").split(",");
                int j = 0;
                while (j < authorIds.length) {
                    ArtistInfo artist = new ArtistInfo();
                    // The literal text "null" becomes id 0; any other non-numeric id throws
                    // NumberFormatException and drops the entry.
                    artist.id = authorIds[j].equals("null") ? 0 : Integer.parseInt(authorIds[j]);
                    artist.name = authors[j];
                    artists.add(artist);
                    j++;
                }
                song.id = songJson.getInt("song_id");
                song.title = songJson.getString("title");
                song.artists = artists;
                song.albumId = songJson.getInt("album_id");
                song.albumTitle = songJson.getString("album_title");
                song.picUrl = songJson.getString("pic_radio");
                song.songLink = songJson.getString("songLink");
                // The value is discarded, but a missing key still throws and drops the entry, as
                // with size below.
                songJson.getString("songShowLink");
                song.lrcLink = songJson.getString("lrcLink");
                song.format = songJson.getString("format");
                if (!songJson.getString("size").equals("")) {
                    songJson.getInt("size");
                }
                // time is scaled by 1000, so for example 215 becomes 215000.
                song.duration = songJson.getInt("time") * 1000;
                // An empty rate gives bitrate 0 instead of a parse failure.
                song.bitrate = songJson.getString("rate").equals("") ? 0 : songJson.getInt("rate");
                // Each song is posted as its own runnable, so the fetcher receives songs one at a
                // time in list order.
                this.callback.fetcher.handler.post(new SongDeliverRunnable(this.callback.fetcher, song));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback.fetcher.handler.post(this.callback.fetcher.nextBatchTask);
    }
}
