/*
 * Base listener for a loaded channel's id, name and songs, or an error; defaults do nothing.
 */
package unnamed;

import java.util.ArrayList;

public class ListResultCallback {
    public void onChannelLoaded(String channelId, String channelName, ArrayList songs) {
    }

    public void onError(Exception e) {
    }
}
