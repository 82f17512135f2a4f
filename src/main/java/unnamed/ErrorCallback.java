package unnamed;

final class ErrorCallback extends WorkerStateCallback {
    private MusicController controller;

    ErrorCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCallStateChanged(WorkerState callState) {
        // Forwards phone state monitor call states to the event listener unchanged.
        this.controller.eventListener.onCallStateChanged(callState);
    }
}
