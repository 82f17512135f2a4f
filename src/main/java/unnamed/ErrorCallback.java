package unnamed;

final class ErrorCallback extends WorkerStateCallback {
    private MusicController controller;

    ErrorCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCallStateChanged(WorkerState callState) {
        // Forwards phone state monitor states to the player unchanged.
        this.controller.eventListener.onCallStateChanged(callState);
    }
}
