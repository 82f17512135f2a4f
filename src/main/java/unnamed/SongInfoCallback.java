package unnamed;

final class SongInfoCallback extends HeadsetStateCallback {
    private MusicController controller;

    SongInfoCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onHeadsetStateChanged(ConnectionStatus headsetStatus) {
        // Forwards headset monitor connection status to the event listener unchanged.
        this.controller.eventListener.onHeadsetStateChanged(headsetStatus);
    }
}
