/*
 * Handles the channel list response: a result whose text is non-empty is saved under the
 * "channellist" setting and then parsed into the controller's channels, while a failed request
 * tells the event listener onChannelListFailed.
 */
package unnamed;

import org.json.JSONObject;

final class ChannelListCallback extends JsonCallback {
    private MusicController controller;

    ChannelListCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onJson(JSONObject result) {
        if (!result.toString().equals("")) {
            this.controller.prefs.saveSetting("channellist", result.toString());
            this.controller.loadChannels(result);
        }
    }

    @Override
    public final void onError(Exception e) {
        this.controller.eventListener.onChannelListFailed();
    }
}
