package unnamed;

final class ChannelCallback extends RemoteActionCallback {
    private MusicController controller;

    ChannelCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRemoteAction(String action) {
        // Forwards playback notifier text to the player unchanged.
        this.controller.eventListener.onRemoteAction(action);
    }
}
