package unnamed;

final class NetworkStateListener extends NetworkTypeCallback {
    private MusicController controller;

    NetworkStateListener(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onNetworkTypeChanged(NetworkType type) {
        // ns is updated before the event listener hears of the new network type.
        this.controller.updateNetworkStatus();
        this.controller.eventListener.onNetworkTypeChanged(type);
    }
}
