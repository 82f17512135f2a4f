package unnamed;

final class PlaybackStateListener extends PlayerStateCallback {
    private MusicController controller;

    PlaybackStateListener(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStatusChanged(PlayerStatus newStatus, PlayerStatus oldStatus) {
        // The state is stored first, so the event listener sees the new playState when notified.
        this.controller.playState = newStatus;
        this.controller.eventListener.onPlayState(newStatus);
    }

    @Override
    public final void onProgress(int position) {
        this.controller.eventListener.onProgress(position);
    }
}
