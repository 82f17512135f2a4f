package unnamed;

final class ErrorCallback extends WorkerStateCallback {
    private MusicController controller;

    ErrorCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(WorkerState state) {
        // Forwards phone state monitor states to the player unchanged.
        this.controller.eventListener.onCallStateChanged(state);
    }
}
