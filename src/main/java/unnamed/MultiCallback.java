/*
 * Base listener for user listen, love and hate counts and for a loaded channel; defaults do
 * nothing.
 */
package unnamed;

import java.util.ArrayList;

public class MultiCallback {
    public void onUserCounts(int totalListened, int lovedCount, int hatedCount) {
    }

    public void onChannelLoaded(String channelId, String channelName, ArrayList songs) {
    }
}
