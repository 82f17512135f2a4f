/*
 * Installed as MusicController's songLoaderListener: loaded channels reach the event listener with
 * the flag true, the counterpart of NetworkEventCallback's false, and errors become
 * onChannelLoadFailed.
 */
package unnamed;

import java.util.ArrayList;

final class UserInfoCallback extends ListResultCallback {
    private MusicController controller;

    UserInfoCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChannelLoaded(String channelId, String channelName, ArrayList songs) {
        this.controller.eventListener.onChannelLoaded(channelId, channelName, songs, true);
    }

    @Override
    public final void onError(Exception e) {
        this.controller.eventListener.onChannelLoadFailed();
    }
}
