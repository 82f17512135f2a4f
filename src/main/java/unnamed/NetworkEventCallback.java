/*
 * Receives the play statistics reporter's events: a loaded channel is forwarded with the flag
 * false, and user counts keep only the loved count on userInfo before the account is announced
 * again.
 */
package unnamed;

import java.util.ArrayList;

final class NetworkEventCallback extends MultiCallback {
    private MusicController controller;

    NetworkEventCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChannelLoaded(String channelId, String channelName, ArrayList songs) {
        this.controller.eventListener.onChannelLoaded(channelId, channelName, songs, false);
    }

    @Override
    public final void onUserCounts(int totalListened, int lovedCount, int hatedCount) {
        this.controller.userInfo.lovedSongCount = lovedCount;
        this.controller.eventListener.onAccountChanged(this.controller.userInfo);
    }
}
