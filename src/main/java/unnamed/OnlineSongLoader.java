/*
 * Requests a channel's playlist over HTTP, with this object as the JSON callback. The reply
 * becomes bare Song objects, which are passed to the listener together with the channel id and
 * name read from the reply. A failed request and a malformed reply both end in the listener's
 * onError. For each parsed reply, exactly one of onChannelLoaded or onError follows.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a channel's playlist from the radio API. The songs carry only their id and whether the
 * user loves them (type 0); their details are fetched later.
 */
public final class OnlineSongLoader extends JsonCallback implements ChannelListener {
    private ListResultCallback listener;

    public OnlineSongLoader(ListResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void loadSongs(ApiResponse channel) {
        // Math.random() in the _ parameter makes every request URL distinct.
        HttpRequestTask request = new HttpRequestTask("http://radio.example/dev/api/?tn=playlist&id="
                + channel.id + "&format=json&_=" + Math.random());
        request.setCallback(this);
        request.start();
    }

    /**
     * A reply without channel_id, channel_name or list is an error.
     */
    @Override
    public final void onJson(JSONObject json) {
        String id;
        String name;
        ArrayList songs = new ArrayList();
        try {
            id = json.getString("channel_id");
            name = json.getString("channel_name");
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject songObject = array.getJSONObject(i);
                Song song = new Song();
                song.id = songObject.getInt("id");
                // Type 0 means loved; any other value leaves the song unloved.
                song.loved = songObject.getInt("type") == 0;
                songs.add(song);
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onChannelLoaded(id, name, songs);
    }

    @Override
    public final void onError(Exception e) {
        listener.onError(e);
    }
}
