package unnamed;

/**
 * Two phone call states (PhoneStateMonitor). toString yields the lower-case label.
 */
public enum WorkerState {
    IDLE("idle"),
    BUSY("busy");
    
    private final String label;

    private WorkerState(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    public final String getLabel() {
        return this.label;
    }
}
