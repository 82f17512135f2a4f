package unnamed;

final class ChannelCallback extends RemoteActionCallback {
    private MusicController controller;

    ChannelCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRemoteAction(String action) {
        // Forwards the playback notifier's remote action to the event listener unchanged.
        this.controller.eventListener.onRemoteAction(action);
    }
}
