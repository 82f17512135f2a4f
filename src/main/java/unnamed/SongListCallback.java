/*
 * Hands each JSON response to a new thread running SongListParser; errors fall to the inherited
 * empty onError.
 */
package unnamed;

import org.json.JSONObject;

final class SongListCallback extends JsonCallback {
    final SongInfoFetcher fetcher;

    SongListCallback(SongInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onJson(JSONObject response) {
        new Thread(new SongListParser(this, response)).start();
    }
}
